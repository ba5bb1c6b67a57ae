package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.view.View;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Loading state of a list screen whose layout has a SwipyRefreshLayout with the id
 * swipyrefreshlayout: the loading / failed / no-data tips over it (LoadTipManager), a pull at the
 * top to reload and at the bottom for more. It starts in the loading state.
 */
public class LoadUtil {

    public enum LoadUtilRefreshLayoutDirection {
        TOP, BOTTOM, BOTH
    }

    public interface onLoadListener {
        /** The user taps the failed tip to try again. */
        void OnLoadException();

        /** The user pulled the list; TOP is a reload, BOTTOM the next page. */
        void OnRefresh(LoadUtilRefreshLayoutDirection direction);
    }

    public LoadTipManager manager;

    private final SwipyRefreshLayout refreshLayout;

    public LoadUtil(Activity activity, final onLoadListener listener) {
        this(activity, null, listener);
    }

    /**
     * root is the view holding the list (a fragment's view), or null for the activity's content.
     */
    public LoadUtil(Activity activity, View root, final onLoadListener listener) {
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLoadException();
            }
        };
        if (root == null) {
            manager = new LoadTipManager(activity, R.id.swipyrefreshlayout, retry);
            refreshLayout = activity.findViewById(R.id.swipyrefreshlayout);
        } else {
            manager = new LoadTipManager(activity, root, R.id.swipyrefreshlayout, retry);
            refreshLayout = root.findViewById(R.id.swipyrefreshlayout);
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    listener.OnRefresh(direction == SwipyRefreshLayoutDirection.TOP
                            ? LoadUtilRefreshLayoutDirection.TOP : LoadUtilRefreshLayoutDirection.BOTTOM);
                }
            });
        }
        manager.showLoadding();
    }

    public void showLoadSuccess() {
        stopRefreshing();
        manager.showLoadSuccess();
    }

    /**
     * Shows the failed or no-data tip that the exception tells.
     */
    public void showLoadException(Exception e) {
        stopRefreshing();
        manager.showLoadException(e);
    }

    /**
     * The last page is in: only the pull at the top stays.
     */
    public void setNoMoreData() {
        setDirection(LoadUtilRefreshLayoutDirection.TOP);
    }

    /**
     * More pages can follow: both pulls work.
     */
    public void setHasMoreData() {
        setDirection(LoadUtilRefreshLayoutDirection.BOTH);
    }

    public void setDirection(LoadUtilRefreshLayoutDirection direction) {
        if (refreshLayout == null) {
            return;
        }
        switch (direction) {
            case TOP:
                refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                break;
            case BOTTOM:
                refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
                break;
            default:
                refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                break;
        }
    }

    public void setTextTipsColor(int color) {
        manager.setAllTextColor(color);
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}

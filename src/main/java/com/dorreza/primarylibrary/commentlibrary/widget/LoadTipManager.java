/*
 * Lays a DataLoadStateView over a content view, found by id under a root view, and switches it
 * between loading, exception and hidden. The constructor builds the layer hidden and clickable,
 * then calls attach(). attach() does the one-time insertion and is called again by each show
 * method until the content is found. showLoadding and showLoadException make the layer visible and
 * pass the state on, while showLoadSuccess hides it. The Activity constructor uses the window's
 * decor view as the root.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 给页面上的一块内容（按 id 找到的 View）盖上加载状态：加载中、加载失败/无数据（点击重新加载）。
 * 状态层与内容同大小，开始时隐藏；showLoadSuccess() 隐藏它，露出内容。
 * 内容在 LinearLayout 中时用一个 FrameLayout 把内容和状态层包起来；其它父布局里状态层作为
 * 兄弟 View 用内容的布局参数叠在它上面。内容 View 保留自己的 id。
 */
public class LoadTipManager {

    private final DataLoadStateView stateView;
    private final View rootView;
    private final int contentViewId;
    /**
     * Set once the layer has been inserted; it keeps attach from wrapping the content a second
     * time.
     */
    private boolean attached;

    public LoadTipManager(Activity activity, int contentViewId, View.OnClickListener reloadListener) {
        this(activity, activity.getWindow().getDecorView(), contentViewId, reloadListener);
    }

    public LoadTipManager(Context context, View rootView, int contentViewId, View.OnClickListener reloadListener) {
        stateView = new DataLoadStateView(context, null);
        // Clickable, so touches on the visible layer stop there and do not reach the content
        // underneath.
        stateView.setClickable(true);
        stateView.setVisibility(View.GONE);
        stateView.setOnClickReLoadListener(reloadListener);
        this.rootView = rootView;
        this.contentViewId = contentViewId;
        attach();
    }

    /**
     * Lays the state layer over the content once the content is in the root; a fragment that
     * makes this before its view joins the screen gets it laid over on the first show.
     */
    private void attach() {
        // After attaching, no lookup is done. Before that, a missing content view leaves
        // everything unchanged, and the next show call tries again.
        View content = attached ? null : rootView.findViewById(contentViewId);
        if (content == null) {
            return;
        }
        attached = true;
        Context context = stateView.getContext();
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // A LinearLayout lines children up, so a sibling would sit beside the content. Instead a
        // FrameLayout stacks the content and the layer, and the layer, added second, is drawn on
        // top.
        if (parent instanceof LinearLayout) {
            parent.removeViewAt(index);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(stateView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The frame takes the same index and the content's original params, so it fills
            // exactly the slot the content had, and the content keeps its id inside it.
            parent.addView(frame, index, params);
        } else {
            // The layer goes right after the content with a copy of its params, so it is drawn
            // above it. For example, content at index 2 puts the layer at index 3.
            parent.addView(stateView, index + 1, copyParams(params));
        }
    }

    /**
     * A copy of the content's params (size, gravity, rules, behaviour), for the state layer.
     */
    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams params) {
        // Each view needs its own params object, so the content's params are copied, not shared.
        // More specific types are checked before MarginLayoutParams, because a copy constructor
        // keeps only the fields of its own class; RelativeLayout rules, for example, survive only
        // through the RelativeLayout copy.
        if (params instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        }
        if (params instanceof android.widget.RelativeLayout.LayoutParams) {
            return new android.widget.RelativeLayout.LayoutParams((android.widget.RelativeLayout.LayoutParams) params);
        }
        if (params instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) {
            return new androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams(
                    (androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) params);
        }
        if (params instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
            return new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) params);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        // Plain params keep only the width and height.
        return new ViewGroup.LayoutParams(params);
    }

    public void showLoadding() {
        attach();
        stateView.setVisibility(View.VISIBLE);
        // The layer is made visible before the state is set; showLoadSuccess does these steps in
        // the reverse order.
        stateView.showLoad();
    }

    public void showLoadSuccess() {
        attach();
        stateView.showLoadSuccess();
        stateView.setVisibility(View.GONE);
    }

    /**
     * Shows the no-network, no-data or failed tip that the exception (a CustomException) tells.
     */
    public void showLoadException(Exception e) {
        attach();
        stateView.setVisibility(View.VISIBLE);
        stateView.showLoadException(e);
    }

    public void setBackgroundResource(int resId) {
        stateView.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int color) {
        stateView.setBackgroundColor(color);
    }

    /**
     * Colors both the loading text and the no-data tip, found by id inside the state view.
     */
    public void setAllTextColor(int color) {
        ((TextView) stateView.findViewById(R.id.loadTxtId)).setTextColor(color);
        ((TextView) stateView.findViewById(R.id.noDataTipsTxtId)).setTextColor(color);
    }
}

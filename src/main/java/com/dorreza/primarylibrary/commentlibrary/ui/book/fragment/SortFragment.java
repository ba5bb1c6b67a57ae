/*
 * Loads the label groups from getLibraryTag, flattens every group's labels into one list in server
 * order, and shows them in a GridView. A tap opens SearchBookActivity with that label's id and
 * name. The labels list is shared by the adapter and the click handler, so a grid position maps
 * straight to a label. The content view is built once and reused on later onCreateView calls.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.SearchBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * The book categories ("图书分类"): every label of every label group; a tap searches the books of
 * that label.
 */
public class SortFragment extends BaseFragment {

    /**
     * Final, and only cleared and refilled, so the adapter and the click handler always read the
     * same list.
     */
    private final List<BookLabelVo> labels = new ArrayList<>();
    private LoadUtil loadUtil;
    private final LabelAdapter adapter = new LabelAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view after detaching it from its old parent, since a view
        // can have only one parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_book_sort, null);
            GridView gridView = mContentView.findViewById(R.id.gv_sort);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid shows labels in list order, so the position indexes the list
                    // directly.
                    BookLabelVo vo = labels.get(position);
                    Intent intent = new Intent(getActivity(), SearchBookActivity.class);
                    // The id goes under the literal key, while the name uses the activity's
                    // constant.
                    intent.putExtra("extra_sort_id", vo.getId());
                    intent.putExtra(SearchBookActivity.EXTRA_SORT_NAME, vo.getName());
                    startActivity(intent);
                }
            });
            loadUtil = new LoadUtil(getActivity(), mContentView, new LoadUtil.onLoadListener() {
                @Override
                public void OnLoadException() {
                    // A retry and a refresh in any direction both reload the whole list, as there
                    // is no paging here.
                    loadData();
                }

                @Override
                public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                    loadData();
                }
            });
            loadData();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void loadData() {
        CommonAppModel.getLibraryTag(TAG, new HttpResultListener<GetTagResp>() {
            @Override
            public void onSuccess(GetTagResp resp) {
                // Called on any server reply. The empty view below may then replace it.
                loadUtil.showLoadSuccess();
                // An unsuccessful reply leaves the current labels on screen.
                if (resp.isSuccess()) {
                    labels.clear();
                    // Flattens in group order and skips groups without labels. For example, groups
                    // [a, b], null and [c] give a, b, c.
                    if (resp.bookLabelSortVoArr != null) {
                        for (BookLabelSortVo sortVo : resp.bookLabelSortVoArr) {
                            if (sortVo.getBookLabelVoArr() != null) {
                                labels.addAll(sortVo.getBookLabelVoArr());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // No labels at all after flattening shows the no-data view with its own tip.
                    if (labels.isEmpty()) {
                        CustomException e = new CustomException();
                        e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        e.setExceptionTips("图书分类无内容");
                        loadUtil.showLoadException(e);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Each cell shows one label's name; the data is read from the fragment's labels list.
     */
    private class LabelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The tag layout's root view is the TextView itself, which is why the cell is cast
                // directly below.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.lv_item_label_tag, parent, false);
            }
            ((TextView) convertView).setText(labels.get(position).getName());
            return convertView;
        }
    }
}

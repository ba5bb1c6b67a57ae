/*
 * Shows one of two panels in the same layout, chosen again on every resume: a list of
 * search-result books held by ChooseBookManager when it has any, otherwise a search page with hot
 * words from the server and locally stored search history. Tapping a hot word or a history row
 * opens RPSearchActivity with that word as the "name" extra, while tapping the search box opens it
 * with no extra. The history shown is kept in searchHistoryModels and in SearchHistoryManager, and
 * onClick removes entries from both when a row is deleted or all are cleared. refresh lets the
 * host re-run ChooseBookManager.compare over the books currently shown.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ChooseBookManager;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.RPSearchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanChooseAdapter2;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class RPSearchFragment extends BaseFragment implements View.OnClickListener {

    private ScrollView rp_layout_search;
    private ListView mLvOrdering;
    private ReadPlanChooseAdapter2 mAdapter;

    private TextView rp_edit_search, clear_search;
    private TagCloudView search_tags;
    private MeasureListView list_histroy;
    private LinearLayout layout_history;
    private CommonAdapter<SearchHistoryModel> historyAdapter;
    /**
     * History rows shown in list_histroy; replaced by the query result on each initSearch, and
     * trimmed in onClick before the matching stored rows are deleted.
     */
    ArrayList<SearchHistoryModel> searchHistoryModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and kept. A view that still has a parent cannot be attached
        // again, so on later calls it is detached from the old parent first.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_rp_search, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }


    /**
     * Builds the search panel: hides the book list, binds views, wires the tag, history and click
     * listeners, fills history from SearchHistoryManager and starts the hot-word request. It runs
     * from onResume, so each resume in search mode builds a new history adapter and reads history
     * again.
     */
    private void initSearch() {
        rp_layout_search.setVisibility(View.VISIBLE);
        mLvOrdering.setVisibility(View.GONE);
        rp_edit_search = mContentView.findViewById(R.id.rp_edit_search);
        search_tags = mContentView.findViewById(R.id.search_tags);
        list_histroy = mContentView.findViewById(R.id.list_histroy);
        clear_search = mContentView.findViewById(R.id.clear_search);
        layout_history = mContentView.findViewById(R.id.layout_history);

        search_tags.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // tagList is set only from the hot-word response, the same array given to setTags,
                // so the tapped position indexes the word shown on that tag.
                String s = tagList.get(position);
                Intent intent = new Intent(getActivity(), RPSearchActivity.class);
                intent.putExtra("name", s);
                startActivity(intent);
            }
        });


        // The adapter starts with no data; rows arrive through setDataChange below, and only the
        // two-argument convert fills a row.
        historyAdapter = new CommonAdapter<SearchHistoryModel>(getActivity(), null, R.layout.iv_item_searchtxt_style) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchHistoryModel item, int position) {

            }

            @Override
            protected void convert(ViewHolder holder, SearchHistoryModel item) {
                // The row's model rides on the delete view's tag so onClick can tell which entry
                // to remove; this fragment is the shared click listener.
                holder.getView(R.id.tv_delete).setTag(item);
                holder.getView(R.id.tv_delete).setOnClickListener(RPSearchFragment.this);
                ((TextView) holder.getView(R.id.tv_search_name)).setText(item.content);
            }
        };

        list_histroy.setAdapter(historyAdapter);
        list_histroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SearchHistoryModel item = historyAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), RPSearchActivity.class);
                intent.putExtra("name", item.content);
                startActivity(intent);

            }
        });

        searchHistoryModels = SearchHistoryManager.querryAllHistory();
        // A null or empty history hides the whole history block instead of showing an empty list.
        if (searchHistoryModels != null && searchHistoryModels.size() > 0) {
            layout_history.setVisibility(View.VISIBLE);
            historyAdapter.setDataChange(searchHistoryModels);
        } else {
            layout_history.setVisibility(View.GONE);
        }

        rp_edit_search.setOnClickListener(this);
        clear_search.setOnClickListener(this);
        loadHots(); //请求热门搜索

    }


    /**
     * Binds only the two views that switch between modes; the rest of the search panel is bound in
     * initSearch.
     */
    private void initView(View contentView) {
        rp_layout_search = contentView.findViewById(R.id.rp_layout_search);
        mLvOrdering = contentView.findViewById(R.id.lv_pull);
    }

    /**
     * Does nothing until initList has created mAdapter; after that it lets ChooseBookManager
     * compare the shown books and then redraws them.
     */
    @Override
    public void refresh() {
        if (mAdapter != null) {
            ChooseBookManager.compare(mAdapter.getObjects());
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Deciding on every resume means books chosen while another screen was open switch this
        // fragment into list mode when it returns.
        if (ChooseBookManager.getChooseSearchListSize() > 0) {
            initList();
        } else {
            initSearch();
        }

    }

    private void initList() {
        rp_layout_search.setVisibility(View.GONE);
        mLvOrdering.setVisibility(View.VISIBLE);
        mAdapter = new ReadPlanChooseAdapter2(getActivity());
        // Tags the adapter with the search-book channel number from AddBookChannelEnum.
        mAdapter.mChannel = AddBookChannelEnum.SERACH_BOOK.getNo();
        mLvOrdering.setAdapter(mAdapter);

        mLvOrdering.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RPBookListVo itemData = mAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                // Only the tapped book's id is passed on, under the key "bookId".
                intent.putExtra("bookId", itemData.getId());

                startActivity(intent);
            }
        });
        mAdapter.setObjects(ChooseBookManager.getChooseSearchList());
    }

    /**
     * Serves the search box, the clear-all link and every history row's delete view, which all
     * share this listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rp_edit_search) {
            Intent intent = new Intent(getActivity(), RPSearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.clear_search) {
            // The in-memory list and the adapter are updated first, then SearchHistoryManager
            // drops the stored rows.
            searchHistoryModels.clear();
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.clearHistory();

        } else if (v.getId() == R.id.tv_delete) {
            // The tag was set in the history adapter's convert, so it is that row's own model.
            SearchHistoryModel model = (SearchHistoryModel) v.getTag();
            searchHistoryModels.remove(model);
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.deleteHistory(model);
        }
    }

    /**
     * Hot words from the last successful response; null until one arrives.
     */
    List<String> tagList;

    private void loadHots() {
        CommonAppModel.hotSearch(new HttpResultListener<HotSearchResponseVo>() {
            @Override
            public void onSuccess(HotSearchResponseVo result) {
                // On an unsuccessful result or a failed request the tag cloud keeps what it showed
                // and tagList keeps its last value.
                if (result.isSuccess()) {
                    tagList = result.hotWordArr;
                    search_tags.setTags(result.hotWordArr);
                }
            }

            @Override
            public void onFailed(Exception e, String errString) {
            }
        });
    }

}

/*
 * Runs a keyword book search in which the text field drives the screen. Each text change calls
 * searchTxt, which either shows the search panel (hot-word tags and saved history) for empty text,
 * or switches to the result list and requests the first page. Tags and history rows only fill the
 * text field, so the TextWatcher starts their search. Paging goes through loadData, using the
 * shared req object and pageNo, and replies for an outdated keyword are dropped. Tapping a result
 * saves the keyword to history and opens the book details.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanChooseAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

//图书搜索
public class RPSearchFragment2 extends  BaseFragment implements View.OnClickListener {
  //加载控件
    LoadUtil loadUtil;
    /**
     * Holds the result list; showSearch and showList toggle it against rp_layout_search so only
     * one of the two panels is visible.
     */
    private RelativeLayout layout_list;
    //关键字搜索
    private ScrollView rp_layout_search;
    private TextView clear_search, cancel_txt;
    private TagCloudView search_tags;
    private LinearLayout layout_history;
    private MeasureListView list_histroy;
    private EditText rp_edit_search;
    private CommonAdapter<SearchHistoryModel> historyAdapter;
    /**
     * Filled by loadHots from the same reply that sets the tag views, so a tag's click position
     * indexes straight into this list.
     */
    List<String> tagList;
    /**
     * onClick removes entries from this list in place and then notifies historyAdapter, while
     * refreshHistory replaces it with a fresh query result.
     */
    ArrayList<SearchHistoryModel> searchHistoryModels = new ArrayList<>();

    private ListView mLvOrdering;//图书列表
    private List<ActivityBookListVo> mSearchBooks = new ArrayList<>();
    private ReadPlanChooseAdapter mAdapter;
    /**
     * Shared by all searches: searchTxt sets keyWord, loadData sets id and pageNo, and a result
     * click reads keyWord to save it to history.
     */
    SearchAcBookReq req = new SearchAcBookReq();
    /**
     * Next page to request. A fresh search resets it to 0 and each successful reply sets it to the
     * sent page plus one: the first load sends 0 and leaves 1, then a load-more sends 1 and leaves
     * 2.
     */
    int pageNo = 0;

    public RPSearchFragment2() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is kept across view recreation and returned again. A View can have only
        // one parent, so it is removed from the old container before the same view is handed
        // back.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_rp_search2, null);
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
     * Notifies the history adapter so rows changed while the result list was showing are redrawn.
     */
    private void showSearch() {
        rp_layout_search.setVisibility(View.VISIBLE);
        layout_list.setVisibility(View.GONE);
        historyAdapter.notifyDataSetChanged();
    }

    private void showList() {
        rp_layout_search.setVisibility(View.GONE);
        layout_list.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads history from storage. When the query yields null or nothing, the section is hidden
     * and the adapter keeps its previous rows.
     */
    private void refreshHistory() {

        searchHistoryModels = SearchHistoryManager.querryAllHistory();

        if (searchHistoryModels != null && searchHistoryModels.size() > 0) {
            layout_history.setVisibility(View.VISIBLE);
            historyAdapter.setDataChange(searchHistoryModels);
        } else {
            layout_history.setVisibility(View.GONE);
        }

    }

    private void initSearch() {
        rp_edit_search = mContentView.findViewById(R.id.rp_edit_search);
        search_tags = mContentView.findViewById(R.id.search_tags);
        list_histroy = mContentView.findViewById(R.id.list_histroy);
        clear_search = mContentView.findViewById(R.id.clear_search);
        layout_history = mContentView.findViewById(R.id.layout_history);
        cancel_txt = mContentView.findViewById(R.id.cancel_txt);
        // Only fills the text field; the TextWatcher then runs the search.
        search_tags.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                String tagTxt = tagList.get(position);
                rp_edit_search.setText(tagTxt);
            }
        });

        rp_edit_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires on every edit, so each keystroke starts a new first-page request; s + ""
                // turns the CharSequence into a String.
                searchTxt(s + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Starts with no data; rows arrive through refreshHistory. Each row's delete button
        // carries its model as a tag and is handled by onClick.
        historyAdapter = new CommonAdapter<SearchHistoryModel>(getActivity(), null, R.layout.iv_item_searchtxt_style) {
            @Override
            protected void convert(ViewHolder viewHolder, final SearchHistoryModel item) {
                viewHolder.getView(R.id.tv_delete).setTag(item);
                viewHolder.getView(R.id.tv_delete).setOnClickListener(RPSearchFragment2.this);
                TextView tv_name = viewHolder.getView(R.id.tv_search_name);
                tv_name.setText(item.content);
            }

            @Override
            protected void convert(ViewHolder viewHolder, SearchHistoryModel item, int position) {
            }
        };
        list_histroy.setAdapter(historyAdapter);
        // Like a tag click, this only sets the text and lets the watcher search.
        list_histroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                SearchHistoryModel s = historyAdapter.getItem(position);
                rp_edit_search.setText(s.content);
            }
        });
        rp_edit_search.setOnClickListener(this);
        clear_search.setOnClickListener(this);
        cancel_txt.setOnClickListener(this);
        loadHots();
        refreshHistory();
    }

    /**
     * keyWord is stored first so loadData and the stale-reply check see it. Empty text clears
     * results, calls showLoadSuccess to drop any error or empty tip, reloads history and returns
     * to the search panel. Any other text shows the list and loads from page 0.
     */
    private void searchTxt(String txt) {
        req.keyWord = txt;
        if (txt.toString().equals("")) {
            mSearchBooks.clear();
            mAdapter.setObjects(mSearchBooks);
            loadUtil.showLoadSuccess();
            refreshHistory();
            showSearch();
        } else {
            showList();

            loadData(false);
        }
    }

    private void initView(View view) {
        rp_layout_search = view.findViewById(R.id.rp_layout_search);
        mLvOrdering = view.findViewById(R.id.lv_pull);
        layout_list = view.findViewById(R.id.layout_list);
        initSearch();
        initList();
    }

    private void initList() {
        // Built over the whole content view. A retry after an error reloads the first page, and a
        // pull from TOP also reloads it, while any other direction loads the next page.
        loadUtil = new LoadUtil(getActivity(),mContentView, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                //刷新第一页
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                //刷新更多数据
                loadData(!(direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP));
            }
        });

        mAdapter = new ReadPlanChooseAdapter(getActivity());
        mAdapter.isChoose = false;
        mAdapter.mChannel = AddBookChannelEnum.SERACH_BOOK.getNo();
        mLvOrdering.setAdapter(mAdapter);
        // 点击图书进入详情并保存搜索记录
        mLvOrdering.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityBookListVo item = mAdapter.getItem(position);
                // A keyword is saved to history only when a result is opened, not when it is
                // typed.
                SearchHistoryManager.saveHistory(req.keyWord);
                Intent numintent = new Intent(getActivity(), BookDetailsActivity.class);
                numintent.putExtra("bookId",item.getId());
                startActivity(numintent);
            }

        });

    }


    @Override
    public void onClick(View v) {

        // Clears the shown history and the stored history.
        if (v.getId() == R.id.clear_search) {
            searchHistoryModels.clear();
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.clearHistory();
        } else if (v.getId() == R.id.cancel_txt) {
            // Setting empty text goes through the watcher into searchTxt(""), which brings back
            // the search panel.
            rp_edit_search.setText("");
        } else if (v.getId() == R.id.tv_delete) {
            // The model was attached as the tag in the history adapter's convert.
            SearchHistoryModel model = (SearchHistoryModel) v.getTag();
            searchHistoryModels.remove(model);
            historyAdapter.notifyDataSetChanged();
            SearchHistoryManager.deleteHistory(model);
        }
    }

    private void loadHots() {
        //加载图书热语
        CommonAppModel.hotSearch(new HttpResultListener<HotSearchResponseVo>() {
            @Override
            public void onSuccess(HotSearchResponseVo vo) {
                // Tags change only on a successful reply; on failure they keep what they had.
                if(vo.isSuccess()){
                    tagList = vo.hotWordArr;
                    search_tags.setTags(vo.hotWordArr);
                }
            }
            @Override
            public void onFailed(Exception e, String errMsg) {
            }
        });
    }


    /**
     * A fresh load (isMore false) resets pageNo to 0 before it is copied into req. With an empty
     * keyword the method returns after updating req and sends nothing.
     */
    private void loadData(final boolean isMore) {
        if(!isMore)
        {
            pageNo =0 ;
        }
        req.id = UserInfoManager.getInstance().getDefaultID();
        req.pageNo = pageNo;
        if(req.keyWord.equals("")){
            return;
        }
        // Captured so the reply can be matched to the keyword it was sent for, and the next page
        // computed, even if req changes while the request is in flight.
        final String sentKeyWord = req.keyWord;
        final int sentPageNo = req.pageNo;
        CommonAppModel.acSearchBooks(req, new HttpResultListener<AcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(AcSearchBooksResponseVo vo) {
                // A reply for a keyword that is no longer current is dropped.
                if (!sentKeyWord.equals(req.keyWord)) {
                    return;
                }
                //设置更多数据,如全部加载数据
                if(vo.isSuccess())
                {
                    List<ActivityBookListVo>  list = vo.getStudentBookVoArr();
                    // Computed from the sent page, not by incrementing the field, so the value
                    // does not depend on other calls that changed pageNo meanwhile.
                    pageNo=sentPageNo+1;
                    if(!isMore)
                    {
                        // A fresh search replaces the list; a null list becomes an empty one.
                        mSearchBooks = list != null ? list : new ArrayList<ActivityBookListVo>();
                    }else
                    {
                        if(list!=null&&list.size()>0){
                            mSearchBooks.addAll(list);
                        }else
                        {
                            // An empty or null page during load-more marks the end of the data;
                            // pageNo has still advanced.
                            loadUtil.setNoMoreData();
                        }
                    }
                    mAdapter.setObjects(mSearchBooks);
                } else if (!isMore) {
                    mSearchBooks = new ArrayList<ActivityBookListVo>();
                    mAdapter.setObjects(mSearchBooks);
                }
                // This check runs whether or not the response succeeded. A fresh search that does
                // not succeed empties the list, and only an empty list shows the no-result tip.
                if(mSearchBooks != null && mSearchBooks.size() > 0){
                    loadUtil.showLoadSuccess();
                }else{
                    //显示空数据提示
                    CustomException e=new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    // Message shown in the empty-result state.
                    e.setExceptionTips("\u56fe\u4e66\u641c\u7d22\u65e0\u7ed3\u679c");
                    loadUtil.showLoadException(e);
                }
            }

            // Any request failure is passed to loadUtil as an exception state, with no keyword
            // check.
            @Override
            public void onFailed(Exception e, String errMsg) {
                //显示错误信息
                loadUtil.showLoadException(e);
            }
        });
    }
}

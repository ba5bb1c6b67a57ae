/*
 * Provides e-book search: a search panel with hot-word tags and stored history, and a result list
 * that replaces the panel whenever the query text is non-empty. Every text change in the search
 * box goes through searchTxt, which either returns to the panel or switches to the list and calls
 * loadData for page 0. Tags and history rows only set the box text, which then triggers that same
 * path. loadData and the LoadUtil listener share the req and pageNo fields, and replies for a
 * query that is no longer current are dropped. A history entry is saved only when a result is
 * opened.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookVo;
import com.dorreza.primarylibrary.commentlibrary.db.SearchEBookHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.db.SearchEBookHistoryModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter.EBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class EBookSearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText rp_edit_search;
    private TagCloudView search_tags;
    private MeasureListView list_histroy;
    private LinearLayout layout_history;

    /**
     * In-memory copy of stored history behind the history list. refreshHistory replaces it, and
     * the delete and clear branches of onClick edit it in place before updating storage.
     */
    ArrayList<SearchEBookHistoryModel> SearchEBookHistoryModels = new ArrayList<>();
    private RecyclerView recycler;
    /**
     * Drives the result list's success, empty and error states and its pull-to-refresh. It is
     * created in initList, so it exists only after initView has run.
     */
    LoadUtil loadUtil;
    /**
     * 热门搜索标签
     */
    List<String> tagList;
    /**
     * 历史搜索 adapter
     */
    private CommonAdapter<SearchEBookHistoryModel> historyAdapter;
    /**
     * 图书列表适配器
     */
    private EBookAdapter mAdapter;
    /**
     * 图书列表数据源
     */
    private List<ZhangyueBookVo.DataBean> mSearchBooks = new ArrayList<>();
    /**
     * 取消按钮
     */
    private TextView cancel_txt;

    /**
     * 搜索栏布局
     */
    private ScrollView rp_layout_search;
    /**
     * 图书列表布局
     */
    private RelativeLayout layout_list;
    private TextView clear_search;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EBookSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The status bar is set to light mode on a white background before super.onCreate,
        // alongside the translucent flag.
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_search);
        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setTitle("电子书搜索");
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        // initView looks up views, so it must come after setContentView.
        initView();

    }


    /**
     * 显示搜索栏
     */
    private void showSearch() {
        rp_layout_search.setVisibility(View.VISIBLE);
        layout_list.setVisibility(View.GONE);
        // Redraws the history rows so that deletions made through onClick appear when the panel is
        // shown again.
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 显示图书列表
     */
    private void showList() {
        rp_layout_search.setVisibility(View.GONE);
        layout_list.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新搜索历史
     */
    private void refreshHistory() {
        // Reloads the whole history from storage. A null or empty result hides the history section
        // and leaves the adapter's rows unchanged.
        SearchEBookHistoryModels = SearchEBookHistoryManager.querryAllHistory();
        if (SearchEBookHistoryModels != null && SearchEBookHistoryModels.size() > 0) {
            layout_history.setVisibility(View.VISIBLE);
            historyAdapter.setDataChange(SearchEBookHistoryModels);
        } else {
            layout_history.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化搜索文本框
     *
     */
    private void initSearch() {

        rp_edit_search = findViewById(R.id.rp_edit_search);
        search_tags = findViewById(R.id.search_tags);
        list_histroy = findViewById(R.id.list_histroy);
        clear_search = findViewById(R.id.clear_search);
        layout_history = findViewById(R.id.layout_history);
        cancel_txt = findViewById(R.id.cancel_txt);

        search_tags.setOnTagClickListener(new TagCloudView.OnTagClickListener() {

            @Override
            public void onTagClick(int position) {
                // tagList is filled by loadHots. A tag tap only fills the search box, and the text
                // watcher then runs the search.
                String str = tagList.get(position);
                rp_edit_search.setText(str);
            }
        });
        rp_edit_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every edit, so each keystroke restarts at page 0 with a new request. The
                // string concatenation turns the CharSequence into a String.
                searchTxt("" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The adapter starts with no data; refreshHistory supplies the rows. The two-argument
        // convert binds each row.
        historyAdapter = new CommonAdapter<SearchEBookHistoryModel>(this, null, R.layout.iv_item_searchtxt_style) {

            @Override
            protected void convert(ViewHolder viewHolder, SearchEBookHistoryModel item) {
                // The delete view carries its row's model as a tag, so the shared onClick can tell
                // which entry to remove.
                viewHolder.getView(R.id.tv_delete).setTag(item);
                viewHolder.getView(R.id.tv_delete).setOnClickListener(EBookSearchActivity.this);
                TextView textView = viewHolder.getView(R.id.tv_search_name);
                textView.setText(item.content);
            }

            @Override
            protected void convert(ViewHolder viewHolder, SearchEBookHistoryModel item, int position) {

            }

        };

        list_histroy.setAdapter(historyAdapter);
        list_histroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchEBookHistoryModel model = (SearchEBookHistoryModel) historyAdapter
                        .getItem(position);
                rp_edit_search.setText(model.content);

            }
        });
        rp_edit_search.setOnClickListener(this);
        clear_search.setOnClickListener(this);
        cancel_txt.setOnClickListener(this);

        loadHots();

        refreshHistory();


    }

    /**
     * 处理搜索文本框显示/隐藏逻辑。
     */
    private void searchTxt(String content) {

        // req.name is set before branching, so the reply check in loadData compares against the
        // newest text. Clearing the box therefore also causes any reply still in flight for the
        // old query to be dropped.
        req.name = content;

        // Empty text clears the results, resets the load state, reloads history and returns to the
        // search panel without sending a request.
        if (content.toString().equals("")) {
            mSearchBooks.clear();
            mAdapter.setNewData(mSearchBooks);
            loadUtil.showLoadSuccess();
            refreshHistory();
            showSearch();
        } else {
            showList();
            loadData(false);
        }

    }

    /**
     * 初始化视图
     *
     */
    private void initView() {

        rp_layout_search = findViewById(R.id.rp_layout_search);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        layout_list = findViewById(R.id.layout_list);
        //初始化搜索
        initSearch();
        //初始化列表
        initList();
    }

    /**
     * 初始化列表
     *
     */
    private void initList() {

        //上拉 下拉 刷新
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                // Retrying from the error view reloads page 0 of the current query.
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection  direction) {
                // A pull from the top reloads page 0; any other direction appends the next page.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

        mAdapter = new EBookAdapter();
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZhangyueBookVo.DataBean dataBean = ((List<ZhangyueBookVo.DataBean>)adapter.getData()).get(position);
                // The query text at the moment a result is opened is what gets saved to history.
                SearchEBookHistoryManager.saveHistory(req.name);
                Intent intent = new Intent(EBookSearchActivity.this, EBookDetailActivity.class);
                intent.putExtra("bookId", dataBean.getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear_search) {
            // Clears the in-memory list and redraws it, then clears storage, so the panel empties
            // at once.
            SearchEBookHistoryModels.clear();
            historyAdapter.notifyDataSetChanged();
            SearchEBookHistoryManager.clearHistory();

        } else if (v.getId() == R.id.cancel_txt) {
            finish();

        } else if (v.getId() == R.id.tv_delete) {
            // The tag was set on this view in the history adapter's convert.
            SearchEBookHistoryModel model = (SearchEBookHistoryModel) v.getTag();
            SearchEBookHistoryModels.remove(model);
            historyAdapter.notifyDataSetChanged();
            SearchEBookHistoryManager.deleteHistory(model);
        }
    }


    /**
     * 热门搜索关键词请求
     *
     */
    private void loadHots() {

        // Fetches hot words once. A failure is ignored, leaving the tags empty and tagList unset.
        CommonAppModel.hotSearch(new HttpResultListener<HotSearchResponseVo>() {
            @Override
            public void onSuccess(HotSearchResponseVo response) {

                if (response.isSuccess()) {
                    tagList = response.hotWordArr;
                    search_tags.setTags(response.hotWordArr);
                }
            }

            @Override
            public void onFailed(Exception ex, String msg) {

            }
        });


    }

    /**
     * Next page to fetch. It is 0 for a fresh search and grows by one with each successful reply.
     */
    int pageNo = 0;
    /**
     * One request object shared by all searches. searchTxt sets its name, loadData sets its page,
     * and the callbacks compare against its name to detect stale replies.
     */
    ZhangyueBookReq req = new ZhangyueBookReq();

    private void loadData(final boolean addMore) {

        if (!addMore)
            pageNo = 0;

        req.pageRecordNo = pageNo;
        // An empty query sends nothing. pageRecordNo has already been reset by then.
        if (req.name.equals("")) {
            return;
        }

        // Captures the text this request was sent for. If the user types "ab" and then "abc", a
        // late reply for "ab" fails this comparison and cannot overwrite the "abc" results.
        final String queryName = req.name;
        CommonAppModel.getZhangyueListBook(req, new HttpResultListener<ZhangyueBookVo>() {
            @Override
            public void onSuccess(ZhangyueBookVo vo) {
                if (!queryName.equals(req.name)) {
                    return;
                }

                if (vo.isNewSuccess()){

                    List<ZhangyueBookVo.DataBean> booksTemp = vo.getData();
                    pageNo++;
                    if (!addMore) {
                        // A fresh load replaces the list, with a null result becoming an empty
                        // list. A load-more appends rows, or marks the end of data when the page
                        // is empty.
                        mSearchBooks = booksTemp != null ? booksTemp : new ArrayList<ZhangyueBookVo.DataBean>();
                    } else {
                        if (booksTemp != null && booksTemp.size() > 0) {
                            mSearchBooks.addAll(booksTemp);
                        } else {
                            loadUtil.setNoMoreData();
                        }

                    }

                    // The adapter is always handed mSearchBooks, so both the replace and the
                    // append cases refresh through setNewData.
                    mAdapter.setNewData(mSearchBooks);
                }

                // This check also runs after an unsuccessful reply. Rows already shown keep the
                // success state; with no rows, a no-data exception with a search tip is shown.
                if (mSearchBooks != null && mSearchBooks.size() > 0) {

                    loadUtil.showLoadSuccess();
                } else {
                    CustomException ce = new CustomException();
                    ce.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ce.setExceptionTips("电子书搜索无结果");

                    loadUtil.showLoadException(ce);
                }


            }

            @Override
            public void onFailed(Exception ex, String msg) {
                if (!queryName.equals(req.name)) {
                    return;
                }
                // A failure is shown only if it belongs to the current query.
                loadUtil.showLoadException(ex);
            }
        });
    }

}

/*
 * Runs a paged book search driven by the text in the search box. Each text change and each
 * load-error retry searches again from page 0. A pull from the top does the same, while a pull
 * from any other direction asks for the next page. The start value from the intent is written into
 * the box, which fires the watcher and so the first search. Each reply is checked against the
 * current box text, so an answer to an older word cannot overwrite newer results. It then replaces
 * or extends mBooks and switches LoadUtil between the list, an error view and a no-result view.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchBookResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadBookdelrecAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * The library's book search. It starts from a scanned ISBN ("extra_code") or a book label
 * ("extra_sort_id" / "extra_sort_name", searched by its name), or from what the user types; the
 * server matches a book's name, author, ISBN or labels. A tap on a book opens its details.
 */
public class SearchBookActivity extends BaseActivity {
    public static final String EXTRA_CODE = "extra_code";
    public static final String EXTRA_SORT_NAME = "extra_sort_name";

    private EditText searchEdit;
    private LoadUtil loadUtil;
    private ReadBookdelrecAdapter mAdapter;
    private List<BookListVo> mBooks = new ArrayList<>();
    /**
     * One request object is reused, and loadData rewrites its name and pageNo before each query.
     */
    private final SearchBookReq req = new SearchBookReq();
    /**
     * The next page to request. A fresh search resets it to 0, and it is raised only after a
     * successful reply, so a page that failed is asked for again.
     */
    private int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_book);
        String sortName = getIntent().getStringExtra(EXTRA_SORT_NAME);
        NavBarManager navBarManager = new NavBarManager(this);
        // The title shows the label name when one was passed, and the generic search title
        // otherwise.
        navBarManager.setTitle(TextUtils.isEmpty(sortName) ? "图书搜索" : sortName);

        searchEdit = findViewById(R.id.rp_edit_search);
        ListView listView = findViewById(R.id.lv_pull);
        mAdapter = new ReadBookdelrecAdapter(this);
        listView.setAdapter(mAdapter);
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A pull from the top reloads from the first page, and any other direction loads
                // more.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        // Shows the empty list at once. No request is made until the box holds text.
        loadUtil.showLoadSuccess();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new first-page search. Replies to earlier words are dropped
                // in onSuccess.
                loadData(false);
            }
        });
        String code = getIntent().getStringExtra(EXTRA_CODE);
        // A scanned code takes precedence over the label name. setText fires afterTextChanged,
        // which makes the first request, so onCreate never calls loadData directly.
        String start = !TextUtils.isEmpty(code) ? code : sortName;
        if (!TextUtils.isEmpty(start)) {
            searchEdit.setText(start);
        }
    }

    /**
     * An empty box clears the list and asks nothing. false searches from the first page, true asks
     * for the next one.
     */
    private void loadData(final boolean isMore) {
        // The trimmed text is the keyword, so "  cat " searches "cat" and a box of only spaces
        // counts as empty.
        req.name = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(req.name)) {
            mBooks = new ArrayList<>();
            mAdapter.setObjects(mBooks);
            loadUtil.showLoadSuccess();
            return;
        }
        if (!isMore) {
            // A fresh search always starts at page 0, while a next-page request keeps the counter
            // left by the last success.
            pageNo = 0;
        }
        req.pageNo = pageNo;
        // A copy is kept because a later search rewrites req.name before this reply arrives.
        final String keyWord = req.name;
        CommonAppModel.searchBooks(req, new HttpResultListener<SearchBookResp>() {
            @Override
            public void onSuccess(SearchBookResp resp) {
                // A reply to a word the user has since changed is dropped.
                if (!keyWord.equals(searchEdit.getText().toString().trim())) {
                    return;
                }
                if (resp.isSuccess()) {
                    // The counter advances even when the returned page is empty.
                    pageNo++;
                    // A missing array is treated as an empty page.
                    List<BookListVo> list = resp.bookListVoArr != null ? resp.bookListVoArr : new ArrayList<BookListVo>();
                    if (!isMore) {
                        // A fresh search replaces the list. An empty next page keeps the list and
                        // tells LoadUtil there is no more data.
                        mBooks = list;
                    } else if (list.size() > 0) {
                        mBooks.addAll(list);
                    } else {
                        loadUtil.setNoMoreData();
                    }
                    mAdapter.setObjects(mBooks);
                } else if (!isMore) {
                    // A failed first page clears the list and shows a load error. A failed next
                    // page keeps what is shown and falls through to the checks below.
                    mBooks = new ArrayList<>();
                    mAdapter.setObjects(mBooks);
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_LOAD_FAIL);
                    loadUtil.showLoadException(e);
                    return;
                }
                // Whatever path led here, the list is shown if it holds anything, and the
                // no-result view otherwise.
                if (mBooks.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException e = new CustomException();
                    e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    e.setExceptionTips("图书搜索无结果");
                    loadUtil.showLoadException(e);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // The exception goes straight to the error view, whose retry runs loadData(false)
                // again.
                loadUtil.showLoadException(e);
            }
        });
    }
}

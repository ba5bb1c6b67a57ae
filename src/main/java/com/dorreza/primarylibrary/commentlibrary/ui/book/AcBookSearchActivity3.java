/*
 * Searches books by a typed code, lists the matches, and opens a detail screen or the book entry
 * screen from the results. Every edit of the search box stores the text in the code field;
 * non-empty text triggers loadData, which queries myHomeBookSearch with it as the barcode and
 * updates the adapter. Load-error retries, top pull-to-refresh and RxBus reload messages call
 * loadData too. A code passed in the intent is placed in the box without a request, because
 * isLoadFlag swallows exactly one loadData call. Tapped books open one of two detail screens
 * depending on their add-book channel.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjAcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjSearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReLoadAcBookSearchMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.SearchAcBook3Adapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadEditBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * 活动图书搜索页面
 */
public class AcBookSearchActivity3 extends BaseActivity implements View.OnClickListener {
    /**
     * Key for the starting code in the launch intent; the same key passes the code to
     * ReadEditBookActivity.
     */
    public static final String EXTRA_CODE = "extra_code";
    /**
     * Key for a serialized list of ActivityBookListVo that fills the list before any search.
     */
    public static final String SEARCH_BOOKS_DATA = "search_books_data";

    private ImageView btn_back;
    private TextView addTxt;
    private EditText rp_edit_search;
    /**
     * Kept equal to the search box text; callbacks compare their own snapshot against it to detect
     * stale replies.
     */
    private String code = null;//isbn号
    private ListView lv_pull;
    private LoadUtil loadUtil;
    private SearchAcBook3Adapter mAdapter;
    private List<ActivityBookListVo> mSearchBooks = new ArrayList<>();
    /**
     * Shared across searches; each loadData call overwrites only its barcode.
     */
    private SxjSearchAcBookReq req = new SxjSearchAcBookReq();

    /**
     * When false, the next loadData call resets it to true and returns without a request.
     */
    private boolean isLoadFlag = true;//是否要加载


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acbook_search3);
        code = getIntent().getStringExtra(EXTRA_CODE);
        // Views and the text watcher must exist before the preset code is written into the box
        // below.
        initView();

        if (!TextUtils.isEmpty(code)) {
            // The setText below fires afterTextChanged synchronously; with the flag cleared, that
            // loadData call is skipped, so the intent's book list is not replaced by a search.
            isLoadFlag = false;
            rp_edit_search.setText(code);
        }

        registerRxBus();
    }

    private void initView() {
        btn_back = findViewById(R.id.btn_back);
        addTxt = findViewById(R.id.addTxtId);
        addTxt.setOnClickListener(this);
        rp_edit_search = findViewById(R.id.rp_edit_search);
        lv_pull = findViewById(R.id.lv_pull);
        // Both a retry after a load error and a pull at the top rerun the search for the current
        // code; pulls in other directions are ignored.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                if (direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP) {
                    loadData();
                }
            }
        });

        mAdapter = new SearchAcBook3Adapter(this);
        mAdapter.setOnItemOnClickListener(new SearchAcBook3Adapter.OnItemOnClickListener() {
            @Override
            public void itemOnClick(View view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof ActivityBookListVo) {
                    ActivityBookListVo actBook = (ActivityBookListVo) tag;
                    // Books whose channel equals ACTIVITY_ADD_AROUND_BOOK's number open
                    // BookCustomDetailsActivity2 under the "book_id" key; all others, including a
                    // null channel, open BookDetailsActivity under "bookId".
                    if (actBook.getAddBookChannel() != null && actBook.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(getApplicationContext(), BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", actBook.getId());
                        intent.putExtra("book_Channel", actBook.getAddBookChannel());
                        intent.putExtra("is_ShowShare", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), BookDetailsActivity.class);
                        intent.putExtra("bookId", actBook.getId());
                        startActivity(intent);
                    }
                }
            }
        });

        lv_pull.setAdapter(mAdapter);
        btn_back.setOnClickListener(this);
        rp_edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the box triggers its own request, so typing "978" issues three
                // searches, one per prefix.
                code = "" + s;
                if (s.toString().equals("")) {
                    // mSearchBooks can be null after a success reply whose list was null, hence
                    // the check before clearing.
                    if (mSearchBooks != null) {
                        mSearchBooks.clear();
                        mAdapter.updateData(mSearchBooks);
                    }
                    loadUtil.showLoadSuccess();
                } else {
                    loadData();
                }
            }
        });
        loadUtil.showLoadSuccess();
        try {
            // A missing extra gives null; a value that is not a List throws ClassCastException,
            // which the catch absorbs without updating the adapter.
            mSearchBooks = (List<ActivityBookListVo>) getIntent().getSerializableExtra(SEARCH_BOOKS_DATA);
            mAdapter.updateData(mSearchBooks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerRxBus() {
        // Reload messages carrying a true flag rerun the search; stream errors are discarded.
        Disposable disposable = RxBus.getIntanceBus()
                .doSubscribe(RxReLoadAcBookSearchMessage.class, new Consumer<RxReLoadAcBookSearchMessage>() {
                    @Override
                    public void accept(RxReLoadAcBookSearchMessage s) throws Exception {
                        if (s.isReloadFlag()) {
                            loadData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // Registered under this activity so unSubscribe(this) in onDestroy removes it.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    //注销消息
    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.addTxtId) {
            skipBookEditAc();
        }

    }

    private void loadData() {
        if (!isLoadFlag) {
            isLoadFlag = true;
            return;//是否要加载
        }
        if (!TextUtils.isEmpty(code)) {
            req.barcode = code;
            // Captured so each callback can tell whether the box still holds the code this request
            // was for; a reply for "97" arriving after the user typed "978" is dropped.
            final String searchCode = code;
            CommonAppModel.myHomeBookSearch(req, new HttpResultListener<SxjAcSearchBooksResponseVo>() {

                @Override
                public void onSuccess(SxjAcSearchBooksResponseVo data) {
                    if (!searchCode.equals(AcBookSearchActivity3.this.code)) {
                        return;
                    }
                    if (data.isSuccess()) {
                        List<ActivityBookListVo> studentBookVoArr = data.getStudentBookVoArr();
                        mSearchBooks = studentBookVoArr;
                        mAdapter.updateData(mSearchBooks);
                    } else {
                        // A reply marked unsuccessful replaces the list with an empty one instead
                        // of keeping older results.
                        mSearchBooks = new ArrayList<>();
                        mAdapter.updateData(mSearchBooks);
                    }
                    // A null or empty list is shown through LoadUtil as a no-data exception with a
                    // no-results tip, from which the user can retry.
                    if (mSearchBooks != null && mSearchBooks.size() > 0) {
                        loadUtil.showLoadSuccess();
                    } else {
                        CustomException e = new CustomException();
                        e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        e.setExceptionTips("图书搜索无结果");
                        loadUtil.showLoadException(e);
                    }
                }

                @Override
                public void onFailed(Exception ex, String code) {
                    // The callback parameter named code hides the field, so the field is reached
                    // through the outer instance.
                    if (!searchCode.equals(AcBookSearchActivity3.this.code)) {
                        return;
                    }
                    loadUtil.showLoadException(ex);
                }
            });

        }
    }

    //跳转到图书信息录入页面   需要判断isbn
    private void skipBookEditAc() {
        // Opens the entry screen with the current code and edit_type 2 only when
        // AppUtil.isBookIsbn accepts the code; otherwise a toast reports that the ISBN does not
        // fit the rules.
        if (AppUtil.isBookIsbn(code)) {
            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
            intent.putExtra(EXTRA_CODE, code);
            intent.putExtra("edit_type", 2);
            startActivity(intent);
        } else {
            ToastUtil.showMsg("您的图书ISBN编号不符合规则！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's RxBus subscription so reload messages stop calling loadData after
        // destruction.
        unRegisterRxBus();
    }
}

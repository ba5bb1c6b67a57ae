/*
 * Searches picture books by a barcode typed into the edit box, first showing an optional list
 * passed in through the intent and then replacing it with server results. Text changes, LoadUtil's
 * retry and pull-from-top callbacks, and RxBus reload messages all lead into loadData, which sends
 * the shared req with the current code and fills the adapter. The code field is the state they
 * share: it is set from the intent, updated by the text watcher, and read both by loadData and by
 * the add-book button. Tapping a result opens one of two detail screens depending on its channel,
 * and the add button opens the book editor for a valid ISBN.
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
 * 绘本书搜索
 */
public class AcBookSearchActivity4 extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the starting barcode string; its value is put into the search box and becomes
     * code.
     */
    public static final String EXTRA_CODE = "extra_code";           //isbn code
    /**
     * Intent key for a serializable list of ActivityBookListVo that is shown before any search
     * runs.
     */
    public static final String SEARCH_BOOKS_DATA = "search_books_data";

    private ImageView btn_back;
    private TextView addTxt;
    private EditText rp_edit_search;
    private ListView lv_pull;
    private LoadUtil loadUtil;
    /**
     * Barcode of the current search; each response is compared against the value captured for its
     * request, so only the latest search updates the list.
     */
    private String code = null;

    private List<ActivityBookListVo> mSearchBooks = new ArrayList<>();
    private SearchAcBook3Adapter mAdapter;
    /**
     * One request object is reused for every search; loadData overwrites its barcode before each
     * call.
     */
    private SxjSearchAcBookReq req = new SxjSearchAcBookReq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acbook_search4);
        code = getIntent().getStringExtra(AcBookSearchActivity4.EXTRA_CODE);
        initView();
        if(!TextUtils.isEmpty(code)){
            // Filling the box fires the text watcher; with isLoadFlag false, loadData consumes the
            // flag and returns, so the intent's list stays on screen instead of being replaced by
            // a request. The flag is reset after setText because text under 13 characters never
            // reaches loadData, and a flag left false would swallow the next real search.
            isLoadFlag = false;
            rp_edit_search.setText(code);
            isLoadFlag = true;
        }
        registerRxBus();
    }

    private void initView() {
        btn_back = findViewById(R.id.btn_back);
        addTxt      = findViewById(R.id.addTxtId);
        addTxt.setOnClickListener(this);
        rp_edit_search = findViewById(R.id.rp_edit_search);
        lv_pull = findViewById(R.id.lv_pull);
        // Both the error-state retry and a refresh from the top edge rerun the search with the
        // current code; refreshes from other directions do nothing.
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
                // Each row's view carries its book as the tag; clicks on views without an
                // ActivityBookListVo tag are ignored.
                Object tag = view.getTag();
                if(tag != null && tag instanceof  ActivityBookListVo){
                    // Books whose channel equals the number of ACTIVITY_ADD_AROUND_BOOK open the
                    // custom detail screen with their id, their channel and the share flag set;
                    // all others open BookDetailsActivity with only the id, under the "bookId"
                    // key.
                    ActivityBookListVo bookListVo = (ActivityBookListVo)tag;
                    //如果是自定义的, 就跳转课件自定义的
                    if( bookListVo.getAddBookChannel() != null &&
                            bookListVo.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())){
                        Intent intent = new Intent(getApplicationContext(), BookCustomDetailsActivity2.class);
                        intent.putExtra(BookCustomDetailsActivity2.BOOK_ID, bookListVo.getId());
                        intent.putExtra(BookCustomDetailsActivity2.BOOK_CHANNEL, bookListVo.getAddBookChannel());
                        intent.putExtra(BookCustomDetailsActivity2.IS_SHOWSHARE, true);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getApplicationContext(), BookDetailsActivity.class);
                        intent.putExtra("bookId", bookListVo.getId() );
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

                // A search starts only once the text reaches 13 characters; shorter text returns
                // early and leaves code and the list as they were.
                if(s.length() < 13){
                    return;
                }
                // Typing the 13th character of an ISBN passes the check, so code takes the full
                // text and loadData searches it; a 14th character triggers another search with the
                // longer text.
                code = s + "";
                String editStr = s.toString();
                if (editStr.equals("")) {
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
        // Starts in the success state so that no loading or error view covers the passed-in list.
        loadUtil.showLoadSuccess();
        try {
            // The unchecked cast reads the list handed over by the caller; if the extra is absent,
            // the adapter receives null. Any exception while reading the extra is only printed,
            // and mSearchBooks keeps its initial empty list.
            mSearchBooks = (List<ActivityBookListVo>) getIntent().getSerializableExtra(SEARCH_BOOKS_DATA);
            mAdapter.updateData(mSearchBooks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************Rxjava***************************/
    private void registerRxBus() {
        // Any RxReLoadAcBookSearchMessage whose reload flag is set reruns the current search, and
        // errors from the bus are ignored. The subscription is stored against this activity so
        // that onDestroy can drop it.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxReLoadAcBookSearchMessage.class,
                new Consumer<RxReLoadAcBookSearchMessage>() {
                    @Override
                    public void accept(RxReLoadAcBookSearchMessage s) throws Exception {
                        if(s.isReloadFlag()){
                            loadData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /****************************Event***************************/
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.addTxtId) {
            skipBookEditAc();
        }
    }

    private boolean isLoadFlag = true;
    private void loadData() {

        if(!isLoadFlag){ //首次进入时显示传入的数据, 跳过这次网络请求.
            isLoadFlag = true;
            return ;
        }

        // Nothing is sent while code is empty or null, which is the case when the screen opens
        // without EXTRA_CODE and nothing of 13 characters has been typed.
        if(!TextUtils.isEmpty(code)) {
            req.barcode = code;
            // Captures the code this request is for; if the user types further before the reply
            // arrives, both callbacks see a different code and drop the stale result.
            final String searchCode = code;
            CommonAppModel.myHomeBookSearch(req, new HttpResultListener<SxjAcSearchBooksResponseVo>() {
                @Override
                public void onSuccess(SxjAcSearchBooksResponseVo response) {
                    if (!searchCode.equals(code)) {
                        return;
                    }
                    // On an unsuccessful response the list is emptied, so the no-result state is
                    // shown below.
                    if (response.isSuccess()) {
                        // The server list may be null; that case falls into the no-result branch
                        // below, just as an empty list does.
                        List<ActivityBookListVo> bookVoList = response.getStudentBookVoArr();
                        mSearchBooks = bookVoList;
                        mAdapter.updateData(mSearchBooks);
                    } else {
                        mSearchBooks = new ArrayList<>();
                        mAdapter.updateData(mSearchBooks);
                    }
                    if (mSearchBooks == null || mSearchBooks.size() <= 0) {
                        // An empty or null result is shown through LoadUtil's exception view, with
                        // the no-data type and a "no search results" tip.
                        CustomException exception = new CustomException();
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips("图书搜索无结果");
                        loadUtil.showLoadException(exception);
                    } else {
                        loadUtil.showLoadSuccess();
                    }
                }

                @Override
                public void onFailed(Exception error, String msg) {
                    if (!searchCode.equals(code)) {
                        return;
                    }
                    // A network failure shows LoadUtil's exception view with the error itself.
                    loadUtil.showLoadException(error);
                }
            });
        }
    }

    /**
     * 跳转到 上传绘本的Activity
     */
    private void skipBookEditAc() {
        // Adding a book needs a barcode that AppUtil.isBookIsbn accepts; otherwise a toast
        // explains whether the barcode is missing or invalid.
        if(TextUtils.isEmpty(code)){
            ToastUtil.showMsg("请在输入框先填好您的图书ISBN编号,然后再点击添加图书!");

        }else{
            boolean isbn = AppUtil.isBookIsbn(code);
            if(isbn) {
                // The editor receives the barcode under "extra_code" and edit type 2.
                Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
                intent.putExtra("extra_code", code);
                intent.putExtra("edit_type", 2);
                startActivity(intent);
            }else{
                ToastUtil.showMsg("您的图书ISBN编号不符合规则！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription keyed by this activity, so reload messages stop reaching
        // a destroyed screen.
        unRegisterRxBus();
    }
}

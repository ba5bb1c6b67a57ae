/*
 * Searches books by keyword or ISBN, shows the results in a paged list, and collects the books the
 * user checks into a pending map. Every edit of the search box runs loadData, and pull gestures
 * handled by LoadUtil refresh or fetch the next page. A sequence counter makes sure only the
 * newest request's response updates the list. On leaving, the checked books go to
 * SearchAcBookManger and the keyword is saved to search history. When an ISBN arrives through
 * EXTRA_CODE, the screen switches to an ISBN mode that offers a link to ReadEditBookActivity and
 * searches again on each later resume.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CreateAcBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.db.SearchHistoryManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.event.OnBookCheckedChangeListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadPlanSearchAcBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager.SearchAcBookManger;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcBookSearchActivity extends BaseActivity implements View.OnClickListener {

    public static final String NAME = "name";
    public static final String EXTRA_CODE = "extra_code";
    private ImageView btn_back;
    private EditText rp_edit_search;
    private TextView cancel_txt;

    private ListView lv_pull;
    private ReadPlanSearchAcBookAdapter mAdapter;
    //选择数据存放临时表，用于确定提交用
    private Map<String, ActivityBookListVo> addPlanBookMap = new HashMap<>();
    /**
     * A non-empty code turns on ISBN mode: it shows the self-add view, hides the cancel text,
     * skips saving history on back, and reloads on later resumes.
     */
    private String code = null;
    /**
     * Stays false until the first onResume, so that the resume right after onCreate does not
     * repeat the search that setText has already started.
     */
    private boolean isLoadFlag = false;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acbook_search);
        String name = getIntent().getStringExtra(NAME);
        code = getIntent().getStringExtra(EXTRA_CODE);
        addPlanBookMap.clear();
        initView();

        // The TextWatcher is attached in initView, so setting the text here already fires
        // afterTextChanged and starts the first search.
        if (name != null) {
            rp_edit_search.setText(name);
        }

        // When both extras are present, the code replaces the name and starts another search; the
        // sequence check in loadData keeps only the later response.
        if (!TextUtils.isEmpty(code)) {
            selfAddBookView.setVisibility(View.VISIBLE);
            rp_edit_search.setText(code);
            rp_edit_search.setHint("请输入图书的ISBN编码");
            cancel_txt.setVisibility(View.GONE);
        } else {
            selfAddBookView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Nothing is handed over or saved unless at least one book is checked; the history entry
        // is the keyword last placed in req.keyWord.
        if (addPlanBookMap.size() > 0) {
            SearchAcBookManger.getInstance().addAllMap(addPlanBookMap);
            if (TextUtils.isEmpty(code)) {
                SearchHistoryManager.saveHistory(req.keyWord);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(code) && isLoadFlag) {
            loadData(false);
        }
        isLoadFlag = true;

    }

    private LinearLayout selfAddBookView;
    private TextView addTxt;

    private void initView() {
        selfAddBookView = findViewById(R.id.selfAddBookViewId);
        addTxt = findViewById(R.id.addTxtId);
        addTxt.setOnClickListener(this);
        btn_back = findViewById(R.id.btn_back);

        rp_edit_search = findViewById(R.id.rp_edit_search);
        cancel_txt = findViewById(R.id.cancel_txt);

        lv_pull = findViewById(R.id.lv_pull);

        // A retry after an error reloads the first page; a pull from the top refreshes from page
        // 0, and a pull from the bottom loads the next page.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData(direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP ? false : true);

            }
        });
        addReadBookManger = new AddReadBookManger(this);
        // Marks bookVo as added, which is the book most recently toggled in the checked-change
        // listener below.
        addReadBookManger.setAddSuccessListener(new AddReadBookManger.AddSuccessListener() {
            @Override
            public void onSuccess(CreateAcBookResponseVo vo) {
                bookVo.setHasAddBook(true);

            }
        });
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);
        mAdapter = new ReadPlanSearchAcBookAdapter(this);

        mAdapter.setOnBookCheckedChangeListener(new OnBookCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox tag carries the book, and its id string is the map key, so checking
                // the same book again replaces its entry and unchecking removes it.
                bookVo = (ActivityBookListVo) buttonView.getTag();
                String key = "" + bookVo.getId();
                if (isChecked) {

                    // With exactly one result, checking it also adds the book at once through
                    // addReadBookManger, besides recording it in the map.
                    if (mSearchBooks.size() == 1) {// 只有一本书时，直接添加
                        addReadBookManger.addReadBook(bookVo.getId(), bookVo.getName(), bookVo.getAddBookChannel());
                    }
                    addPlanBookMap.put(key, bookVo);
                } else {
                    addPlanBookMap.remove(key);
                }
            }
        });
        mAdapter.setOnItemOnClickListener(new ReadPlanSearchAcBookAdapter.OnItemOnClickListener() {
            @Override
            public void itemOnClick(View view) {
                Object obj = view.getTag();
                if (obj != null && obj instanceof ActivityBookListVo) {
                    ActivityBookListVo bookVo1 = (ActivityBookListVo) obj;
                }
            }
        });
        lv_pull.setAdapter(mAdapter);
        btn_back.setOnClickListener(this);
        cancel_txt.setOnClickListener(this);

        rp_edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    req.keyWord = s + "";

                    // An empty box clears the list and shows the success state instead of sending
                    // a request; loadData would return early anyway once both the box and
                    // req.keyWord are empty.
                    if (s.toString().equals("")) {
                        mSearchBooks.clear();
                        mAdapter.updateData(mSearchBooks);
                        loadUtil.showLoadSuccess();
                    } else {
                        loadData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        loadUtil.showLoadSuccess();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) { //直接关闭
            // Goes through onBackPressed so the hand-over and history logic run here too.
            onBackPressed();
        } else if (id == R.id.cancel_txt) {
            // Clearing the text runs the watcher's empty branch, which empties the result list.
            rp_edit_search.setText("");
        } else if (id == R.id.addTxtId) {
            skipReadEditBook();
        }

    }

    //跳转到添加图书详情页
    private void skipReadEditBook() {
        // The ISBN is whatever the search box holds; it must pass AppUtil.isBookIsbn before it is
        // forwarded under EXTRA_CODE.
        String isbn = rp_edit_search.getText().toString();
        if (!TextUtils.isEmpty(isbn) && AppUtil.isBookIsbn(isbn)) {
            Intent intent = new Intent(this.getApplicationContext(), ReadEditBookActivity.class);
            intent.putExtra(EXTRA_CODE, isbn);
            this.startActivity(intent);
        } else {
            ToastUtil.showMsg("您的图书ISBN编号不符合规则！");
        }
    }

    private LoadUtil loadUtil;
    private AddReadBookManger addReadBookManger;
    private ActivityBookListVo bookVo;
    private NormalDialog dialog;

    private List<ActivityBookListVo> mSearchBooks = new ArrayList<>();

    private SearchAcBookReq req = new SearchAcBookReq();
    /**
     * The next page to request: reset to 0 for a fresh search and increased after each successful
     * response.
     */
    int pageNo = 0;
    /**
     * Incremented for each request; a response whose captured seq no longer matches came from an
     * older request and is dropped.
     */
    private int mSearchSeq = 0;

    private void loadData(boolean isLoadMore) {

        if (!isLoadMore) {
            pageNo =  0;
        }


        req.pageNo = pageNo;

        // The box text wins; when the box is empty, the previous req.keyWord is reused, and with
        // both empty no request is sent.
        String keyword = rp_edit_search.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            req.keyWord = keyword;
        } else if (TextUtils.isEmpty(req.keyWord)) {
            return;
        }


        // Example: typing "a" then "ab" sends seq 1 and seq 2; if seq 1's response arrives last, 1
        // != 2, so it cannot overwrite the "ab" results.
        final int seq = ++mSearchSeq;
        CommonAppModel.acSearchBooks(req, new HttpResultListener<AcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(AcSearchBooksResponseVo data) {
                if (seq != mSearchSeq) {
                    return;
                }
                if (data.isSuccess()) {
                    List<ActivityBookListVo> list = data.getStudentBookVoArr();
                    // After page 0 succeeds, pageNo becomes 1, so the next load-more requests page
                    // 1.
                    pageNo ++;
                    if (!isLoadMore) {
                        // A fresh search replaces the list, using an empty list when the response
                        // has none; load-more appends, and an empty page marks the end of the
                        // data.
                        mSearchBooks = list != null ? list : new ArrayList<ActivityBookListVo>();
                    } else {
                        if (list != null && list.size() > 0) {
                            mSearchBooks.addAll(list);
                        }else{
                            loadUtil.setNoMoreData();
                        }
                    }
                    mAdapter.updateData(mSearchBooks);
                }

                // This runs even when data.isSuccess() is false and looks at the whole accumulated
                // list, so earlier results still show as success and an empty list shows the
                // no-result state.
                if (mSearchBooks != null && mSearchBooks.size() > 0) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("图书搜索无结果");
                    loadUtil.showLoadException(customException);
                }

            }

            @Override
            public void onFailed(Exception e, String message) {
                if (seq != mSearchSeq) {
                    return;
                }
                // Failures reach LoadUtil only for the newest request, and its retry calls
                // loadData(false).
                loadUtil.showLoadException(e);

            }
        });

    }

}

/*
 * Hosts a barcode scanner fragment and routes each scanned code by a mode read from the SCAN_TYPE
 * extra. A non-empty result that passes the ISBN check goes to one of three server searches, or,
 * for any other mode including the default 0, straight to SearchBookActivity. Each search shows
 * the shared query dialog. On a successful response it opens a result screen when books match, or
 * ReadEditBookActivity with an edit_type when none do, and then finishes. A failed request shows a
 * toast and leaves the scanner open for another scan. Selecting the second radio button opens a
 * search screen, and onResume checks the first button again.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SxjAcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SxjSearchAcBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SimpleScannerFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.AcBookSearchActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadEditBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 扫描ISBN条码界面
 */

public class BookScanActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Query dialog shared by all three searches; it is shown before each request and dismissed in
     * that request's callbacks.
     */
    private Dialog dialog;
    private ImageButton backBtn;
    private RadioGroup mRgSort;
    private RadioButton rb_btn1;
    private RadioButton rb_btn2;
    public static String SCAN_TYPE = "scan_type";
    public static int AC_SCAN = 1;//共读本书查询
    public static int AC_NEW_SCAN = 2;//书香家-查询馆藏
    public static int AC_MYHOME_SCAN = 3;//家藏书扫描

    /**
     * Scan mode from the SCAN_TYPE extra; 0, the default when the extra is missing, matches no
     * constant and so takes the SearchBookActivity branch.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status bar flag is added before super.onCreate and setContentView, and
        // only on KitKat or newer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_scan);
        type = getIntent().getIntExtra(SCAN_TYPE, 0);
        dialog = DialogUtil1.creatRequestDialog(BookScanActivity.this, "正在查询...");
        dialog.setCancelable(true);
        // The scanner fragment is declared in activity_book_scan and found by id; setListener
        // below relies on it being present in that layout.
        SimpleScannerFragment scanExpressFragment = (SimpleScannerFragment) getSupportFragmentManager().findFragmentById(R.id.scanner_fragment);
        mRgSort = findViewById(R.id.rg_sort);
        rb_btn1 = findViewById(R.id.rb_btn1);
        rb_btn1 = findViewById(R.id.rb_btn2);
        scanExpressFragment.setListener(new SimpleScannerFragment.OnScanResultListener() {
            @Override
            public void onScanResult(String result, String picUrl) {
                // Empty scan results are ignored without any message.
                if (!TextUtils.isEmpty(result)) {
                    // The ISBN format check runs before any request, so a code that fails it sends
                    // nothing and only shows a toast.
                    if (AppUtil.isBookIsbn(result)) {
                        if (type == AC_SCAN) {
                            searchAcBook(result);
                        } else if (type == AC_NEW_SCAN) {
                            searchSxjBook(result);
                        } else if (type == AC_MYHOME_SCAN) {
                            searchMyHomeBook(result);
                        } else {
                            // Default mode: the code is handed to SearchBookActivity as
                            // "extra_code", and the scanner finishes.
                            Intent intent = new Intent();
                            intent.setClass(BookScanActivity.this, SearchBookActivity.class);
                            intent.putExtra("extra_code", result);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        ToastUtil.showMsg("您扫描的ISBN号不符合检验规则，请校验后再扫描!");
                    }
                }
            }
        });
        backBtn = findViewById(R.id.backBtnId);
        backBtn.setOnClickListener(this);
        mRgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only selecting rb_btn2 acts; checking any other button does nothing here.
                if (checkedId == R.id.rb_btn2) {
                    Intent intent = new Intent();
                    intent.setClass(BookScanActivity.this, AcBookSearchActivity4.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checking the first child again each time the screen resumes resets the selection after
        // returning from AcBookSearchActivity4. That check fires the listener with an id other
        // than rb_btn2, so nothing opens.
        RadioButton rb = (RadioButton) mRgSort.getChildAt(0);
        rb.setChecked(true);
    }

    /**
     * 查询家藏书
     *
     * @param result
     */
    private void searchMyHomeBook(final String result) {
        dialog.show();
        SxjSearchAcBookReq searchReq = new SxjSearchAcBookReq();
        searchReq.barcode = result;
        CommonAppModel.myHomeBookSearch(searchReq, new HttpResultListener<SxjAcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(final SxjAcSearchBooksResponseVo sxjAcSearchBooksResponseVo) {
                // Responses arriving after the activity starts finishing are ignored. When
                // isSuccess() is false, the dialog closes and the scanner stays open with no
                // message.
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                    if (sxjAcSearchBooksResponseVo.isSuccess()) {
                        List<ActivityBookListVo> studentBookVoArr = sxjAcSearchBooksResponseVo.getStudentBookVoArr();
                        // Matches are passed as a Serializable list to AcBookSearchActivity3; no
                        // match opens the edit screen with edit_type 2 and the scanned code.
                        if (studentBookVoArr != null && studentBookVoArr.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(BookScanActivity.this, AcBookSearchActivity3.class);
                            intent.putExtra("extra_code", result);
                            intent.putExtra("search_books_data", (Serializable) studentBookVoArr);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
                            intent.putExtra("extra_code", result);
                            intent.putExtra("edit_type", 2);
                            startActivity(intent);
                        }
                        // The scanner finishes after either navigation, so Back from the next
                        // screen does not return to it.
                        finish();
                    }

                }
            }

            @Override
            public void onFailed(Exception error, String message) {
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                    ToastUtil.showMsg("ISBN查询失败！");
                }
            }
        });

    }


    /**
     * 书香家查询馆藏书
     *
     * @param result
     */
    private void searchSxjBook(final String result) {
        // Same flow as searchMyHomeBook, but it calls sxjBookSearch, shows matches in
        // AcBookSearchActivity2 and uses edit_type 1 when nothing is found.
        dialog.show();
        SxjSearchAcBookReq searchReq = new SxjSearchAcBookReq();
        searchReq.barcode = result;
        CommonAppModel.sxjBookSearch(searchReq, new HttpResultListener<SxjAcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(final SxjAcSearchBooksResponseVo sxjAcSearchBooksResponseVo) {
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                    if (sxjAcSearchBooksResponseVo.isSuccess()) {
                        List<ActivityBookListVo> studentBookVoArr = sxjAcSearchBooksResponseVo.getStudentBookVoArr();
                        if (studentBookVoArr != null && studentBookVoArr.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(BookScanActivity.this, AcBookSearchActivity2.class);
                            intent.putExtra("extra_code", result);
                            intent.putExtra("search_books_data", (Serializable) studentBookVoArr);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
                            intent.putExtra("extra_code", result);
                            intent.putExtra("edit_type", 1);
                            startActivity(intent);
                        }
                        finish();
                    }

                }
            }

            @Override
            public void onFailed(Exception error, String message) {
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                    ToastUtil.showMsg("ISBN查询失败！");
                }
            }
        });

    }


    /**
     * 查询共读本书
     */
    private void searchAcBook(String result) {
        dialog.show();
        SearchAcBookReq searchAcBookReq = new SearchAcBookReq();
        // Requests the first page (pageNo 0) and uses the scanned ISBN as the search keyword.
        searchAcBookReq.pageNo = 0;
        searchAcBookReq.keyWord = result;
        CommonAppModel.acSearchBooks(searchAcBookReq, new HttpResultListener<AcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(final AcSearchBooksResponseVo acSearchBooksResponseVo) {
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                    if (acSearchBooksResponseVo.isSuccess()) {
                        List<ActivityBookListVo> studentBookVoArr = acSearchBooksResponseVo.getStudentBookVoArr();
                        // Unlike the other two searches, the matching list is not passed on;
                        // AcBookSearchActivity gets only the scanned code. No match opens the edit
                        // screen with edit_type 3.
                        if (studentBookVoArr != null && studentBookVoArr.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(BookScanActivity.this, AcBookSearchActivity.class);
                            intent.putExtra("extra_code", result);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ReadEditBookActivity.class);
                            intent.putExtra("extra_code", result);
                            intent.putExtra("edit_type", 3);
                            startActivity(intent);
                        }
                        finish();
                    }

                }
            }

            @Override
            public void onFailed(Exception error, String message) {
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                    ToastUtil.showMsg("ISBN查询失败！");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button uses the normal back handling, so it closes the scanner like the system
        // Back key.
        if (v.getId() == R.id.backBtnId) {
            onBackPressed();
        }
    }
}

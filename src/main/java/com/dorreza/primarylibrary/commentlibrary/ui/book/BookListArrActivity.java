/*
 * Shows the recommended book lists linked to one book for the user's default student. initViews
 * reads the book id and title from the intent and sets up the nav bar and the list with its
 * adapter. It also creates a LoadUtil whose retry and refresh callbacks both run loadData again,
 * then starts the first load. loadData fetches the lists from the server and either passes them to
 * the adapter or shows an empty-state message through LoadUtil.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickRecommendBookListResponse;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.BookListItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class BookListArrActivity extends BaseFragmentActivity {

    private Long bookId;
    /**
     * Kept across loads. When a response reports no success, this keeps its earlier value, and
     * that value is shown again.
     */
    private List<PickBookVo> pickBookVoArr;
    private RecyclerView bookListView;
    private BookListItemAdapter bookListItemAdapter;
    private LoadUtil loadUtil;
    private NavBarManager navBarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied only on API 19 and above, where the translucent status flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The white, light-mode status bar is set up before super.onCreate and before the layout
        // is attached.
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_arr);
        initViews();
    }

    private void initViews() {
        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.white));
        navBarManager.setAllTextColor(getResources().getColor(R.color.gray_3));

        // The extra keys use this exact mixed casing, so callers must put the id and title under
        // the same strings. A missing id defaults to 0.
        bookId = getIntent().getLongExtra("BOOkID",0L);
        String bookTitle = getIntent().getStringExtra("BOOkNAME");
        navBarManager.setTitle(bookTitle);

        bookListView = findViewById(R.id.bookListViewId);
        bookListView.setLayoutManager(new LinearLayoutManager(this));
        bookListItemAdapter = new BookListItemAdapter(BookListArrActivity.this);
        bookListView.setAdapter(bookListItemAdapter);
        // Retry after an error and a pull in either direction all do the same full reload, because
        // this screen has no paging.
        loadUtil = new LoadUtil(BookListArrActivity.this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // The request is scoped to the default student held by UserInfoManager, so a default
        // student must be set before this screen loads.
        Long studentId = UserInfoManager.getInstance().getDefaultStudent().getId();
        CommonAppModel.pickbookBookList(studentId,bookId, new HttpResultListener<PickRecommendBookListResponse>() {
            @Override
            public void onSuccess(PickRecommendBookListResponse response) {
                // Success is reported to LoadUtil first, so the loading state ends even when the
                // result is empty and the no-data view then replaces it.
                loadUtil.showLoadSuccess();
                if (response.isSuccess()) {
                    pickBookVoArr = response.getPickBookVoArr();
                }
                // A missing or empty list is shown as a no-data state with EXCEPTION_NO_DATA, not
                // as a blank list.
                if (pickBookVoArr == null || pickBookVoArr.size()<=0) {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("暂未收到任何的推荐书单哦");
                    loadUtil.showLoadException(customException);
                } else {
                    bookListItemAdapter.updateData(pickBookVoArr);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
                // Failures go straight to LoadUtil, whose retry callback calls loadData again.
                loadUtil.showLoadException(e);
            }
        });
    }
}

/*
 * Lets the user choose book categories of interest and saves the choice. `loadInterestTag` first
 * fetches the user's current interest tags into `mInterestTags`. Its callback then calls
 * `loadData`, which fetches the grouped tag list, marks the labels whose ids match as selected and
 * gives the list to `AllTagsAdapter`. Either confirm button sends the adapter's selected list, and
 * on success the activity returns `RESULT_OK` and finishes. `LoadUtil` shows the loading and error
 * states, and a retry or refresh restarts the whole chain.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.AllTagsAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class RecomandTagsPickerActivity extends BaseFragmentActivity {
    private LoadUtil loadUtil;
    private Dialog loadDialog;
    private ListView lvTagsView;
    private NavBarManager navBarManager;

    /**
     * Stays null until a successful tag list response arrives; `updateInterestTag` does nothing
     * while it is null or empty.
     */
    private List<BookLabelSortVo> allTags;
    private AllTagsAdapter allTagsAdapter;
    /**
     * Starts empty, so if the interest request reports failure, `loadData` runs its matching with
     * no tags and nothing is preselected.
     */
    private List<GenericListVo> mInterestTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarUtil.setStatusBarLightMode(this,Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomand_interest_select);

        initViews();
    }

    private void initViews()
    {
        navBarManager =new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.white));
        navBarManager.setAllTextColor(getResources().getColor(R.color.gray_3));
        navBarManager.setTitle("选择感兴趣的分类");
        // The navigation bar's "确定" button and the `okBtnId` button below both submit through the
        // same `updateInterestTag`.
        navBarManager.setRight("确定",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecomandTagsPickerActivity.this.updateInterestTag();
            }
        });

        findViewById(R.id.btn_back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               RecomandTagsPickerActivity.this.finish();
            }
        });
        findViewById(R.id.okBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecomandTagsPickerActivity.this.updateInterestTag();
            }
        });

        // `setCancelable(true)` lets the user close this "sending" dialog with back; the callbacks
        // below still try to dismiss it.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在发送…");
        loadDialog.setCancelable(true);
        lvTagsView = findViewById(R.id.lvs);
        // Attached while empty; rows appear only when `loadData` calls `setObjects`.
        allTagsAdapter =new AllTagsAdapter(this);
        lvTagsView.setAdapter(allTagsAdapter);


        // Retry after an error and pull-to-refresh both fetch the user's existing interest tags
        // again, and then the tag list.
        loadUtil =new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                RecomandTagsPickerActivity.this.loadInterestTag();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection refreshLayoutDirection) {
                RecomandTagsPickerActivity.this.loadInterestTag();
            }
        });
        // The tag list is requested once the interest tags have arrived, so loadData marks
        // selections from the user's interest tags.
        loadInterestTag();
    }

    private void loadData()
    {
        CommonAppModel.getLibraryTag("", new HttpResultListener<GetTagResp>() {
            @Override
            public void onSuccess(GetTagResp resp) {
                // The loading state is cleared before isSuccess is checked; an unsuccessful
                // response is then shown as a load error.
                loadUtil.showLoadSuccess();
                if(resp.isSuccess())
                {
                    allTags =resp.bookLabelSortVoArr;

                    // Mark the tags the user is already interested in as selected
                    if (allTags != null) {
                        // Compares every label of every category with every interest tag, for
                        // example 3 categories of 4 labels against 5 interest tags is 60
                        // comparisons. The ids are unboxed with `intValue()`, so equal numbers
                        // match even when the `Integer` objects differ.
                        for (int i = 0; i < RecomandTagsPickerActivity.this.allTags.size(); i++) {
                            List<BookLabelVo> bookLabelVoArr = RecomandTagsPickerActivity.this.allTags.get(i).getBookLabelVoArr();
                            for (int j = 0; j < bookLabelVoArr.size(); j++) {
                                BookLabelVo bookLabelVo = bookLabelVoArr.get(j);
                                for (int k = 0; k < mInterestTags.size(); k++) {
                                    GenericListVo interestTag = mInterestTags.get(k);
                                    if (bookLabelVo.getId().intValue() == interestTag.getId().intValue()){
                                        // Only ever sets the flag to true; a label that arrived
                                        // already marked stays selected.
                                        bookLabelVo.isSelect = true;
                                    }
                                }
                            }
                        }
                    }

                    // A null or empty category list is reported as a no-data error ("兴趣科目无内容")
                    // rather than shown as an empty list.
                    if(allTags!=null && allTags.size()>0)
                    {
                        allTagsAdapter.setObjects(allTags);
                    }else
                    {
                        CustomException cte =new CustomException();
                        cte.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        cte.setExceptionTips("兴趣科目无内容");
                        loadUtil.showLoadException(cte);
                    }
                }else
                {
                    // A response that arrives but reports failure is shown with the generic "加载失败"
                    // tip.
                    CustomException cte =new CustomException();
                    cte.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    cte.setExceptionTips("加载失败");
                    loadUtil.showLoadException(cte);
                }
            }

            @Override
            public void onFailed(Exception e, String errorCode) {
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Sends whatever `AllTagsAdapter` reports as selected, which includes the labels preselected
     * by `loadData` unless the user cleared them.
     */
    public void updateInterestTag() {
        if (allTags == null || allTags.isEmpty()) {
            return;
        }
        loadDialog.show();
        CommonAppModel.updateMyInterestTag(this, allTagsAdapter.getSelectList(), new HttpResultListener<UpdateInterestTagResp>() {
            @Override
            public void onSuccess(UpdateInterestTagResp result) {
                // The dialog is dismissed only while the activity is not finishing, to avoid
                // touching the window of an activity that is closing.
                if(loadDialog!=null&& !RecomandTagsPickerActivity.this.isFinishing()){
                    loadDialog.dismiss();
                }
                // When the server reports failure, the dialog closes with no message and the user
                // stays on the screen to try again.
                if(result.isSuccess()){
                    RecomandTagsPickerActivity.this.setResult(RESULT_OK);
                    RecomandTagsPickerActivity.this.finish();
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                if(loadDialog!=null&& !RecomandTagsPickerActivity.this.isFinishing()){
                    loadDialog.dismiss();
                }
                // A network or request failure only shows a toast; the current selection is kept
                // for another attempt.
                ToastUtil.showMsg("发送失败！");
            }
        });
    }

    /**
     * First step of every load, including retry and refresh; the tag list is never fetched without
     * this request completing first.
     */
    public void loadInterestTag() {
        CommonAppModel.getMyInterestTag(TAG, new HttpResultListener<GetMyInterestTagResp>() {
            @Override
            public void onSuccess(GetMyInterestTagResp result) {
                if(result.isSuccess()){
                    // Replaces the list outright, then the tag list is loaded; if the request
                    // fails, a load error is shown instead of the tag list.
                    mInterestTags = result.bookLabelVoArr;
                }
                // Runs whether or not `isSuccess` was true; after an unsuccessful response the
                // previous `mInterestTags` is used for matching.
                RecomandTagsPickerActivity.this.loadData();
            }

            @Override
            public void onFailed(Exception e, String s) {
                loadUtil.showLoadException(e);
            }
        });
    }
}

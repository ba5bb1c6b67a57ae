/*
 * Shows the recommended book lists and lets the user change interest tags. On create it makes the
 * status bar translucent, builds the nav bar, the list and LoadUtil, then loads once. Every
 * reload, whether from the tag picker, a pull or an error retry, refetches the full list with no
 * paging and replaces what is shown. Tapping a row passes that row's ThemeBookListVo to
 * ReadPlanRecommendBookChooseActivity under the "DATA" key.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.InterestBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanRecommendAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogSimpleRecomandTagsPicker;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class ReadPlanRecommendActivity extends BaseActivity {
    private ListView lv_pull;
    ReadPlanRecommendAdapter adapter;
    /**
     * Last list returned by the server; it can become null if a successful response carries no
     * array, which loadData checks for.
     */
    List<ThemeBookListVo> datas = new ArrayList<>();
    LoadUtil loadUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The translucent flag is set before super.onCreate and setContentView, and only on API 19
        // and above, where the flag exists.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_plan_recommend);
        initView();
        loadData();
    }


    private void initView() {
        NavBarManager manager = new NavBarManager(this);
        manager.setTitle("推荐书单");

        // The right-side button opens the interest tag picker; a new picker is built on every
        // click.
        manager.setRight("兴趣", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSimpleRecomandTagsPicker picker = new DialogSimpleRecomandTagsPicker(ReadPlanRecommendActivity.this);
                picker.setListenser(new DialogSimpleRecomandTagsPicker.OnDialogRecomandTagsPicker() {
                    @Override
                    public void ChooseResult(List<GenericListVo> data) {
                        // The chosen tags are not used here; the list is simply requested again
                        // once the picker reports a result.
                        loadData();
                    }
                });

                picker.show();
            }
        });

        adapter = new ReadPlanRecommendAdapter(this);
        lv_pull = findViewById(R.id.lv_pull);
        lv_pull.setAdapter(adapter);

        lv_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ReadPlanRecommendActivity.this, ReadPlanRecommendBookChooseActivity.class);
                // The item goes in as a Serializable extra; the choose screen reads it back with
                // getSerializableExtra("DATA") and casts it to ThemeBookListVo, so both the key
                // and the type must match.
                intent.putExtra("DATA",adapter.getItem(position));
                startActivity(intent);
            }
        });

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // Every refresh direction does the same full reload, since this list has no pages.
                loadData();
            }
        });

        // TOP is the only direction set here, in line with OnRefresh ignoring the direction it
        // receives.
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
    }



    private void loadData() {

        CommonAppModel.interestBookList(new HttpResultListener<InterestBookListResponseVo>() {
            @Override
            public void onSuccess(InterestBookListResponseVo responseVo) {
                // On a response that is not successful, datas keeps the previous list and the
                // adapter is not touched.
                if(responseVo.isSuccess()){
                    datas = responseVo.getInterestBookArr();
                    adapter.setObjects(datas);
                }

                // The null check covers a successful response without an array; that case and an
                // empty list both show the no-content error with the EXCEPTION_NO_DATA type.
                if(datas == null || datas.size() == 0){
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    customException.setExceptionTips("推荐书单无内容");
                    loadUtil.showLoadException(customException);
                }else{
                    loadUtil.showLoadSuccess();
                }
            }

            @Override
            public void onFailed(Exception exp, String errorCode) {
                // A network failure leaves the current rows in place and only shows LoadUtil's
                // error state.
                loadUtil.showLoadException(exp);
            }
        });

    }

}

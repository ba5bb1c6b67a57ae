/*
 * Shows one account's PK battle history: a header with the account's summary and a paged list of
 * battle records. onCreate reads the account id, builds the views and LoadUtil, then requests the
 * first page. Each request sends the id plus a timestamp cursor. After every non-empty response
 * the cursor becomes the last record's timestamp, so the next "more" request continues from there.
 * A first-page load resets the cursor, replaces the list and refreshes the header. A later load
 * appends its records, or marks that there is no more data when a page comes back empty.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MemberListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MyBattleResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.UserBattleVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyBattleGetReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adpter.ReadBarrierPKRecordAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class BarrierPKRecordActivity extends BaseFragmentActivity {

    public static final String STAGE_ID_LONG = "STAGE_ID_LONG";

    /**
     * 用户账号
     */
    private Long accountId;

    private ImageView headImgView;
    private TextView userNameTxt;
    private TextView userSchoolTxt;

    private TextView batterTxt;
    private TextView pkNumTxt;


    private RecyclerView pkRecordListView;
    private ReadBarrierPKRecordAdapter readBarrierPKRecordAdapter;

    /**
     * All records currently shown. A first-page load replaces it with the response list and a
     * load-more appends to it; the whole list is handed to the adapter after every response.
     */
    private List<UserBattleVo> userBattleVoArr = new ArrayList<>();
    /**
     * Paging cursor shared between requests and the async callback. It is reset to 0 for a
     * first-page request and otherwise keeps the last record's timestamp from the latest non-empty
     * page.
     */
    private long timestamp = 0;

    private NavBarManager navBarManager;
    private LoadUtil loadUtil;


    /**
     * Account summary from the latest first-page response. Load-more responses never touch it, so
     * the header stays as it was while paging.
     */
    private  MemberListVo currentAccountVo;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_read_barrier_pk_record);

        // Missing extra falls back to 0; the value is boxed into accountId and sent as the request
        // id.
        accountId = getIntent().getLongExtra("ID_LONG",0);

        // initView must run before loadData, because the response callback uses loadUtil and the
        // adapter created there.
        initView();

        loadData(false);
    }

    private void initView() {

        DimensionUtil.compatNav(this.getApplicationContext(),this.findViewById(R.id.title_bar_layout));
        DimensionUtil.compatNav(this.getApplicationContext(),this.findViewById(R.id.imgBgId));


        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("我的战绩");

        navBarManager.setBackgroundColor(this.getResources().getColor(R.color.status_titlebar_background));

        headImgView = findViewById(R.id.headImgId);
        userNameTxt = findViewById(R.id.userNameId);
        userSchoolTxt = findViewById(R.id.userSchoolTxtId);
        batterTxt = findViewById(R.id.batterTxtId);
        pkNumTxt = findViewById(R.id.pkNumTxtId);

        pkRecordListView = findViewById(R.id.pkRecordListId);
        pkRecordListView.setLayoutManager(new LinearLayoutManager(this));
        pkRecordListView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.divider_common_gray_horizontal_1dp), 1));
        readBarrierPKRecordAdapter = new ReadBarrierPKRecordAdapter(this.getApplicationContext());
        pkRecordListView.setAdapter(readBarrierPKRecordAdapter);

        // Retry after an error reloads the first page. A refresh from the TOP direction also
        // reloads the first page; any other direction fetches the next page.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                BarrierPKRecordActivity.this.loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                BarrierPKRecordActivity.this.loadData(direction == LoadUtil.LoadUtilRefreshLayoutDirection.TOP? false:true);
            }
        });

    }

    /**
     * Does nothing until a first-page response has set currentAccountVo.
     */
    private void updateHeadView(){
        if(currentAccountVo !=null){
            userNameTxt.setText(currentAccountVo.getNickname());
            userSchoolTxt.setText(currentAccountVo.getSchoolName());
            // Concatenating with "" makes the argument a String, so the CharSequence overload of
            // setText is used rather than the int overload that looks up a string resource.
            batterTxt.setText(""+currentAccountVo.getBattleSuccessNo());
            pkNumTxt.setText(""+currentAccountVo.getTotalBattleNo());
            CommonUtils.loadImage(headImgView,currentAccountVo.getHeadUrl());
        }

    }


    /**
     * isMore false means start over: the cursor is reset and the results replace the list and
     * header. isMore true sends the current cursor and appends. Both paths end by showing either
     * the list or a no-data state.
     */
    private void loadData(final boolean isMore) {

        if(!isMore){
            timestamp = 0;
        }

        MyBattleGetReq req = new MyBattleGetReq();
        req.id = accountId;
        req.timestamp = timestamp;//获取上一次最后一条记录的Timestamp

        CommonAppModel.myBattle(req, new HttpResultListener<MyBattleResponseVo>() {
            @Override
            public void onSuccess(MyBattleResponseVo myBattleResponseVo) {

                // Only a successful response changes the cursor, list or header; an unsuccessful
                // one falls through to the display step with the existing list.
                if(myBattleResponseVo.isSuccess()){
                    List<UserBattleVo> dataArr = myBattleResponseVo.getUserBattleVoArr();
                    if (dataArr != null && dataArr.size() > 0) {
                        try {
                            // Example: a page whose last record has timestamp 1500 makes the next
                            // load-more send 1500. An empty page leaves the cursor unchanged.
                            timestamp = dataArr.get(dataArr.size() - 1).getTimestamp();//用于下次循环的定位
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                    if(!isMore){
                        userBattleVoArr = dataArr;
                        currentAccountVo = myBattleResponseVo.getCurrentAccountVo();
                        updateHeadView();

                    }else {
                        // An empty load-more page is the end signal: setNoMoreData is called and
                        // the list stays as it was.
                        if(dataArr != null && dataArr.size() > 0){
                            userBattleVoArr.addAll(dataArr);
                        }else{
                            loadUtil.setNoMoreData();
                        }
                    }
                }
                // The decision uses the accumulated list, not just this page. An empty load-more
                // after earlier pages still shows success, while an empty first page shows the
                // no-data state with its tip.
                if (userBattleVoArr != null && userBattleVoArr.size() > 0) {
                    readBarrierPKRecordAdapter.updateData(userBattleVoArr);
                    loadUtil.showLoadSuccess();

                } else {

                    CustomException excetion = new CustomException();
                    excetion.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    excetion.setExceptionTips("我的战绩无内容");
                    loadUtil.showLoadException(excetion);

                }

            }

            @Override
            public void onFailed(Exception exception, String code) {
                // Network or parse failures pass the exception straight to LoadUtil, leaving list
                // and cursor untouched.
                loadUtil.showLoadException(exception);
            }
        });
    }


}

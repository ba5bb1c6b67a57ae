/*
 * Lists the reading-barrier stages for the default user from UserInfoManager. onCreate sets up the
 * status bar, the nav bar (its right button opens the ranking list) and the RecyclerView with its
 * adapter. The data is fetched in onStart rather than onCreate, so the list is re-requested each
 * time the screen becomes visible again. Retry and refresh both repeat the same full request,
 * whose result replaces the adapter's contents. Tapping a stage opens ReadCheckPointActivity with
 * the stage id, unless its barrier type matches the UNLOCKED enum number.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadBarrierListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBarrierListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.BarrierTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.adpter.ReadBarrierAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class ReadBarrierListActivity extends BaseFragmentActivity {


    private NavBarManager navBarManager;
    private LoadUtil loadUtil;

    private RecyclerView barrierViewList;
    private ReadBarrierAdapter readBarrierAdapter;

    @Override
    protected String setTag() {
        return ReadBarrierListActivity.this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_barrier_list);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so stage states are refetched after coming back
        // from a stage screen.
        loadData();
    }

    private void initView() {

        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("阅读闯关");
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        navBarManager.setRight("查看排名",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BarrierRankingListActivity.class);
                startActivity(intent);
            }
        });

        barrierViewList = findViewById(R.id.barrierViewListId);
        barrierViewList.setLayoutManager(new LinearLayoutManager(this));
        readBarrierAdapter = new ReadBarrierAdapter(this.getApplicationContext());
        barrierViewList.setAdapter(readBarrierAdapter);

        // This list has no paging, so both callbacks do a full reload and the refresh direction is
        // ignored.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData();
            }
        });

        // The handler reads the clicked item back from the view's tag; the instanceof test also
        // rejects a null tag.
        readBarrierAdapter.setOnRecItemLongClickListener(new ReadBarrierAdapter.OnRecItemClickListener() {
            @Override
            public void OnRecItemClickListener(View view) {
                Object obj = view.getTag();
                if(obj != null && obj instanceof ReadingBarrierListVo){
                    ReadingBarrierListVo readingBarrierListVo = (ReadingBarrierListVo)obj;
                    // getBarrierType() is dereferenced before equals, so an item with a null type
                    // would throw here.
                    if(!readingBarrierListVo.getBarrierType().equals(BarrierTypeEnum.UNLOCKED.getNo())){//非未开启的情况
                        Intent intent = new Intent(getApplicationContext(), ReadCheckPointActivity.class);
                        // The stage id is passed under the key ID_LONG.
                        intent.putExtra("ID_LONG",readingBarrierListVo.getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * A null response leaves the adapter's current data in place; otherwise the response's array
     * is handed to the adapter as is.
     */
    private void updateView(ReadBarrierListResponseVo response){
        if(response == null){
            return;
        }
        readBarrierAdapter.updateReadingBarrierListVo(response.getReadingBarrierArr());

    }

    private void loadData() {
        CommonAppModel.readBarrierList(UserInfoManager.getInstance().getDefaultID(), new HttpResultListener<ReadBarrierListResponseVo>() {
            @Override
            public void onSuccess(ReadBarrierListResponseVo readBarrierListResponseVo) {

                // The success flag alone decides. A successful response is shown even if its array
                // is empty, while an unsuccessful one is reported as a no-data exception with a
                // tip.
                if (readBarrierListResponseVo.isSuccess()) {
                    loadUtil.showLoadSuccess();
                    updateView(readBarrierListResponseVo);
                } else {
                    CustomException excetion = new CustomException();
                    excetion.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    excetion.setExceptionTips("阅读闯关无内容");
                    loadUtil.showLoadException(excetion);
                }

            }

            @Override
            public void onFailed(Exception exception, String code) {
                loadUtil.showLoadException(exception);
            }
        });
    }
}

/*
 * Shows one activity's details, fetched by the id passed in the Intent under "ID_LONG": its title
 * and text, a list of its links and one row per task group. loadData requests the data on every
 * onResume, on retry after an error and on pull-down refresh. Each request goes through LoadUtil:
 * a good response is bound to the views, and a failed or unsuccessful one is shown as an error
 * state. Video playback is torn down when the screen is left: onPause releases StarVideoPlayer,
 * and both startActivity and onDestroy release the shared PlayerManager.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class ProjectActiveActivity  extends BaseFragmentActivity {

    FileUrlAdapter fileUrlAdapter;
    ProjectActiveAdapter projectActiveAdapter;

    private TextView tv_title;
    private TextView tv_info;
    private MeasureListView list_01;
    private MeasureListView list_02;

    Long pId=null;

    private LoadUtil loadUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent flag and the white, light-mode status bar are set before super.onCreate
        // and setContentView, so the layout is drawn under that window setup from the start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //>= 4.4版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_active);

        // getLongExtra falls back to 0 when the extra is absent, and this id is sent with every
        // loadData request.
        pId=getIntent().getLongExtra("ID_LONG", 0);
        if(pId==null){
            finish();
            return;
        }


        // Views, adapters and loadUtil must exist before the first loadData, because its callbacks
        // use them; onResume, which calls loadData, always runs after onCreate.
        initView();
    }

    private void initView(){
        new NavBarManager(this).setTitle("活动详情");

        tv_title=findViewById(R.id.tv_title);
        tv_info=findViewById(R.id.tv_info);
        list_01=findViewById(R.id.list_01);
        list_02=findViewById(R.id.list_02);

        // The first list holds the activity's own links, and the second holds the task groups,
        // which ProjectActiveAdapter draws row by row.
        fileUrlAdapter=new FileUrlAdapter(this);
        list_01.setAdapter(fileUrlAdapter);
        projectActiveAdapter=new ProjectActiveAdapter(this);
        list_02.setAdapter(projectActiveAdapter);

        // 数据加载工具包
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
        // TOP allows only pull-down refresh, and there is no load-more.
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the screen resumes, including the first time and each return from a task
        // screen, it refetches so submit counts and statuses are current.
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 物理返回键先交给视频播放器处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the player reports that it handled back, the event is consumed and the activity
            // stays open.
            if (StarVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadData(){

        // A response whose isSuccess is false is turned into a no-data CustomException with a tip
        // text, so LoadUtil shows the same error view it uses for network failures.
        CommonAppModel.activity(pId, new HttpResultListener<ActivityResponseVo>() {
            @Override
            public void onSuccess(ActivityResponseVo o) {
                if(o.isSuccess()){
                    loadUtil.showLoadSuccess();
                    initView(o.getActivityVo());
                }else{
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("活动详情无内容");
                        loadUtil.showLoadException(customException);
                }
            }
            @Override
            public void onFailed(Exception e, String msg) {
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Overload of the no-argument initView that binds a fetched ActivityVo to the views created
     * there.
     */
    private void initView(ActivityVo p){

        tv_title.setText(p.getName());
        tv_info.setText(p.getContent());

        // The activity-level links get 0 as the second argument, whereas each group row passes its
        // own task id.
        fileUrlAdapter.setObjects(p.getLinkUrlGroup(),0l);
        // ProjectActiveAdapter.setObjects ignores null, so a response without a group array leaves
        // the earlier rows on screen.
        projectActiveAdapter.setObjects(p.getGroupTaskVoArr());
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch from this activity releases the player, including those from
        // ProjectActiveAdapter's buttons, which call startActivity on this activity.
        PlayerManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Any exception from releasing the videos is printed and swallowed, so onPause still
            // completes.
            StarVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerManager.getInstance().release();
        // Clearing the listener after release keeps the singleton from calling back into this
        // destroyed activity.
        PlayerManager.getInstance().setMediaPlayerListener(null);
    }
}

/*
 * Shows the checkpoint map for one reading: it fetches the checkpoint list for the id passed in
 * the intent, then lays out a cropped background image, decorative images and tappable checkpoint
 * images at positions scaled from the server's coordinates, and draws a path through the
 * checkpoint centres. Every onStart calls loadData, whose success path calls updateView;
 * updateView fills the shared fields (barrierNumVo, backFileVo, the two lists) and then calls
 * drawBg, drawBgInfo and drawCheckPoint in that order. A tap on a checkpoint is routed by its
 * status: it opens a web barrier, opens the PK list screen, or opens a chest through a network
 * call that ends the chest's looping animation. The isSkipOtherActivity flag stops a late response
 * from rebuilding the map after the user has left. The SoundPool and PlayerManager audio are
 * released on pause or destroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readbarrier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BackFileVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BackGroundSiteVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BarrierNumVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CheckPointListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CheckPointListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.OpenChestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.CheckPointStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ShowStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.OpenChestReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.BitmapUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierPathLineView;
import com.dorreza.primarylibrary.commentlibrary.widget.BarrierTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.nineoldandroids.animation.AnimatorSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * The activity is its own click listener for the back button and for every checkpoint image; each
 * checkpoint image carries its CheckPointListVo under the R.id.checkPointId tag, and onClick reads
 * it back from there.
 */
public class ReadCheckPointActivity extends BaseFragmentActivity implements View.OnClickListener{


    private ImageView btnBack;
    private FrameLayout pointParentView;
    private BarrierPathLineView pathLineView;
    private TextView barrierNumTxt;
    private ScrollView pointScrollView;

    private LoadTipManager manager;
    private StudentVo studentVo;
    private BarrierNumVo barrierNumVo;
    private BackFileVo backFileVo;
    /**
     * The checkpoint the server marks as current; only its y coordinate is used here, to pick the
     * initial scroll position.
     */
    private CheckPointListVo currentCheckPointVo;
    private List<BackGroundSiteVo> backGroundSiteVoArr;
    private List<CheckPointListVo> checkPointListVoArr;

    private SoundPool pool;
    /**
     * Read from the "ID_LONG" extra, or 0 if the extra is absent; it is both the id for the
     * checkpoint list request and the id sent in chest-open requests.
     */
    private Long readId;

    /**
     * Handle returned by SoundPool.load for the chest sound; play() uses it when a chest opens.
     */
    private int soundID;
    /**
     * Pixel y of the current checkpoint after the top offset is removed; it stays -1 until set,
     * and the scroll in drawBg only centres on it when it is above 0.
     */
    private int curPonitVoY =-1;

    /**
     * Running chest animations, keyed by name + x + "-" + y, so a successful chest open can end
     * the matching one; two checkpoints with the same name and coordinates share a key, and the
     * later one replaces the earlier.
     */
    private Map<String,AnimatorSet> animatorSetMap = new HashMap<>();

    /**
     * Set to true when leaving via back or when navigating to a checkpoint, and reset in onStart;
     * while it is true, updateView returns early so a response that arrives late doesn't rebuild
     * the map.
     */
    private boolean isSkipOtherActivity = false;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added before setContentView so the layout is built under
        // that window mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.
                    LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_read_check_point);

        // A missing extra gives 0, which is still sent to the server as the reading id.
        readId = this.getIntent().getLongExtra("ID_LONG",0);

        // initView must run before onStart's loadData, which needs the LoadTipManager and the
        // views created here.
        initView();
        initAudio();


    }

    private void initAudio() {
        // A single-stream pool on the music stream; load() returns the sound id at once, and
        // playback works once loading has finished.
        pool = new SoundPool(1,
                AudioManager.STREAM_MUSIC, 0);

        soundID = pool.load(this, R.raw.open_box, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The flag is cleared and data reloaded on every start, so coming back from a barrier or
        // PK screen refreshes the statuses and counts.
        isSkipOtherActivity = false;
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the map's background audio when the page leaves the foreground; the reload in
        // onStart plays it again through updateView.
        PlayerManager.getInstance().release();
    }

    /***
     * 初始化view
     */
    private void initView() {
        DimensionUtil.compatNav(this.getApplicationContext(),this.findViewById(R.id.title_bar));

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);



        pointParentView = findViewById(R.id.pointParentViewId);
        pathLineView = findViewById(R.id.pathLineViewId);
        pointScrollView = findViewById(R.id.pointScrollId);
        barrierNumTxt = findViewById(R.id.barrierNumTxtId);
        // Tapping the load tips view retries the request.
        manager = new LoadTipManager(this, R.id.loadTipsId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // May be null; the head image then keeps its default drawable.
        studentVo = UserInfoManager.getInstance().getDefaultStudent();


    }


    /***
     * 更新view
     * @param checkPointListResponseVo
     */
    private void updateView(CheckPointListResponseVo checkPointListResponseVo) {
        if(checkPointListResponseVo==null || isSkipOtherActivity){//已跳转到其他页面时不刷新
            return;
        }

        barrierNumVo = checkPointListResponseVo.getBarrierNumVo();
        // The label shows barrierNo over barrierTotalNo; onClick allows an attempt only while
        // barrierNo is above 0.
        barrierNumTxt.setText(barrierNumVo.getBarrierNo()+"/"+barrierNumVo.getBarrierTotalNo());


        // Clearing the container drops the previous checkpoints and decorations, so the animator
        // map is cleared with them; the path view is added back first so it is drawn beneath every
        // image added after it.
        pointParentView.removeAllViews();
        animatorSetMap.clear();
        pointParentView.addView(pathLineView);


        //播放音频
        String audioUrl = checkPointListResponseVo.getAudioUrl();
        // Playback begins from the listener's onPrepared callback, which calls start().
        PlayerManager.getInstance().playNet(this.getApplicationContext(), audioUrl, true);
        PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {

            @Override
            public void onStopLastAnim() {

            }

            @Override
            public void onPrepared() {
                PlayerManager.getInstance().start();
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onBufferingUpdate(int percent) {
            }
        });


        barrierNumVo = checkPointListResponseVo.getBarrierNumVo();
        backFileVo = checkPointListResponseVo.getBackFileVo();
        currentCheckPointVo = checkPointListResponseVo.getCurrentCheckPointVo();
        backGroundSiteVoArr = checkPointListResponseVo.getBackGroundSiteVoArr();
        checkPointListVoArr = checkPointListResponseVo.getCheckpointListVoArr();

        // Example: high 2000 and realHigh 1600 give distance 400, then halving gives realHeight
        // 800 dp and distance 200 dp; if realHigh is not below high, the full height is used and
        // distance becomes 0. Every y coordinate is halved and then has distance subtracted, so
        // the top strip is cut away.
        int realHeight = backFileVo.getRealHigh();
        int distance = backFileVo.getHigh() - backFileVo.getRealHigh();

        if(distance<=0){
            realHeight = backFileVo.getHigh();
            distance=0;
        }

        realHeight = realHeight/2;
        distance = distance/2;

        // The container is sized to the visible part of the background, converted from dp to
        // pixels.
        pointParentView.getLayoutParams().height = DensityUtil.dip2px(realHeight);

        // Example: y 1000 with distance 200 gives 1000/2 - 200 = 300 dp, converted to pixels; if y
        // is null, the value from an earlier load stays in place.
        if(currentCheckPointVo.getyAxis()!=null){
            curPonitVoY = DensityUtil.dip2px((currentCheckPointVo.getyAxis()/2)-distance);
        }
        //绘制背景
        drawBg(realHeight,distance);

        //绘制背景附加信息
        drawBgInfo(distance);

        //绘制关卡
        drawCheckPoint(distance);

    }

    /***
     * 绘制背景
     */
    private void drawBg(final int realHeight, final int distance) {

        // Universal Image Loader caches the background in memory and on disk, so reloads in
        // onStart reuse it.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoader.getInstance().loadImage(backFileVo.getLinkUrl(), options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                int height = bitmap.getHeight();
                // The kept height scales by realHeight/(realHeight+distance); for a 1000 px bitmap
                // with 800 and 200 that is 800 px, cropped from y 200, so the top part is dropped
                // to match the shifted coordinates.
                int newHeight = (int)(height*(realHeight*1.0f/(realHeight+distance)));

                bitmap = BitmapUtil.imgCrop(bitmap,-1,newHeight,0,height - newHeight);

                if(bitmap!=null) {
                    pointParentView.setBackgroundDrawable(BitmapUtil.Bimap2Drawable(FFApplication.instance,bitmap));

                    // Posting even with 0 delay defers the scroll until after the pending layout
                    // pass has applied the new container height.
                    pointScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls only when the container is taller than the screen. Example:
                            // current y 1200 px on a 1920 px screen gives 1200 - 960 = 240; a
                            // result of 0 or less leaves the scroll as it is, and with no current
                            // y the view goes back to the top.
                            if(DensityUtil.dip2px(realHeight) > DimensionUtil.getHeight(ReadCheckPointActivity.this.getApplicationContext())){//超出屏幕才滑动

                                if(curPonitVoY>0) {
                                    int y = curPonitVoY - DimensionUtil.getHeight(ReadCheckPointActivity.this.getApplicationContext()) / 2;

                                    if (y > 0)
                                        pointScrollView.setScrollY(y);
                                }else{
                                    pointScrollView.setScrollY(0);
                                }
                            }
                        }
                    },0);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /***
     * 绘制背景附加信息
     */
    private void drawBgInfo(final int distance) {
        for(BackGroundSiteVo backGroundSiteVo:backGroundSiteVoArr){

            // Only entries whose status equals ShowStatusEnum.SHOW are drawn; the rest are
            // skipped.
            if(!backGroundSiteVo.getShowStatus().equals(ShowStatusEnum.SHOW.getNo())){
                //控制显示隐藏
                continue;
            }

            // Size and position use the same halving and dp conversion as the checkpoints, and the
            // y coordinate also subtracts distance.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    DensityUtil.dip2px(backGroundSiteVo.getWide()/2),DensityUtil.dip2px(backGroundSiteVo.getHigh()/2));

            layoutParams.leftMargin = DensityUtil.dip2px(backGroundSiteVo.getxAxis()/2);

            int topMargin = backGroundSiteVo.getyAxis()/2- distance;
            layoutParams.topMargin = DensityUtil.dip2px(topMargin);

            ImageView imageView = new ImageView(this);


            // Glide decodes to exactly the view's pixel size and caches both source and result on
            // disk.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(DensityUtil.dip2px(backGroundSiteVo.getWide()/2),
                            DensityUtil.dip2px(backGroundSiteVo.getHigh()/2));

            Glide.with(this.getApplicationContext())
                    .load(backGroundSiteVo.getLinkUrl()).apply(options).into(imageView);

            pointParentView.addView(imageView,layoutParams);
        }
    }

    /***
     * 绘制闯关点
     */
    private void drawCheckPoint(int distance) {
        // Collects the centre of each checkpoint in list order; the path view connects them in
        // that order.
        List<PointF> pointFList = new ArrayList<>();

        for(CheckPointListVo checkPointListVo:checkPointListVoArr){

            int width = DensityUtil.dip2px(checkPointListVo.getWide()/2);
            int height = DensityUtil.dip2px(checkPointListVo.getHigh()/2);
            int leftMargin = DensityUtil.dip2px(checkPointListVo.getxAxis()/2);
            int topMargin = checkPointListVo.getyAxis()/2 - distance;
            topMargin = DensityUtil.dip2px(topMargin);

            PointF pointF = new PointF();
            // The centre is the left margin plus half the width; integer division drops a half
            // pixel on odd sizes.
            pointF.x = width/2+leftMargin;
            pointF.y = height/2+topMargin;
            pointFList.add(pointF);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    width,height);

            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            ImageView imageView = new ImageView(this);

            RequestOptions options = new RequestOptions()
                    .override(width,height);

            Glide.with(this.getApplicationContext())
                    .load(checkPointListVo.getLinkUrl()).apply(options).into(imageView);


            // onClick reads this tag to route the tap by status.
            imageView.setTag(R.id.checkPointId,checkPointListVo);
            imageView.setOnClickListener(this);
            pointParentView.addView(imageView,layoutParams);




            //待闯关的关卡上显示头像
            if(checkPointListVo.getCheckPointStatus().equals(CheckPointStatusEnum.BARRIER_ENABLE.getNo())){

                // The 50 dp head view is centred horizontally on the checkpoint, and its top sits
                // 65 dp above the centre. Example at density 2: centre y 500 px gives top 370 and
                // bottom 470, so it floats 30 px above the centre.
                View headView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.read_curhead_layout,pointParentView,false);

                final CircleImageView headImg = headView.findViewById(R.id.headImgId);
                headImg.setImageResource(R.drawable.defaul_head);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(50),DensityUtil.dip2px(50));

                lp.leftMargin = (int)(pointF.x)-DensityUtil.dip2px(50)/2;
                lp.topMargin = (int)(pointF.y)-DensityUtil.dip2px(65);

                pointParentView.addView(headView,lp);

                if(studentVo!=null) {
                    CommonUtils.loadImage(headImg, studentVo.getHeadUrl());
                }

                AnimationUtil.barrierHeadViewAnim(headView);
            }


            //开宝箱动画
            if(checkPointListVo.getCheckPointStatus().equals(CheckPointStatusEnum.OPEN_ENABLE.getNo())){

                // This key must match the one rebuilt in onClick, or the animation won't be found
                // and ended.
                String checkId =checkPointListVo.getName()+checkPointListVo.getxAxis()+"-"+checkPointListVo.getyAxis();

                AnimatorSet animatorSet = AnimationUtil.getUnLockChestAnim(imageView);
                animatorSet.start();
                animatorSetMap.put(checkId,animatorSet);
            }
        }
        // Line colour and point diameter come from the background file data.
        pathLineView.setPathList(pointFList,backFileVo.getLineColour(),backFileVo.getPointDiameter());
    }

    /***
     * 加载数据
     */
    private void loadData() {

        // The loading state shows until the callback runs; a response whose isSuccess is false is
        // shown as a no-data exception with its own tip text.
        manager.showLoadding();
        CommonAppModel.checkPointList(readId, new HttpResultListener<CheckPointListResponseVo>() {
            @Override
            public void onSuccess(CheckPointListResponseVo data) {
                if(data.isSuccess()){
                    manager.showLoadSuccess();
                    updateView(data);

                }else{
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips("关卡选择无内容");
                    manager.showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {
                manager.showLoadException(e);
            }
        });

    }

    @Override
    public void onClick(final View v) {

        if(v.getId() == R.id.btn_back){
            isSkipOtherActivity   =true;
            this.finish();
        }else{
            Object tag = v.getTag(R.id.checkPointId);

            // instanceof is false for null, so it also covers the null check.
            if(tag!=null && tag instanceof CheckPointListVo){

                final CheckPointListVo checkPointListVo = (CheckPointListVo)tag;

                Integer status = checkPointListVo.getCheckPointStatus();

                // The barrier and PK branches both need barrierNo above 0; before navigating they
                // release audio and set the skip flag so the map isn't rebuilt behind the new
                // screen, and otherwise they show the no-attempts dialog.
                if(status.equals(CheckPointStatusEnum.BARRIER_ENABLE.getNo())) {
                    if(barrierNumVo.getBarrierNo()>0) {
                        PlayerManager.getInstance().release();

                        isSkipOtherActivity   =true;
                        // Passes the checkpoint id to H5Manager.barrierPass.
                        H5Manager.barrierPass(ReadCheckPointActivity.this, checkPointListVo.getId());
                    }else {
                        showTipsDialog();
                    }
                }else if(status.equals(CheckPointStatusEnum.PK_ENABLE.getNo())){

                    if(barrierNumVo.getBarrierNo()>0) {
                        PlayerManager.getInstance().release();

                        isSkipOtherActivity   =true;
                        Intent intent = new Intent(ReadCheckPointActivity.this.getApplicationContext(),BarrierPKListSwitchActivity.class);
                        intent.putExtra("ID_LONG",checkPointListVo.getId());
                        startActivity(intent);
                    }else {
                        showTipsDialog();
                    }
                }else if(status.equals(CheckPointStatusEnum.OPEN_ENABLE.getNo())){
                    //开启宝箱

                    OpenChestReq openChestReq = new OpenChestReq();
                    // The chest is identified by the reading id plus the checkpoint id as stageId.
                    openChestReq.id = readId;
                    openChestReq.stageId = checkPointListVo.getId();

                    CommonAppModel.openChest(openChestReq, new HttpResultListener<OpenChestResponseVo>() {
                        @Override
                        public void onSuccess(OpenChestResponseVo data) {
                            // pool is null after onDestroy, so a response that arrives after
                            // destruction does nothing.
                            if(data.isSuccess() && pool!=null){

                                //停止宝箱动画
                                String key = checkPointListVo.getName()+ checkPointListVo.getxAxis()+"-"+ checkPointListVo.getyAxis();


                                // Ends the looping chest animation and removes its entry so a
                                // later rebuild doesn't find a stale animator.
                                if(animatorSetMap.containsKey(key)){
                                    animatorSetMap.get(key).end();
                                    animatorSetMap.remove(key);
                                }



                                int score = data.getScore();

                                ImageView currentView = (ImageView)v;

                                // The server returns the checkpoint's new state; replacing the tag
                                // makes the next tap route by the new status, and the image is
                                // reloaded at the new size while the view keeps its old layout
                                // params.
                                CheckPointListVo currentCheckPointVo = data.getCurrentCheckPointVo();

                                currentView.setTag(R.id.checkPointId,currentCheckPointVo);

                                int width = DensityUtil.dip2px(currentCheckPointVo.getWide()/2);
                                int height = DensityUtil.dip2px(currentCheckPointVo.getHigh()/2);

                                RequestOptions options = new RequestOptions()
                                        .override(width,height);

                                Glide.with(ReadCheckPointActivity.this.getApplicationContext())
                                        .load(currentCheckPointVo.getLinkUrl()).apply(options).into(currentView);



                                // Full volume on both channels, priority 0, loop 0 (play once),
                                // rate 1.0.
                                pool.play(soundID,  // ID
                                        1,      // 左声道
                                        1,      // 右声道
                                        0, 0,   // 优先级，循环
                                        1);

                                // The dialog is given the score returned for this chest.
                                BarrierTipsDialog barrierTipsDialog = new BarrierTipsDialog(ReadCheckPointActivity.this,score);
                                barrierTipsDialog.show();
                            }
                        }

                        // Failures are ignored; the chest keeps animating and can be tapped again.
                        @Override
                        public void onFailed(Exception e, String errorMessage) {
                        }
                    });

                }

            }


        }
    }

    /***
     * 展示提示弹框
     */
    private void showTipsDialog(){



        // Only the button dismisses the dialog; the back key can cancel it, but a touch outside
        // cannot.
        final CustomTipsDialog customTipsDialog = new CustomTipsDialog(this,"你的闯关次数已用完","完成今天的阅读任务可增加闯关次数哦~","确定");
        customTipsDialog.setCanceledOnTouchOutside(false);
        customTipsDialog.setCancelable(true);
        customTipsDialog.setOnBtnListener(new CustomTipsDialog.OnBtnListener() {
            @Override
            public void onClick(View view) {
                customTipsDialog.dismiss();
            }
        });

        customTipsDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the pool after release is what makes the chest callback's null check skip
        // playback.
        if(pool!=null){
            pool.release();
            pool = null;
        }

        // Releases the player here as well, in case playback was started after the last pause.
        PlayerManager.getInstance().release();
    }
}

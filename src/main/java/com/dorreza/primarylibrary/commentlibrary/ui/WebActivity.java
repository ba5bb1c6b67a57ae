/*
 * Hosts a web page in a WebView built in code and bridges it to native features. These include
 * JS-callable back, close and title-bar methods, a 20-second load timeout that swaps in a retry
 * view, and uploads of images, audio and video returned by other activities. onCreate runs
 * initView, which builds the WebView and hands it to CommonUtils.setWebView with a WebInterface
 * and the timeout listener, then loadData, which wires the title bar and loads the intent URL.
 * Upload results reach the page through javascript: URLs calling getImageUrl, getAudioUrl or
 * getVideoUrl. keepPage links onActivityResult to onResume, and the timer field holds at most one
 * pending timeout.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.WebInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends BaseWebActivity implements View.OnClickListener{

    public static final String WEB_URL = "URL";

    public static final String WEB_TITLE = "WEBTITLE";
    /**
     * onActivityResult matches these request codes to choose the image, audio or video handling.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_AUDIO = 3;
    private static final int REQUEST_VIDEO = 4;


    private LinearLayout failParentView;
    private WebView fullWebView;
    private FrameLayout containView;
    private NavBarManager manager;

    /**
     * Collects selected image paths, with each new batch inserted at the front.
     */
    private ArrayList<String> pics = new ArrayList<>();

    private UploadPicUtil uploadPicUtil;

    /**
     * filePath and fileType are overwritten by each audio or video result before its upload.
     */
    private String filePath = null;

    private int fileType = FileTypeEnum.OTHER.getNo();

    /**
     * A non-empty title from the intent takes precedence over every title the page reports in
     * onReceivedTitle.
     */
    private String webTitle = "";
    /**
     * 从选择图片、录音、视频返回时保留页面，上传结果交给它
     */
    private boolean keepPage = false;
    /**
     * 控制web页面超时
     */
    private Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From KitKat on, the status bar is made translucent before the layout is set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        loadData();
    }

    private void initView() {


        failParentView = findViewById(R.id.loadExceptionView);
        failParentView.setOnClickListener(this);
        containView = findViewById(R.id.containViewId);
        // The WebView is created with the application context and added to the container at
        // runtime, so onDestroy can detach it from its parent and destroy it.
        fullWebView  = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 占满父控件  
        containView.addView(fullWebView , params);
        // The timeout listener given here is what starts and cancels the timer field through
        // startTimeOut and cancelTimeOut.
        CommonUtils.setWebView(this, fullWebView, new WebInterface(this),mOnWebViewTimeOutListener);
        manager = new NavBarManager(this);
        manager.setBackgroundColor(getResources().getColor(R.color.bule_1));
        manager.setAllTextColor(getResources().getColor(R.color.white));

        DimensionUtil.compatNav(getApplicationContext(),findViewById(R.id.title_bar_layout));

        uploadPicUtil = new UploadPicUtil(this);
        uploadPicUtil.setTips("正在提交中...");

    }

    private void loadData() {



        // The title starts empty and is replaced only by a non-empty intent title or, later, by
        // page titles.
        manager.txt_title.setText("");
        manager.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        failParentView.setVisibility(View.GONE);
        fullWebView.setVisibility(View.VISIBLE);

        // The right-hand "close" button finishes the activity regardless of web history, unlike
        // the back button, which steps back through pages first.
        manager.setRight("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fullWebView.setWebChromeClient(webChromeClient);
        String url = getIntent().getStringExtra(WEB_URL);

        webTitle = getIntent().getStringExtra(WEB_TITLE);

        if(!(webTitle == null || webTitle.equals(""))){
            manager.txt_title.setText(webTitle);
        }

        Log.i(TAG, "loadData: "+ url);
        fullWebView.loadUrl(url);

        fullWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // On key-down of back with history present, the page is notified through
                // goPrevious() and then navigated back, consuming the key. Otherwise the method
                // returns false and the activity handles back.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && fullWebView.canGoBack()) {
                        fullWebView.loadUrl("javascript:goPrevious()");
                        fullWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Android calls onActivityResult before onResume, so a return from a picker sets keepPage
        // first and skips the reload that would discard the page awaiting an upload result.
        // Resetting keepPage makes every later resume reload again.
        if(fullWebView != null && !keepPage){
            fullWebView.reload();
        }
        keepPage = false;

    }

    @Override
    public void onBackPressed() {

        // The loading dialog and any pending timeout are cleared first, so a stale timer cannot
        // show the fail view after navigating away.
        dismissLoadDialog();

        stopTimer();

        fullWebView.loadUrl("javascript:goPrevious()");
        if (fullWebView.canGoBack()) {
            // The WebView is cleared and made visible again in case the fail view was showing
            // before going back.
            fullWebView.clearView();
            hideView(failParentView);
            showView(fullWebView);

            fullWebView.goBack();
        } else {
            finish();
        }

    }

    @Override
    public void showFailView() {
        hideView(fullWebView);
        showView(failParentView);
    }

    //提供给JS调用的  
    @Override
    public void GoBack() {
        fullWebView.goBack();
    }

    //提供给JS调用的  
    @Override
    public void CloseView() {
        finish();
    }

    //提供给JS调用的  
    @Override
    public void HideTitleBar() {
        Log.i(TAG, "HideTitleBar: ");
        manager.hideTitleBar(true);
    }
    //提供给JS调用的  
    @Override
    public void ShowTitleBar() {
        manager.hideTitleBar(false);
    }
    @Override
    protected void onDestroy() {
        // The null check guards against a second call after fullWebView is set to null. The view
        // is removed from its parent before destroy so the container no longer holds it.
        if (fullWebView!=null) {

            stopTimer();

            fullWebView.clearHistory();
            fullWebView.clearCache(false);

            ((ViewGroup) fullWebView.getParent()).removeView(fullWebView);
            fullWebView.destroy();
            fullWebView = null;
        }
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        // Tapping the fail view retries: it hides the fail view, clears and shows the WebView, and
        // reloads the page.
        if(v.getId() == R.id.loadExceptionView){
            hideView(failParentView);
            fullWebView.clearView();
            showView(fullWebView);
            fullWebView.reload();
        }
    }



    private void hideView(View v){
        // Only VISIBLE becomes GONE; an INVISIBLE view is left unchanged. showView likewise only
        // turns GONE into VISIBLE.
        if(v.getVisibility() == View.VISIBLE){
            v.setVisibility(View.GONE);
        }
    }

    private void showView(View v){
        if(v.getVisibility() == View.GONE){
            v.setVisibility(View.VISIBLE);
        }
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            Log.i(TAG, "onReceivedTitle: "+ s);
            if(webTitle != null && !webTitle.equals("")){
                manager.txt_title.setText(webTitle);
            }else {
                if (!s.startsWith("http")) {
                    manager.txt_title.setText(s);
                }
            }
        }
    };


    private OnWebViewTimeOutListener mOnWebViewTimeOutListener = new OnWebViewTimeOutListener() {
        @Override
        public void startTimeOut() {
            // Any earlier timer is cancelled before a new one is made. After 20*1000 = 20000 ms
            // the task checks on the UI thread whether progress is still below 100 and, if so,
            // shows the fail view.
            stopTimer();
            final Timer taskTimer = new Timer();
            timer = taskTimer;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fullWebView != null && fullWebView.getProgress() < 100) {
                                dismissLoadDialog();
                                showFailView();
                            }
                        }
                    });
                    // The task cancels its own captured Timer rather than the field, so its thread
                    // ends even if the field already points to a newer timer.
                    taskTimer.cancel();
                }
            };
            taskTimer.schedule(timerTask, 20*1000);
        }

        @Override
        public void cancelTimeOut() {
            stopTimer();
        }
    };

    private void stopTimer() {
        // Cancels and purges the current timer and clears the field, so repeated calls are
        // harmless.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keepPage is set for every result, including cancelled ones, so the following onResume
        // does not reload.
        keepPage = true;
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_IMAGE) {
                // "select_result" carries the chosen image paths.
                ArrayList<String> list  = data.getStringArrayListExtra("select_result");

                if (list != null) {
                    pics.addAll(0,list);
                }
                if (list != null && list.size()>0) {

                    // finishUpload runs on both success and failure. Only a successful reply with
                    // a non-empty pictureUrlArr is sent to the page, as a Gson JSON array inside
                    // single quotes passed to getImageUrl.
                    uploadPicUtil.startUploadPic(list, new HttpResultListener<HeadUploadResponseVo>() {
                        @Override
                        public void onSuccess(HeadUploadResponseVo headUploadResponseVo) {
                            uploadPicUtil.finishUpload();
                            if(headUploadResponseVo.isSuccess()){
                                if(headUploadResponseVo.pictureUrlArr != null &&
                                        headUploadResponseVo.pictureUrlArr.size()>0){
                                    fullWebView.loadUrl("javascript: getImageUrl('"+ new Gson().toJson( headUploadResponseVo.pictureUrlArr) +"')");
                                }
                            }
                        }

                        @Override
                        public void onFailed(Exception ex, String error) {

                            uploadPicUtil.finishUpload();
                        }
                    });
                }




            } else if (requestCode == REQUEST_AUDIO){
                // The recorded audio path arrives in "voice_result" and is uploaded as the audio
                // file type.
                filePath = data.getStringExtra("voice_result");
                fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();

                CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
                    @Override
                    public void onSuccess(UploadFileResponseVo uploadFileResponseVo) {
                        // statusMsg is used as the URL when non-empty; otherwise filePath is used,
                        // and when both are empty the page is not called.
                        if(uploadFileResponseVo.isSuccess()){
                            if(!TextUtils.isEmpty(uploadFileResponseVo.getStatusMsg())){
                                List<String> pics = new ArrayList<>();
                                pics.add(uploadFileResponseVo.getStatusMsg());
                                //触发js的自定义事件
                                fullWebView.loadUrl("javascript: getAudioUrl('"+ pics.get(0) +"')");

                            }else if(!TextUtils.isEmpty(uploadFileResponseVo.filePath)){
                                List<String> pics = new ArrayList<>();
                                pics.add(uploadFileResponseVo.filePath);
                                //触发js的自定义事件
                                fullWebView.loadUrl("javascript: getAudioUrl('"+ pics.get(0) +"')");

                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String error) {
                        // Upload failures show the error text as a toast; the page receives
                        // nothing.
                        Toast.makeText(WebActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });

            } else if (requestCode == REQUEST_VIDEO){
                // Same flow as audio, with "video_result", the video file type and getVideoUrl.
                filePath = data.getStringExtra("video_result");
                fileType = FileTypeEnum.VIDEO.getNo();
                CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
                    @Override
                    public void onSuccess(UploadFileResponseVo uploadFileResponseVo) {
                        if(uploadFileResponseVo.isSuccess()){
                            if(!TextUtils.isEmpty(uploadFileResponseVo.getStatusMsg())){
                                List<String> pics = new ArrayList<>();
                                pics.add(uploadFileResponseVo.getStatusMsg());
                                //触发js的自定义事件
                                fullWebView.loadUrl("javascript: getVideoUrl('"+ pics.get(0) +"')");

                            }else if(!TextUtils.isEmpty(uploadFileResponseVo.filePath)){
                                List<String> pics = new ArrayList<>();
                                pics.add(uploadFileResponseVo.filePath);
                                //触发js的自定义事件
                                fullWebView.loadUrl("javascript: getVideoUrl('"+ pics.get(0) +"')");

                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String error) {
                        Toast.makeText(WebActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

}

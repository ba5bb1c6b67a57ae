/*
 * Hosts a full-screen WebView that loads the URL passed in the launching intent and exposes a
 * JavaScript bridge named FFAndroid to the page. Each page start shows a loading dialog and arms a
 * 20-second timeout; page finish cancels it and swaps in a retry layout if a load error was
 * flagged, and the timeout does the same if progress is still below 100. Image, audio and video
 * results returned to onActivityResult are uploaded, and the resulting URLs are handed back to the
 * page through javascript: calls. Bus messages can reload or close the page, and screen-off and
 * unlock broadcasts tell the page to pause or resume music. Everything registered in onCreate is
 * undone in onDestroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReLoadWebMessage;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.WebInterface;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WebNoTitleActivity extends BaseWebActivity implements View.OnClickListener {


    private WebView fullWebView;
    private FrameLayout containView;
    /**
     * Request codes compared in onActivityResult to pick the upload path for the returned data: 2
     * for images, 3 for audio, 4 for video.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_AUDIO = 3;
    private static final int REQUEST_VIDEO = 4;

    /**
     * Intent extra keys read in loadData; when BACK_FINISH_FLAG is true, a Back key press on a
     * WebView with history closes the activity instead of stepping back.
     */
    public static final String BACK_FINISH_FLAG = "BACK_FINISH_FLAG";
    public static final String WEB_URL = "URL";
    private boolean isBackFinishFlag = false;


    /**
     * The pending load-timeout Timer; startTimeOut stops any previous one before storing a new
     * one, so at most one is armed at a time.
     */
    private Timer timer;
    private LinearLayout failParentView;

    private UploadPicUtil uploadPicUtil;
    /**
     * Reused for every image result; it is cleared before each new selection is copied in.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The last audio or video result's path and file type; the type starts as OTHER until a result
     * arrives.
     */
    private String filePath = null;
    private int fileType = FileTypeEnum.OTHER.getNo();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the status bar is made translucent, so the page can draw underneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_web_no_title);
        // Order matters: initView creates and configures the WebView that loadData then loads, and
        // the screen receiver and bus callbacks both use fullWebView, so they are registered only
        // after it exists.
        initView();
        loadData();
        registerLockSceen();
        registerRxBus();

        // 状态栏设置为浅色，文字为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void initView() {

        failParentView = findViewById(R.id.loadExceptionView);
        failParentView.setOnClickListener(this);

        containView = findViewById(R.id.containViewId);

        // The WebView is built from the application context and added in code rather than from the
        // layout, which lets onDestroy detach it from its parent and destroy it explicitly.
        fullWebView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        containView.addView(fullWebView, params);

        initWebView();
    }

    private void registerRxBus() {
        // A reload request takes precedence: if a message carries both flags, only reload runs.
        // Errors from the subscription are silently ignored.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxReLoadWebMessage.class, new Consumer<RxReLoadWebMessage>() {
            @Override
            public void accept(RxReLoadWebMessage rxReLoadWebMessage) throws Exception {
                if (rxReLoadWebMessage.isReLoadFlag()) {
                    fullWebView.reload();
                } else if (rxReLoadWebMessage.isFinishFlag()) {
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // The subscription is keyed on this activity, so unSubscribe(this) in onDestroy disposes
        // it.
        RxBus.getIntanceBus().addSubscription(this, disposable);
        // The upload helper is created here, during onCreate, so it exists before any image result
        // can reach onActivityResult.
        uploadPicUtil = new UploadPicUtil(this);
        uploadPicUtil.setTips("正在提交中...");
    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * 注册锁屏广播
     */
    private void registerLockSceen() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Paired with unRegisterLockSceen in onDestroy; mScreenReceiver is a final field
        // initialised at declaration, so the null check there always passes.
        registerReceiver(mScreenReceiver, filter);
    }

    private void unRegisterLockSceen() {
        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver);
        }
    }


    private void loadData() {
        failParentView.setVisibility(View.GONE);
        fullWebView.setVisibility(View.VISIBLE);

        String path = getIntent().getStringExtra(WEB_URL);
        Log.i(TAG, "chromium: " + path);
        isBackFinishFlag = getIntent().getBooleanExtra(BACK_FINISH_FLAG, false);

        fullWebView.loadUrl(path);

        // Only a key-down Back with WebView history is consumed. Without history the listener
        // returns false and the key falls through to onBackPressed, which then finishes. With
        // history and the flag set, the activity closes; otherwise the page goes back one step.
        fullWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (fullWebView.canGoBack()) {
                                if (isBackFinishFlag) {
                                    finish();
                                } else {
                                    fullWebView.goBack();
                                }
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 按返回键
     */
    @Override
    public void onBackPressed() {
        // The loading dialog and timeout are stopped first, so a timer armed for the current page
        // cannot show the failure view after navigating away.
        dismissLoadDialog();
        stopTimer();
        if (fullWebView.canGoBack()) {
            // 每次goback之前，清空webview的文本来减少出现重影的情况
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

    @Override
    public void GoBack() {
        CloseView();
    }

    @Override
    public void CloseView() {
        finish();
    }

    @Override
    protected void onDestroy() {

        // Teardown order: the timer is stopped so its task cannot touch the WebView, the view is
        // detached before destroy, and the field is nulled so the timer callback's null check
        // skips any late run.
        if (fullWebView != null) {
            stopTimer();
            fullWebView.clearHistory();
            fullWebView.clearCache(false);
            ViewGroup parent = (ViewGroup) fullWebView.getParent();
            parent.removeView(fullWebView);
            fullWebView.destroy();
            fullWebView = null;

        }

        super.onDestroy();
        unRegisterRxBus();

        unRegisterLockSceen();
    }

    @Override
    public void onClick(View v) {

        // Tapping the retry layout hides it, clears stale content and reloads the current page,
        // which restarts the loading dialog and timeout via onPageStarted.
        if (v.getId() == R.id.loadExceptionView) {
            hideView(failParentView);
            // 清空webview的文本来减少出现重影的情况
            fullWebView.clearView();
            showView(fullWebView);
            fullWebView.reload();
        }

    }

    /**
     * Only a VISIBLE view becomes GONE; an INVISIBLE view is left unchanged.
     */
    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Only a GONE view becomes VISIBLE; an INVISIBLE view stays hidden.
     */
    private void showView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Cancel, purge and null the field, so repeated calls are harmless.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void initWebView() {

        // The dialog must exist before any page starts, because onPageStarted calls
        // showLoadDialog.
        createLoadDialog();

        WebSettings settings = fullWebView.getSettings();
        // Wide viewport with overview mode honours the page's viewport tag and zooms out to fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);

        // JavaScript is required both for the FFAndroid bridge and for the javascript: callbacks
        // used after uploads and screen events.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);


        settings.setAllowFileAccess(false);

        settings.setSavePassword(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop onward, mixed HTTP and HTTPS content is handled in compatibility mode.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page's scripts reach the WebInterface instance as the global object FFAndroid.
        fullWebView.addJavascriptInterface(new WebInterface(this), "FFAndroid");

        fullWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is intercepted and true is returned. When openOtherSite returns
                // false the URL is loaded in this WebView; otherwise it is left to openOtherSite.
                if (!CommonUtils.openOtherSite(WebNoTitleActivity.this, url)) {
                    view.loadUrl(url);
                }
                return true;

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // The error flag is reset per page, so an error on an earlier page cannot trigger
                // the failure view for this one.
                isLoadError = false;
                ShowTitleBar();
                showLoadDialog();
                if (mOnWebViewTimeOutListener != null) {
                    mOnWebViewTimeOutListener.startTimeOut();
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                dismissLoadDialog();
                if (mOnWebViewTimeOutListener != null) {
                    mOnWebViewTimeOutListener.cancelTimeOut();
                }

                // onReceivedError only sets the flag; the failure view appears once the page
                // finishes, and the flag is then cleared.
                if (isLoadError) {
                    showFailView();
                    isLoadError = false;
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadError = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed, and each branch reads its extra straight from
        // data.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // A null "select_result" list leaves pics empty, so no upload starts.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                pics.clear();
                if (images != null) {
                    pics.addAll(0, images);
                }

                if (pics != null && pics.size() > 0) {
                    // finishUpload runs on both success and failure so the progress tips end. On
                    // success, the URL list is serialised as JSON inside single quotes, e.g.
                    // ["a.jpg","b.jpg"] gives javascript: getImageUrl('["a.jpg","b.jpg"]').
                    uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {
                        @Override
                        public void onSuccess(HeadUploadResponseVo vo) {
                            uploadPicUtil.finishUpload();
                            if (vo.isSuccess()) {
                                if (vo.pictureUrlArr != null && vo.pictureUrlArr.size() > 0) {
                                    //拿到结果
                                    fullWebView.loadUrl("javascript: getImageUrl('" + new Gson().toJson(vo.pictureUrlArr) + "')");

                                }

                            }

                        }

                        @Override
                        public void onFailed(Exception e, String str) {
                            uploadPicUtil.finishUpload();
                        }
                    });

                }
            } else if (requestCode == REQUEST_AUDIO) {
                // The recorded path from "voice_result" is uploaded as AUDIO_FREQUENCY with an
                // empty third argument.
                filePath = data.getStringExtra("voice_result");
                fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();

                CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
                    @Override
                    public void onSuccess(UploadFileResponseVo response) {
                        if (response.isSuccess()) {
                            // The status message is preferred as the file URL and filePath is the
                            // fallback; if both are empty, nothing is sent to the page. The
                            // one-element list only carries that single string.
                            if (!TextUtils.isEmpty(response.getStatusMsg())) {
                                List<String> audioUrl = new ArrayList<>();
                                audioUrl.add(response.getStatusMsg());
                                fullWebView.loadUrl("javascript: getAudioUrl('" + audioUrl.get(0) + "')");
                            } else if (!TextUtils.isEmpty(response.filePath)) {
                                List<String> audioUrl = new ArrayList<>();
                                audioUrl.add(response.filePath);
                                fullWebView.loadUrl("javascript: getAudioUrl('" + audioUrl.get(0) + "')");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String str) {
                        // Upload failures only show a toast; the page is not notified.
                        Toast.makeText(WebNoTitleActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });

            } else if (requestCode == REQUEST_VIDEO) {
                // Same flow as audio, but with the "video_result" extra, the VIDEO type and the
                // page function getVideoUrl.
                filePath = data.getStringExtra("video_result");
                fileType = FileTypeEnum.VIDEO.getNo();
                CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
                    @Override
                    public void onSuccess(UploadFileResponseVo response) {
                        if (response.isSuccess()) {
                            if (!TextUtils.isEmpty(response.getStatusMsg())) {
                                List<String> videoUrl = new ArrayList<>();
                                videoUrl.add(response.getStatusMsg());
                                fullWebView.loadUrl("javascript: getVideoUrl('" + videoUrl.get(0) + "')");
                            } else if (!TextUtils.isEmpty(response.filePath)) {
                                List<String> videoUrl = new ArrayList<>();
                                videoUrl.add(response.filePath);
                                fullWebView.loadUrl("javascript: getVideoUrl('" + videoUrl.get(0) + "')");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String str) {
                        Toast.makeText(WebNoTitleActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }

    }

    /**
     * With dark true on Android M and later, sets a light status bar with fullscreen layout; below
     * M it does nothing. With dark false, all system UI flags are cleared to 0.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            decor.setSystemUiVisibility(0);
        }
    }


    /**
     * 锁屏监听广播
     */
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();

            // Screen-on is ignored, so the page is told to resume music only on unlock
            // (USER_PRESENT), and to pause it when the screen turns off.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // 开屏

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 锁屏
                fullWebView.loadUrl("javascript:closeBackMusic(true)");
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                fullWebView.loadUrl("javascript:closeBackMusic(false)");
                // 解锁
            }
        }
    };
    private OnWebViewTimeOutListener mOnWebViewTimeOutListener = new OnWebViewTimeOutListener() {
        @Override
        public void startTimeOut() {
            // Any earlier timer is replaced, and the task fires once after 20000 ms on the UI
            // thread. If a page started at 0 s is still at progress 80 after 20 s, the dialog is
            // dismissed and the failure view is shown; if the page finished at 5 s, cancelTimeOut
            // has already stopped the timer.
            stopTimer();
            final Timer current = new Timer();
            timer = current;
            TimerTask tk = new TimerTask() {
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

                    // The task cancels its own Timer through the captured reference rather than
                    // the timer field, which may already point to a newer Timer.
                    current.cancel();
                }

            };
            current.schedule(tk, 20000);
        }

        @Override
        public void cancelTimeOut() {
            // Called from onPageFinished so a page that completes in time never reaches the
            // timeout task.
            stopTimer();

        }
    };
}

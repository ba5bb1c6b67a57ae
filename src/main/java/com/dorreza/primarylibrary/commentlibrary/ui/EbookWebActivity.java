/*
 * Shows a web page in a WebView built in code and connects it to the app: the page URL comes from
 * the launching intent with the user id appended, back navigation first calls the page's
 * goPrevious() script, and uploaded media URLs are handed to page script functions. onCreate
 * builds the views, then loadData reads the extras and starts loading. A timeout listener passed
 * to CommonUtils.setWebView controls a single shared Timer that, after 20 seconds, swaps the
 * WebView for a failure view if loading is unfinished; tapping that view reloads. onActivityResult
 * uploads picked images, audio or video and passes the resulting URLs to getImageUrl, getAudioUrl
 * or getVideoUrl in the page.
 */
package com.dorreza.primarylibrary.commentlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.WebInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EbookWebActivity extends BaseWebActivity implements View.OnClickListener {
    /**
     * Request codes matched in onActivityResult to choose the image, audio or video upload path.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_AUDIO = 3;
    private static final int REQUEST_VIDEO = 4;
    /**
     * Intent extra keys read in loadData; a true BACK_FINISH_FLAG only hides the title bar.
     */
    public static final String WEB_URL = "URL";
    public static final String WEB_TITLE = "WEBTITLE";
    public static final String BACK_FINISH_FLAG = "BACK_FINISH_FLAG";

    private WebView fullWebView;//网页视图

    /**
     * Reused for every image result: cleared first, so each upload holds only the latest
     * selection.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private String filePath = null;
    /**
     * Starts as OTHER and is overwritten with the audio or video type before each single-file
     * upload.
     */
    private int fileType = FileTypeEnum.OTHER.getNo();

    private NavBarManager manager;

    private String webTitle = "";
    private FrameLayout containView;
    private LinearLayout failParentView;
    private RelativeLayout title_bar_layout;
    private boolean isBackFinishFlag = false;
    /**
     * At most one pending timeout exists, because startTimeOut stops any earlier timer before
     * creating a new one.
     */
    private Timer timer;
    private UploadPicUtil uploadPicUtil;

    /**
     * When an intent title was given it replaces the page title; the first setText is immediately
     * overwritten in both branches.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            manager.txt_title.setText(title);
            if (webTitle != null && !webTitle.equals("")) {
                manager.txt_title.setText(webTitle);
            } else {
                manager.txt_title.setText(title);
            }
        }

    };

    private OnWebViewTimeOutListener mOnWebViewTimeOutListener = new OnWebViewTimeOutListener() {
        public void startTimeOut() {
            // Stopping first means repeated page loads cannot leave an older timer that would
            // later show the failure view over a good page.
            stopTimer();
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so view changes are posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers a timer firing after onDestroy has set
                            // fullWebView to null.
                            if (null != fullWebView) {
                                // For example, a page still at 80% progress after 20 seconds shows
                                // the failure view; at 100 only the timer is stopped.
                                if (fullWebView.getProgress() < 100) {
                                    dismissLoadDialog();
                                    showFailView();
                                }
                            }
                            stopTimer();
                        }
                    });
                }
            };
            timer.schedule(task, 20000);
        }

        @Override
        public void cancelTimeOut() {
            stopTimer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 19 and above the status bar is made translucent before the content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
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
        fullWebView = new WebView(getApplicationContext());
        title_bar_layout = findViewById(R.id.title_bar_layout);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containView.addView(fullWebView, params);
        // The timeout listener is handed to the shared WebView setup here; nothing in this class
        // calls startTimeOut itself.
        CommonUtils.setWebView(this, fullWebView, new WebInterface(EbookWebActivity.this), mOnWebViewTimeOutListener);

        manager = new NavBarManager(this);
        manager.setBackgroundColor(getResources().getColor(R.color.white));
        manager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        manager.setAllTextColor(getResources().getColor(R.color.black));
        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        uploadPicUtil = new UploadPicUtil(this);
        uploadPicUtil.setTips("正在提交中...");
    }

    private void loadData() {
        // Title starts blank until the intent title or onReceivedTitle fills it.
        manager.txt_title.setText("");
        manager.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        failParentView.setVisibility(View.GONE);
        fullWebView.setVisibility(View.VISIBLE);
        // The chrome client is set before loadUrl so title callbacks for the first page reach it.
        fullWebView.setWebChromeClient(webChromeClient);
        String extraUrl = getIntent().getStringExtra(WEB_URL);
        webTitle = getIntent().getStringExtra(WEB_TITLE);
        isBackFinishFlag = getIntent().getBooleanExtra(BACK_FINISH_FLAG, false);

        if (isBackFinishFlag) {
            title_bar_layout.setVisibility(View.GONE);
        }

        if (webTitle != null && !webTitle.equals("")) {
            manager.txt_title.setText(webTitle);
        }

        // A null or empty URL loads nothing and leaves the WebView blank. Otherwise the user id is
        // appended with the right separator, e.g. "book/page" becomes "book/page?shinyuserid=<id>"
        // and "book/page?b=1" becomes "book/page?b=1&shinyuserid=<id>".
        if (extraUrl != null && !extraUrl.equals("")) {
            if (extraUrl.contains("?")) {
                extraUrl += "&shinyuserid=" + UserInfoManager.getInstance().getDefaultID();
            } else {
                extraUrl += "?shinyuserid=" + UserInfoManager.getInstance().getDefaultID();
            }
            Log.i(TAG, "loadData: " + extraUrl);
            fullWebView.loadUrl(extraUrl);
        }

        // Consumes the back key only when the WebView has history; returning false lets the key
        // fall through to onBackPressed, which then finishes the activity.
        fullWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (fullWebView.canGoBack()) {
                        // The page script runs before goBack so the page can react to leaving.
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
    }

    /**
     * Runs goPrevious() unconditionally, then steps back in WebView history when possible, else
     * closes the activity; the timer and loading dialog are stopped first so a pending timeout
     * cannot show the failure view over the previous page.
     */
    @Override
    public void onBackPressed() {
        dismissLoadDialog();
        stopTimer();
        fullWebView.loadUrl("javascript:goPrevious()");
        if (fullWebView.canGoBack()) {
            // Blanks current content and restores the WebView in case the failure view was
            // showing.
            fullWebView.clearView();
            hideView(failParentView);
            showView(fullWebView);
            fullWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 显示错误 得时候，隐藏WebView
     */
    @Override
    public void showFailView() {
        hideView(fullWebView);
        showView(failParentView);
    }

    /**
     * Steps back in history without calling goPrevious() or touching the failure view, unlike
     * onBackPressed.
     */
    @Override
    public void GoBack() {
        fullWebView.goBack();
    }

    @Override
    public void CloseView() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Timer is stopped first so it cannot fire during teardown; the WebView is detached from
        // its parent before destroy and nulled so late callbacks skip it.
        if (null != fullWebView) {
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
        if (v.getId() == R.id.loadExceptionView) {
            hideView(failParentView);
            fullWebView.clearView();
            showView(fullWebView);
            fullWebView.reload();
        }
    }

    /**
     * Changes only VISIBLE to GONE; an INVISIBLE view is left as it is, and showView likewise
     * changes only GONE to VISIBLE.
     */
    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels and purges the timer, then nulls it so the next startTimeOut or stopTimer sees no
     * timer.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; cancelled pickers do nothing, and data is used
        // without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // A missing list leaves pics empty, so the size check below skips the upload.
                ArrayList<String> picSets = data.getStringArrayListExtra("select_result");

                pics.clear();
                if (picSets != null) {
                    pics.addAll(0, picSets);
                }

                if (pics != null && pics.size() > 0) {

                    // finishUpload runs on both success and failure so the upload progress ends
                    // either way; a failed image upload shows no message.
                    uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {
                        @Override
                        public void onSuccess(HeadUploadResponseVo data) {
                            uploadPicUtil.finishUpload();
                            if (data.isSuccess()) {
                                // The URL list is sent as a JSON array string inside single
                                // quotes, e.g. getImageUrl('["a.jpg","b.jpg"]').
                                if (data.pictureUrlArr != null && data.pictureUrlArr.size() > 0)
                                    fullWebView.loadUrl("javascript: getImageUrl('" + new Gson().toJson(data.pictureUrlArr) + "')");
                            }
                        }

                        @Override
                        public void onFailed(Exception ex, String msg) {
                            uploadPicUtil.finishUpload();
                        }
                    });
                }
            } else if (requestCode == REQUEST_AUDIO) {
                // Audio result path; the upload response's status message is preferred over its
                // filePath as the URL given to the page.
                filePath = data.getStringExtra("voice_result");
                fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();
                CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
                    @Override
                    public void onSuccess(UploadFileResponseVo data) {
                        if (data.isSuccess()) {
                            // If both status message and filePath are empty, the page receives
                            // nothing.
                            if (!TextUtils.isEmpty(data.getStatusMsg())) {
                                List<String> audioPathList = new ArrayList<>();
                                audioPathList.add(data.getStatusMsg());
                                fullWebView.loadUrl("javascript: getAudioUrl('" + audioPathList.get(0) + "')");
                            } else if (!TextUtils.isEmpty(data.filePath)) {
                                List<String> audioPathList = new ArrayList<>();
                                audioPathList.add(data.filePath);
                                fullWebView.loadUrl("javascript: getAudioUrl('" + audioPathList.get(0) + "')");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String msg) {
                        // Failure only shows a toast; the page is not told.
                        Toast.makeText(EbookWebActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (requestCode == REQUEST_VIDEO) {
                // Same flow as audio, with the video type and getVideoUrl as the page callback.
                filePath = data.getStringExtra("video_result");
                fileType = FileTypeEnum.VIDEO.getNo();
                CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
                    @Override
                    public void onSuccess(UploadFileResponseVo data) {
                        if (data.isSuccess()) {

                            if (!TextUtils.isEmpty(data.getStatusMsg())) {
                                List<String> audioPathList = new ArrayList<>();
                                audioPathList.add(data.getStatusMsg());
                                fullWebView.loadUrl("javascript: getVideoUrl('" + audioPathList.get(0) + "')");
                            } else if (!TextUtils.isEmpty(data.filePath)) {
                                List<String> audioPathList = new ArrayList<>();
                                audioPathList.add(data.filePath);
                                fullWebView.loadUrl("javascript: getVideoUrl('" + audioPathList.get(0) + "')");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String msg) {
                        Toast.makeText(EbookWebActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}

/*
 * Shows the account-deletion screen and, after the user confirms, asks the server to delete the
 * account. onCreate builds the views first and then reads a cached config JSON from shared
 * preferences; that config supplies the HTML notice text and an optional countdown in seconds.
 * While the countdown runs, TimeCount keeps the confirm button locked, and onFinish unlocks it.
 * Tapping the confirm button opens a non-cancelable dialog, and only its OK button calls
 * loadDatasFromNet. A successful reply wipes the login state, broadcasts a finish-all action and
 * opens the login screen.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.dialog.CancelAccoutDialog;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.activity.LoginActivity;

/**
 * 注销账号
 *
 */
public class LogoutActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView logout_text;
    private Button btn_exit_cn;
    private Button btn_exit;
    private CancelAccoutDialog cancelAccoutDialog;


    private String text;
    /**
     * Countdown length in seconds from the cached config; null means no timer is created.
     */
    private Integer time;
    /**
     * Only set when the config has a time, so every use checks it for null.
     */
    private TimeCount timeCount;


    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and status bar colour are applied before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // initViews must run before initDatas, because initDatas writes to logout_text and the
        // timer changes btn_exit_cn.
        initViews();
        initDatas();
    }


    private void initDatas() {
        // With no cached config the call returns "", so the layout's own text stays and no
        // countdown starts.
        String json = SharePrefUtil.getString(FFApplication.instance,"read_configResponseVo","");
        if (!json.equals("")) {
            Gson gson = new Gson();
            ConfigResponseVo configResponseVo = gson.fromJson(json, ConfigResponseVo.class);
            // Without a cancel-account section in the config, the notice and countdown are
            // skipped.
            if (configResponseVo.getCancelAccount() != null) {

                text = configResponseVo.getCancelAccount().getTipAndroid();
                time = configResponseVo.getCancelAccount().getTime();
                logout_text.setText(Html.fromHtml(text));


                if (time != null) {
                    // Seconds become milliseconds, and the timer ticks once per second; e.g. time
                    // 10 gives 10000 ms and about ten ticks.
                    long millisInFuture = time.intValue() * 1000;
                    timeCount = new TimeCount(millisInFuture, 1000);
                    timeCount.start();//开始计时
                }

            }

        }

    }


    private void initViews() {

        TitleBar titleBar = findViewById(R.id.tb);
        logout_text = findViewById(R.id.logout_text);
        btn_exit_cn = findViewById(R.id.btn_exit_cn);
        btn_exit = findViewById(R.id.btn_exit);


        btn_exit_cn.setOnClickListener(this);
        btn_exit.setOnClickListener(this);

        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog is built once here, and onClick and onDestroy rely on it being non-null.
        if (cancelAccoutDialog == null)
            cancelAccoutDialog = new CancelAccoutDialog(this);
    }

    public void loadDatasFromNet() {

        CommonAppModel.cancelAccount(new BaseReq(), new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo value) {
                // A successful reply clears the token, the stored preferences and the account
                // before navigating, so the login screen opens with no saved credentials. The
                // broadcast lets any receiver registered for "action_finish_all" close itself, and
                // this screen then finishes after starting LoginActivity.
                if (value.isSuccess()) {


                    // The server's status message is shown when it is non-empty, otherwise a fixed
                    // text.
                    if (value.getStatusMsg() != null && !value.getStatusMsg().equals("")) {
                        ToastUtil.showMsgCenter(value.getStatusMsg());
                    } else {
                        ToastUtil.showMsgCenter("你已注销账号!");
                    }

                    LoginManager.getInstance().setToken("");
                    SharePrefUtil.clear(FFApplication.instance.getApplicationContext());
                    LoginManager.getInstance().clearAccount();  //退出清除缓存


                    Intent intent = new Intent();
                    intent.setAction("action_finish_all");
                    sendBroadcast(intent);
                    startActivity(new Intent(LogoutActivity.this, LoginActivity.class));

                    finish();

                } else {

                    if (value.getStatusMsg() != null && !value.getStatusMsg().equals(""))
                        ToastUtil.showMsgCenter(value.getStatusMsg());
                    else
                        ToastUtil.showMsgCenter("注销账号失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // Transport failures always show the same fixed message, and the message argument
                // is ignored.
                ToastUtil.showMsgCenter("注销账号失败，请稍后再试！");
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                finish();
                break;

            case R.id.btn_exit_cn:
                // The listener is set again on every tap, and only the dialog's OK button starts
                // the request.
                cancelAccoutDialog.setOnBtnListener(new CancelAccoutDialog.OnBtnListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.okBtn) {

                            loadDatasFromNet();
                        }

                    }
                });
                // With cancelable false, back presses and outside taps do not dismiss the dialog.
                cancelAccoutDialog.setCancelable(false);
                cancelAccoutDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the button after the screen
        // is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        cancelAccoutDialog.cancel();
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // This is the only place the confirm button is made clickable again after the
            // countdown locked it.
            btn_exit_cn.setClickable(true);
            btn_exit_cn.setBackgroundResource(R.drawable.btn_logout_red);
            btn_exit_cn.setText("我已了解，继续注销");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick re-applies the locked state and shows the whole seconds left; e.g. 4500 ms
            // remaining is shown as "(4)" by integer division.
            btn_exit_cn.setClickable(false);
            btn_exit_cn.setBackgroundResource(R.drawable.btn_logut_gray);
            btn_exit_cn.setText("我已了解，继续注销(" + millisUntilFinished / 1000 + ")");
        }
    }
}

/*
 * Settings screen: shows the app version, toggles a reader day/night mode stored in shared
 * preferences, and opens agreement pages, help, update checks and account screens. Logout is
 * confirmed by the server first; only then does it wipe local preferences while keeping the saved
 * account with a blank password, broadcast a finish-all action, and open the login screen. A
 * hidden service row opens a dialog only on a second tap within four seconds.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTest;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.activity.AccountManagerActivity;
import com.smart.reading.app.ui.activity.LoginActivity;

public class
SettingActivity extends BaseFragmentActivity implements View.OnClickListener{

    private TextView account_manger;
    private TextView tv_online;
    private RelativeLayout serviceBtnId;

    private TextView mtvCurrentVersionVal;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_setting);
        initViews();
        initDatas();
    }


    private void initDatas() {
        // The version label is filled once at creation from AppUtil.getVersion.
        mtvCurrentVersionVal.setText(AppUtil.getVersion(getApplicationContext()));
    }

    private void initViews() {
        TitleBar title=findViewById(R.id.tb);

        title.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mtvCurrentVersionVal = findViewById(R.id.tv_current_version_val);

        //联系客服
        serviceBtnId = findViewById(R.id.serviceBtnId);
        // The service row starts hidden. Its click listener is still registered below and leads to
        // onClickService.
        serviceBtnId.setVisibility(View.GONE);

        //用户协议
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        //退出登录
        findViewById(R.id.btn_exit_login).setOnClickListener(this);
        //在线客服
        findViewById(R.id.tv_online).setOnClickListener(this);
        findViewById(R.id.tv_help).setOnClickListener(this);
        //版本更新
        findViewById(R.id.versionCheckBtnId).setOnClickListener(this);
        findViewById(R.id.serviceBtnId).setOnClickListener(this);
        findViewById(R.id.account_manger).setOnClickListener(this);
        findViewById(R.id.tv_privacy_agreement).setOnClickListener(this);
        findViewById(R.id.tv_service_agreement).setOnClickListener(this);

        Switch switch_model = findViewById(R.id.switch_model);
        // Reader mode is an int under "KEY_READER_MODE". The value 1 turns the switch on, any
        // other value turns it off, and 0 is the default when nothing is stored.
        int mode = SharePrefUtil.getInt(SettingActivity.this,"KEY_READER_MODE",0) ;

        if(mode == 1){
            switch_model.setChecked(true);
        }else{
            switch_model.setChecked(false);
        }
        // Each toggle saves the new value first and then calls changeToNight or changeToDay, so
        // the stored mode matches the one just applied.
        switch_model.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SharePrefUtil.saveInt(getApplicationContext(),"KEY_READER_MODE",1);
                    changeToNight();
                }else{
                    SharePrefUtil.saveInt(getApplicationContext(),"KEY_READER_MODE",0);
                    changeToDay();
                }
            }
        });
        Switch switch_notifly = findViewById(R.id.switch_notifly);

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_manger:
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.tv_account_manger://账号管理
                startActivity(new Intent(this,ModRePassWordActivity.class));
                break;
            case R.id.btn_exit_login:
                // Nothing local is changed until the server answers. A response that is not a
                // success does nothing and shows no message.
                CommonAppModel.userLoginOut(new HttpResultListener<BaseResponseVo>() {
                    @Override
                    public void onSuccess(BaseResponseVo vo) {
                        if (vo.isSuccess()){

                            LoginManager.getInstance().setToken("");
                            // The account object is read before SharePrefUtil.clear wipes every
                            // preference. That lets it be saved again afterwards with a blank
                            // password, and only then is KEY_IS_CHECK_SAOSAO set to 1.
                            LoginManager.AccountModel __account = LoginManager.getInstance().getAccount();
                            SharePrefUtil.clear(FFApplication.instance.getApplicationContext());
                            if (__account != null){
                                __account.password = "";
                                LoginManager.getInstance().saveAccount(__account);
                                SharePrefUtil.saveInt(SettingActivity.this, SharePreConfigKey.KEY_IS_CHECK_SAOSAO, 1);
                            }
                            // The "action_finish_all" broadcast is sent before the login screen
                            // starts and this screen finishes.
                            Intent intent = new Intent();
                            intent.setAction("action_finish_all");
                            sendBroadcast(intent);
                            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String strErrorCode) {
                        // A network failure leaves the token and preferences untouched and only
                        // shows a retry message.
                        ToastUtil.showMsg("退出登录失败，请重试");
                    }
                });

                break;
            case R.id.tv_service_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("URL", Constants.WEB_AGREEMENT);
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("URL", Constants.WEB_AGR);
                startActivity(intent2);
                break;
            case R.id.tv_logout:
                startActivity(new Intent(this,LogoutActivity.class));//注销
                break;
            case R.id.tv_online:
                UdeskManger.toFAQ(this, "");
                break;
            case R.id.tv_help:
                UdeskManger.toHelper(this);
                break;
            case R.id.versionCheckBtnId:
                UpdateManager.getInstance().checkByUserAction(this);
                break;
            case R.id.serviceBtnId:
                onClickService();
                break;
            case R.id.tv_protocol:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("URL", Constants.WEB_AGREEMENT);
                startActivity(intent1);
                break;
        }
    }



    /**
     * Time of the first tap of a pending pair, or 0 when no tap is pending.
     */
    long  lastClikTime;

    /**
     * Needs two taps within 4000 ms. For example, a tap at t=10000 with lastClikTime 0 gives a gap
     * of 10000, so only the time is stored. A tap at t=12500 gives a gap of 2500, which shows the
     * dialog and resets lastClikTime to 0, so the next tap starts a new pair.
     */
    public void onClickService(){
        long currentTime = System.currentTimeMillis();
        long cha = currentTime-lastClikTime;
        if(cha>4000){
            lastClikTime= currentTime;
            return;
        }
        DialogTest dialogTest = new DialogTest(this);
        dialogTest.show();
        lastClikTime= 0;
    }

}

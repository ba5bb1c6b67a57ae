/*
 * Runs the account login screen: it validates the typed account and password, then either logs in
 * through LoginManager or, when the launching intent's isgocome extra is 6, sends the account to
 * CommonAppModel.yanStudent and hands the result to TainStudentInfoActivity. A RxBus subscription,
 * added in onCreate and removed in onDestroy, receives WeChat codes and runs wxLogin with them.
 * Most successful paths end in toNextPage, which opens MainTabActivity, clears
 * FFApplication.instance.isOpenLogin and finishes this screen. The fields wxCode, mGson and
 * isgocome are shared across callbacks, and initViews must run before any click so that mGson and
 * isgocome are set.
 */
package com.smart.reading.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.JumpStateEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartLoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxWxLoginMessage;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.activity.userinfo.TainStudentInfoActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginEndActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * onActivityResult checks request codes REQ_REGISTER_CODE and REQ_FORGETPWD_CODE; onClick
     * launches the forgot-password screen with REQ_FORGETPWD_CODE.
     */
    private static final int REQ_REGISTER_CODE = 11;
    private static final int REQ_FORGETPWD_CODE = 12;
    private static final int REQ_GET_KINDSINFO = 13;
    private static final int REQ_GET_UNREADMSG = 14;
    private EditText mEtUsername;
    private EditText mEtPwd;

    private LinearLayout wxLoginBtn;
    /**
     * wxLogin reads this field instead of taking a parameter, so the bus callback stores the code
     * here before calling it.
     */
    private String wxCode = "";
    private Gson mGson;

    private TextView  login_kefu;
    private ImageView iv_back;
    /**
     * Read once in initViews from the intent extra "isgocome", defaulting to 0; the value 6
     * selects userBangDing for the login button and skips pre-filling saved credentials.
     */
    private int isgocome;
    @Override
    protected String setTag() {
        return LoginEndActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_end);
        initViews();
        // The guide screen is started on top of this one, so the login screen is still there when
        // the guide closes.
        if (GuideActivity.activityIsGuided(this)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        registerRxBus();
        UdeskManger.init(this);
    }

    private void registerRxBus(){
        // Each RxWxLoginMessage overwrites wxCode, and an empty code is ignored, so wxLogin never
        // runs with "".
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxWxLoginMessage.class, new Consumer<RxWxLoginMessage>() {
            @Override
            public void accept(RxWxLoginMessage rxWxLoginMessage) throws Exception {
                wxCode = rxWxLoginMessage.getWxCode();
                if(!TextUtils.isEmpty(wxCode)) {
                    wxLogin();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // The disposable is stored against this activity so that unSubscribe(this) in onDestroy
        // can dispose of it.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    private void unRegisterRxBus(){
        RxBus.getIntanceBus().unSubscribe(this);
    }

    private void initViews() {
        mEtUsername = findViewById(R.id.et_username);
        mEtPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.tv_forgetpwd).setOnClickListener(this);
        wxLoginBtn = findViewById(R.id.wxLoginBtnId);
        wxLoginBtn.setOnClickListener(this);
        login_kefu= findViewById(R.id.login_kefu);
        login_kefu.setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LoginManager.AccountModel account = LoginManager.getInstance().getAccount();
        mGson = new Gson();
        // With no "isgocome" extra this is 0, so saved credentials are pre-filled whenever
        // LoginManager holds an account.
        isgocome = getIntent().getIntExtra("isgocome", 0);
        // Example: launched with isgocome 6 and a saved account, both fields stay empty.
        if (account != null&&isgocome!=6) {
            mEtUsername.setText(account.account);
            mEtPwd.setText(account.password);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in order: empty account, then empty password, then a password shorter
                // than 6 characters. For example "abc12" (5 characters) stops at the third check,
                // and no request is sent.
                String userName = mEtUsername.getText().toString();
                String userPwd = mEtPwd.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showMsg("请输入账号");
                    return;
                } else if (TextUtils.isEmpty(userPwd)) {
                    ToastUtil.showMsg(getString(R.string.input_pwd_tip));
                    return;
                } else if (userPwd.length() < 6) {
                    ToastUtil.showMsg(getString(R.string.input_pwd_error_tip));
                    return;
                }
                if (isgocome == 6) {
                    userBangDing(userName, userPwd);
                } else {
                    userLogin(userName, userPwd);
                }
                break;
            case R.id.btn_register:
                startActivity(new Intent(LoginEndActivity.this, TainStudentInfoActivity.class));
                break;

                //联系客服
            case R.id.login_kefu:
                UdeskManger.toFAQ(LoginEndActivity.this, "添加学生页面");
                break;
            // 忘记密码
            case R.id.tv_forgetpwd:

                // Started for a result so that onActivityResult can clear the password field when
                // RegisterActivity returns RESULT_OK.
                Intent intent = new Intent(this,RegisterActivity.class);
                intent.putExtra("extra_type",1);
                startActivityForResult(intent,REQ_FORGETPWD_CODE);
                break;
        }
    }

    private void userBangDing(String userName, String userPwd) {
        showLoaddingDialog();
        LoginReq loginReq = new LoginReq();
        loginReq.account = userName;
        // This path hashes the password with getMd5Pw before sending it and sets type 2. userLogin
        // instead passes the typed password to userLoginManual.
        loginReq.password = LoginManager.getInstance().getMd5Pw(userPwd);
        loginReq.type = 2;
        CommonAppModel.yanStudent(loginReq, new HttpResultListener<LoginResponseVo>() {
            @Override
            public void onSuccess(LoginResponseVo loginResponseVo) {
                // On success the whole response is serialized to JSON under "loginSign", and
                // isgocome is forwarded as "loginisgocome". Calling finish removes this screen
                // from the back stack.
                if (loginResponseVo.isSuccess()) {
                    dismissLoaddingDialog();
                    String key = mGson.toJson(loginResponseVo);
                    Intent intent = new Intent(LoginEndActivity.this, TainStudentInfoActivity.class);
                    intent.putExtra("loginSign", key);
                    intent.putExtra("loginisgocome", isgocome);
                    startActivity(intent);
                    finish();
                } else {
                    dismissLoaddingDialog();
                    ToastUtil.showMsgCenter(loginResponseVo.getMsg());
                }

            }

            @Override
            public void onFailed(Exception e, String error) {
                dismissLoaddingDialog();
                ToastUtil.showMsgCenter(TextUtils.isEmpty(error) ? "登录失败!" : error);
            }
        });
    }

    private void userLogin(String userName, String userPwd) {
        showLoaddingDialog();
        LoginReq loginReq = new LoginReq();
        loginReq.account = userName;
        loginReq.password = userPwd;
        LoginManager.getInstance().userLoginManual(userName, userPwd, new HttpResultListener<LoginResponseVo>() {
            @Override
            public void onSuccess(LoginResponseVo loginResponseVo) {
                if (loginResponseVo.isSuccess()) {
                    dismissLoaddingDialog();
                    // A successful response has three outcomes. A non-empty token with a rosterId
                    // goes to skipLogin. A token without a rosterId saves the token, loads the
                    // parent's user info, then moves on. No token opens TainStudentInfoActivity
                    // with the serialized response and leaves this screen open.
                    if (loginResponseVo.token != null && !loginResponseVo.token.equals("")) {
                        if (loginResponseVo.rosterId != null) {
                            FFApplication.instance.skipLogin();
                        } else {
                            // The token is saved before the user-info request is issued.
                            LoginManager.getInstance().saveToken(loginResponseVo.token);
                            UserInfoManager.getInstance().loadParentUserInfo(new HttpResultListener<GetUserInfoResp>() {
                                @Override
                                public void onSuccess(GetUserInfoResp getUserInfoResp) {
                                    if(getUserInfoResp != null){
                                        AccountVo accountVo= getUserInfoResp.accountVo;
                                    }

                                    toNextPage();
                                    finish();

                                }

                                @Override
                                public void onFailed(Exception e, String error) {
                                    // A failed user-info load still proceeds to the main page, so
                                    // the login is not blocked by it.
                                    toNextPage();
                                }
                            });
                        }
                    } else {
                        String key = mGson.toJson(loginResponseVo);
                        Intent intent = new Intent(LoginEndActivity.this, TainStudentInfoActivity.class);
                        intent.putExtra("loginSign", key);
                        startActivity(intent);
                    }
                } else {
                    dismissLoaddingDialog();
                    ToastUtil.showMsgCenter(loginResponseVo.getMsg());
                }

            }

            @Override
            public void onFailed(Exception e, String error) {
                dismissLoaddingDialog();
                ToastUtil.showMsgCenter(TextUtils.isEmpty(error) ? "登录失败!" : error);
            }
        });
    }


    /**
     * 微信登录
     */
    private void wxLogin() {
        showLoaddingDialog();
        LoginManager.getInstance().userWxLogin(wxCode, new HttpResultListener<WebChartLoginResponseVo>() {
            @Override
            public void onSuccess(WebChartLoginResponseVo responseVo) {

                // The dialog is dismissed before the result is inspected, so every early return
                // below already has it closed.
                dismissLoaddingDialog();

                if(responseVo.isSuccess()){
                    Integer jumpState = responseVo.getJumpState();
                    // An unsuccessful response or a missing jump state shows nothing and leaves
                    // the user on this screen.
                    if(jumpState == null){
                        return;
                    }

                    // Both the home-page and register-student jump states lead to MainTabActivity.
                    // The student list is saved only when it is non-null and non-empty.
                    if(jumpState.equals(JumpStateEnum.JUMP_HOMEPAGE.getNo()) || jumpState.equals(JumpStateEnum.JUMP_REGISTER_STU_PAGE.getNo())){
                        // 清除本地存储的账号，保存新的 token、账号与学生信息
                        LoginManager.getInstance().clearAccount();
                        LoginManager.getInstance().saveToken(responseVo.getToken());
                        if(responseVo.getAccountVo() != null){
                            UserInfoManager.getInstance().saveLoginAccountVos(responseVo.getAccountVo());
                        }

                        if(responseVo.getStudentVoArr() != null && responseVo.getStudentVoArr().size() > 0){
                            UserInfoManager.getInstance().saveStudentVos(responseVo.getStudentVoArr());
                            toNextPage();
                        }else{
                            toNextPage();
                        }
                    }else if(jumpState.equals(JumpStateEnum.JUMP_BIND_PHONE_NO_PAGE.getNo())){     //跳转到绑定手机页面
                        // The bind-phone screen needs the UserInfoVo, passed as a Serializable
                        // under "userInfoKey". Without it nothing is started.
                        if(responseVo.getUserInfoVo() == null){
                            return;
                        }
                        Intent intent = new Intent(LoginEndActivity.this, BindPhoneActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userInfoKey", responseVo.getUserInfoVo());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                dismissLoaddingDialog();
                // The WeChat failure path always shows the same fixed message, while the password
                // paths show the error text when one is given.
                ToastUtil.showMsg("登录失败!");
            }
        });
    }


    private void toNextPage() {
        startActivity(new Intent(LoginEndActivity.this, MainTabActivity.class));
        // The flag is cleared after MainTabActivity is started and before this screen finishes.
        FFApplication.instance.isOpenLogin = false;
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After RESULT_OK for REQ_REGISTER_CODE, the account saved in LoginManager is used to log
        // in again through userLogin. Nothing happens if no account is stored.
        if (requestCode == REQ_REGISTER_CODE) {
            if (resultCode == RESULT_OK) {
                LoginManager.AccountModel account = LoginManager.getInstance().getAccount();
                if (account != null) {
                    userLogin(account.account, account.password);
                }
            }
        } else if (requestCode == REQ_FORGETPWD_CODE) {
            if (resultCode == RESULT_OK) {
                // After the forgot-password flow returns RESULT_OK, the password field is cleared
                // so a fresh password must be typed; the account field is kept.
                mEtPwd.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the subscription here stops later WeChat codes from starting wxLogin on a
        // destroyed activity.
        unRegisterRxBus();
    }
}

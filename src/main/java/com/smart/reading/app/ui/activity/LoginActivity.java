/*
 * Runs the login screen. onCreate builds the views and fills in any saved credentials. It warns
 * when no network is active, subscribes to RxBus for wx login codes and fetches remote config that
 * rewrites shared URL and key constants. onClick checks the typed account and password and
 * requires the agreement checkbox. It then routes to userBangDing when the launching intent
 * carried isgocome 6, or to userLogin otherwise. Each login path shows the loading dialog,
 * dismisses it in its callbacks, and opens TainStudentInfoActivity, BindPhoneActivity or, through
 * toNextPage, MainTabActivity. The RxBus subscription is tied to this activity and released in
 * onDestroy.
 */
package com.smart.reading.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.yougusdk.PublicParameters;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.JumpStateEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WebChartLoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxWxLoginMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.HtmlUrlList;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.Encryptor;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.AlertDialog;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.newapi.activity.FindphoneActivity;
import com.smart.reading.app.ui.activity.userinfo.TainStudentInfoActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

/**
 * The activity is the click listener for each button or text view wired in initViews. It sets
 * FFApplication.instance.isOpenLogin to true on creation, and only toNextPage sets it back to
 * false.
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Read when login is tapped, and read again by userLogin's failure branch to decide what
     * saveErrorAccount stores.
     */
    private EditText mEtUsername;
    private EditText mEtPwd;

    /**
     * Checked in onActivityResult: a RESULT_OK under this code logs in again with the account
     * LoginManager has stored.
     */
    private static final int REQ_REGISTER_CODE = 11;
    /**
     * Passed with the forgot-password request, so a RESULT_OK under this code clears the password
     * field.
     */
    private static final int REQ_FORGETPWD_CODE = 12;
    private static final int REQ_GET_KINDSINFO = 13;
    private static final int REQ_GET_UNREADMSG = 14;
    /**
     * Overwritten by each RxWxLoginMessage. It starts empty, so wxLogin only runs after a message
     * carries a non-empty code.
     */
    private String wxCode = "";
    private TextView tv_yinshi, login_kefu, find_myphone;
    private TextView mTvProtocol;
    private CheckBox mCheckBox;
    private LinearLayout wxLoginBtn;
    private TextView vesion_text;
    private ToggleButton eye;
    long lastClikTime;

    /**
     * Read from the launching intent's "isgocome" extra, defaulting to 0. A value of 6 skips
     * prefilling the fields, sends login through userBangDing and is forwarded to
     * TainStudentInfoActivity.
     */
    private int isgocome;
    /**
     * Turns login responses into the JSON string sent as the "loginSign" extra.
     */
    private Gson mGson;

    /**
     * Returns the simple class name, "LoginActivity", as this screen's tag.
     */
    @Override
    protected String setTag() {
        return LoginActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every findViewById there looks into it.
        setContentView(R.layout.activity_login);

        initViews();
        // Marks the login screen as open until toNextPage clears the flag.
        FFApplication.instance.isOpenLogin = true;
        //判断是否启用过导航页
        if (GuideActivity.activityIsGuided(this)) {
            // The guide screen starts on top of this one, and the login screen stays beneath it.
            Intent mIntent = new Intent(this, GuideActivity.class);
            startActivity(mIntent);
        }
        // Subscribes before any wx login can complete, so a code posted on the bus reaches
        // wxLogin.
        registerRxBus();
        // Fires off an asynchronous request; the constants it sets are only updated once the
        // response arrives.
        loadConfig();

        //如果同意隐私声明，就初始化客服
        boolean isCagree = SharePrefUtil.getBoolean(this, SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, false);
        // Once agreement has been stored, the customer-service helper is set up without asking
        // again.
        if (isCagree) {
            UdeskManger.init(this);
        }

        //第一次弹出提示框
        if (!isCagree) {
            // The dialog cannot be cancelled by touch or back, so one of its two buttons must be
            // pressed. Agreeing stores KEY_IS_CHECK_FIRST_OPEN as true, so this branch is skipped
            // on later launches. The disagree handler runs no code of its own.
            new AlertDialog(this).builder().setCanceledOnTouchOutside(false).setCancelable(false)
                    .setPositiveButton(getString(R.string.txt_agree_and_continue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharePrefUtil.saveBoolean(LoginActivity.this, SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, true);
                            UdeskManger.init(LoginActivity.this);
                        }
                    }).setNegativeButton(getString(R.string.txt_disagree), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            UdeskManger.init(this);
        }
    }

    /**
     * 注册Rxbus、
     */
    private void registerRxBus() {
        // Every RxWxLoginMessage replaces wxCode, and an empty code is ignored. Errors from the
        // stream go to a handler that does nothing.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxWxLoginMessage.class, new Consumer<RxWxLoginMessage>() {
            @Override
            public void accept(RxWxLoginMessage rx) throws Exception {
                wxCode = rx.getWxCode();
                if (!TextUtils.isEmpty(wxCode)) {
                    wxLogin();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
            }
        });
        // The disposable is keyed by this activity, which lets unSubscribe(this) in onDestroy
        // release it.
        RxBus.getIntanceBus().addSubscription(this, disposable);
    }

    /**
     * 解绑Rxbus
     */
    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }


    /**
     * Wires the views to this listener, styles the agreement links and shows the version. It
     * prefills saved credentials, hooks up the show-password toggle and checks connectivity.
     */
    private void initViews() {
        mEtUsername = findViewById(R.id.et_username);
        mEtPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.tv_forgetpwd).setOnClickListener(this);
        wxLoginBtn = findViewById(R.id.wxLoginBtnId);
        wxLoginBtn.setOnClickListener(this);
        login_kefu = findViewById(R.id.login_kefu);
        login_kefu.setOnClickListener(this);
        mTvProtocol = findViewById(R.id.tv_protocol);
        tv_yinshi = findViewById(R.id.tv_yinshi);
        find_myphone = (TextView) findViewById(R.id.find_myphone);
        mCheckBox = findViewById(R.id.check_agreement);
        eye = findViewById(R.id.eye);
        mTvProtocol.setOnClickListener(this);
        tv_yinshi.setOnClickListener(this);
        find_myphone.setOnClickListener(this);
        // Html.fromHtml renders the font tag, so the link text appears in the given colour rather
        // than as raw markup.
        String UserServicetext = "<font color=\"#168ACC\">《用户服务协议》</font>";
        mTvProtocol.setText(Html.fromHtml(UserServicetext));
        String privacyText = "<font color=\"#168ACC\">《隐私协议》</font>";
        tv_yinshi.setText(Html.fromHtml(privacyText));
        vesion_text = findViewById(R.id.vesion_text);

        // Prefixes the version string with "V"; a version of 1.0 reads "V1.0".
        vesion_text.setText("V" + AppUtil.getVersion(this.getApplicationContext()));
        LoginManager.AccountModel accountModel = LoginManager.getInstance().getAccount();
        mGson = new Gson();
        isgocome = getIntent().getIntExtra("isgocome", 0);
        boolean isConnected = false;
        // Prefilling needs both a stored account and isgocome other than 6, so entry with 6 always
        // starts with empty fields.
        if (accountModel != null && isgocome != 6) {
            mEtUsername.setText(accountModel.account);
            mEtPwd.setText(accountModel.password);
        }
        // Checks through the application instance; a null context or no active network yields
        // false.
        isConnected = isNetworkConnected(FFApplication.instance);
        //密码设置明文或密文
        eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, unchecked masks it. In both cases the
                // cursor is placed after the last character.
                if (isChecked) {
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    mEtPwd.setSelection(mEtPwd.getText().length());
                } else {
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    mEtPwd.setSelection(mEtPwd.getText().length());
                }
            }
        });

        // The prompt appears only when isNetworkConnected reports no available active network.
        if (!isConnected) {
            showNetDialog();
        }

    }

    /**
     * Offers to open the system Wi-Fi settings. OK starts that screen and then dismisses the
     * dialog; cancel only dismisses it. Exceptions thrown while building the dialog are printed
     * and not passed on.
     */
    private void showNetDialog() {
        try {
            final DialogUtil dialogUtil = new DialogUtil();
            String title = "警告";
            String msg = "网络不可用,是否设置?";
            dialogUtil.showDialog(this, title, msg,
                    new DialogUtil.OkOrCancelClickListener() {

                        @Override
                        public void clickOk() {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                            dialogUtil.dimiss();
                        }

                        @Override
                        public void clickCanel() {
                            dialogUtil.dimiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids not listed fall through without action.
        switch (v.getId()) {
            case R.id.btn_login:
                // Both values are trimmed before checking. "12345 " becomes "12345", whose length
                // 5 fails the six-character minimum below.
                final String userName = mEtUsername.getText().toString().trim();
                final String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showMsg("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showMsg(getString(R.string.input_pwd_tip));
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtil.showMsg(getString(R.string.input_pwd_error_tip));
                    return;
                }
                // Agreeing stores the agreement and sets up customer service. It starts a config
                // load, then logs in or verifies right away without waiting for the config
                // callback. mCheckBox itself is left unchanged, so a later tap with the box still
                // clear shows this dialog again.
                if (!mCheckBox.isChecked()) {
                    new AlertDialog(this).builder().setCanceledOnTouchOutside(false).setCancelable(false)
                            .setPositiveButton(getString(R.string.txt_agree_and_continue), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharePrefUtil.saveBoolean(LoginActivity.this, SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, true);
                                    UdeskManger.init(LoginActivity.this);
                                    // A successful response with a non-empty host builds
                                    // PublicParameters with that host. Any other outcome,
                                    // including failure, uses the default constructor.
                                    // YAHE_SECRETKEY only changes when the response carries a
                                    // non-empty key.
                                    ConfigUtil.getInstance().loadConfig(new HttpResultListener<ConfigResponseVo>() {
                                        @Override
                                        public void onSuccess(ConfigResponseVo response) {
                                            if (response.isSuccess()) {
                                                if (!TextUtils.isEmpty(response.getYaheHost())) {
                                                    new PublicParameters(getApplication(),response.getYaheHost());
                                                } else {
                                                    new PublicParameters(getApplication());
                                                }
                                                if (!TextUtils.isEmpty(response.getYaheKey())) {
                                                    Constants.YAHE_SECRETKEY = response.getYaheKey();
                                                }
                                            } else {
                                                new PublicParameters(getApplication());
                                            }
                                        }

                                        @Override
                                        public void onFailed(Exception exp, String errorMsg) {
                                            new PublicParameters(getApplication());
                                        }
                                    });
                                    // The return keeps userLogin from also running after
                                    // userBangDing.
                                    if (isgocome == 6){
                                        userBangDing(userName, pwd);
                                        return;
                                    }
                                    userLogin(userName, pwd);
                                }
                            }).setNegativeButton(getString(R.string.txt_disagree), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    return;
                }
                // The routing matches the dialog path, so both reach the same request for the same
                // isgocome value.
                if (isgocome == 6){
                    userBangDing(userName, pwd);
                }else {
                    userLogin(userName, pwd);
                }

                break;
            case R.id.btn_register://进入注册页面
                startActivity(new Intent(LoginActivity.this, TainStudentInfoActivity.class));
                break;
            case R.id.tv_forgetpwd:
                // extra_type 1 opens RegisterActivity in its forgot-password mode, and the result
                // comes back through onActivityResult.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("extra_type", 1);
                startActivityForResult(intent, REQ_FORGETPWD_CODE);
                break;
            case R.id.find_myphone:
                Intent itent2 = new Intent(LoginActivity.this, FindphoneActivity.class);
                startActivity(itent2);
                break;

            case R.id.login_kefu:
                UdeskManger.toFAQ(LoginActivity.this, "登陆页面");
                break;
            case R.id.tv_protocol:
                // Uses Constants.WEB_AGREEMENT, which loadConfig may have replaced with the URL of
                // type 101.
                Intent itent = new Intent(LoginActivity.this, WebActivity.class);
                itent.putExtra("URL", Constants.WEB_AGREEMENT);
                startActivity(itent);
                break;
            case R.id.tv_yinshi:
                // Uses Constants.WEB_AGR, which loadConfig may have replaced with the URL of type
                // 102.
                Intent itent1 = new Intent(LoginActivity.this, WebActivity.class);
                itent1.putExtra("URL", Constants.WEB_AGR);
                startActivity(itent1);
                break;
        }
    }

    /**
     * 扫码入口（isgocome == 6）校验学生账号后跳转
     */
    private void userBangDing(final String userName, String pwd) {
        showLoaddingDialog();
        LoginReq loginReq = new LoginReq();
        loginReq.account = userName;
        loginReq.password = LoginManager.getInstance().getMd5Pw(pwd);
        loginReq.type = 2;
        CommonAppModel.yanStudent(loginReq, new HttpResultListener<LoginResponseVo>() {

            @Override
            public void onSuccess(LoginResponseVo loginResponseVo) {

                if (loginResponseVo.isSuccess()) {
                    dismissLoaddingDialog();
                    String loginMsg = mGson.toJson(loginResponseVo);
                    Intent mLoginSuessIntent = new Intent(LoginActivity.this, TainStudentInfoActivity.class);
                    mLoginSuessIntent.putExtra("loginSign", loginMsg);
                    mLoginSuessIntent.putExtra("loginisgocome", isgocome);
                    startActivity(mLoginSuessIntent);
                    finish();
                } else {
                    dismissLoaddingDialog();
                    ToastUtil.showMsgCenter(loginResponseVo.getMsg());
                }

            }

            @Override
            public void onFailed(Exception exp, String errorMsg) {
                dismissLoaddingDialog();
                ToastUtil.showMsg("登录失败!");
            }
        });

    }

    /**
     * Passes the plain password to userLoginManual. Success needs both isSuccess and a decrypted
     * returnCode equal to "succ". An empty token opens TainStudentInfoActivity with "loginSign"
     * and "loginPwd" and keeps this screen. A token with a rosterId calls skipLogin; without one,
     * the token is saved and parent user info loaded, and toNextPage follows either outcome.
     */
    private void userLogin(final String userName, final String pwd) {
        showLoaddingDialog();
        LoginReq loginReq = new LoginReq();
        loginReq.account = userName;
        loginReq.password = pwd;
        LoginManager.getInstance().userLoginManual(userName, pwd, new HttpResultListener<LoginResponseVo>() {
            @Override
            public void onSuccess(LoginResponseVo loginResponseVo) {

                boolean isBuild = false;

                try {
                    // Decrypts returnCode with fixed key and IV arguments. Any exception leaves
                    // isBuild false, so the response is handled as a failed login.
                    String decrypt = Encryptor.decrypt("<ENCRYPT_KEY>", "<ENCRYPT_IV>", loginResponseVo.returnCode);
                    isBuild = Objects.equals(decrypt, "succ");

                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (loginResponseVo.isSuccess() && isBuild) {
                    dismissLoaddingDialog();

                    if (loginResponseVo.token == null || loginResponseVo.token.equals("")) {
                        String loginMsg = mGson.toJson(loginResponseVo);
                        Intent mLoginSuessIntent = new Intent(LoginActivity.this, TainStudentInfoActivity.class);
                        mLoginSuessIntent.putExtra("loginSign", loginMsg);
                        mLoginSuessIntent.putExtra("loginPwd", pwd);
                        startActivity(mLoginSuessIntent);
                    } else {
                        if (loginResponseVo.rosterId != null) {
                            FFApplication.instance.skipLogin();
                        } else {
                            LoginManager.getInstance().saveToken(loginResponseVo.token);
                            UserInfoManager.getInstance().loadParentUserInfo(new HttpResultListener<GetUserInfoResp>() {
                                @Override
                                public void onSuccess(GetUserInfoResp getUserInfoResp) {
                                    if (getUserInfoResp != null) {
                                        AccountVo accountVo = getUserInfoResp.accountVo;
                                    }
                                    toNextPage();
                                    finish();
                                }

                                @Override
                                public void onFailed(Exception exp, String errorMsg) {
                                    toNextPage();
                                }
                            });
                        }
                    }
                } else {
                    // Shows the server's message, then reads the fields again rather than the
                    // submitted values. When both are non-empty, they are recorded through
                    // saveErrorAccount.
                    dismissLoaddingDialog();
                    ToastUtil.showMsgCenter(loginResponseVo.getMsg());
                    try {
                        String username = mEtUsername.getText().toString().trim();
                        String password = mEtPwd.getText().toString().trim();
                        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                            return;
                        }
                        LoginManager.getInstance().saveErrorAccount(username, password);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(Exception exp, String errorMsg) {
                dismissLoaddingDialog();
                ToastUtil.showMsg("登录失败!");
            }
        });
    }

    // 微信登录
    private void wxLogin() {
        // Exchanges wxCode for a login result. A home-page or register-student jump state clears
        // the saved account and saves the token, account and any non-empty student list, then goes
        // to MainTabActivity. The bind-phone state needs a user info object and opens
        // BindPhoneActivity with it. An unsuccessful response or any other state does nothing
        // after the dialog is dismissed.
        showLoaddingDialog();
        LoginManager.getInstance().userWxLogin(wxCode, new HttpResultListener<WebChartLoginResponseVo>() {
            @Override
            public void onSuccess(WebChartLoginResponseVo webChartLoginResponseVo) {
                dismissLoaddingDialog();
                {
                    if (!webChartLoginResponseVo.isSuccess()) {
                        return;
                    }
                    Integer jumpState = webChartLoginResponseVo.getJumpState();
                    if (jumpState == null) {
                        return;
                    }
                    if (jumpState.equals(JumpStateEnum.JUMP_HOMEPAGE.getNo())
                            || jumpState.equals(JumpStateEnum.JUMP_REGISTER_STU_PAGE.getNo())) {
                        //跳转主页或注册学生
                        LoginManager.getInstance().clearAccount();
                        LoginManager.getInstance().saveToken(webChartLoginResponseVo.getToken());
                        if (webChartLoginResponseVo.getAccountVo() != null) {
                            UserInfoManager.getInstance().saveLoginAccountVos(webChartLoginResponseVo.getAccountVo());
                        }
                        if (webChartLoginResponseVo.getStudentVoArr() != null && webChartLoginResponseVo.getStudentVoArr().size() > 0) {
                            //有孩子，保存学生列表
                            UserInfoManager.getInstance().saveStudentVos(webChartLoginResponseVo.getStudentVoArr());
                            toNextPage();

                        } else {
                            toNextPage();
                        }
                    } else if (jumpState.equals(JumpStateEnum.JUMP_BIND_PHONE_NO_PAGE.getNo())) {//跳转绑定手机号页面
                        if (webChartLoginResponseVo.getUserInfoVo() == null) {
                            return;
                        }
                        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userInfoKey", webChartLoginResponseVo.getUserInfoVo());
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailed(Exception exp, String errorMsg) {
                dismissLoaddingDialog();
                ToastUtil.showMsg("登录失败!");
            }
        });
    }

    /**
     * Clears isOpenLogin and finishes, so pressing back from the main tabs does not return to
     * login.
     */
    private void toNextPage() {
        startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
        FFApplication.instance.isOpenLogin = false;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_REGISTER_CODE) {// 注册
            if (resultCode == Activity.RESULT_OK) {
                LoginManager.AccountModel accountModel = LoginManager.getInstance().getAccount();
                if (accountModel != null) {
                    userLogin(accountModel.account, accountModel.password);
                }
            }
        } else if (requestCode == REQ_FORGETPWD_CODE) {
            // 密码修改成功后
            if (resultCode == Activity.RESULT_OK) {
                mEtPwd.setText("");
            }
        }
    }


    /**
     * 判断网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断Wifi是否可用
     */
    public boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断GPRS是否可用
     */
    public boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                return mMobileNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * On success, the response is stored in ConfigUtil and read back. Each static URL entry is
     * mapped by its type code onto a shared constant, the result is saved as JSON under
     * "read_configResponseVo", and a non-empty key goes into YAHE_SECRETKEY. Failures are ignored,
     * so the constants keep their earlier values.
     */
    private void loadConfig() {

        Gson gson = new Gson();
        ConfigUtil.getInstance().loadConfig(new HttpResultListener<ConfigResponseVo>() {
            @Override
            public void onSuccess(ConfigResponseVo configResponseVo) {
                if (configResponseVo.isSuccess()) {
                    ConfigUtil.getInstance().setConfigResponseVo(configResponseVo);

                    ConfigResponseVo vo = ConfigUtil.getInstance().getConfigResponseVo();
                    // 接受配置表
                    if (vo.getStaticHtmlUrlList() != null && vo.getStaticHtmlUrlList().size() > 0) {
                        List<HtmlUrlList> list = vo.getStaticHtmlUrlList();
                        // Unmatched types are skipped, and a later entry with the same type
                        // overwrites an earlier one. Entries typed 101 with url A and then B leave
                        // WEB_AGREEMENT set to B.
                        for (int i = 0; i < vo.getStaticHtmlUrlList().size(); i++) {
                            if (list.get(i).getType() == 101) {
                                Constants.WEB_AGREEMENT = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 102) {
                                Constants.WEB_AGR = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 103) {
                                // Types 103 to 109 and 201 fill the CommonUrlManager URLs; types
                                // 101 and 102 fill the two agreement links used by onClick.
                                CommonUrlManager.URL_INTEGRAL = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 104) {
                                CommonUrlManager.URL_RULE = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 105) {
                                CommonUrlManager.URL_CHALLENGE = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 106) {
                                CommonUrlManager.URL_WALL = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 107) {
                                CommonUrlManager.URL_21DAYS = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 108) {
                                CommonUrlManager.URL_SHOP = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 109) {
                                CommonUrlManager.URL_LIBRARY = list.get(i).getUrl();
                            }
                            if (list.get(i).getType() == 201) {
                                CommonUrlManager.URL_POWTEST = list.get(i).getUrl();
                            }

                        }

                    }
                    SharePrefUtil.saveString(FFApplication.instance, "read_configResponseVo",
                            gson.toJson(vo));
                    if (!TextUtils.isEmpty(vo.getYaheKey())) {
                        Constants.YAHE_SECRETKEY = vo.getYaheKey();

                    }

                }
            }

            @Override
            public void onFailed(Exception exp, String errorMsg) {

            }
        });

    }


    @Override
    protected void onPause() {
        // Adds nothing beyond the base class behaviour.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so wx codes are no longer delivered to this destroyed
        // activity.
        unRegisterRxBus();
    }

}

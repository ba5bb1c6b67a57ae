/*
 * Walks the user through binding a phone number in up to three steps on one screen: enter the
 * phone number, enter the SMS code, and, if the server asks for it, set a password. One EditText
 * is reused for every step. pageState decides which of phone, code or password the text watcher
 * fills, and updateDataView relabels the screen for that step. The ok button sends one of three
 * requests chosen by pageState, and each success callback either moves pageState forward and
 * redraws, or saves the returned token and opens MainTabActivity. The user info from the launching
 * intent is turned into JSON once and sent with every request.
 */
package com.smart.reading.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.UserInfoVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.JumpStateEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgConfirmReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgConfirmResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserMsgResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserPassWordReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BindUserPassWordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.MD5Util;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;
import com.smart.reading.app.R;

public class BindPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Step values held in pageState; onClick, setInputInfo and updateDataView all branch on them,
     * so a value outside these three matches no branch and does nothing.
     */
    private static final int INPUT_PHONE_STATE = 1;
    private static final int INPUT_CODE_STATE = 2;
    private static final int INPUT_PASSWORD_STATE = 3;
    /**
     * Message code for the once-per-second countdown tick handled in handleUiMessage.
     */
    private static final int MSG_CODE_COUNT = 10;

    private NavBarManager navBarManager;

    private TextView tipsTxt;
    private EditText editView;
    private ImageView passwordIcon;
    private Button codeBtn, okBtn;

    /**
     * Starts at the phone step and changes only in success callbacks: to the code step after
     * bindUserMsg, to the password step when the confirm reply asks for it.
     */
    private int pageState = INPUT_PHONE_STATE;

    /**
     * Intent extra key; the value is used only if it is a UserInfoVo, otherwise it is ignored.
     */
    public static final String USERINFO_KEY = "userInfoKey";
    private UserInfoVo userInfoVo;
    /**
     * JSON copy of userInfoVo sent in every request; it stays "" when the extra is missing or has
     * another type.
     */
    private String userInfoVos = "";

    private String tipsContext = "", hintContent = "", okContent = "";
    /**
     * Inputs captured per step by setInputInfo; phone and code are kept after their steps because
     * later requests send them again.
     */
    private String phone = "", code = "", password = "";
    /**
     * Set from the bindUserMsg reply and sent by bindUserMsgConfirm; null until that first request
     * succeeds.
     */
    private Long accountId;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status bar is requested only from KitKat on, and before the content view is
        // inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_phone);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Object info = bundle.get(USERINFO_KEY);
            // instanceof is already false for null; a wrong type leaves userInfoVo null and
            // userInfoVos "".
            if (info != null && info instanceof UserInfoVo) {
                userInfoVo = (UserInfoVo) info;
                userInfoVos = new Gson().toJson(userInfoVo);
            }
        }

        // initViews must run first, because updateDataView writes to the views it looks up.
        initViews();
        updateDataView();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("绑定手机号");

        tipsTxt = findViewById(R.id.tipsTxtId);
        editView = findViewById(R.id.editViewId);
        editView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Since updateDataView clears the text with setText("") on a step change, this
                // branch also greys out and disables the ok button each time a new step starts.
                if (!"".equals(s.toString())) {
                    okBtn.setBackgroundResource(R.drawable.shape_btn_bule2);
                    okBtn.setEnabled(true);
                } else {
                    okBtn.setBackgroundResource(R.drawable.shape_btn_grey8);
                    okBtn.setEnabled(false);
                }
                // Runs on every change, so the field for the active step always equals the current
                // text.
                setInputInfo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordIcon = findViewById(R.id.passwordIconId);
        passwordIcon.setOnClickListener(this);
        codeBtn = findViewById(R.id.codeBtnId);
        codeBtn.setOnClickListener(this);
        okBtn = findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);
    }

    /**
     * 根据 pageState 更新 view
     */
    private void updateDataView() {
        if (pageState == INPUT_PHONE_STATE) {
            tipsContext = "绑定会让你的账号更安全";
            hintContent = "中国大陆手机号";
            okContent = "收取验证码";
            editView.setInputType(InputType.TYPE_CLASS_NUMBER);
            passwordIcon.setVisibility(View.GONE);
            codeBtn.setVisibility(View.GONE);
        } else if (pageState == INPUT_CODE_STATE) {
            tipsContext = "验证码已发送至" + phone;
            hintContent = "输入验证码";
            okContent = "下一步";
            passwordIcon.setVisibility(View.GONE);
            codeBtn.setVisibility(View.VISIBLE);
            code = "";
            editView.setText("");
            editView.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeBtn.setText("60s");
            codeBtn.setTag(60);
            codeBtn.setClickable(false);
            codeBtn.setBackgroundResource(R.drawable.shape_btn_grey8);
            sendEmptyUiMessageDelayed(MSG_CODE_COUNT, 1000);
        } else if (pageState == INPUT_PASSWORD_STATE) {
            password = "";
            editView.setText("");
            passwordIcon.setImageResource(R.drawable.icon_invisible);
            passwordIcon.setTag("invisible");
            // Text class with the password variation masks the input; the icon tag starts at
            // "invisible" to match, and onClick toggles both together.
            editView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            tipsContext = "为您的账号设置密码,\n完成后，可以通过手机号码和密码登录";
            hintContent = "输入字数不小于6位的密码";
            okContent = "确定";
            passwordIcon.setVisibility(View.VISIBLE);
            codeBtn.setVisibility(View.GONE);
        }
        editView.setHint(hintContent);
        okBtn.setText(okContent);
        tipsTxt.setText(tipsContext);
    }

    private void setInputInfo(String input){
        if (pageState == INPUT_PHONE_STATE) {
            phone = input;
        } else if (pageState == INPUT_CODE_STATE) {
            code = input;
        } else if (pageState == INPUT_PASSWORD_STATE) {
            password = input;
        }
    }

    /**
     * 绑定用户手机号请求
     */
    private void bindUserMsg(){
        // Only emptiness is checked here; the number's format is not.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMsg(getString(R.string.input_phone_tip));
            return;
        }
        showLoaddingDialog();
        BindUserMsgReq req = new BindUserMsgReq();
        req.phoneNo = phone;
        req.userInfoVo = userInfoVos;
        // A reply with isSuccess false, or a failure, only dismisses the dialog and leaves the
        // user on the same step.
        CommonAppModel.bindUserMsg(req, new HttpResultListener<BindUserMsgResponseVo>() {
            public void onSuccess(BindUserMsgResponseVo vo) {
                dismissLoaddingDialog();
                if (vo.isSuccess()) {
                    accountId = vo.getAccountId();
                    // Also reached when the code button resends; updateDataView then clears the
                    // typed code and restarts the 60 second countdown.
                    pageState = INPUT_CODE_STATE;
                    updateDataView();
                }
            }

            public void onFailed(Exception exception, String message) {
                dismissLoaddingDialog();
            }
        });
    }

    /**
     * 绑定用户验证码确认请求
     */
    private void bindUserMsgConfirm() {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showMsg(getString(R.string.input_code_tip));
            return;
        }
        showLoaddingDialog();
        BindUserMsgConfirmReq req = new BindUserMsgConfirmReq();
        req.phoneNo = phone;
        req.accountId = accountId;
        req.checkCode = code;
        req.userInfoVo = userInfoVos;
        CommonAppModel.bindUserMsgConfirm(req, new HttpResultListener<BindUserMsgConfirmResponseVo>() {
            public void onSuccess(BindUserMsgConfirmResponseVo vo) {
                dismissLoaddingDialog();
                if (vo.isSuccess()) {
                    // A null or unknown jump state leaves the screen unchanged. Homepage or
                    // register-student states save the login and open the main tab; the
                    // set-password state moves to the password step.
                    Integer stateNo = vo.getJumpState();
                    if (stateNo == null) {
                        return;
                    }
                    if (stateNo.equals(JumpStateEnum.JUMP_HOMEPAGE.getNo()) || stateNo.equals(JumpStateEnum.JUMP_REGISTER_STU_PAGE.getNo())) {
                        LoginManager.getInstance().clearAccount();
                        LoginManager.getInstance().saveToken(vo.getToken());
                        if (vo.getAccountVo() != null) {
                            UserInfoManager.getInstance().saveLoginAccountVos(vo.getAccountVo());
                        }
                        // Both branches call toNextPage; the check only decides whether the
                        // student list is saved.
                        if (vo.getStudentVoArr() != null && vo.getStudentVoArr().size() > 0) {
                            UserInfoManager.getInstance().saveStudentVos(vo.getStudentVoArr());
                            toNextPage();
                        } else {
                            toNextPage();
                        }
                    } else if (stateNo.equals(JumpStateEnum.JUMP_SET_PASSWORD_PAGE.getNo())) {
                        pageState = INPUT_PASSWORD_STATE;
                        updateDataView();
                    }
                }
            }

            public void onFailed(Exception exception, String message) {
                dismissLoaddingDialog();
            }
        });
    }

    /**
     * 用户绑定密码请求
     */
    private void bindUserPassWord() {
        // The password must be non-empty and at least 6 characters; for example a 5-character
        // entry shows the error toast and sends no request.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showMsg(getString(R.string.input_pwd_tip));
            return;
        }
        if (password.length() < 6) {
            ToastUtil.showMsg(getString(R.string.input_pwd_error_tip));
            return;
        }
        showLoaddingDialog();
        BindUserPassWordReq req = new BindUserPassWordReq();
        req.phoneNo = phone;
        req.checkCode = code;
        // The request carries the typed password and also its salted MD5 digest from getMd5Pw.
        req.realPassword = password;
        req.password = getMd5Pw(password);
        req.userInfoVo = userInfoVos;
        CommonAppModel.bindUserPassWord(req, new HttpResultListener<BindUserPassWordResponseVo>() {
            public void onSuccess(BindUserPassWordResponseVo vo) {
                dismissLoaddingDialog();
                if (vo.isSuccess()) {
                    // Unlike the confirm step, only the token is stored here; no account or
                    // student data is saved.
                    LoginManager.getInstance().clearAccount();
                    LoginManager.getInstance().saveToken(vo.getToken());
                    toNextPage();
                }
            }

            public void onFailed(Exception exception, String message) {
                dismissLoaddingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The code button resends the SMS through the same request as the first send; it is
        // clickable only after the countdown ends.
        if (id == R.id.codeBtnId) {
            bindUserMsg();
        } else if (id == R.id.passwordIconId) {
            // The eye icon acts only in the password step; its string tag records the current mode
            // and each click swaps the icon, the tag and the input type between the
            // visible-password and masked variations.
            if (pageState == INPUT_PASSWORD_STATE) {
                String flage = (String) passwordIcon.getTag();
                if (flage.equals("invisible")) {
                    passwordIcon.setImageResource(R.drawable.icon_visible);
                    passwordIcon.setTag("visible");
                    editView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else if (flage.equals("visible")) {
                    passwordIcon.setImageResource(R.drawable.icon_invisible);
                    passwordIcon.setTag("invisible");
                    editView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }

            }
        } else if (id == R.id.okBtnId) {
            // The ok button sends the request for whichever step is showing.
            if (pageState == INPUT_PHONE_STATE) {
                bindUserMsg();
            } else if (pageState == INPUT_CODE_STATE) {
                bindUserMsgConfirm();
            } else if (pageState == INPUT_PASSWORD_STATE) {
                bindUserPassWord();
            }
        }
    }

    /**
     * Clears the application's isOpenLogin flag and finishes, so pressing back from the main tab
     * does not return to this screen.
     */
    private void toNextPage() {
        startActivity(new Intent(this, MainTabActivity.class));
        FFApplication.instance.isOpenLogin = false;
        finish();
    }

    /**
     * Appends a fixed string to the password and returns MD5Util's digest of the result.
     */
    public String getMd5Pw(String password) {
        String rk = "PASSWORD_SALT_PLACEHOLDER";
        return MD5Util.getMd5(password + rk);
    }

    /**
     * Countdown tick. With the tag at 60 after updateDataView, the first tick shows "59s" and
     * stores 59, and so on. When the tag is 1 the next tick gives 0, so the button shows 验证码,
     * becomes clickable and blue, and no further message is queued. "60s" shows for the first
     * second, so about 60 seconds pass before the button is enabled again.
     */
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        int i;
        if (msg.what == MSG_CODE_COUNT) {
            i = ((Integer) codeBtn.getTag()) - 1;
            if (i == 0) {
                codeBtn.setText("验证码");
                codeBtn.setClickable(true);
                codeBtn.setBackgroundResource(R.drawable.shape_btn_bule2);
            } else {
                codeBtn.setText(i + "s");
                codeBtn.setTag(i);
                sendEmptyUiMessageDelayed(MSG_CODE_COUNT, 1000);
            }
        }
    }
}

/*
 * onClick handles both the SMS code button and the submit button, and it checks the phone before
 * either acts. getCode asks for a code and, on success, starts a one-second tick of MSG_CODE_COUNT
 * messages that handleUiMessage counts down on the button's tag. commit sends phone, password,
 * code, type and rosterId through LoginManager. Both requests show the loading dialog and dismiss
 * it on success and failure alike.
 */
package com.smart.reading.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterSmsCodeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.smart.reading.app.R;

/**
 * 注册、找回密码、修改密码
 * "extra_type": 0 registers an account, 1 (forgotten password) and 2 (change password) set a new
 * password; the type is handed to both requests, which pick their path by it. A pupil of a class
 * roster who has no account yet comes here from TainStudentInfoActivity with the roster's
 * "rosterId", which the registration carries. On success the account is saved by LoginManager
 * and the caller gets RESULT_OK; a refusal is shown by the network layer.
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Missing from the intent it reads as 0, so a plain launch registers.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * The message what of the countdown tick, the only one handleUiMessage reacts to beyond super.
     */
    private static final int MSG_CODE_COUNT = 10;

    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPwd;
    private Button mBtnGetCode;
    private int type;
    /**
     * Boxed so that an absent extra stays null and is passed on as null.
     */
    private Long rosterId;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        rosterId = (Long) getIntent().getSerializableExtra("rosterId");

        TitleBar titleBar = findViewById(R.id.tb);
        // Only type 0 gets the register title; types 1 and 2 share the password title.
        titleBar.setTitleText(getString(type == 0 ? R.string.register_title : R.string.update_pwd_setting));
        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtPwd = findViewById(R.id.et_pwd);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mBtnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = mEtPhone.getText().toString().trim();
        // An empty phone stops both buttons before anything else is checked.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMsg(getString(R.string.input_phone_tip));
            return;
        }
        if (v.getId() == R.id.btn_get_code) {
            getCode(phone);
        } else if (v.getId() == R.id.btn_register) {
            String code = mEtCode.getText().toString().trim();
            String pwd = mEtPwd.getText().toString().trim();
            // Code and password are checked only for the submit button, code first.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showMsg(getString(R.string.input_code_tip));
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.showMsg(getString(R.string.input_pwd_tip));
                return;
            }
            // Six characters is the minimum after trimming, so " abc12 " counts as five and is
            // refused.
            if (pwd.length() < 6) {
                ToastUtil.showMsg(getString(R.string.input_pwd_error_tip));
                return;
            }
            commit(phone, pwd, code);
        }
    }

    private void getCode(String phone) {
        showLoaddingDialog();
        CommonAppModel.userRegisterOrUpdatePwdCodeSmsGet(type, phone, TAG, new HttpResultListener<RegisterSmsCodeResponseVo>() {
            @Override
            public void onSuccess(RegisterSmsCodeResponseVo vo) {
                dismissLoaddingDialog();
                // An unsuccessful reply leaves the button clickable, so another code can be asked
                // for at once.
                if (vo.isSuccess()) {
                    // The button waits 60 seconds before a new code may be asked for.
                    mBtnGetCode.setTag(60);
                    mBtnGetCode.setText("60s");
                    mBtnGetCode.setClickable(false);
                    // Ticks come every 1000 ms, and the tag holds the seconds left.
                    sendEmptyUiMessageDelayed(MSG_CODE_COUNT, 1000);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                dismissLoaddingDialog();
            }
        });
    }

    private void commit(String phone, String pwd, String code) {
        showLoaddingDialog();
        // rosterId is null unless the roster screen sent one.
        LoginManager.getInstance().userRegisterOrUpdatepwd(type, phone, pwd, code, rosterId, new HttpResultListener<RegisterResponseVo>() {
            @Override
            public void onSuccess(RegisterResponseVo vo) {
                dismissLoaddingDialog();
                if (vo.isSuccess()) {
                    ToastUtil.showMsgCenter(getString(type == 0 ? R.string.register_success : R.string.update_pwd_success));
                    // Only a successful reply sets RESULT_OK and closes; otherwise the form stays
                    // filled for another try.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                dismissLoaddingDialog();
            }
        });
    }

    @Override
    public void handleUiMessage(Message msg) {
        // super runs first so the base class still sees every message.
        super.handleUiMessage(msg);
        if (msg.what == MSG_CODE_COUNT) {
            // On the first tick, one second after the code arrives, tag 60 gives 59 and the button
            // shows "59s". When the tag reaches 1 the count is 0: the button shows get_code again,
            // becomes clickable and no further tick is sent, about 60 seconds after the code came.
            int count = (Integer) mBtnGetCode.getTag() - 1;
            if (count == 0) {
                mBtnGetCode.setText(getString(R.string.get_code));
                mBtnGetCode.setClickable(true);
            } else {
                mBtnGetCode.setText(count + "s");
                mBtnGetCode.setTag(count);
                sendEmptyUiMessageDelayed(MSG_CODE_COUNT, 1000);
            }
        }
    }
}

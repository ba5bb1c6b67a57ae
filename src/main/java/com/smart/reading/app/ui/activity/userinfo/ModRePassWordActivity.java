/*
 * Lets a signed-in user change their password from a form with the original password, the new
 * password and a confirmation. Validation in onClick runs in a fixed order, and the first failing
 * check shows a toast and stops. The checks are: all three fields non-empty, the confirmation
 * matching the password pattern, and the two new entries being equal. Once they pass, the old and
 * new passwords are hashed through LoginManager and sent with CommonAppModel.commitModPassWord
 * while a loading dialog is shown. The two agreement links open WebActivity with a URL extra.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.smart.reading.app.R;

import java.util.regex.Pattern;

/**
 * 修改密码
 *
 */
public class ModRePassWordActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final int MSG_CODE_COUNT = 10;
    public static final String EXTRA_TYPE = "extra_type";

    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPwd;
    private Button mBtnGetCode;
    private Button mBtnRegister;
    private EditText et_newpassword;
    private TextView tv_pwd_tip;
    private TextView mTvProtocol;
    private TextView tv_yinshi;
    private TextView studentxx;


    /**
     * Read from EXTRA_TYPE, with 0 when the extra is absent.
     */
    private int isRegisterPage = 0;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = this.getWindow().getDecorView();
        isRegisterPage = this.getIntent().getIntExtra(EXTRA_TYPE, 0);
        // Both branches apply the same drawable, so the extra does not change the background.
        if (isRegisterPage == 0) {
            view.setBackgroundResource(R.drawable.register_img_bg);

        } else {
            view.setBackgroundResource(R.drawable.register_img_bg);

        }
        setContentView(R.layout.activity_modpassword);

        initViews();

    }

    private void initViews() {
        mEtPhone = findViewById(R.id.et_phone);
        et_newpassword = findViewById(R.id.et_newpassword);
        mEtCode = findViewById(R.id.et_code);
        mEtPwd = findViewById(R.id.et_pwd);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        studentxx = findViewById(R.id.studentxx);

        TitleBar titleBar = findViewById(R.id.tb);
        // The title is blanked here and then set to the password-setting string further down.
        titleBar.setTitleText("");

        mTvProtocol = findViewById(R.id.tv_protocol);
        tv_yinshi = findViewById(R.id.tv_yinshi);

        mBtnRegister = findViewById(R.id.btn_register);
        tv_pwd_tip = findViewById(R.id.tv_pwd_tip);

        mBtnRegister.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        tv_yinshi.setOnClickListener(this);


        titleBar.setTitleText(getString(R.string.update_pwd_setting));
        mBtnRegister.setText(getString(R.string.kind_commit));

        mTvProtocol.setVisibility(View.VISIBLE);
        mTvProtocol.setText(Html.fromHtml("<font color=\"#168ACC\">《用户服务协议》</font>"));
        tv_yinshi.setText(Html.fromHtml("<font color=\"#168ACC\">《隐私协议》</font>"));
        // The student info view is hidden on this screen.
        studentxx.setVisibility(View.GONE);


        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // mEtPhone holds the original password on this screen: the empty-check prompt asks
                // for the original password, and the value is hashed as the old password.
                String phone = mEtPhone.getText().toString().trim();
                final String newpassword = et_newpassword.getText().toString();
                String pwd = mEtPwd.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMsg("请输入您的原密码");
                    return;
                }

                if (TextUtils.isEmpty(newpassword)) {
                    ToastUtil.showMsg("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showMsg("请再一次输入新密码");
                    return;
                }

                // The pattern needs at least 8 characters from digits, letters or non-word
                // characters, and rejects strings made only of digits, only of lowercase letters
                // or only of uppercase letters. For example "abcdefgh" fails and "abcd1234"
                // passes.
                String pwdf = "^(?!\\d+$)(?![a-z]+$)(?![A-Z]+$)[\\dA-Za-z\\W]{8,}$";
                // Only the confirmation field is matched against the pattern. The equality check
                // that follows means the new password must also satisfy it.
                if (!Pattern.matches(pwdf, pwd)) {
                    ToastUtil.showMsg("密码格式不正确");
                    return;
                }

                if (!newpassword.equals(pwd)) {
                    ToastUtil.showMsgCenter("两次输入的密码不一致！");
                    return;
                }

                // The loading dialog is dismissed in both onSuccess and onFailed.
                showLoaddingDialog();
                // Both passwords are sent as LoginManager's MD5 form, never as plain text.
                CommonAppModel.commitModPassWord(LoginManager.getInstance().getMd5Pw(phone),
                        LoginManager.getInstance().getMd5Pw(newpassword),
                        new HttpResultListener<BaseResponseVo>() {
                            @Override
                            public void onSuccess(BaseResponseVo value) {
                                dismissLoaddingDialog();
                                if (value.isSuccess()) {
                                    // The new plain password is stored with an empty first
                                    // argument, and the screen closes after the success toast.
                                    LoginManager.getInstance().saveAccount("",newpassword);
                                    ToastUtil.showMsgCenter("修改密码成功！");
                                    finish();
                                } else if (TextUtils.isEmpty(value.getMsg())) {
                                    ToastUtil.showMsgCenter("修改密码失败！");
                                }
                            }

                            @Override
                            public void onFailed(Exception e, String message) {
                                dismissLoaddingDialog();
                                // The failure message from the network layer is shown when
                                // present, otherwise a fixed text.
                                ToastUtil.showMsgCenter(TextUtils.isEmpty(message) ? "修改密码失败！" : message);
                            }

                        });


                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(ModRePassWordActivity.this, WebActivity.class);
                // The "URL" extra tells WebActivity which agreement page to load; the privacy link
                // below uses Constants.WEB_AGR in the same way.
                intent.putExtra("URL", Constants.WEB_AGREEMENT);
                startActivity(intent);
                break;
            case R.id.tv_yinshi:
                Intent agr = new Intent(ModRePassWordActivity.this, WebActivity.class);
                agr.putExtra("URL", Constants.WEB_AGR);
                startActivity(agr);
                break;
        }
    }


}

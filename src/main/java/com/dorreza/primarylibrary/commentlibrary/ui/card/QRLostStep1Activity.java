/*
 * First step of reporting a card lost: the user's password is checked before the loss form opens.
 * authPassword validates the typed password locally, hashes it and sends it to cardsLostAuth while
 * a loading dialog is shown. A successful response that contains a CardsLostVo starts
 * QRLostStep2Activity with that object and finishes this screen. The forgot-password link opens a
 * screen for result, and an OK result clears the field.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostAuthResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardsLostVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostAuthReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

/**
 * @描述:实体卡报失，第一步
 *
 */
public class QRLostStep1Activity extends BaseActivity implements View.OnClickListener {

    private EditText pwdEdit;
    private TextView forgetpwdTxt;
    private Button commitBtn;
    private Dialog loadDialog;

    /**
     * Request code that ties the forgot-password result back to onActivityResult.
     */
    private final static int REQ_FORGETPWD_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrlost_step1);
        initView();

    }

    private void initView() {
        View ll_navigationWhiteBar_B = findViewById(R.id.title_bar_layout);
        // Adjusts the title bar layout for the navigation area before NavBarManager configures it.
        DimensionUtil.compatNav(getApplicationContext(),ll_navigationWhiteBar_B);
        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setTitle("实体卡报失");
        pwdEdit = findViewById(R.id.pwdEditId);
        forgetpwdTxt = findViewById(R.id.forgetpwdTxtId);
        forgetpwdTxt.setOnClickListener(this);
        commitBtn = findViewById(R.id.commitBtnId);
        commitBtn.setOnClickListener(this);
        // The loading dialog is created once here and reused by every verification attempt.
        loadDialog = DialogUtil1.creatRequestDialog(this,"验证中...");


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.forgetpwdTxtId) {
            // The forgot-password screen is started for a result under REQ_FORGETPWD_CODE so
            // onActivityResult can react when it returns.
            FFApplication.instance.skipForgetpwd(this,REQ_FORGETPWD_CODE);
        } else if (viewId == R.id.commitBtnId) {
            authPassword();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQ_FORGETPWD_CODE){
            if(resultCode == Activity.RESULT_OK){
                // After a successful reset the old text is cleared so the user types the new
                // password.
                pwdEdit.setText("");
            }
        }

    }

    /**
     * 验证密码
     */
    private void authPassword(){
        // Surrounding spaces are trimmed before the checks, so "  abc123  " is validated and sent
        // as "abc123".
        String pwd = pwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            ToastUtil.showMsg(getString(R.string.input_pwd_tip));
            return ;
        }
        // Passwords shorter than 6 characters are rejected without a request; for example, "12345"
        // shows the error tip.
        if(pwd.length() < 6){
            ToastUtil.showMsg(getString(R.string.input_pwd_error_tip));
            return ;
        }
        loadDialog.show();
        CardLostAuthReq req = new CardLostAuthReq();
        // The server receives the result of getMd5Pw, not the typed text.
        req.password = LoginManager.getInstance().getMd5Pw(pwd);
        CommonAppModel.cardsLostAuth(req, new HttpResultListener<CardLostAuthResponseVo>() {
            @Override
            public void onSuccess(CardLostAuthResponseVo cardLostAuthResponseVo) {
                // If the activity is already finishing, the callback does nothing, including
                // dismissing the dialog.
                if(isFinishing()){
                    return ;
                }
                loadDialog.dismiss();
                if(cardLostAuthResponseVo.isSuccess()){
                    final CardsLostVo cardsLostVo = cardLostAuthResponseVo.getCardsLostVo();
                    // A successful response without a CardsLostVo dismisses the dialog and stays
                    // on this screen.
                    if(cardsLostVo != null){
                        Intent intent = new Intent(QRLostStep1Activity.this,QRLostStep2Activity.class);
                        Bundle bd = new Bundle();
                        bd.putSerializable(QRLostStep2Activity.CARDS_LOSTVO,cardsLostVo);
                        intent.putExtras(bd);
                        startActivity(intent);
                        // Finishing here means that pressing back from step 2 skips this password
                        // step.
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                if(isFinishing()){
                    return ;
                }
                loadDialog.dismiss();
            }
        });
    }
}

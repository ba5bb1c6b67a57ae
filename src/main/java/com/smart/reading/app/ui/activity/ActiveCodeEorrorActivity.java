/*
 * Shows that an activation code was not accepted and offers three ways out. The code carried in
 * the StudentActivateVo under the "DATA" extra is displayed, and a help line with a coloured link
 * opens the FAQ through UdeskManger. Retry starts a fresh ActiveCodeActivity and closes this
 * screen, while both back controls simply finish.
 */
package com.smart.reading.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivateVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.smart.reading.app.R;

public class ActiveCodeEorrorActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView btn_back;
    private TextView activeCodeTxt,csdHelpTxt;
    private Button repeatBtn,backBtn;
    private StudentActivateVo vo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        int cc= Build.VERSION.SDK_INT;

        setContentView(R.layout.activity_active_code_error);
        // The result may be null when the extra is missing; initData checks for that before
        // reading the code.
        vo= (StudentActivateVo) this.getIntent().getSerializableExtra("DATA");

        initView();
        initData();
    }

    @Override
    protected String setTag() {
        return super.setTag();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initView(){
        btn_back=findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        activeCodeTxt=findViewById(R.id.activeCodeTxtId);

        csdHelpTxt=findViewById(R.id.csdHelpTxtId);
        csdHelpTxt.setOnClickListener(this);

        repeatBtn=findViewById(R.id.repeatBtnId);
        repeatBtn.setOnClickListener(this);


        backBtn=findViewById(R.id.backBtnId);
        backBtn.setOnClickListener(this);

    }

    private void initData(){
        // The font tag colours only the customer-service words, and Html.fromHtml renders it. The
        // text is set before the null check, so the help line appears even without data.
        String sCsdHelpTxt ="*请检查输入的激活码是否正确。若确认输入无误，请联系<font color=\"#22b2e1\">在线客服</font>进行纠正。";

        csdHelpTxt.setText(Html.fromHtml( sCsdHelpTxt));

        if(vo==null){
            return;
        }
        // An empty code leaves the text view with whatever its layout already shows.
        if(!TextUtils.isEmpty(vo.activationCode)){
            activeCodeTxt.setText(vo.activationCode);
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // The header back icon and the bottom back button both finish this screen.
        if(id==R.id.btn_back|| id==R.id.backBtnId){
            onBackPressed();
        }else if(id==R.id.csdHelpTxtId){
            UdeskManger.toFAQ(this,"");
        }else if(id==R.id.repeatBtnId){
            // The new ActiveCodeActivity gets no extras, so its entry type falls back to 0.
            // finish() removes this screen, so back does not return to it.
            Intent intent  =new Intent(this,ActiveCodeActivity.class );
            startActivity(intent);
            finish();
        }
    }
}

/*
 * Takes an activation code, checks it with the server and, on success, opens the child-info screen
 * with the returned student data. onCreate reads the entry type from the intent, and initView
 * wires the clear button, the try link and the submit button. submit sends the trimmed code
 * through AppModel.activateStudent, showing a loading dialog until a callback dismisses it. On
 * success, AddKindsInfoActivity2 receives the StudentActivateVo with the entered code copied in,
 * the same entry type, and IS_SHOW_CHECKDIALOG set to true.
 */
package com.smart.reading.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivateVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.smart.reading.app.R;
import com.smart.reading.app.engin.net.AppModel;
import com.smart.reading.app.ui.activity.userinfo.AddStudentInfoActivity;

public class ActiveCodeActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Intent extra key for the entry type; AddKindsInfoActivity2 reads the same string back, so
     * the two values must stay equal.
     */
    public static final String SKIP_TYPE_KEY="skip_type_key";
    public static final  int VISITOR_TYPE=1;
    private ImageView btn_back;
    private EditText et_name;
    private Button btn_commit;

    private TextView tryTxt;

    private ImageButton cleanBtn;

    /**
     * Entry type from the intent, 0 when the extra is absent; it is forwarded unchanged to the
     * next screen on success.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so it is only added on those
        // versions, and before super.onCreate builds the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_code);
        type=getIntent().getIntExtra(SKIP_TYPE_KEY,0);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // When the activity receives a new intent, any code typed earlier is cleared; the null
        // check covers the case where initView has not run yet.
        if(et_name!=null){
            et_name.setText("");
        }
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
        et_name=findViewById(R.id.et_name);
        cleanBtn=findViewById(R.id.cleanBtnId);

        btn_commit=findViewById(R.id.btn_commit);

        tryTxt = findViewById(R.id.tryTxtId);
        // The try link shows only when the configured jump status is positive, and visitor entry
        // (type 1) hides it whatever that status is.
        if(ConfigUtil.getInstance().getJumpStatus()>0){
            tryTxt.setVisibility(View.VISIBLE);
        }else{
            tryTxt.setVisibility(View.GONE);
        }
        if(type == VISITOR_TYPE){
            tryTxt.setVisibility(View.GONE);
        }

        cleanBtn.setOnClickListener(this);
        tryTxt.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

        // Keeps the clear button in step with the text: hidden when the field is empty, shown as
        // soon as it holds any character.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().equals("")){
                    cleanBtn.setVisibility(View.GONE);
                }else{
                    if(cleanBtn.getVisibility()==View.GONE){
                        cleanBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_commit) {
            submit();
        }else if(v.getId() == R.id.btn_back){
            onBackPressed();
        }else if (v.getId() == R.id.tryTxtId){
            startActivity(new Intent(getApplicationContext(), AddStudentInfoActivity.class));

        }else if(v.getId() == R.id.cleanBtnId){
            // Clearing the text also triggers the watcher, which hides the button again; the
            // explicit hide does not depend on it.
            cleanBtn.setVisibility(View.GONE);
            et_name.setText("");
        }
    }

    private void submit(){
        // Trimmed, so a code of only spaces counts as empty, gets the toast and sends no request.
        String activeCode = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(activeCode)) {
            Toast.makeText(ActiveCodeActivity.this,"请输入激活码", Toast.LENGTH_SHORT).show();
            return;
        }
        final ActivateStudentReq req =new ActivateStudentReq();
        req.activationCode=activeCode;

        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showLoaddingDialog();

        AppModel.activateStudent(req, new HttpResultListener<ActivateStudentResponseVo>() {
            @Override
            public void onSuccess(ActivateStudentResponseVo resp) {
                dismissLoaddingDialog();
                if(resp.isSuccess()){
                    Intent intent  =new Intent(ActiveCodeActivity.this,AddKindsInfoActivity2.class );
                    StudentActivateVo vo =resp.getStudentActivateVo();
                    // req is final so the listener can read it; the entered code is copied into
                    // the returned vo so later screens can show it and send it again.
                    vo.activationCode=req .activationCode;
                    intent.putExtra("DATA",vo);
                    intent.putExtra(SKIP_TYPE_KEY,type);
                    // This flag lets AddKindsInfoActivity2 consider showing its code-confirmation
                    // dialog.
                    intent.putExtra("IS_SHOW_CHECKDIALOG",true);
                    startActivity(intent);

                }

            }

            @Override
            public void onFailed(Exception error, String msg) {
                dismissLoaddingDialog();
            }
        });

    }


}

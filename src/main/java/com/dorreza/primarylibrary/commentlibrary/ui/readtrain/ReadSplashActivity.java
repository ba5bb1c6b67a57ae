/*
 * Shows HTML text passed in the "DATA" extra in a scrollable view and offers a skip button and a
 * back button. Skip creates an activity record on the server using the channel taken from
 * CLICK_TYPE, then saves the returned id under KEY_ACTIVITY_RECORD_ID and reports the click. Back
 * simply finishes the screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivityRecordReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

public class ReadSplashActivity extends BaseFragmentActivity  implements View.OnClickListener{

    private ImageView btnBack;
    private Button skipBtn;
    private TextView contentTxt;
    private Dialog sumitDialog;
    /**
     * Extra key for the creation channel; if it is missing, the channel defaults to 0, which
     * loadData refuses.
     */
    public static final String CLICK_TYPE = "CLICK_TYPE";
    private String content;

    private int clickType = 0;
    /**
     * Holds the same value as clickType but boxed; it is unboxed when compared with 0.
     */
    private Integer createChannel;

    @Override
    protected String setTag() {

        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_splash);
        content = getIntent().getStringExtra("DATA");
        clickType = getIntent().getIntExtra(CLICK_TYPE,  0);
        this.createChannel = clickType;

        initView();
    }

    private void initView(){
        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar));
        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.contentParentId));
        skipBtn = findViewById(R.id.skipBtnId);
        contentTxt = findViewById(R.id.contentTxtId);
        // Lets long text scroll inside the TextView itself.
        contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Null or empty content leaves the text view as the layout defines it.
        if(!TextUtils.isEmpty(content)){
            contentTxt.setText(Html.fromHtml(content));
        }
        skipBtn.setOnClickListener(this);
        sumitDialog = DialogUtil.creatRequestDialog(this,"正在创建中……");
        sumitDialog.setCancelable(true);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
    }

    private void loadData(){
        // A channel of 0 shows a failure toast and sends no request.
        if(createChannel  == 0){
            ToastUtil.showMsg("创建失败！");
            return;
        }
        // The dialog is shown before the request and dismissed in both callbacks, whatever the
        // outcome.
        sumitDialog.show();
        ActivityRecordReq req = new ActivityRecordReq();
        req.createChannel = createChannel;
        CommonAppModel.createActivityRecord(req, new HttpResultListener<ActivityRecordResponseVo>() {
            @Override
            public void onSuccess(ActivityRecordResponseVo activityRecordResponseVo) {
                sumitDialog.dismiss();
                // The id is stored and the click reported only when the response succeeds and
                // carries a non-null id.
                if(activityRecordResponseVo.isSuccess()){
                    if(activityRecordResponseVo.getActivityRecordId() !=null){
                        // ReadSignBookActivity reads this key as the record id in its book-switch
                        // and book-list requests.
                        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID,activityRecordResponseVo.getActivityRecordId().intValue());
                        CommonAppModel.clickStatistics(clickType);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
                sumitDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if(vId == R.id.skipBtnId){
            loadData();
        }else if(view.getId() == R.id.btn_back){
            finish();
        }
    }
}

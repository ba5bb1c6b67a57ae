/*
 * Displays a student's library card as a QR code and lets the user activate the card or report it
 * lost. The StudentVo passed in the intent supplies the header details and the id for every
 * request. onResume calls loadData each time the screen comes back. loadData switches the screen
 * between an active state (QR image, card number, loss-report button) and an inactive state
 * (activate button, failure tips). handleLoadFail chooses the failure image and text, and the
 * static isShowDialogTips flag lets the loss-report flow ask this screen to show a dialog once
 * when it returns.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnCardResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogBorrowCode;

import de.hdodenhof.circleimageview.CircleImageView;

public class QRActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout layout_baby;

    private CircleImageView iv_header;
    private TextView tv_name;
    private TextView tv_detail;
    private ImageView qrcode;
    private TextView tv_card_num;


    private Button qr_activate;
    private RelativeLayout activity_qr;
    private ImageView failImgView;
    private TextView failTxtTipsView;
    private LinearLayout failTipsView;
    NavBarManager navBarManager;
    /**
     * Holds the latest successful card response and is replaced on each successful load.
     */
    UnCardResponseVo unCardResponseVo;

    private StudentVo studentVo;
    public static final String STUDENT = "key_student";
    private TextView txt_open;
    /**
     * Static so another activity can set it without holding a reference. QRLostStep2Activity sets
     * it to true after a successful loss report, and the next onResume here clears it and shows
     * the dialog.
     */
    public static boolean isShowDialogTips = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setTranslucent(this);
        setContentView(R.layout.activity_qr);
        // Precondition: the intent must carry a StudentVo under STUDENT, because initView and
        // loadData read its fields directly.
        studentVo = (StudentVo) getIntent().getSerializableExtra(STUDENT);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the dialog is built, so each loss report produces at most one
        // dialog.
        if (isShowDialogTips) {
            isShowDialogTips = false;
            DialogBorrowCode dialogBorrowCode = new DialogBorrowCode(this);
            dialogBorrowCode.show();
        }
        // Reloading on every resume refreshes the card state after returning from
        // QRAddCardActivity or the loss-report screens.
        loadData();
    }

    private void initView() {

        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("我的借书码");
        // Opens step 1 of the loss report; loadData shows this button only while the card is
        // active.
        navBarManager.setRight("报失", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QRActivity.this, QRLostStep1Activity.class);
                startActivity(intent);
            }
        });

        navBarManager.setBackgroundResource(R.color.transparent);
        navBarManager.setAllTextColor(getResources().getColor(R.color.white));


        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_detail = findViewById(R.id.tv_detail);

        layout_baby = findViewById(R.id.layout_baby);
        qrcode = findViewById(R.id.qrcode);
        tv_card_num = findViewById(R.id.tv_card_num);

        activity_qr = findViewById(R.id.activity_qr);
        txt_open = findViewById(R.id.txt_open);
        qr_activate = findViewById(R.id.qr_activate);

        CommonUtils.loadImage(iv_header, studentVo.headUrl);
        tv_name.setText(studentVo.name);
        // A null class name becomes an empty string so the detail line does not show the word
        // null; schoolName gets no such substitution.
        String classText = studentVo.classesName == null ? "" : studentVo.classesName;
        tv_detail.setText(studentVo.schoolName + "  " + classText);

        qr_activate.setOnClickListener(this);
        txt_open.setOnClickListener(this);

        failTipsView = findViewById(R.id.failTipsId);
        failImgView = findViewById(R.id.load_img);
        failTxtTipsView = findViewById(R.id.noDataTips);
        failTipsView.setOnClickListener(this);
    }

    private void loadData() {

        BaseReq req = new BaseReq();
        req.id = studentVo.id;

        CommonAppModel.getCard(req, new HttpResultListener<UnCardResponseVo>() {

            @Override
            public void onSuccess(UnCardResponseVo unCardResponseVo) {
                // isSuccess decides between the active layout and the not-activated layout.
                if (unCardResponseVo.isSuccess()) {
                    //激活
                    qrcode.setVisibility(View.VISIBLE);
                    failTipsView.setVisibility(View.GONE);
                    navBarManager.setRightVisibility(View.VISIBLE);
                    qr_activate.setVisibility(View.GONE);

                    QRActivity.this.unCardResponseVo = unCardResponseVo;
                    // The QR image encodes the card's password, while the visible text shows its
                    // sn.
                    CommonUtils.createQRImage(unCardResponseVo.getShinyCard().getPassword(), qrcode);
                    tv_card_num.setVisibility(View.VISIBLE);
                    tv_card_num.setText("卡号：" + unCardResponseVo.getShinyCard().getSn());


                } else {
                    //未激活
                    qrcode.setImageResource(R.drawable.me_barcode_failure);
                    tv_card_num.setVisibility(View.INVISIBLE);
                    qr_activate.setVisibility(View.VISIBLE);
                    navBarManager.setRightVisibility(View.GONE);

                    CustomException ee = new CustomException();
                    ee.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    ee.setExceptionTips("借书码加载失败");

                    handleLoadFail(ee);
                    // handleLoadFail hides qrcode, so it is shown again here to keep the failure
                    // drawable set above visible next to the failure tips.
                    qrcode.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // The exception is passed on unchanged so its type can select the no-network or
                // load-failed message.
                handleLoadFail(e);

            }
        });
    }

    /**
     * 处理加载失败
     *
     * @param e
     */
    private void handleLoadFail(Exception e) {
        //显示失败的信息
        qrcode.setVisibility(View.INVISIBLE);
        failTipsView.setVisibility(View.VISIBLE);
        // A null or non-CustomException exception leaves the failure image and text as they were
        // last set or as the layout defines them.
        if (e != null && e instanceof CustomException) {
            //无网络
            if (((CustomException) e).getExceptionType() == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
                failImgView.setImageResource(R.drawable.star_no_network_status);
                failTxtTipsView.setText(FFApplication.instance.getString(R.string.no_newworker_status));

            }
            //加载失败
            else {
                failImgView.setImageResource(R.drawable.star_load_fail);
                failTxtTipsView.setText("借书码加载失败");
            }
        }


    }

    @Override
    public void onClick(View view) {
        //手动激活
        if (view.getId() == R.id.qr_activate) {

            Intent intent = new Intent(this, QRAddCardActivity.class);
            // The student id is sent as a long under "id", which QRAddCardActivity reads with
            // getLongExtra.
            intent.putExtra("id", studentVo.getId());
            startActivity(intent);

        } else if (view.getId() == R.id.txt_open) {
            Intent i = new Intent(QRActivity.this, WebActivity.class);
            // The information page URL is built from the student id and opened in WebActivity
            // under the "URL" extra.
            String url = CommonUrlManager.h5OpeningInformation(studentVo.getId());
            i.putExtra("URL", url);
            startActivity(i);

        } else if (view.getId() == R.id.failTipsId) {
            // Tapping the failure tips area retries the same card request.
            loadData();
        }
    }
}

/*
 * Second step of reporting a card lost: the user picks a reason and submits the report. onCreate
 * reads the CardsLostVo passed by QRLostStep1Activity, and initData fills the locked name and card
 * fields and builds the reason spinner from LostReasonTypeEnum. Spinner selections map the
 * displayed name back to the enum's number in lostReasonType, and commitData sends that number
 * with the card id and free-text reason to cardsLost. On success it sets
 * QRActivity.isShowDialogTips and finishes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardLostResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CardsLostVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LostReasonTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardLostReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:实体卡报失第2步
 *
 */

public class QRLostStep2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key shared with QRLostStep1Activity, which stores the CardsLostVo under this name.
     */
    public static final String CARDS_LOSTVO = "Cards_LostVo";
    private TextView userTypeTxt;
    private EditText userEdit;
    private EditText cardEdit;
    private Spinner spinner;
    private TextView spinnerTxt;
    private EditText reasonEdit;
    private Button commitBtn;
    private Dialog loadDialog;

    private CardsLostVo cardsLostVo;

    /**
     * Display names in LostReasonTypeEnum.values() order, so each spinner position matches that
     * enum order.
     */
    private List<String> lostReasonTypes = new ArrayList<>();
    /**
     * Boxed so it stays null until a selection maps to an enum entry; it is sent as-is in the
     * request.
     */
    private Integer lostReasonType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrlost_step2);
        Bundle bd = getIntent().getExtras();
        if(bd != null){
            Object object = bd.get(CARDS_LOSTVO);
            // The instanceof check also rejects null, so cardsLostVo stays null when the extra is
            // missing or of another type.
            if(object != null && object instanceof CardsLostVo){
                cardsLostVo = (CardsLostVo)object;
            }
        }
        initView();
        initData();

    }

    private void initView() {
        View ll_navigationWhiteBar_B = findViewById(R.id.title_bar_layout);
        DimensionUtil.compatNav(getApplicationContext(),ll_navigationWhiteBar_B);
        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setTitle("实体卡报失");
        userTypeTxt = findViewById(R.id.userTypeTxtId);
        userEdit = findViewById(R.id.userEditId);
        cardEdit = findViewById(R.id.cardEditId);
        reasonEdit = findViewById(R.id.reasonEditId);
        commitBtn = findViewById(R.id.commitBtnId);
        commitBtn.setOnClickListener(this);
        spinner = findViewById(R.id.spinnerId);
        spinnerTxt = findViewById(R.id.spinnerTxtId);
        loadDialog = DialogUtil1.creatRequestDialog(this,"提交中...");


    }

    private void initData(){
        // 0: 学生
        if(UserInfoManager.getInstance().getCurrentUser() == 0){
            userTypeTxt.setText("学生");
        }else{//老师
            userTypeTxt.setText("老师");

        }
        // Without a CardsLostVo the form is left empty and without a spinner adapter, and
        // commitData returns without sending.
        if(cardsLostVo == null){
            return ;
        }
        userEdit.setText(""+cardsLostVo.getName());
        // Name and card number come from the server response and are shown read-only.
        userEdit.setEnabled(false);
        cardEdit.setText(""+cardsLostVo.getCardNo());
        cardEdit.setEnabled(false);
        LostReasonTypeEnum[] arr = LostReasonTypeEnum.values();
        for(LostReasonTypeEnum lrte:arr){
            lostReasonTypes.add(lrte.getName());
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                R.layout.item_simple_spinner,R.id.itemTxtId,lostReasonTypes);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String text = parent.getItemAtPosition(position).toString();
                spinnerTxt.setText(text);
                // The displayed text is looked up in getNameMap to recover the enum. If it is not
                // found, lostReasonType keeps its previous value.
                LostReasonTypeEnum lostReasonTypeEnum = (LostReasonTypeEnum) LostReasonTypeEnum.getNameMap().get(text);
                if(lostReasonTypeEnum != null){
                    lostReasonType = lostReasonTypeEnum.getNo();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void commitData(){
        if(cardsLostVo == null){
            return ;
        }
        final CardLostReq req = new CardLostReq();
        req.id = cardsLostVo.getId();
        // The reason type can be null here if no selection has been mapped.
        req.lostReasonType = lostReasonType;
        // The free-text reason is sent untrimmed and unvalidated, so it may be empty.
        req.reason = reasonEdit.getText().toString();
        loadDialog.show();
        CommonAppModel.cardsLost(req, new HttpResultListener<CardLostResponseVo>() {
            @Override
            public void onSuccess(CardLostResponseVo cardLostResponseVo) {
                if(isFinishing()){
                    return ;
                }
                loadDialog.dismiss();
                if(cardLostResponseVo.isSuccess()){
                    // QRActivity reads this flag in its onResume. In the flow that starts there,
                    // finishing here returns to it because step 1 has already finished.
                    QRActivity.isShowDialogTips = true;
                    finish();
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commitBtnId) {
            commitData();
        }
    }
}

/*
 * Activates a card from a scanned code. The scanner fragment passes its text result to postCard,
 * which sends the student id and that text through CommonAppModel.addCard. The activity finishes
 * only when the response reports success, so QRActivity's onResume then reloads the card.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.card;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.AddCardReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnCardResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.fragment.SimpleScannerFragment;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

/**
 * @描述:手动激活页面
 */

public class QRAddCardActivity extends BaseFragmentActivity {

    private Long studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        CommonUtils.setTranslucent(this);

        // Falls back to 0 when the launching intent has no "id" extra.
        studentId = getIntent().getLongExtra("id", 0);
        // The scanner fragment comes from the layout, so it is available only after
        // setContentView; the listener must be attached before any result is delivered.
        SimpleScannerFragment scannerFragment = ((SimpleScannerFragment) getSupportFragmentManager().findFragmentById(R.id.scanner_fragment));
        scannerFragment.setListener(new SimpleScannerFragment.OnScanResultListener() {
            @Override
            public void onScanResult(String result, String file) {
                postCard(result);
            }
        });

    }

    private void postCard(String code) {
        // An empty scan result shows a toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showMsg(getString(R.string.code_get_fail_from_code));
            return;
        }
        final AddCardReq addCardReq = new AddCardReq();
        addCardReq.id = studentId;
        // The scanned text is sent as the card password, together with the student id.
        addCardReq.password = code;
        CommonAppModel.addCard(this, addCardReq, new HttpResultListener<UnCardResponseVo>() {
            @Override
            public void onSuccess(UnCardResponseVo cardResponseVo) {
                if (cardResponseVo.isSuccess()) {
                    // An unsuccessful response or a failed request leaves the scanner screen open.
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }
}

/*
 * Shows a medal dialog without animation. onCreateView inflates a layout at a 0.6 height scale,
 * sets the title, the md_textshuipian text and the button label, and loads imageUrl into md_img
 * through CommonUtils.loadImage. The OK button is wired in setUiBeforShow, after onCreateView has
 * assigned it; a click dismisses the dialog first and then calls the optional OnBtnListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class MedalFragmentTwoDialog extends BaseDialog {

    private TextView md_text;
    private ImageView md_img;
    private TextView md_textshuipian;
    private String title,imageUrl,textshuipian;
    private String okBtnStr;

    private Button okBtn;

    private OnBtnListener onBtnListener;

    public MedalFragmentTwoDialog(Context context, String title, String imageUrl, String textshuipian, String okBtnStr) {
        super(context);
        this.title = title;
        this.imageUrl=imageUrl;
        this.textshuipian = textshuipian;
        this.okBtnStr = okBtnStr;
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        heightScale(0.6f);

        View inflate = View.inflate(mContext, R.layout.activity_readjilu_twodialog, null);
        md_text = inflate.findViewById(R.id.md_text);
        md_textshuipian = inflate.findViewById(R.id.md_textshuipian);
        md_img = inflate.findViewById(R.id.md_img);
        okBtn = inflate.findViewById(R.id.okBtn);
        okBtn.setText(okBtnStr);
        md_text.setText(title);
        // Touches outside the content do not cancel the dialog, so the user is expected to leave
        // through okBtn.
        setCanceledOnTouchOutside(false);

        CommonUtils.loadImage(md_img,imageUrl);
        md_textshuipian.setText(textshuipian);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener is allowed; the click then only dismisses.
                if(onBtnListener!=null){
                    onBtnListener.onClick(v);
                }
            }
        });


    }
    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;

    }
    /**
     * Receives the OK button view after the dialog has already been dismissed.
     */
    public interface OnBtnListener {
        void onClick(View v);
    }
}

/*
 * Shows a medal dialog. onCreateView inflates the layout and fills the title, the md_textshuipian
 * text and the button label, loads imageUrl into md_img through CommonUtils.loadImage, and
 * prepares a constant-speed animation for roundimage. show() starts that animation 50 ms later,
 * and onStop clears it. The OK button, wired in setUiBeforShow, dismisses the dialog and then
 * forwards the click to an optional OnBtnListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class MedalFragmentDialog extends BaseDialog {

    private TextView md_text;
    private ImageView md_img,roundimage;
    private TextView md_textshuipian;
    private String title,imageUrl,textshuipian;

    private Button okBtn;

    private OnBtnListener onBtnListener;
    private Animation animation;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so the dialog must be
     * created on a looper thread such as the main thread.
     */
    private  Handler handler = new Handler();
    private Context context;
    private String okBtnStr;


    public MedalFragmentDialog(Context context, String title, String imageUrl,String textshuipian,String okBtnStr) {
        super(context);
        this.title = title;
        this.imageUrl=imageUrl;
        this.textshuipian = textshuipian;
        this.context = context;
        this.okBtnStr = okBtnStr;
    }

    @Override
    public View onCreateView() {
        // Width and height fractions handed to BaseDialog; this dialog takes the full fraction on
        // both axes.
        widthScale(1f);
        heightScale(1.0f);

        View inflate = View.inflate(mContext, R.layout.activity_readjilu_dialog, null);
        md_text = inflate.findViewById(R.id.md_text);
        md_textshuipian = inflate.findViewById(R.id.md_textshuipian);
        md_img = inflate.findViewById(R.id.md_img);
        roundimage = inflate.findViewById(R.id.roundimage);

        okBtn = inflate.findViewById(R.id.okBtn);
        okBtn.setText(okBtnStr);
        md_text.setText(title);
        setCanceledOnTouchOutside(false);

        CommonUtils.loadImage(md_img,imageUrl);

        // Loaded with the constructor context; the linear interpolator set below makes it advance
        // at a constant rate.
        animation = AnimationUtils.loadAnimation(context, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator(); // 设置插值器



        animation.setInterpolator(lin);

        md_textshuipian.setText(textshuipian);
        return inflate;
    }

    @Override
    public void show() {
        super.show();

        //延迟50毫秒后开始动画

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                roundimage.startAnimation(animation);
            }
        },50);
     }
    @Override
    protected void onStop() {
        super.onStop();
        roundimage.clearAnimation(); //停止动画
    }

    @Override
    public void setUiBeforShow() {

        // Needs okBtn from onCreateView. The dialog is dismissed before the listener runs; with no
        // listener the click only dismisses.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onBtnListener!=null){
                    onBtnListener.onClick(v);
                }
            }
        });


    }
    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;

    }
    public interface OnBtnListener {
        void onClick(View v);
    }
}

/*
 * Shows a bottom-anchored, full-width sheet from the dialog_save layout offering three choices
 * about saving a post, and reports the choice as 0, 1 or 2. The constructor configures the window
 * and calls initRes, which routes item clicks to onClick; onClick notifies the listener if one is
 * set and then closes the dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/***********************发帖时选择是否保存帖子***********************/
public class DialogPostingSave extends Dialog implements View.OnClickListener {
    /**
     * May stay null; the dialog then just closes on a tap.
     */
    OnDialogPosting listenser;
    private TextView dp_txt_01,dp_txt_02,dp_txt_03;
    Activity mContext;

    /**
     * Returns this for chaining, as in new DialogPostingSave(activity).setListenser(l).show().
     */
    public DialogPostingSave setListenser(OnDialogPosting listenser) {
        this.listenser = listenser;
        return this;
    }


    public DialogPostingSave(Activity context) {
        super(context, R.style.customDialog);
        this.setContentView(R.layout.dialog_save);
        mContext = context;
        //底部对齐，适应宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        // A 720-pixel-wide display gives a width of 720, since widthPixels is in pixels.
        p.width = d.widthPixels;    // 宽度设置为屏幕
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        this.setCancelable(true);
        initRes();
    }


    /**
     * Depends on setContentView having run first in the constructor.
     */
    private void initRes() {
        dp_txt_01 = this.findViewById(R.id.dp_txt_01);
        dp_txt_02 = this.findViewById(R.id.dp_txt_02);
        dp_txt_03 = (TextView) this.findViewById(R.id.dp_txt_03);
        dp_txt_01.setOnClickListener(this);
        dp_txt_02.setOnClickListener(this);
        dp_txt_03.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dp_txt_01) {
            if (listenser != null) {
                listenser.ChooseResult(0);
            }
        } else if (v.getId() == R.id.dp_txt_02) {
            if (listenser != null) {
                listenser.ChooseResult(1);
            }
        }else if (v.getId() == R.id.dp_txt_03) {
            if (listenser != null) {
                listenser.ChooseResult(2);
            }
        }
        // Reached after any branch, so a choice always closes the sheet.
        dismiss();
    }


    /**
     * A separate type from the interface of the same name in DialogPosting, so a listener written
     * for one does not fit the other.
     */
    public interface OnDialogPosting {
        void ChooseResult(int type);
    }


}

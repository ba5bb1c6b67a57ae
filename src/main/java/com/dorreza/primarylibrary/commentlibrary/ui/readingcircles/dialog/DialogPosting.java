/*
 * Shows a bottom-anchored, full-width sheet with three tappable items and reports the tapped one
 * as an index. The constructor sets layout, gravity, width and animation, then initRes wires the
 * items to onClick, which calls the listener set through setListenser and closes the dialog.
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

/***********************发帖时的选项弹窗***********************/
public class DialogPosting extends Dialog implements View.OnClickListener {
    /**
     * Optional; while null, taps still close the dialog but nothing is reported.
     */
    OnDialogPosting listenser;
    private TextView dp_txt_01,dp_txt_02,dp_txt_03;
    Activity mContext;

    /**
     * Returns this so the call chains after construction, e.g. new
     * DialogPosting(activity).setListenser(l).show().
     */
    public DialogPosting setListenser(OnDialogPosting listenser) {
        this.listenser = listenser;
        return this;
    }


    public DialogPosting(Activity context) {
        super(context, R.style.customDialog);
        this.setContentView(R.layout.dialog_posting);
        mContext=context;
        //底部对齐，适应宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = new DisplayMetrics();
        // The width is in raw pixels of the default display, so a 1080-pixel-wide screen yields
        // 1080.
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        p.width = d.widthPixels;    // 宽度设置为屏幕
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        this.setCancelable(true);
        initRes();
    }


    /**
     * Must run after setContentView, because the lookups search the dialog's inflated layout.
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
        // Runs for every click, so the sheet closes whether or not a listener is set.
        dismiss();
    }


    /**
     * type is 0, 1 or 2 for the first, second and third item.
     */
    public interface OnDialogPosting {
        void ChooseResult(int type);
    }


}

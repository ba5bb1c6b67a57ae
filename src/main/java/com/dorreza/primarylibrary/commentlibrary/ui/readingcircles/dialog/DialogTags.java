/*
 * Offers three tag categories and, on a tap, opens AddTagActivity for the matching label type. The
 * constructor sizes the window to 80% of the screen width and wires the three items to onClick;
 * onClick starts the activity for a result through the owning Activity and then closes the dialog.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.PostLabelTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.AddTagActivity;

/************帖子标签选择************/
public class DialogTags extends Dialog implements View.OnClickListener {
    private TextView ddt_01, ddt_02, ddt_03;
    /**
     * Must be an Activity because onClick calls startActivityForResult on it, so results come back
     * to that Activity's onActivityResult.
     */
    Activity mContext;

    public DialogTags(Activity context) {
        super(context, R.style.dialog);
        this.setContentView(R.layout.dlg_custom_tags);
        mContext = context;

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
          WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
          DisplayMetrics d = new DisplayMetrics();
          m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
          // The cast truncates: 1080 pixels gives 864, and 1079 gives 863 from 863.2.
          p.width = (int) (d.widthPixels * 0.8);
        ddt_01 = this.findViewById(R.id.ddt_01);
        ddt_02 = this.findViewById(R.id.ddt_02);
        ddt_03 = (TextView) this.findViewById(R.id.ddt_03);
        ddt_01.setOnClickListener(this);
        ddt_02.setOnClickListener(this);
        ddt_03.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ddt_01) {
            Intent intent = new Intent(mContext, AddTagActivity.class);
            // The "type" extra carries the enum's number: AGE_TYPE here, AUTH_TYPE and NAME_TYPE
            // in the next two branches.
            intent.putExtra("type", PostLabelTypeEnum.AGE_TYPE.getNo());
            // All three branches use request code 20, so the receiver cannot tell the categories
            // apart by request code alone.
            mContext.startActivityForResult(intent, 20);
        } else if (v.getId() == R.id.ddt_02) {
            Intent intent = new Intent(mContext, AddTagActivity.class);
            intent.putExtra("type", PostLabelTypeEnum.AUTH_TYPE.getNo());
            mContext.startActivityForResult(intent, 20);
        } else if (v.getId() == R.id.ddt_03) {
            Intent intent = new Intent(mContext, AddTagActivity.class);
            intent.putExtra("type", PostLabelTypeEnum.NAME_TYPE.getNo());
            mContext.startActivityForResult(intent, 20);
        }
        // Closes right after launching, so the dialog is already gone when the result arrives.
        dismiss();
    }


}

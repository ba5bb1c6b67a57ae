/*
 * Shows a dialog at a 0.4 height scale that puts the days and times strings from the constructor
 * into the day and time views. The rebutton image gets the caller's click listener directly. The
 * dialog adds no dismissal of its own, so closing it on that click is up to the listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class NewHomeDialog extends BaseDialog {
    private TextView day,time;
    private View.OnClickListener listener;
    private String days;
    private String times;
    private Context context;
    private ImageView rebutton;
    public NewHomeDialog(Context context,String days,String times,View.OnClickListener listener){
        super(context);
        this.days = days;
        this.times = times;
        this.context = context;
        this.listener = listener;
    }
    @Override
    public View onCreateView() {

        widthScale(1f);
        heightScale(0.4f);

        View inflate = View.inflate(mContext, R.layout.new_home_dialog, null);
        day = inflate.findViewById(R.id.day);
        time = inflate.findViewById(R.id.time);
        rebutton = inflate.findViewById(R.id.rebutton);

        day.setText(days);
        time.setText(times);

        rebutton.setOnClickListener(listener);
        return inflate;
    }

    /**
     * Nothing to prepare here, because the listener is attached in onCreateView.
     */
    @Override
    public void setUiBeforShow() {
    }
}

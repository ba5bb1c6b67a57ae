/*
 * Shows a dialog at a 0.4 height scale that puts the constructor text into the day view.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class ReadHistotyDialog extends BaseDialog {
    private TextView day,time;
    private String text;
    public ReadHistotyDialog(Context context, String text){
        super(context);
        this.text = text;
    }
    @Override
    public View onCreateView() {

        widthScale(1f);
        heightScale(0.4f);

        View inflate = View.inflate(mContext, R.layout.readhistory_dialog, null);
        day = inflate.findViewById(R.id.day);

        // An empty string leaves the text the layout defines.
        if(!text.equals("")){
            day.setText(text);
        }
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }
}

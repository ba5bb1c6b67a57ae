/*
 * Builds a title-less dialog from the notice layout and fills in its title and content text. It
 * loads a progress image from a URL only when one is given, and closes itself when the OK button
 * is tapped.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 阅读训练阶段提示：阶段标题、进度图（有地址才显示）和说明，点“我知道了”关闭
 */
public class Read7DaysTipsDialog extends Dialog {

    public Read7DaysTipsDialog(Context context, String title, String content, String progressBarUrl) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_notice);
        // A transparent window background lets only the layout's own background show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.noticeTitleTxtId)).setText(title);
        ((TextView) findViewById(R.id.noticeContentTxtId)).setText(content);
        // A null or empty URL leaves the image view as the layout declares it and starts no load.
        if (!TextUtils.isEmpty(progressBarUrl)) {
            ImageView progressImg = findViewById(R.id.noticeImgId);
            progressImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(progressBarUrl).into(progressImg);
        }
        findViewById(R.id.noticeOkBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

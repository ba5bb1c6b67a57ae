/*
 * A title-less dialog from a layout that shows the tip text followed by a percentage, with a
 * progress bar below it. updateView sets both, and the constructor starts them at 0. Outside
 * touches do not close it, so the caller dismisses it.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

/**
 * 描述:
 * 下载进度框：提示文字后跟百分比，下面一条进度条。点外面不会关闭，由下载结束时关闭。
 */
public class DownLoadProgressDialog extends Dialog {

    private final String tips;
    private final TextView tipsTxt;
    private final ProgressBar progressBar;

    public DownLoadProgressDialog(Context context, String tips) {
        super(context);
        this.tips = tips;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_download_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        tipsTxt = findViewById(R.id.downloadTipsTxtId);
        progressBar = findViewById(R.id.downloadProgressId);
        // Until the first update the text reads the tips followed by " 0%".
        updateView(0);
    }

    /**
     * @param progress percent done, 0 to 100
     */
    public void updateView(int progress) {
        progressBar.setProgress(progress);
        // With tips "下载中" and progress 45, the text reads "下载中 45%".
        tipsTxt.setText(tips + " " + progress + "%");
    }
}

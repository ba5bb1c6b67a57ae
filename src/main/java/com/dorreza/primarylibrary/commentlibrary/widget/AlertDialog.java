package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;

public class AlertDialog {
    private Activity context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView id_btn_canel, id_btn_ok;
    private Display display;
    private RelativeLayout id_dialog_bottom;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private RelativeLayout id_btn_layout_1, id_btn_layout_2;

    /**
     * Reads the default display through the WindowManager, so the activity must be non-null here.
     */
    public AlertDialog(Activity activity) {
        this.context = activity;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before the setters and show(). Those use the views and dialog created here,
     * and the setters silently skip view updates while these are null.
     */
    public AlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);
        // 获取自定义Dialog布局中的控件

        txt_title = view.findViewById(R.id.txt_title);

        txt_msg = view.findViewById(R.id.txt_msg);

        id_dialog_bottom = view.findViewById(R.id.id_dialog_bottom);

        id_btn_layout_1 = view.findViewById(R.id.id_btn_layout_1);

        id_btn_canel = view.findViewById(R.id.id_btn_canel);

        id_btn_layout_2 = view.findViewById(R.id.id_btn_layout_2);

        id_btn_ok = view.findViewById(R.id.id_btn_ok);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Dropping the click listeners on dismiss releases the wrappers holding the caller's
        // listeners and this dialog. A reused instance needs its buttons set again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (id_btn_canel != null) {
                    id_btn_canel.setOnClickListener(null);
                }
                if (id_btn_ok != null) {
                    id_btn_ok.setOnClickListener(null);
                }
            }
        });



        // The message starts as the agreement text; a later setMsg or setMsg2 replaces it.
        SpannableStringBuilder builder=new SpannableStringBuilder();

        builder.append(context.getResources().getString(R.string.text_agreement));
        // Opens WebActivity with the WEB_AGREEMENT address in the "URL" extra. updateDrawState
        // only sets blue and skips the base call, so the link is drawn without the default
        // underline.
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(context, WebActivity.class);
                intent.putExtra("URL", Constants.WEB_AGREEMENT);
                context.startActivity(intent);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        };

        // Same as the first span but passes WEB_AGR, for the second range of the text.
        ClickableSpan clickableSpan2=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(context, WebActivity.class);
                intent.putExtra("URL",  Constants.WEB_AGR);
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        };

        // Fixed character offsets into text_agreement: 35–40 is 《用户协议》 and 42–47 is 《隐私政策》
        // (end exclusive). The string must be at least 48 chars long or setSpan throws; rewording
        // it means keeping both words at these places or updating both ranges.
        builder.setSpan(clickableSpan,35,41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(clickableSpan2,42,48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so the
        // links would do nothing.
        txt_msg.setMovementMethod(LinkMovementMethod.getInstance());
        txt_msg.setText(builder);
//这里一定要使用movemethod

        return this;
    }

    /**
     * A null or empty title falls back to "标题". The flag is set even when the view is missing.
     */
    public AlertDialog setTitle(String title) {
        showTitle = true;
        if (txt_title == null)
            return this;
        if (TextUtils.isEmpty(title))
            txt_title.setText("标题");
        else
            txt_title.setText(title);
        return this;
    }
    /**
     * Only recolours the title and does not mark it as requested.
     */
    public AlertDialog setTitleColor(int color){
        if (txt_title == null)
            return this;
        txt_title.setTextColor(color);
        return this;
    }
    /**
     * Applies the colour before the text, with the same empty-title fallback as setTitle(String).
     */
    public AlertDialog setTitle(String title,int color) {
        showTitle = true;
        if (txt_title == null)
            return this;
        txt_title.setTextColor(color);
        if (TextUtils.isEmpty(title))
            txt_title.setText("标题");
        else
            txt_title.setText(title);
        return this;
    }

    /**
     * A plain String replaces the agreement spans, so the links are lost; null or empty shows
     * "内容".
     */
    public AlertDialog setMsg(String msg) {
        showMsg = true;
        if (txt_msg == null)
            return this;
        if (TextUtils.isEmpty(msg))
            txt_msg.setText("内容");
        else
            txt_msg.setText(msg);
        return this;
    }

    /**
     * Sets the Spanned as is, with no fallback for empty text. Any ClickableSpans in it work
     * because builder() installed the movement method.
     */
    public AlertDialog setMsg2(Spanned msg) {
        showMsg = true;
        if (txt_msg == null)
            return this;
        txt_msg.setText(msg);
        return this;
    }


    /**
     * A no-op until builder() has created the dialog.
     */
    public AlertDialog setCancelable(boolean cancel) {
        if (dialog == null)
            return this;
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        if (dialog == null)
            return this;
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The wrapper runs the caller's listener, if any, then always dismisses. A null listener gives
     * a button that only closes the dialog.
     */
    public AlertDialog setPositiveButton(String text,final View.OnClickListener listener) {
        showPosBtn = true;
        if (id_btn_ok == null)
            return this;
        if (TextUtils.isEmpty(text))
            id_btn_ok.setText("确定");
        else
            id_btn_ok.setText(text);
        id_btn_ok
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null)
                            listener.onClick(v);
                        dialog.dismiss();
                    }
                });
        return this;
    }

    /**
     * Same as setPositiveButton, but for the cancel button, with "取消" as the default text.
     */
    public AlertDialog setNegativeButton(String text,final View.OnClickListener listener) {
        showNegBtn = true;
        if (id_btn_canel == null)
            return this;
        if (TextUtils.isEmpty(text))
            id_btn_canel.setText("取消");
        else
            id_btn_canel.setText(text);
        id_btn_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * With no buttons requested, layout_2 shows a default "确定" that only dismisses. With both,
     * both containers show. With one, a 30dp margin is set on every side of the bottom bar and
     * only its container shows. The cast requires id_dialog_bottom to sit in a LinearLayout.
     */
    private void setLayout() {
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            id_btn_layout_2.setVisibility(View.VISIBLE);
            id_btn_ok.setText("确定");
            id_btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            id_btn_layout_1.setVisibility(View.VISIBLE);
            id_btn_layout_2.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) id_dialog_bottom.getLayoutParams();
            layoutParams.setMargins((int) dp2px(30), (int) dp2px(30), (int) dp2px(30), (int) dp2px(30));
            id_dialog_bottom.setLayoutParams(layoutParams);
            id_btn_layout_2.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && showNegBtn) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) id_dialog_bottom.getLayoutParams();
            layoutParams.setMargins((int) dp2px(30), (int) dp2px(30), (int) dp2px(30), (int) dp2px(30));
            id_dialog_bottom.setLayoutParams(layoutParams);
            id_btn_layout_1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * setLayout always runs, but the dialog is shown only while the Activity is not finishing, so
     * it is never attached to a window that is closing.
     */
    public void show() {
        setLayout();
        if(context!=null&&!context.isFinishing()){
            dialog.show();
        }

    }

    /**
     * Adding 0.5 makes the later int cast round to the nearest pixel. For example, 30dp at density
     * 2.75 gives 82.5 + 0.5 = 83.0, so 83px.
     */
    public float dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

}

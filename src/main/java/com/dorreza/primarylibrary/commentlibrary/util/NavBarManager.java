/*
 * Wraps the title bar views of an Activity: it finds them by id when it is built and offers
 * setters for the title, the right button, the right text and the background. The back button
 * finishes the activity unless setLeftClickListener replaces its listener. The activity's layout
 * must already contain btn_back and btn_right, because the constructor attaches listeners to them
 * at once.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;

public class NavBarManager implements View.OnClickListener {


    private Activity context;

    public ImageView btn_back;
    public Button btn_right;
    public TextView txt_right;
    public TextView txt_title;
    public RelativeLayout title_bar_layout;

    /**
     * Must be called after the activity's content view is set, since initRes looks the views up
     * through the activity.
     */
    public NavBarManager(Activity context) {
        this.context = context;
        initRes();
        initEvent();
    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }

    private void initRes() {


        btn_back = context.findViewById(R.id.btn_back);
        txt_title = context.findViewById(R.id.txt_title);
        btn_right = context.findViewById(R.id.btn_right);
        title_bar_layout = context.findViewById(R.id.title_bar_layout);
        txt_right = context.findViewById(R.id.txt_right);
    }

    private void initEvent() {
        btn_back.setOnClickListener(this);
        // This class is the right button's default listener, but onClick only acts on the back
        // button, so a right click does nothing until one of the setRight overloads with a
        // listener is used.
        btn_right.setOnClickListener(this);
    }



    public void setAllTextColor(int color) {
        txt_right.setTextColor(color);
        txt_title.setTextColor(color);
        btn_right.setTextColor(color);
    }


    /**
     * Also makes the right button visible.
     */
    public void setBtnRightTextColor(int color) {

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setTextColor(color);
    }

    public void setRight(String str) {
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(str);
    }

    public void setRightBgRes(int res) {
        btn_right.setBackgroundResource(res);
    }

    public void setTxtRight(String str, Drawable iconRes, View.OnClickListener onClickListener) {
        if (iconRes != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to the
            // drawable's minimum size first; the icon sits to the left of the text.
            iconRes.setBounds(0, 0, iconRes.getMinimumWidth(), iconRes.getMinimumHeight());
            txt_right.setCompoundDrawables(iconRes, null, null, null);
        }

        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText(str);
        txt_right.setOnClickListener(onClickListener);
    }

    public void setBackgroundResource(int resid) {
        title_bar_layout.setBackgroundResource(resid);
    }

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int color) {
        title_bar_layout.setBackgroundColor(color);
    }

    public void setRight(String str, View.OnClickListener onClickListener) {

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(str);
        btn_right.setOnClickListener(onClickListener);
    }


    public void setRight(String str, int bgres, View.OnClickListener onClickListener) {

        btn_right.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params;
        // The margin (10dp) and height (24dp) are changed only when the button's parent gives it
        // RelativeLayout params; they are edited in place.
        ViewGroup.LayoutParams p = btn_right.getLayoutParams();
        if (p instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) p;
            params.rightMargin = DensityUtil.dip2px(10);
            params.height = DensityUtil.dip2px(24);
        }

        btn_right.setText(str);
        btn_right.setOnClickListener(onClickListener);
        // Zero or a negative value keeps the current background.
        if (bgres > 0) {

            btn_right.setBackgroundResource(bgres);
        }
        btn_right.setOnClickListener(onClickListener);

    }


    public void setRightVisibility(int visable) {
        btn_right.setVisibility(visable);
    }

    public void setBtnBackSrcRes(int backRes) {

        btn_back.setImageResource(backRes);

    }

    public void hideBackIcon(){
        btn_back.setVisibility(View.GONE);
    }


    /**
     * The back button is matched by id, so a click on any other view that has this listener does
     * nothing.
     */
    @Override

    public void onClick(View v) {

        if (v.getId() == R.id.btn_back) {
            context.finish();
        }
    }

    /**
     * Replaces the default finish() behaviour of the back button.
     */
    public void setLeftClickListener(View.OnClickListener click){
        btn_back.setOnClickListener(click);
    }

    public void hideTitleBar(final boolean isHidden) {
        // Posted to the UI thread, so this can be called from any thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                title_bar_layout.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            }
        });
    }
}

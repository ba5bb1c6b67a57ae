/*
 * Wraps a dimming popup window that lists the signed-in user's students for selection. init
 * inflates a list layout and fills BabyChooseAdapter from UserInfoManager once. It then sets the
 * BackgroundDarkPopupWindow to be focusable, to close on an outside touch and to animate like a
 * dialog. Callers attach item-click and dismiss listeners, then call a show method. Both show
 * methods toggle, so a call while the popup is showing dismisses it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.BabyChooseAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.BackgroundDarkPopupWindow;

public class ChooseBabyPopWindow {


    /**
     * Returns the adapter made in init; both constructors run init, so it is set once construction
     * is done.
     */
    public BabyChooseAdapter getAdapter() {
        return adapter;
    }

    private BabyChooseAdapter adapter;
    BackgroundDarkPopupWindow mPopupWindow;
    private Activity mContext;
    private View conentView;
    private ListView pop_list;

    /**
     * Uses the full display width and a height that wraps the list content.
     */
    public ChooseBabyPopWindow(Activity context) {
        mContext = context;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        init(context, w, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Uses the given width and height as they are for the popup size.
     */
    public ChooseBabyPopWindow(Activity context, int width, int height) {
        mContext = context;
        init(context, width, height);
    }

    /**
     * The student list is fetched once, when the popup is built. The listeners and show methods
     * depend on the fields set here.
     */
    public void init(Activity context, int width, int height) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popwindow_list, null);
        pop_list = conentView.findViewById(R.id.pop_list);
        adapter=new BabyChooseAdapter(mContext);
        pop_list.setAdapter(adapter);
        adapter.setObjects(UserInfoManager.getInstance().getStudentVos());
        mPopupWindow = new BackgroundDarkPopupWindow(conentView,
                width, height);
        // 设置弹出窗体可点击
        mPopupWindow.setFocusable(true);
        // Semi-transparent black in ARGB, with alpha 0xb0, or 176 of 255.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.update();
        // 设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Item clicks go straight to the inner list, so the listener's position indexes the adapter's
     * students.
     */
    public  void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        pop_list.setOnItemClickListener(listener);
    }

    /**
     * 显示popupWindow,背景颜色变暗
     *
     * @param parent
     */
    public void showPopupWindowDim(View parent) {
        // When hidden, it calls resetDarkPosition and then darkBelow with the anchor, and shows as
        // a dropdown at zero offset. When already showing, it dismisses.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.resetDarkPosition();
            mPopupWindow.darkBelow(parent);
            mPopupWindow.showAsDropDown(parent, 0, 0);
        } else {
            mPopupWindow.dismiss();
        }
    }
    /**
     * Same toggle as showPopupWindowDim, but without the dimming calls.
     */
    public void showPopupWindow(View parent) {
        if (!mPopupWindow.isShowing()) {
            // 以下拉方式显示popupwindow
            mPopupWindow.showAsDropDown(parent, 0, 0);
        } else {
            mPopupWindow.dismiss();
        }
    }
    public void dismiss(){
        mPopupWindow.dismiss();
    }
    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        mPopupWindow.setOnDismissListener(listener);
    }


}

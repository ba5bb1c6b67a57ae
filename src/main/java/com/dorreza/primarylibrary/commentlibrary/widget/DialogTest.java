/*
 * Shows a dialog listing the server base URLs held by the URLChangeManger singleton and lets the
 * user switch the active one. Each row shows an entry's COMMON_URL_BASE and is colored by whether
 * its position equals the saved index. Tapping a row saves that position as the new index and
 * redraws the list so the highlight moves. It then starts an automatic login and closes the
 * dialog, and a successful login shows a toast and reloads the parent user info.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.URLBase;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.URLChangeManger;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

public class DialogTest extends Dialog{

    CommonAdapter<URLBase> adapter;
    Activity mContext;

    private ListView text_list;
    public DialogTest(Activity context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dlg_custom_test);
        this.mContext = context;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        WindowManager wm = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));

        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用

        // The dialog takes 80% of the screen width and half its height, so a 1080 by 1920 screen
        // gives 864 by 960 pixels.
        lp.width = (int)(d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.5);

        text_list = findViewById(R.id.text_list);
        // Rows use the lv_item_rc_tag layout. Of the two convert overloads, only the one taking a
        // position has a body.
        adapter = new CommonAdapter<URLBase>(context, URLChangeManger.getInstance().urlBaseList, R.layout.lv_item_rc_tag) {
            @Override
            protected void convert(ViewHolder viewHolder, URLBase item) {

            }

            @Override
            protected void convert(ViewHolder holder, URLBase base, int position) {
                ((TextView) holder.getView(R.id.rb_recomand)).setText(base.COMMON_URL_BASE);
                CardView card = holder.getView(R.id.rc_tag_bg);
                // The row at the saved index gets the first color and every other row the second.
                // Because getIndex is checked on each draw, notifyDataSetChanged after saveIndex
                // moves the highlight.
                if(position == URLChangeManger.getInstance().getIndex()){
                    card.setCardBackgroundColor(Color.parseColor("#ffc819"));
                }else{
                    card.setCardBackgroundColor(Color.parseColor("#2b2e12"));
                }
            }
        };
        text_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving before notifyDataSetChanged lets the redraw highlight the tapped row.
                URLChangeManger.getInstance().saveIndex(position);
                adapter.notifyDataSetChanged();
                // The login result can arrive after the dismiss below, since dismiss runs right
                // after the login starts. Its failure handler is empty.
                LoginManager.getInstance().autoLogin(new HttpResultListener<LoginResponseVo>() {
                    @Override
                    public void onSuccess(LoginResponseVo responseVo) {
                        ToastUtil.showMsg("修改成功");
                        UserInfoManager.getInstance().loadParentUserInfo(null);
                    }

                    @Override
                    public void onFailed(Exception e, String errorMsg) {

                    }
                });
                dismiss();
            }
        });
        text_list.setAdapter(adapter);
    }
}

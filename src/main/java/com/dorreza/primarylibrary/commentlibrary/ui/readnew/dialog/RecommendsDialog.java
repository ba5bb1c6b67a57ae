/*
 * Shows a centered, cancelable dialog describing a reading challenge. The constructor inflates the
 * layout, fills the title and remark text from the ReadChallengeVo, and lists its item entries in
 * a vertical RecyclerView through HomeMarkAdapter. The image button closes the dialog through its
 * own anonymous listener. All setup happens in the constructor, so the shown data is fixed once
 * the dialog is built.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.HomeMarkAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ReadChallengeVo;

public class RecommendsDialog extends Dialog implements  View.OnClickListener{
    Activity mContext;
    private TextView arsn_tv_title;
    private TextView tv_contentbottom;
     private ImageView tv_button;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private HomeMarkAdapter homeMarkAdapter;


    /**
     * readChallengeVo must be non-null, since its title, remark and item list are read here; the
     * activity also supplies the window service and the layout manager's context.
     */
    public RecommendsDialog(Activity context, ReadChallengeVo readChallengeVo) {
        super(context, R.style.dialog);
        setContentView(R.layout.activity_suggest_notice);
        mContext = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's size in pixels; the width is then copied into the
        // window attributes.
        d.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHight = dm.heightPixels;
        lp.width = screenWidth;    //设置宽
        setCancelable(true);
        arsn_tv_title = findViewById(R.id.arsn_tv_title);
        arsn_tv_title.setText(readChallengeVo.getTitle());
        tv_contentbottom = findViewById(R.id.tv_contentbottom);
        tv_contentbottom.setText(readChallengeVo.getRemark());
        tv_button = findViewById(R.id.tv_button);

        recyclerView = findViewById(R.id.re_recylerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        homeMarkAdapter = new HomeMarkAdapter(readChallengeVo.getItemVos());
        recyclerView.setAdapter(homeMarkAdapter);


        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The dialog's own click handler is empty; the close button uses the separate listener set in
     * the constructor.
     */
    @Override
    public void onClick(View v) {
    }


}

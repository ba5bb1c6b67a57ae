/*
 * Shows the challenge screen for the default student. onCreate makes the status bar translucent,
 * inflates the layout and fills in the student's name, score and avatar from UserInfoManager. It
 * then sets up the medal wall image so that a tap closes the screen. The data is read once at
 * creation and nothing here refreshes it later.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.classreadchallenge;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 挑战赛页面
 */
public class ChallengeActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView medal_wall_image;
    private TextView readnewhome_nameid,mynewhome_sc;
    private CircleImageView my_private_book_id_headerimage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS was added in KitKat. It is set before super.onCreate and
        // setContentView so the window uses it from the first layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        initViews();
        initClickListener();

    }
    private void initViews() {
        medal_wall_image = findViewById(R.id.medal_wall_image);
        readnewhome_nameid = findViewById(R.id.readnewhome_nameid);
        mynewhome_sc = findViewById(R.id.mynewhome_sc);
        my_private_book_id_headerimage = findViewById(R.id.my_private_book_id_headerimage);
        // The views must be looked up above before these setters run, and each setter reads the
        // default student again from UserInfoManager.
        readnewhome_nameid.setText(UserInfoManager.getInstance().getDefaultStudent().getName())  ;//名字
        // Concatenating with an empty string passes a String, so setText treats the score as text
        // and not as a resource ID.
        mynewhome_sc.setText("" + UserInfoManager.getInstance().getDefaultStudent().getScore());
        CommonUtils.loadImage(my_private_book_id_headerimage, UserInfoManager.getInstance().getDefaultStudent().getHeadUrl());
    }

    private void initClickListener() {
        // The activity itself is the listener, so onClick has to tell views apart by ID.
        medal_wall_image.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        //退出
        if (v.getId() == R.id.medal_wall_image) {
            finish();
        }

    }

}

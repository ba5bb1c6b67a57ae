/*
 * Shows the default student's name, score and avatar on a screen that closes when its medal wall
 * image is tapped. onCreate sets the layout, then initViews looks up the views and fills them from
 * UserInfoManager. initClickListener then attaches this activity as the image's click handler,
 * which needs initViews to have run first.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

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

public class MedalWallActivity extends BaseFragmentActivity implements View.OnClickListener  {

    private ImageView medal_wall_image;
    private TextView readnewhome_nameid;
    private TextView mynewhome_sc;
    private CircleImageView my_private_book_id_headerimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 19 and above the status bar is made translucent; the flag is added before
        // super.onCreate runs and before the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medal_wall_activity);
        initViews();
        initClickListener();

    }

    private void initViews() {

        medal_wall_image = findViewById(R.id.medal_wall_image);
        readnewhome_nameid = findViewById(R.id.readnewhome_nameid);
        mynewhome_sc = findViewById(R.id.mynewhome_sc);
        my_private_book_id_headerimage = findViewById(R.id.my_private_book_id_headerimage);



        readnewhome_nameid.setText(UserInfoManager.getInstance().getDefaultStudent().getName());
        // Appending an empty string turns the score into text, so an int value is not taken by
        // setText as a string resource id.
        mynewhome_sc.setText(UserInfoManager.getInstance().getDefaultStudent().getScore()+"");
        CommonUtils.loadImage(my_private_book_id_headerimage, UserInfoManager.getInstance().getDefaultStudent().getHeadUrl());

    }


    private void initClickListener() {

        medal_wall_image.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.medal_wall_image){
            finish();
        }
    }
}

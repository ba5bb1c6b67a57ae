/*
 * Shows the default student's profile page. Name, school, class and avatar come from
 * UserInfoManager at once, while reading totals, score, task count, prestige progress and the
 * level icon arrive from CommonAppModel.getMyReadInfo and are written into the views in its
 * success callback. Tapping the back image finishes the screen; the other rows open the medal
 * wall, reading achievement, task center or reading footprint activities, or a web page through
 * H5Manager. Two helpers shrink the unit part of server-formatted text to 11dp, so the digits keep
 * the layout's size. initViews must run before initClickListener, because the listeners are
 * attached to the fields it assigns.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.MyReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyPrivateBookIdActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView my_private_book_id_image;
    private RelativeLayout my_private_book_id_medalwall;
    private RelativeLayout my_private_book_id_readachievement;
    private RelativeLayout my_private_book_id_taskgood;
    private RelativeLayout my_private_book_id_recpdh;
    private RelativeLayout my_private_book_id_readingfootprint;

    private TextView readnewhome_nameid;
    private TextView readnewhome_classid;
    private TextView readnewhome_schoolid;

    private TextView mynewhome_sc;
    private CircleImageView my_private_book_id_headerimage;

    private ImageView readnewhome_image;

    private TextView my_private_book_id_time;
    private TextView my_private_book_id_num;
    private TextView my_private_book_id_numtext;
    private TextView my_private_book_id_tasknum;

    private ProgressBar my_private_book_id_progesss;
    private TextView my_private_book_id_lvpercent;
    private TextView my_private_book_id_lvtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is set on API 19+ before super.onCreate and setContentView
        // run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_private_book);
        initViews();
        initClickListener();

    }

    /**
     * Looks up every view, fills the profile text and avatar from the default student, then starts
     * loadData.
     */
    private void initViews() {

        my_private_book_id_image = findViewById(R.id.my_private_book_id_image);
        my_private_book_id_medalwall = findViewById(R.id.my_private_book_id_medalwall);
        my_private_book_id_readachievement = findViewById(R.id.my_private_book_id_readachievement);
        my_private_book_id_taskgood = findViewById(R.id.my_private_book_id_taskgood);
        my_private_book_id_recpdh = findViewById(R.id.my_private_book_id_recpdh);
        my_private_book_id_readingfootprint = findViewById(R.id.my_private_book_id_readingfootprint);

        readnewhome_nameid = findViewById(R.id.readnewhome_nameid);
        readnewhome_classid = findViewById(R.id.readnewhome_classid);
        readnewhome_schoolid = findViewById(R.id.readnewhome_schoolid);

        mynewhome_sc = findViewById(R.id.mynewhome_sc);
        my_private_book_id_headerimage = findViewById(R.id.my_private_book_id_headerimage);
        readnewhome_image = findViewById(R.id.readnewhome_image);
        my_private_book_id_time = findViewById(R.id.my_private_book_id_time);
        my_private_book_id_num = findViewById(R.id.my_private_book_id_num);
        my_private_book_id_numtext = findViewById(R.id.my_private_book_id_numtext);
        my_private_book_id_tasknum = findViewById(R.id.my_private_book_id_tasknum);
        my_private_book_id_progesss = findViewById(R.id.my_private_book_id_progesss);
        my_private_book_id_lvpercent = findViewById(R.id.my_private_book_id_lvpercent);
        my_private_book_id_lvtext = findViewById(R.id.my_private_book_id_lvtext);


        readnewhome_nameid.setText(UserInfoManager.getInstance().getDefaultStudent().getName());
        readnewhome_schoolid.setText(UserInfoManager.getInstance().getDefaultStudent().getSchoolName());
        readnewhome_classid.setText(UserInfoManager.getInstance().getDefaultStudent().getClassesName());
        CommonUtils.loadImage(my_private_book_id_headerimage, UserInfoManager.getInstance().getDefaultStudent().getHeadUrl());

        // Requested only after every view field is assigned, since the callback writes into them.
        // The result is not cached, so a new request is made each time the activity is created.
        loadData();

    }


    /**
     * The six clickable views all share this activity as their listener and are told apart in
     * onClick.
     */
    private void initClickListener() {

        my_private_book_id_image.setOnClickListener(this);
        my_private_book_id_medalwall.setOnClickListener(this);
        my_private_book_id_readachievement.setOnClickListener(this);
        my_private_book_id_taskgood.setOnClickListener(this);
        my_private_book_id_recpdh.setOnClickListener(this);
        my_private_book_id_readingfootprint.setOnClickListener(this);

    }



    /**
     * Routes by view id; an id without a branch does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_private_book_id_image) {
            finish();
        } else if (id == R.id.my_private_book_id_medalwall) {
            startActivity(new Intent(MyPrivateBookIdActivity.this,MedalWallActivity.class));
        } else if (id == R.id.my_private_book_id_readachievement) {
            startActivity(new Intent(MyPrivateBookIdActivity.this,ReadingAchievementActivity.class));
        } else if (id == R.id.my_private_book_id_taskgood) {
            startActivity(new Intent(MyPrivateBookIdActivity.this, TaskCenterActivity.class));
        } else if (id == R.id.my_private_book_id_recpdh) {
            // Builds the web page address from the login token, the default student id and the
            // current time in milliseconds, passed as query parameters.
            String url = "https://reading-app.example:10443/shinyParentsServer/h5/star/getStarList?token="
                    + LoginManager.getInstance().getToken()
                    + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
            H5Manager.jumpToWeb(MyPrivateBookIdActivity.this,url);
        } else if (id == R.id.my_private_book_id_readingfootprint) {
            startActivity(new Intent(MyPrivateBookIdActivity.this,ReadingFootprintActivity.class));
        }

    }

    private void loadData() {

        // The request is keyed by the default student id; on success the listener receives the
        // parsed MyReadInfoVo.
        CommonAppModel.getMyReadInfo(UserInfoManager.getInstance().getDefaultID(), new HttpResultListener<MyReadInfoVo>() {
            @Override
            public void onSuccess(MyReadInfoVo myReadInfoVo) {
                // Views are filled only when the response reports success; otherwise they keep
                // their layout values.
                if (myReadInfoVo.isSuccess()){
                    if (myReadInfoVo!=null){
                        // The time and word totals go through the size helpers below; the counts
                        // are turned into text with an empty string and shown through
                        // setStringText.
                        getTextTimeString(my_private_book_id_time,myReadInfoVo.getTotalDuration());
                        getTextString(my_private_book_id_num,myReadInfoVo.getTotalWordCount());
                        StringUtils.setStringText(my_private_book_id_numtext,myReadInfoVo.getReadNotesCount()+"");
                        StringUtils.setStringText(mynewhome_sc,myReadInfoVo.getScore()+"");
                        StringUtils.setStringText(my_private_book_id_tasknum,myReadInfoVo.getTaskCount()+"");

                        // Shows prestige against the next threshold; for example, 30 and 100 give
                        // "30/100".
                        StringUtils.setStringText(my_private_book_id_lvpercent,myReadInfoVo.getPrestige()+"/"+myReadInfoVo.getNextprestige());
                        StringUtils.setStringText(my_private_book_id_lvtext,"Lv."+myReadInfoVo.getLevel());

                        float prestige=myReadInfoVo.getPrestige().floatValue();
                        float nextPrestige=myReadInfoVo.getNextprestige().floatValue();
                        // The bar's max is the next prestige and its progress the current one,
                        // both truncated by the int cast: 30 of 100 fills 30 percent, and 99.9
                        // becomes 99.
                        my_private_book_id_progesss.setMax((int) nextPrestige);
                        my_private_book_id_progesss.setProgress((int) prestige);
                        // Levels 1 to 9 each map to their own icon; any other level, including 0
                        // or anything above 9, shows the level 1 icon.
                        switch (myReadInfoVo.getLevel()){
                            case 1:
                                readnewhome_image.setImageResource(R.drawable.icon_lv1);
                                break;
                            case 2:
                                readnewhome_image.setImageResource(R.drawable.icon_lv2);
                                break;
                            case 3:
                                readnewhome_image.setImageResource(R.drawable.icon_lv3);
                                break;
                            case 4:
                                readnewhome_image.setImageResource(R.drawable.icon_lv4);
                                break;
                            case 5:
                                readnewhome_image.setImageResource(R.drawable.icon_lv5);
                                break;
                            case 6:
                                readnewhome_image.setImageResource(R.drawable.icon_lv6);
                                break;
                            case 7:
                                readnewhome_image.setImageResource(R.drawable.icon_lv7);
                                break;
                            case 8:
                                readnewhome_image.setImageResource(R.drawable.icon_lv8);
                                break;
                            case 9:
                                readnewhome_image.setImageResource(R.drawable.icon_lv9);
                                break;
                            default:
                                readnewhome_image.setImageResource(R.drawable.icon_lv1);
                                break;

                        }


                    }
                }
            }

            // Failures are ignored: no message is shown and the views keep their layout values.
            @Override
            public void onFailed(Exception e, String msg) {

            }
        });

    }
    /**
     * Shrinks the unit part of a word-count string to 11dp. When the string contains 字, the span
     * ends just after 字 and starts at the first 千, else 百, else 万, else at 字 itself. For example,
     * "1.5万字" gives s1 = 3 and s = 5, so "万字" is shrunk. Where several of these appear, 千 wins
     * over 百 and 百 over 万. Without 字 both bounds stay 0.
     */
    private void getTextString(TextView textView, String string) {

        boolean isN = string.contains("字");//判断字符串中是否包含“字”
        int s = 0;
        int s1 = 0;
        if(isN){//如果包含
            s = string.indexOf("字")+1;
            s1 = string.contains("千") ? string.indexOf("千") :
                        string.contains("百") ? string.indexOf("百"): string.contains("万") ? string.indexOf("万") :string.indexOf("字");
        }
        SpannableString spannableString = new SpannableString(string);
        // The true flag makes 11 a size in dip rather than in pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
        spannableString.setSpan(absoluteSizeSpan, s1, s, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    /**
     * Shrinks the time unit to 11dp; here s is the span start and s1 its end. "25分钟" gives [2, 4)
     * and "3小时" gives [1, 3). 分钟 is checked first, so in "1小时20分钟" only 分钟 at [5, 7) is shrunk.
     * Text with neither unit leaves both bounds at 0.
     */
    private void getTextTimeString(TextView textView, String string) {
        boolean isY;
        isY = string.contains("分钟");
        boolean isN = string.contains("小时");
        int s = 0;
        int s1 = 0;
        if(isY){//如果包含
            s = string.indexOf("分");
            s1 = string.indexOf("钟")+1;
        }else if (isN){
            s = string.indexOf("小");
            s1 = string.indexOf("时")+1;
        }
        SpannableString spannableString = new SpannableString(string);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
        spannableString.setSpan(absoluteSizeSpan, s, s1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}

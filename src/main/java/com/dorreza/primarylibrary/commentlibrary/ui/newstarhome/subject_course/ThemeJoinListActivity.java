/*
 * Shows a participation ranking for one subject theme: the current user's own row at the bottom
 * plus a list of ranked readers. The theme id comes from the "id" extra set by start() and is
 * fetched once in onCreate, after initView has bound every view the callback touches. On a
 * response that isNewSuccess, loadData fills in the user's avatar, completed-versus-total task
 * text, nickname and rank badge. It then hands the ranking list to ThemeJoinListAdapter, or shows
 * cc_layout_loadexception if that list is null or empty. Failed requests are only logged.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeJoinListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemejoinInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.ThemeJoinListAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThemeJoinListActivity extends BaseFragmentActivity{
    private RecyclerView recyclerView;
    private ImageView btn_back;
    private ThemeJoinListAdapter adapter;
    private Integer id;
    private TextView vou_read_item_name;                //名称
    /**
     * Medal image used for ranks 1 to 3; hidden for any other rank.
     */
    public ImageView vou_read_item_readrankingimg;      //排名
    /**
     * Plain-number rank, shown when the rank is outside 1 to 3.
     */
    public TextView vou_read_item_readrankingtext;      //排名TEXT
    private TextView tv_complete_num;                   //完成任务数
    private CircleImageView xz_imageviewbottom;
    /**
     * Shown instead of the list when the response carries no ranking entries.
     */
    private LinearLayout cc_layout_loadexception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the window is translucent with dark status-bar text
        // when the layout is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //状态栏字体是深色，不写默认为亮色
            // 设置状态栏字体：深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_join_list);

        // An absent extra becomes 0, which is still sent to the server.
        id = getIntent().getIntExtra("id", 0);
        initView();
        // Called only here, so unlike a resume-driven reload the ranking is not refreshed when the
        // user returns.
        loadData(id);
    }

    private void initView(){
        xz_imageviewbottom = findViewById(R.id.xz_imageviewbottom);
        vou_read_item_readrankingimg=findViewById(R.id.vou_read_item_readrankingimg);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        btn_back = findViewById(R.id.btn_back);
        recyclerView = findViewById(R.id.recycler);
        vou_read_item_readrankingtext= findViewById(R.id.vou_read_item_readrankingtext);
        tv_complete_num = findViewById(R.id.tv_complete_num);
        vou_read_item_name = findViewById(R.id.vou_read_item_name);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThemeJoinListAdapter();
        recyclerView.setAdapter(adapter);

        //返回
        btn_back.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    public static void start(Activity context, Integer id) {
        Intent starter = new Intent(context, ThemeJoinListActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    private void loadData(Integer id) {
        ThemejoinInfoReq themejoinInfoReq = new ThemejoinInfoReq();
        themejoinInfoReq.subjectThemeId = id;
        CommonAppModel.themeJoinStat(id, new HttpResultListener<ThemeJoinListVo>() {
            @Override
            public void onSuccess(ThemeJoinListVo data) {
                // Responses where isNewSuccess is false change nothing on screen.
                if (data.isNewSuccess()){
                    CommonUtils.loadImage(xz_imageviewbottom,data.getData().getCurrentRankingVo().getHeadUrl());
                    // The resource string is a format pattern filled with the finished and total
                    // task counts, then parsed as HTML so markup inside it renders as styled text.
                    tv_complete_num.setText(Html.fromHtml(String.format(getString(R.string.lib_complete_task_type_two),data.getData().getCurrentRankingVo().getFinishTaskNo(),data.getData().getCurrentRankingVo().getTaskNo())));
                    vou_read_item_name.setText(data.getData().getCurrentRankingVo().getNickname());

                    // A null ordering is mapped to 0 so the int comparisons below cannot unbox
                    // null; 0 falls through to the last branch.
                    int ransking;
                    if (data.getData().getCurrentRankingVo().getOrdering() != null){
                        ransking = data.getData().getCurrentRankingVo().getOrdering();
                    }else {
                        ransking = 0;
                    }
                    // Example: ordering 2 hides the text and shows the charts_icon_no2 medal;
                    // ordering 5 hides the image and shows "5".
                    if (ransking==1){
                        vou_read_item_readrankingtext.setVisibility(View.GONE);
                        vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                        vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no1);
                    }else if (ransking==2){
                        vou_read_item_readrankingtext.setVisibility(View.GONE);
                        vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                        vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no2);
                    }else if (ransking==3){
                        vou_read_item_readrankingtext.setVisibility(View.GONE);
                        vou_read_item_readrankingimg.setVisibility(View.VISIBLE);
                        vou_read_item_readrankingimg.setImageResource(R.drawable.charts_icon_no3);
                    }else{
                        vou_read_item_readrankingimg.setVisibility(View.GONE);
                        // For a null ordering the image is hidden and the text view's visibility
                        // is left untouched.
                        if (data.getData().getCurrentRankingVo().getOrdering() != null){
                            vou_read_item_readrankingtext.setVisibility(View.VISIBLE);
                            vou_read_item_readrankingtext.setText(data.getData().getCurrentRankingVo().getOrdering()+"");
                        }
                    }
                    // When the list is null or empty the adapter is not cleared, so any earlier
                    // entries stay in the adapter.
                    if (data.getData().getReadRankingVoArr() != null && data.getData().getReadRankingVoArr().size() > 0) {
                        cc_layout_loadexception.setVisibility(View.GONE);
                        adapter.setNewData(data.getData().getReadRankingVoArr());
                    } else {
                        cc_layout_loadexception.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Exception ex, String msg) {
                Log.i(TAG, "onFailed: " + msg);
            }
        });
    }
}

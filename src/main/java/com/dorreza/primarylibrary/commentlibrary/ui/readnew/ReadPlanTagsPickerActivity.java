/*
 * Shows a tag picker screen whose prompt depends on the "activityid" intent extra and lists a
 * fixed set of label names in a FlowTagLayout. initViews builds one BookLabelVo per entry of mVals
 * and hands the list to AllReadTagsSubAdapter, and the right nav-bar button closes the screen.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookLabelVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter.AllReadTagsSubAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadPlanTagsPickerActivity extends BaseFragmentActivity {
    private NavBarManager navBarManager;
    private TextView tv_tag_title,rb_recomand;
    private FlowTagLayout mFlowLayout;
    private List<GenericListVo> mInterestTags = new ArrayList<>();
    private Dialog loadDialog;
    private LoadUtil loadUtil;
    private List<BookLabelVo> bookLabelVos;
    private AllReadTagsSubAdapter allReadTagsSubAdapter;
    private List<BookLabelSortVo> allTags;


    //初始化标签
    private String mVals[] = {
            "亲近自然", "数理奥秘", "趣味科学馆", "科学图画书", "百科·揭秘",
            "校园文学", "诗歌、散文及其他", "国学与传统文化", "图画文学（欧洲）", "童话·故事（国外）",
            "经典阅读", "诗歌、散文及其他 ", "百闻百答", "艺术", "传记", "实验与发明", "校园文学"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent flag and the light status bar are set before super.onCreate, so they
        // apply before the layout is set.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this,Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_second_interest_select);
        initViews();
    }

    private void initViews() {
        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.white));
        navBarManager.setAllTextColor(getResources().getColor(R.color.gray_3));
        tv_tag_title = findViewById(R.id.tv_tag_title);
        mFlowLayout = findViewById(R.id.reno_id_flowlayout);
        // The extra defaults to 1 when absent, which gives the interest prompt; value 2 gives the
        // dislike prompt, and any other value leaves the title text from the layout.
        int activityid = getIntent().getIntExtra("activityid", 1);
        if (activityid == 1) {
            //此界面是选择兴趣爱好
            tv_tag_title.setText("请选择你的阅读兴趣爱好");
        } else if (activityid == 2) {
            //此界面是选择不喜欢的种类
            tv_tag_title.setText("请选择你不喜欢的图书类别");
        }
        navBarManager.setTitle("悦读计划设置");
        navBarManager.setBtnRightTextColor(getResources().getColor(R.color.bule_1));
        // The right button's handler calls finish() and nothing else.
        navBarManager.setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bookLabelVos =new ArrayList<>();
        // Entries are copied in array order, one BookLabelVo per entry with only its name set, so
        // repeated names become separate tags.
        List<String> sList = Arrays.asList(mVals);
        for (int i = 0; i < sList.size(); i++) {
            //tag赋值
            BookLabelVo bookLabelVo =new BookLabelVo();
            bookLabelVo.setName(sList.get(i));
            bookLabelVos.add(bookLabelVo);
        }
                // The adapter is attached to the layout before its data is set.
                allReadTagsSubAdapter = new AllReadTagsSubAdapter(this);
                mFlowLayout.setAdapter(allReadTagsSubAdapter);
                allReadTagsSubAdapter.setObjects(bookLabelVos);

    }
}

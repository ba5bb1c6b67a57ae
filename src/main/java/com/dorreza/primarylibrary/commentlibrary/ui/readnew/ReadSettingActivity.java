/*
 * Builds the reading-habit settings screen. onCreate makes the status bar translucent, inflates
 * the layout and calls initView, which styles the navigation bar, fills two FlexboxLayout
 * containers with tag TextViews built from fixed string arrays, and then wires click handling.
 * Tags in the first container get the yellow rounded background with white text, while tags in the
 * second keep the default gray text. The activity is itself the click listener for two rows: one
 * opens ReadPlanTagsPickerActivity with an int extra, and the other opens
 * ReadSettingNoLikeActivity.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.Likebean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.DptoPxUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 悦读计划 阅读习惯的设置
 */

public class ReadSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    private NavBarManager navBarManager;
    private FlexboxLayout ar_setting_tags_like;
    private FlexboxLayout ar_setting_tags_nolikebook;
    private LinearLayout ar_setting_tags_change;
    private LinearLayout ar_setting_tags_settingnobook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent-status flag is only added on API 19 and later, where it is defined, and
        // it is set before the content view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_setting);
        initView();
    }

    private void initView() {
        // compatNav needs the title bar view, so this must run after setContentView, since
        // findViewById returns null before a layout is set.
        DimensionUtil.compatNav(this.getApplicationContext(), findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.white));
        navBarManager.setAllTextColor(getResources().getColor(R.color.gray_3));
        navBarManager.setTitle("悦读计划设置");
        // The array index becomes each Likebean's id, so ids in each container run 0 to 5 and
        // repeat between the two containers.
        String[] likeTags = new String[]{"星际·时空穿越", "趣味科学馆", "百科揭秘",
                "童话", "动物小说与卡通文学", "幻想·侦探·冒险小说"};

        String[] noLikeTags = new String[]{"#世界上下五千年#", "#小学生小古文#",
                "#国学读本#", "#国学读本#", "#国学读本#", "#国学读本#"};

        // These lookups must come before the loops below, which add children to the first two
        // containers, and before initListener, which uses the last two.
        ar_setting_tags_like = findViewById(R.id.ar_setting_tags_like);
        ar_setting_tags_nolikebook = findViewById(R.id.ar_setting_tags_nolikebook);
        ar_setting_tags_change = findViewById(R.id.ar_setting_tags_change);
        ar_setting_tags_settingnobook = findViewById(R.id.ar_setting_tags_settingnobook);

        /**-----------------添加第一行标签-------------------**/
        for (int i = 0; i < likeTags.length; i++) {
            Likebean likebean = new Likebean();
            likebean.setId(i);
            likebean.setName(likeTags[i]);
            // Type 1 selects the highlighted style in createNewFlexItemTextView.
            ar_setting_tags_like.addView(createNewFlexItemTextView(likebean, 1));
        }

        /**-----------------添加第二行标签-------------------**/
        for (int i = 0; i < noLikeTags.length; i++) {
            Likebean likebean = new Likebean();
            likebean.setId(i);
            likebean.setName(noLikeTags[i]);
            // Type 0 falls through to the default style, with gray text and no background.
            ar_setting_tags_nolikebook.addView(createNewFlexItemTextView(likebean, 0));
        }

        // Runs last because it dereferences the change and settingnobook fields assigned above.
        initListener();

    }

    private void initListener() {
        ar_setting_tags_change.setOnClickListener(this);
        ar_setting_tags_settingnobook.setOnClickListener(this);
    }

    /**
     * Builds one centered tag view, stores the bean's id as its tag, and gives it wrap_content
     * FlexboxLayout params with padding and margins. Only type 1 changes the look; any other value
     * keeps the gray text and the default background.
     */
    private TextView createNewFlexItemTextView(Likebean likebean, int type) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        // The single-argument setTextSize takes scaled pixels, so 15 follows the user's font-size
        // setting.
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.gray_3));
        // Gray is set first and then overwritten here, so the order matters: type 1 ends up white
        // on yellow.
        if (type == 1) {
            textView.setBackgroundResource(R.drawable.btn_yellow_circle);
            textView.setTextColor(getResources().getColor(R.color.white));
        }

        textView.setText(likebean.getName());
        textView.setTag(likebean.getId());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Horizontal padding is 35 and vertical padding is 24, both passed through
        // DptoPxUtil.pixelToDp before use.
        int paddingLeft = DptoPxUtil.pixelToDp(this, 35);
        int paddingRight = DptoPxUtil.pixelToDp(this, 35);
        int paddingTopAndBottom = DptoPxUtil.pixelToDp(this, 24);

        ViewCompat.setPaddingRelative(textView, paddingLeft, paddingTopAndBottom, paddingRight,
                paddingTopAndBottom);

        // The params are FlexboxLayout.LayoutParams to match the containers these views are added
        // to. The margins are 0 on the left, 10 on the right, and the converted 10 on the top and
        // bottom.
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margintopbottom = DptoPxUtil.pixelToDp(this, 10);
        lp.setMargins(0, margintopbottom, 10, margintopbottom);

        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in initListener send clicks here; any other id matches
        // neither branch and is ignored.
        int id = v.getId();
        if (id == R.id.ar_setting_tags_change) {
            Intent intent = new Intent(ReadSettingActivity.this, ReadPlanTagsPickerActivity.class);
            // The picker receives the int extra "activityid" with the value 1.
            intent.putExtra("activityid", 1);
            startActivity(intent);
        } else if (id == R.id.ar_setting_tags_settingnobook) {
            startActivity(new Intent(ReadSettingActivity.this, ReadSettingNoLikeActivity.class));
        }
    }

}

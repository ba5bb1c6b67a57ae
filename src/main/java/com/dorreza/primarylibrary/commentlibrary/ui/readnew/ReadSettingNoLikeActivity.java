/*
 * Lets the user keep a list of disliked books as tags. A TagFlowLayout shows the strings in mVals
 * through a TagAdapter. Clicking a tag removes its string, and typing text and pressing the add
 * button appends a new one. Both paths change the same mVals list in place and then call
 * notifyDataChanged so the layout rebuilds its tag views. The navigation bar's right button only
 * calls finish().
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 悦读计划：选择 不喜欢的图书
 */

public class ReadSettingNoLikeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TagFlowLayout mFlowLayout;
    /**
     * Backing list handed to mAdapter. The tag-click and add-button handlers change it in place
     * and then notify the adapter.
     */
    private List<String> mVals;
    private NavBarManager navBarManager;
    private TagAdapter<String> mAdapter;
    private EditText reno_id_edittext;
    private Button reno_id_editbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent-status flag is only added on API 19 and later, before the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_second_nolickbook);

        // initViews must run first because initClickListener uses reno_id_editbtn, which is
        // assigned there.
        initViews();
        initClickListener();
    }

    private void initViews() {
        DimensionUtil.compatNav(this.getApplicationContext(), findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.white));
        navBarManager.setAllTextColor(getResources().getColor(R.color.gray_3));
        navBarManager.setTitle("悦读计划设置");
        navBarManager.setBtnRightTextColor(getResources().getColor(R.color.bule_1));
        navBarManager.setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Declared final so the anonymous TagAdapter below can capture it.
        final LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout = this.findViewById(R.id.reno_id_flowlayout);
        reno_id_edittext = this.findViewById(R.id.reno_id_edittext);
        reno_id_editbtn = this.findViewById(R.id.reno_id_editbtn);

        mVals = new ArrayList<String>();
        mVals.add("亲近自然");
        mVals.add("数理奥秘");
        mVals.add("趣味科学馆");
        mVals.add("科学图画书");
        mVals.add("百科·揭秘");
        mVals.add("校园文学");

        mAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, final int position, String s) {
                // Inflates with mFlowLayout as the parent for layout params but does not attach,
                // since the flow layout adds the returned view itself. The layout root must be a
                // RelativeLayout or the cast throws.
                RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.no_like_booktv, mFlowLayout, false);
                TextView tv = layout.findViewById(R.id.tv_nolike_recomand);
                tv.setText(s);

                return layout;
            }

        };
        mFlowLayout.setAdapter(mAdapter);

        // At most 6 tags can be selected at once in this flow layout.
        mFlowLayout.setMaxSelectCount(6);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //移除指定位置标签
                mVals.remove(mVals.get(position));
                // Hides the clicked view at once; notifyDataChanged then rebuilds the views from
                // the shortened list.
                view.setVisibility(View.GONE);

                mFlowLayout.getAdapter().notifyDataChanged();

                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

    }

    private void initClickListener() {
        reno_id_editbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reno_id_editbtn) {
            // Trimming makes whitespace-only input count as empty, so it shows the toast instead
            // of adding a tag.
            String inputdata = reno_id_edittext.getText().toString().trim();
            if (inputdata == null || inputdata.equals("")) {
                ToastUtil.showMsg("请输入你不喜欢的图书");
            } else {
                // Duplicates are accepted. The field is cleared after adding so the next entry
                // starts empty.
                mVals.add(inputdata);
                reno_id_edittext.setText("");
                mFlowLayout.getAdapter().notifyDataChanged();
            }
        }
    }
}

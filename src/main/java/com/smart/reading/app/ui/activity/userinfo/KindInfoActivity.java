/*
 * Fills the child screen once in onCreate from two intent extras. Nothing is fetched or refreshed
 * afterwards, and the back arrow only finishes.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.smart.reading.app.R;

/**
 * A child's information: the StudentVo the "me" tab hands on under "key_student" (head picture,
 * name, school and class), titled by the menu entry's "key_title" when one is given.
 */
public class KindInfoActivity extends BaseFragmentActivity {

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kind_info);
        TitleBar titleBar = findViewById(R.id.tb);
        String title = getIntent().getStringExtra("key_title");
        // Both a missing and an empty "key_title" fall back to kind_info_title.
        titleBar.setTitleText(TextUtils.isEmpty(title) ? getString(R.string.kind_info_title) : title);
        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be a StudentVo; the cast comes before the null check, and a null value
        // casts without error.
        StudentVo student = (StudentVo) getIntent().getSerializableExtra("key_student");
        // Without a student extra, the picture, name and detail keep what the layout shows. The
        // detail puts two spaces between school and class, and a null class name leaves the school
        // followed by just the spaces.
        if (student != null) {
            CommonUtils.loadImage((ImageView) findViewById(R.id.iv_header), student.headUrl);
            ((TextView) findViewById(R.id.tv_name)).setText(student.name);
            ((TextView) findViewById(R.id.tv_detail)).setText(student.schoolName + "  " + (student.classesName == null ? "" : student.classesName));
        }
    }
}

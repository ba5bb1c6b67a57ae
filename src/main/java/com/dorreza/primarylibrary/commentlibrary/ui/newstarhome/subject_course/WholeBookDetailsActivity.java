/*
 * Shows a whole-book reading details screen: a list of four task rows filled with the same fixed
 * sample values, plus a view whose visibility depends on the API level. The static start method
 * opens it with no extras, and onCreate sets translucent and light status bar flags before
 * inflating the layout and filling the list.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.TestVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.WholeBookDetailsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WholeBookDetailsActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_whole_book_details);
        initView();
    }

    public static void start(Activity activity) {
        Intent i = new Intent(activity, WholeBookDetailsActivity.class);
        activity.startActivity(i);
    }

    private void initView() {
        // The sdkm view is hidden on API 23 and later and shown on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById(R.id.sdkm).setVisibility(View.GONE);
        }else {
            findViewById(R.id.sdkm).setVisibility(View.VISIBLE);
        }
        List<TestVo> list = new ArrayList<>();
        TestVo vo;
        // Four rows, each a fresh TestVo with identical text, so the list always shows the same
        // sample content.
        for (int i = 0;i < 4;i++){
            vo = new TestVo();
            vo.setName("用美丽的眼睛看世界——现代诗歌阅读");
            vo.setLevel("内容导读");
            vo.setNum("72位同学参加");
            vo.setTime("7月12日结束");
            vo.setStatus("未完成");
            vo.setType("整本书阅读");
            vo.setTaskNum("已完成任务数1/10");
            list.add(vo);
        }
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        WholeBookDetailsListAdapter adapter = new WholeBookDetailsListAdapter();
        recycler.setAdapter(adapter);
        adapter.setNewData(list);
    }

}

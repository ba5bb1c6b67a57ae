package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.AfterReadAdapter;

/**
 * The after-reading step of a whole-book theme: the same task list as the before-reading step,
 * in the after-reading rows.
 */
public class AfterReadActivity extends BeforeReadActivity {

    public static void start(Activity context, Integer id, Integer step) {
        context.startActivity(intent(context, AfterReadActivity.class, id, step));
    }

    @Override
    protected int titleId() {
        return R.string.lib_after_read;
    }

    @Override
    protected BaseQuickAdapter<ThemeReadInfoVo.TaskVosBean, BaseViewHolder> createAdapter() {
        return new AfterReadAdapter();
    }
}

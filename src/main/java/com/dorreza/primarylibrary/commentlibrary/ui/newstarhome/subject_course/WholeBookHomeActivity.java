/*
 * Shows one whole-book reading theme. onCreate reads the theme id from the launch intent, and each
 * onResume calls loadData, which asks CommonAppModel.themeInfo for that theme. On a successful
 * response, loadData fills the cover, title, text, date range and participant count, stores the
 * response, and passes it to setReadStatus. setReadStatus takes the first three read steps as the
 * before, while and after stages and locks or unlocks their rows, and onClick opens a stage screen
 * only once that stage's bean has been set. PlayerManager's shared player is released in onPause
 * and onDestroy, and the SoundPool made in onCreate is released in onDestroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeReadInfoVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

public class WholeBookHomeActivity extends BaseFragmentActivity implements View.OnClickListener {


    private ImageView iv_book;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_time;
    private CardView cv_introduction;
    private ImageView iv_open_status;
    private LinearLayout ll_open;
    /**
     * Theme id read from the "ID_LONG" extra, or 0 when the extra is missing; it is sent to
     * themeInfo and passed on to each stage screen.
     */
    private Integer id;
    /**
     * True while the introduction text is expanded; it starts collapsed and only the
     * iv_open_status tap flips it.
     */
    private boolean openStatus = false;
    private RelativeLayout rl_before_read;
    private RelativeLayout rl_reading;
    private RelativeLayout rl_after_read;
    private ImageView iv_after_lock;
    private ImageView iv_reading_lock;
    private ImageView iv_before_lock;
    private TextView tv_before_lock;
    private TextView tv_reading_lock;
    private TextView tv_after_lock;
    private SoundPool pool;
    private TextView tv_join;
    /**
     * Last response that passed isNewSuccess; it stays null until the first such load, so the
     * introduction card ignores taps until then.
     */
    private ThemeReadInfoVo themeReadInfoVo;
    /**
     * The three stage beans are set only by setReadStatus, from step list entries 0, 1 and 2; they
     * stay null while no response with at least three steps has arrived, and onClick ignores that
     * stage while its bean is null.
     */
    private ThemeReadInfoVo.DataBean.ReadStepListBean beforeBean;
    private ThemeReadInfoVo.DataBean.ReadStepListBean whileBean;
    private ThemeReadInfoVo.DataBean.ReadStepListBean afterBean;
    /**
     * Copied from the theme on each successful load and passed to ThemeJoinListActivity; it is
     * null if the join text is tapped before the first load.
     */
    private Integer subjectThemeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, and only
        // on API 19 and above, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_book_home);
        // Same key that start writes; a launch without it falls back to 0.
        id = getIntent().getIntExtra("ID_LONG", 0);
        initView();
        initAudio();
    }

    /**
     * One simultaneous stream on the music stream; onDestroy releases it.
     */
    private void initAudio() {
        pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

    }

    /**
     * Launch helper that stores the theme id under "ID_LONG", the key onCreate reads back.
     */
    public static void start(Activity context, Integer id) {
        Intent intent = new Intent(context, WholeBookHomeActivity.class);
        intent.putExtra("ID_LONG", id);
        context.startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is requested again on every resume, so the step counts and locks are recomputed
        // by setReadStatus each time this screen returns to the foreground.
        loadData(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player is released whenever the screen leaves the foreground; onDestroy
        // releases it once more.
        PlayerManager.getInstance().release();
    }

    private void initView() {
        iv_book = findViewById(R.id.iv_book);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        iv_open_status = findViewById(R.id.iv_open_status);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText("整本书阅读");
        cv_introduction = findViewById(R.id.cv_introduction);
        // Opens details for the first book in the list only, passing its id and cover URL; it does
        // nothing until a loaded response has at least one book.
        cv_introduction.setOnClickListener(v->{
            if(themeReadInfoVo!=null&&themeReadInfoVo.getData().getBookListVos()!=null&&themeReadInfoVo.getData().getBookListVos().size()>0){
                ThemeReadInfoVo.DataBean.BookListVosBean bookListVosBean = themeReadInfoVo.getData().getBookListVos().get(0);
                Intent intent=new Intent(WholeBookHomeActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", bookListVosBean.getId());
                intent.putExtra("url", bookListVosBean.getCoverUrl());
                startActivity(intent);
            }
        });
        rl_before_read = findViewById(R.id.rl_before_read);
        rl_reading = findViewById(R.id.rl_reading);
        rl_after_read = findViewById(R.id.rl_after_read);
        iv_after_lock = findViewById(R.id.iv_after_lock);
        iv_reading_lock = findViewById(R.id.iv_reading_lock);
        iv_before_lock = findViewById(R.id.iv_before_lock);
        tv_before_lock = findViewById(R.id.tv_before_lock);
        tv_reading_lock = findViewById(R.id.tv_reading_lock);
        tv_after_lock = findViewById(R.id.tv_after_lock);
        tv_join = findViewById(R.id.tv_join);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // These five views share onClick, which dispatches on the view id.
        rl_before_read.setOnClickListener(this);
        rl_reading.setOnClickListener(this);
        rl_after_read.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        iv_open_status.setOnClickListener(this);
    }

    private void loadData(Integer publishThemeId) {
        ThemeReadInfoReq req = new ThemeReadInfoReq();
        req.publishThemeId = publishThemeId;
        CommonAppModel.themeInfo(publishThemeId, new HttpResultListener<ThemeReadInfoVo>() {
            @Override
            public void onSuccess(ThemeReadInfoVo data) {
                // Only responses passing isNewSuccess update the screen; other responses and
                // failures leave the earlier content and stage beans as they were.
                if (data.isNewSuccess()) {
                    themeReadInfoVo = data;
                    subjectThemeId = data.getData().getThemeVo().getSubjectThemeId();
                    // The cover is loaded only when the book list is non-empty; otherwise iv_book
                    // keeps whatever it showed before.
                    if (data.getData().getBookListVos() != null && data.getData().getBookListVos().size() > 0)
                        CommonUtils.loadImage(iv_book, data.getData().getBookListVos().get(0).getCoverUrl());
                    tv_title.setText(data.getData().getThemeVo().getName());
                    tv_content.setText(data.getData().getThemeVo().getContent());
                    tv_time.setText(data.getData().getThemeVo().getStartDate() + "-" + data.getData().getThemeVo().getEndDate());
                    // For example, joinStudentNo 12 gives "12名同学参与>".
                    tv_join.setText(data.getData().getThemeVo().getJoinStudentNo() + "名同学参与>");
                    // Runs after themeReadInfoVo is stored, so the stage beans and the stored
                    // response come from the same load.
                    setReadStatus(themeReadInfoVo);
                }
            }

            @Override
            public void onFailed(Exception ex, String message) {
                // A failure is only logged; the screen keeps its previous state.
                Log.i(TAG, "onFailed: " + message);

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each stage row is ignored while its bean is null; otherwise it opens that stage's screen
        // with the theme id and the step value from the bean.
        if (viewId == R.id.rl_before_read) {//阅前探究
            if (beforeBean == null)
                return;
            BeforeReadActivity.start(this, id, beforeBean.getStep());
        } else if (viewId == R.id.rl_reading) {//阅中导读
            if (whileBean == null)
                return;
            ReadingActivity.start(this, id, whileBean.getStep());
        } else if (viewId == R.id.rl_after_read) {//阅后延伸
            if (afterBean == null)
                return;
            AfterReadActivity.start(this, id, afterBean.getStep());
        } else if (viewId == R.id.tv_join) {
            ThemeJoinListActivity.start(this, subjectThemeId);
        } else if (viewId == R.id.iv_open_status) {
            // Expanded shows up to 10 lines with the collapse icon; collapsed shows 2 lines with
            // the expand icon.
            openStatus = !openStatus;
            if (openStatus) {
                tv_content.setMaxLines(10);
                iv_open_status.setImageDrawable(getResources().getDrawable(R.drawable.zbs_icon_collapse));
            } else {
                tv_content.setMaxLines(2);
                iv_open_status.setImageDrawable(getResources().getDrawable(R.drawable.zbs_icon_expand));
            }
        }

    }

    /**
     * 设置任务状态
     */
    private void setReadStatus(ThemeReadInfoVo themeReadInfo) {
        // With fewer than three steps, it returns without touching the beans or views, so beans
        // from an earlier load stay in place.
        if (themeReadInfo == null || themeReadInfo.getData() == null || themeReadInfo.getData().getReadStepList() == null || themeReadInfo.getData().getReadStepList().size() < 3)
            return;
        // Stage order is fixed by position: index 0 is before reading, 1 is while reading, and 2
        // is after reading.
        beforeBean = themeReadInfo.getData().getReadStepList().get(0);
        whileBean = themeReadInfo.getData().getReadStepList().get(1);
        afterBean = themeReadInfo.getData().getReadStepList().get(2);
        // Progress text is finished over total; for example, 2 finished of 5 gives "2/5".
        tv_before_lock.setText(beforeBean.getFinishTaskNo() + "" + "/" + beforeBean.getTaskNo());
        tv_reading_lock.setText(whileBean.getFinishTaskNo() + "" + "/" + whileBean.getTaskNo());
        tv_after_lock.setText(afterBean.getFinishTaskNo() + "" + "/" + afterBean.getTaskNo());
        // Each stage follows the same rule. When preTaskVo.isClick is true, the row is clickable,
        // the lock icon is hidden, and the count shows only while finished differs from total (5/5
        // hidden, 2/5 shown). Otherwise the row is not clickable, the lock icon shows and the
        // count is hidden.
        if (beforeBean.getPreTaskVo().isClick()) {
            if (beforeBean.getFinishTaskNo() == beforeBean.getTaskNo()) {
                tv_before_lock.setVisibility(View.GONE);
            } else {
                tv_before_lock.setVisibility(View.VISIBLE);
            }
            rl_before_read.setClickable(true);
            iv_before_lock.setVisibility(View.GONE);
        } else {
            tv_before_lock.setVisibility(View.GONE);
            rl_before_read.setClickable(false);
            iv_before_lock.setVisibility(View.VISIBLE);

        }
        if (whileBean.getPreTaskVo().isClick()) {
            if (whileBean.getFinishTaskNo() == whileBean.getTaskNo()) {
                tv_reading_lock.setVisibility(View.GONE);
            } else {
                tv_reading_lock.setVisibility(View.VISIBLE);
            }
            rl_reading.setClickable(true);
            iv_reading_lock.setVisibility(View.GONE);
        } else {
            tv_reading_lock.setVisibility(View.GONE);
            rl_reading.setClickable(false);
            iv_reading_lock.setVisibility(View.VISIBLE);

        }
        if (afterBean.getPreTaskVo().isClick()) {
            if (afterBean.getFinishTaskNo() == afterBean.getTaskNo()) {
                tv_after_lock.setVisibility(View.GONE);
            } else {
                tv_after_lock.setVisibility(View.VISIBLE);
            }
            rl_after_read.setClickable(true);
            iv_after_lock.setVisibility(View.GONE);
        } else {
            tv_after_lock.setVisibility(View.GONE);
            rl_after_read.setClickable(false);
            iv_after_lock.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is nulled after release so later code sees no pool.
        if (pool != null) {
            pool.release();
            pool = null;
        }
        PlayerManager.getInstance().release();
    }
}

/*
 * Shows one work (task) by its id: a header with the question text, theme and end time, followed
 * by a list of linked books, plus a commit bar that opens TaskCommitNextActivity. onCreate rejects
 * a missing id, registers a local broadcast receiver that closes the screen, builds the views and
 * the LoadTipManager, then calls loadData. The loadData callback fills the header, decides whether
 * committing is allowed and sets a new book adapter. onDestroy unregisters the receiver.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkQuestionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.WorkVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DisposeProgressEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.WorkStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkGetResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class TaskCommitActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Read from the "workId" extra; 0 means the extra was absent, and the screen closes at once.
     */
    private long workId;
    private TitleBar mTb;
    private ListView mLvTask;
    private Button btn_commit;

    private TextView tvNeed1, tvEndTimeValue;
    private TextView tv_theme;
    private WorkVo work;
    private WorkQuestionVo workQuestionVo;
    /**
     * Books of the current question; replaced on every successful load.
     */
    private ArrayList<RPBookListVo> bookListVos;


    /**
     * Bottom commit bar, hidden until loadData shows that the work may still be submitted.
     */
    LinearLayout layout_commit;

    /**
     * Created after initViews and bound to the list view's id; its click listener retries
     * loadData.
     */
    LoadTipManager manager;

    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;

    public static final String BROADCAST_FINISH_ACTION = "broadcast.finish.action";

    /**
     * Any component that sends BROADCAST_FINISH_ACTION through LocalBroadcastManager closes this
     * screen. The null check on the action guards against intents sent without one.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(BROADCAST_FINISH_ACTION)) {

                finish();
            }
        }
    };


    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_commit);

        workId = getIntent().getLongExtra("workId", 0);

        // The receiver is registered only after this check, so an early finish leaves
        // localBroadcastManager null, which onDestroy tests for.
        if (workId == 0) {
            finish();
            return;
        }


        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_FINISH_ACTION);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        initViews();

        manager = new LoadTipManager(this, R.id.lv_task, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();

    }


    private void initViews() {
        mTb = findViewById(R.id.tb);
        mTb.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);

        mLvTask = findViewById(R.id.lv_task);
        // The header is inflated without a parent, and its TextViews are looked up on the inflated
        // view rather than the activity, because they are not part of the content layout.
        View inflate = getLayoutInflater().inflate(R.layout.lv_item_header_task, null);

        tvNeed1 = inflate.findViewById(R.id.tv_need1);
        tv_theme = inflate.findViewById(R.id.tv_theme);

        tvEndTimeValue = inflate.findViewById(R.id.tv_end_time_value);

        layout_commit = findViewById(R.id.layout_commit);
        // Starts hidden so the button cannot be tapped before the work's status is known.
        layout_commit.setVisibility(View.GONE);

        // The header is added before any adapter is set, since loadData sets the adapter only
        // after a response arrives; it occupies position 0 of the list.
        mLvTask.addHeaderView(inflate);

        mLvTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, which has no book behind it.
                if (position == 0) {
                    return;
                }
                // getItemAtPosition on the ListView accounts for the header, so position 1 maps to
                // the first book.
                RPBookListVo item = (RPBookListVo) parent.getItemAtPosition(position);

                Intent intent = new Intent(TaskCommitActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", item.getId());
                startActivity(intent);

            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.btn_commit == id) {
            Intent intent = new Intent(TaskCommitActivity.this, TaskCommitNextActivity.class);
            // The next screen receives the same workId, so it works on the same task.
            intent.putExtra("workId", workId);
            startActivity(intent);
        }

    }

    public void loadData() {


        // TAG is passed with the request alongside the work id.
        CommonAppModel.getWorkById(workId, TAG, new HttpResultListener<WorkGetResponseVo>() {
            @Override
            public void onSuccess(WorkGetResponseVo workGetResponseVo) {
                if (workGetResponseVo.isSuccess()) {
                    // Success is shown before the null checks, so a response missing the work or
                    // question leaves an empty header and no adapter instead of an error view.
                    manager.showLoadSuccess();
                    work = workGetResponseVo.getWork();
                    workQuestionVo = workGetResponseVo.getWorkQuestionVo();


                    if (workQuestionVo == null || work == null) {
                        return;
                    }


                    // Committing is allowed only when the work is uncommitted or was sent back
                    // (REPULSE), and the question's dispose progress number is below the
                    // HAS_EXPIRED value. Any other status, or an expired question, hides the
                    // commit bar.
                    if ((work.getWorkStatus() == WorkStatusEnum.UNCOMMITTED.getNo()
                            || work.getWorkStatus() == WorkStatusEnum.REPULSE.getNo())
                            && workQuestionVo.getDisposeProgress() < DisposeProgressEnum.HAS_EXPIRED.getNo()) {
                        layout_commit.setVisibility(View.VISIBLE);
                    } else {
                        layout_commit.setVisibility(View.GONE);
                    }

                    mTb.setTitleText(work.getName());
                    tvNeed1.setText(workQuestionVo.getContent());
                    tv_theme.setText(workQuestionVo.getName());
                    tvEndTimeValue.setText(workQuestionVo.getInvalidTime());

                    bookListVos = workQuestionVo.getBookListVoArr();
                    // A new adapter is built on every load rather than updating an existing one.
                    // CommonAdapter calls convert once per book row.
                    mLvTask.setAdapter(new CommonAdapter<RPBookListVo>(TaskCommitActivity.this, bookListVos, R.layout.lv_item_task) {
                        @Override
                        protected void convert(ViewHolder viewHolder, RPBookListVo rpBookListVo) {
                            ImageView iv = viewHolder.getView(R.id.iv_book);
                            TextView tvBook = viewHolder.getView(R.id.tv_book);
                            TextView tvAuthor = viewHolder.getView(R.id.tv_author);
                            TextView tvDes = viewHolder.getView(R.id.tv_des);
                            TextView tvScore = viewHolder.getView(R.id.tv_tv_score);
                            // Shows the difficulty index after a multiplication sign, for example
                            // 3 becomes " × 3".
                            tvScore.setText(" × " + rpBookListVo.getDifficultyIndex());

                            // Cover images load asynchronously through the shared Universal Image
                            // Loader instance.
                            ImageLoader.getInstance().displayImage(rpBookListVo.getCoverUrl(), iv);

                            tvBook.setText(rpBookListVo.getName());
                            tvAuthor.setText(rpBookListVo.getAuthor());
                            tvDes.setText(rpBookListVo.getIntroduction());

                        }
                    });
                } else {
                    // An unsuccessful response is shown as a no-data exception, and the manager's
                    // click listener retries loadData.
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    manager.showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                manager.showLoadException(e);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early for a missing workId, because the receiver was then
        // never registered.
        if (null != localBroadcastManager) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }
}

/*
 * Paged list of entries for one task. The task id, title and task status come from the Intent. The
 * first page loads in onCreate, on retry after an error and on pull-down refresh. Pull-up loads
 * more, using the timestamp of the last item received as the cursor. An RxBus subscription reloads
 * the first page 600 ms after any message whose update flag is set; it is registered in onCreate
 * and removed in onDestroy. Video playback is released in onPause.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.TaskStatusEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxUpdateTaskMessage;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class ProjectActiveDetailActivity extends BaseFragmentActivity {
    /**
     * The list shown on screen: a first-page load replaces it and a load-more appends to it, and
     * the same reference is handed to the adapter after every successful response.
     */
    private List<TaskVo> datas = new ArrayList<>();
    private ActiveDetailAdapter adapter;

    private ListView mLvCollects;
    private TitleBar titleBar;
    LoadUtil loadUtil;

    private Long pId;
    private String titleName;
    private int taskStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //>= 4.4版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userinfo_collect);

        // The id falls back to 0 when missing, and the task status falls back to the NOT_STARTED
        // code.
        pId = getIntent().getLongExtra("ID_LONG", 0);
        titleName = getIntent().getStringExtra("TITLE_NAME");
        taskStatus = getIntent().getIntExtra("TASK_STATUS", TaskStatusEnum.NOT_STARTED.getNo());
        if (pId == null) {
            finish();
            return;
        }

        registerRxBus();
        // initViews has to run before loadData, because the load callbacks use adapter and
        // loadUtil.
        initViews();
        loadData(false);

    }

    @Override
    protected String setTag() {
        // Gives the base class this activity's simple class name as its tag.
        return getClass().getSimpleName();
    }

    private void registerRxBus() {
        // Subscribes to RxUpdateTaskMessage. When a message's update flag is true, a first-page
        // reload is posted 600 ms later through titleBar, so it runs on the view's thread. Errors
        // from the stream are ignored.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxUpdateTaskMessage.class,
                new Consumer<RxUpdateTaskMessage>() {
                    @Override
                    public void accept(RxUpdateTaskMessage message) throws Exception {
                        if (message.isUpdateTaskFlag()) {
                            titleBar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData(false);
                                }
                            }, 600);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        // The disposable is stored under this activity, so unSubscribe(this) can find and drop it
        // later.
        RxBus.getIntanceBus().addSubscription(this,disposable);
    }

    private void unRegisterRxBus(){
        RxBus.getIntanceBus().unSubscribe(this);
    }

    private void initViews() {
        mLvCollects = findViewById(R.id.lv_pull);
        titleBar = findViewById(R.id.tb);
        titleBar.setTitleText(titleName);
        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Task status and id go to the adapter before it is attached to the list.
        adapter = new ActiveDetailAdapter(this);
        adapter.setTaskStatus(taskStatus);
        adapter.setTaskId(pId);
        mLvCollects.setAdapter(adapter);

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A TOP pull reloads from the start, and any other direction loads the next page.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        // BOTH turns on both pull-down refresh and pull-up load-more.
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);

    }

    @Override
    protected void onResume() {
        // Unlike ProjectActiveActivity, nothing reloads on resume, so refreshes after changes rely
        // on the RxBus message.
        super.onResume();
    }

    /**
     * Paging cursor: 0 means start from the beginning. After any non-empty response it holds the
     * last item's timestamp; if the last of 10 items has timestamp 42, the next load-more sends
     * 42.
     */
    Long timestamp = 0L;

    /**
     * 加载任务列表
     *
     * @param isMore false 时从头加载，true 时按上次的时间戳加载更多
     */
    private void loadData(final boolean isMore) {

        BasePageReq req = new BasePageReq();
        req.id = pId;
        if (!isMore) {
            // A first-page load resets the cursor, so a refresh never continues from an old
            // position.
            timestamp = 0l;
        }
        req.timestamp = timestamp;
        CommonAppModel.taskList(req, new HttpResultListener<TaskListResponseVo>() {
            @Override
            public void onSuccess(TaskListResponseVo o) {
                if (o.isSuccess()) {

                    List<TaskVo> objects = o.getTaskVoArr();
                    if (objects != null && objects.size() > 0) {
                        // The cursor advances on first-page loads as well, so a later pull-up
                        // continues after the items just shown.
                        timestamp = objects.get(objects.size() - 1).getTimestamp();
                    }
                    if (!isMore) {
                        // The first page replaces datas by reference. datas becomes an empty list
                        // when the response has no array, and the check below treats that as empty.
                        datas = objects != null ? objects : new ArrayList<TaskVo>();
                    } else if (objects != null && objects.size() > 0) {
                        datas.addAll(objects);
                    } else {
                        // A load-more that returns nothing marks the end of the data, and the
                        // existing rows stay as they are.
                        loadUtil.setNoMoreData();
                    }
                    adapter.setObjects(datas);

                }
                // This check also runs when isSuccess is false. In that case datas still holds the
                // earlier rows, so with 10 rows already loaded the success view stays, and with
                // none the no-data error is shown.
                if (datas != null && datas.size() > 0) {
                    loadUtil.showLoadSuccess();
                } else {
                    CustomException customException = new CustomException();
                    customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showLoadException(customException);
                }

            }

            @Override
            public void onFailed(Exception e, String msg) {
                // Network and parse failures go straight to LoadUtil's error view, and datas and
                // the cursor are left unchanged.
                loadUtil.showLoadException(e);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 物理返回键先交给视频播放器处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StarVideoPlayer.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both the shared PlayerManager and all StarVideoPlayer videos stop when the screen is
        // paused, and any exception from the release is printed and swallowed.
        PlayerManager.getInstance().release();
        try {
            StarVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the subscription stops later update messages from posting reloads for this
        // destroyed activity.
        unRegisterRxBus();
    }
}

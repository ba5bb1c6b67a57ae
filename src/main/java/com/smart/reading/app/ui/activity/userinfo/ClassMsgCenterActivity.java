/*
 * Shows the messages of one category, given as a MsgSortVo in the launching intent, in a list with
 * pull-to-refresh at both ends. Paging uses a timestamp cursor. A fresh load sends 0 and replaces
 * the list, and a load-more sends the timestamp of the last message received so far and appends
 * the new page. LoadTipManager wraps the refresh layout to show empty and error states, and its
 * retry reloads from the first page. A "go see" tap on a theme-task message opens either the
 * whole-book page or a study lesson, depending on the jump type.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.MsgJumpEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgListResp;
import com.dorreza.primarylibrary.commentlibrary.ui.adapter.ClassMsgCenterAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.WholeBookHomeActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CacheDataUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.smart.reading.app.R;
import com.smart.reading.app.engin.net.AppModel;

import java.util.ArrayList;
import java.util.List;

public class ClassMsgCenterActivity extends AppCompatActivity {

    /**
     * Read from the intent in onCreate. Its name sets the title and its msgSort filters every
     * request. It must be present, because initViews uses it without a null check.
     */
    private MsgSortVo bean;
    private RecyclerView recycler;
    private List<MsgVo> datas = new ArrayList<>();
    private ClassMsgCenterAdapter adapter;
    LoadTipManager manager;
    /**
     * One request object is reused for every page. Only its timestamp changes between calls.
     */
    MsgListReq req;
    /**
     * Paging cursor. 0 asks for the first page, and any other value is the timestamp of the last
     * message already shown.
     */
    Long timestamp ;
    SwipyRefreshLayout swipyrefreshlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_msg_sort);
        bean = (MsgSortVo) getIntent().getSerializableExtra("MsgSortVo");
        initViews();
    }

    /**
     * Puts the category under the same "MsgSortVo" key that onCreate reads back.
     */
    public static void start(Activity activity, MsgSortVo bean) {
        Intent intent = new Intent(activity, ClassMsgCenterActivity.class);
        intent.putExtra("MsgSortVo", bean);
        activity.startActivity(intent);
    }
    private void initViews() {
        // The retry action always reloads from the first page.
        manager = new LoadTipManager(this, R.id.swipyrefreshlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载数据
                loadData(false);
            }
        });
        manager.setBackgroundResource(R.color.gray_5);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.titleNameTxtId)).setText(bean.getName());
        adapter = new ClassMsgCenterAdapter();
        recycler.setAdapter(adapter);
        swipyrefreshlayout = findViewById(R.id.swipyrefreshlayout);
        swipyrefreshlayout.setColorSchemeResources(R.color.bule_1);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top reloads the first page. A pull from any other direction
                // loads the next page.
                loadData(direction != SwipyRefreshLayoutDirection.TOP);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's own data at the clicked position.
                MsgVo item = (MsgVo) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.rl_go_see:
                        // Only messages whose jump equals THEME_TASK respond. Any other jump makes
                        // the button do nothing.
                        if(item.getMsgJump().equals(MsgJumpEnum.THEME_TASK.getNo())){
                            // Jump type 4 opens WholeBookHomeActivity with the long id narrowed to
                            // int. Every other type passes the id and type on to skipStudyLesson.
                            if(item.getJumpJson().getType().equals(4)){
                                long id = item.getJumpJson().getId();
                                WholeBookHomeActivity.start(ClassMsgCenterActivity.this,(int)id);
                            }else {
                                FFApplication.instance.skipStudyLesson(ClassMsgCenterActivity.this, item.getJumpJson().getId(),item.getJumpJson().getType());
                            }
                        }
                        break;
                }
            }

        });
        req = new MsgListReq();
        req.msgSort = bean.getMsgSort();
        loadData(false);
    }


    private void loadData(boolean isMore){
        // A fresh load resets the cursor and clears isNoMoreData, so bottom paging works again
        // after it had reached the end.
        if(!isMore){
            timestamp = 0L;
            swipyrefreshlayout.isNoMoreData = false;
        }
        req.timestamp = timestamp;
        AppModel.msgList(req, new HttpResultListener<MsgListResp>() {
            @Override
            public void onSuccess(MsgListResp resp) {
                // These run for any response, even one whose isSuccess is false, so the loading
                // tip and spinner never stay up after a reply.
                manager.showLoadSuccess();
                swipyrefreshlayout.setRefreshing(false);
                if(resp.isSuccess()){
                    // Runs on every successful page, including load-more pages.
                    CacheDataUtil.clearNotice();
                    // 设置下时间戳
                    if(resp.msgVoArr != null && resp.msgVoArr.size() > 0){
                        // The cursor moves only when the page has items. If a page ends with a
                        // message whose timestamp is 700, the next load-more sends 700. An empty
                        // page leaves the cursor as it was.
                        timestamp = resp.msgVoArr.get(resp.msgVoArr.size() - 1).getTimestamp();
                    }
                    List<MsgVo> msgVos = resp.msgVoArr;
                    if(!isMore){
                        // An empty first page shows a no-data tip built from EXCEPTION_NO_DATA,
                        // and datas becomes an empty list rather than null.
                        if(msgVos == null || msgVos.size() == 0){
                            CustomException customException = new CustomException();
                            customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                            customException.setExceptionTips(FFApplication.instance.getString(R.string.msg_center) + "无内容");
                            manager.showLoadException(customException);
                        }
                        datas = msgVos != null ? msgVos : new ArrayList<>();
                    }else {
                        // A non-empty page is appended. An empty one sets isNoMoreData on the
                        // refresh layout, and the next fresh load clears it.
                        if(msgVos != null && msgVos.size() > 0){
                            datas.addAll(msgVos);
                        }else {
                            swipyrefreshlayout.isNoMoreData = true;
                        }
                    }
                    // The adapter receives the whole accumulated list each time, not just the new
                    // page.
                    adapter.setNewData(datas);
                }

            }

            @Override
            public void onFailed(Exception e, String msg) {
                // A failed load-more keeps the current list and shows no error view. Only a failed
                // first-page load switches to the exception tip. The spinner stops in both cases.
                if(!isMore)
                    manager.showLoadException(e);
                swipyrefreshlayout.setRefreshing(false);
            }
        });
    }
}

/*
 * Shows the second list of point tasks for the default student, requesting list type 2 on each
 * resume and showing an empty layout when nothing comes back. The content view is inflated once
 * and reused, and initView prepares the recycler, loading dialog and empty layout only on that
 * first inflation. After a load, the current adapter gets a child-click listener that commits the
 * task and reloads through getCommitTask, and an item-click listener that posts a MessageEvent on
 * the default EventBus. The data field is shared between the load callback and these listeners.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.JiFenTwoAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.MessageEvent;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.DailyJobsVos;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.JfenDataVo;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JiFenTwoFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    private RecyclerView fragment_jifen_one;
    private LinearLayout empty;
    /**
     * Holds the last known default student's id; without a default student a later load reuses the
     * previous value, or null before any was found.
     */
    private Long studentId;
    /**
     * Swapped for the server list on each successful load; the listeners read it at click time, so
     * positions match the newest list.
     */
    List<DailyJobsVos> data = new ArrayList<>();
    private JiFenTwoAdapter jiFenAdapter;
    private Dialog loadDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and initView happen only while mContentView is still null, that is once per
        // fragment instance.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_jifen, null);
            initView(mContentView);
        } else {
            // A view may have only one parent, so the cached view is removed from its previous
            // container before it is returned to be attached again.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                // 把View从父容器中移除，或者parent.removeAllViews();
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, which keeps task states current after returning
        // from another screen.
        getDataList();
    }

    private void initView() {
        fragment_jifen_one = mContentView.findViewById(R.id.fragment_jifen_one);
        fragment_jifen_one.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragment_jifen_one.setHasFixedSize(true);
        fragment_jifen_one.setItemAnimator(new DefaultItemAnimator());
        // One dialog per fragment, shown by every getDataList call and closed by either callback.
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载…");
        loadDialog.setCancelable(true);
        empty = mContentView.findViewById(R.id.empty);
        // Setting a listener makes the empty layout clickable, so taps on it are consumed here
        // rather than passing to views behind it.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    private void getDataList() {
        loadDialog.show();
        StudentVo defaultStudent = UserInfoManager.getInstance().getDefaultStudent();
        if (defaultStudent != null) {
            studentId = defaultStudent.getId();

        }
        // The 2 selects this fragment's list; JiFenOneFragment passes 1 to the same call.
        CommonAppModel.getJfTaskList(studentId, 2, new HttpResultListener<JfenDataVo>() {
            @Override
            public void onSuccess(JfenDataVo jfenDataVo) {
                // Skips dismissing once the activity is finishing, since its window may already be
                // gone.
                if (loadDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    loadDialog.dismiss();
                }
                if (jfenDataVo.isSuccess()) {
                    // When isSuccess is false this block is skipped, leaving any adapter from an
                    // earlier load in place to be wired again below.
                    data = jfenDataVo.getDailyJobsVos();

                    if (data != null && data.size() > 0) {
                        // A new adapter per load means the listeners below must be attached again
                        // after every successful response.
                        jiFenAdapter = new JiFenTwoAdapter(data);
                        fragment_jifen_one.setAdapter(jiFenAdapter);
                        empty.setVisibility(View.GONE);
                    } else {
                        jiFenAdapter = null;
                        // Detaching the adapter clears rows from an earlier load so only the empty
                        // layout remains.
                        fragment_jifen_one.setAdapter(null);
                        empty.setVisibility(View.VISIBLE);
                    }


                }
                // Reached for successful and unsuccessful responses alike; only a missing adapter
                // stops the listener setup.
                if (jiFenAdapter == null) {
                    return;
                }
                jiFenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        getCommitTask(data.get(position).getScoreJobsId());
                    }
                });
                jiFenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The jump id is fetched before the status check, so getJumpUrlVo must be
                        // non-null even for items with status 3.
                        Long id = data.get(position).getJumpUrlVo().getId();
                        // Items with status 3 post no event.
                        if (data.get(position).getJobsStatus() == 3) {
                            return;
                        }
                        EventBus.getDefault().post(new MessageEvent(id));
                    }
                });
            }

            @Override
            public void onFailed(Exception exception, String message) {
                // Closes the dialog without the activity checks used in onSuccess; the views keep
                // what the last successful load showed.
                loadDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.private_book_right_title) {
        }
    }

    private void getCommitTask(Long scoreJobsId) {

        // Without a default student the commit is not sent and the list stays as it is.
        if (UserInfoManager.getInstance().getDefaultStudent() == null) {
            return;
        }

        Long id = UserInfoManager.getInstance().getDefaultStudent().getId();
        CommonAppModel.commitTask(id, scoreJobsId, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                if (baseResponseVo.isSuccess()) {
                    // Only a successful response triggers a reload, which shows the dialog again
                    // and replaces the adapter.
                    getDataList();
                }
            }

            @Override
            public void onFailed(Exception exception, String message) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDialog != null || !getActivity().isFinishing()) {
            loadDialog.dismiss();
        }
    }

}

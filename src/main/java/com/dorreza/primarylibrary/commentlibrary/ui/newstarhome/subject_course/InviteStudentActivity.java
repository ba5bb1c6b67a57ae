/*
 * Takes a task record id from the intent, loads the offered pupils for it once, and shows them
 * through InviteStudentAdapter. The checked state lives on each row bean, so a tap flips that bean
 * and redraws one row. The invite button reads the same beans back, joins the checked ids into one
 * string and sends it with the task record id. A loading dialog covers the send, and the screen
 * closes only when the server reports success.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.InviteStudentReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.InviteStudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.InviteStudentAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.util.List;

/**
 * Invites classmates to a finished task: lists the pupils the server offers for the task
 * record, a tap checks or unchecks one, and the invite button sends the checked ones.
 */
public class InviteStudentActivity extends BaseFragmentActivity {

    private Long taskRecordId;
    private InviteStudentAdapter adapter;

    public static void start(Context context, Long taskRecordId) {
        Intent starter = new Intent(context, InviteStudentActivity.class);
        starter.putExtra("taskRecordId", taskRecordId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_student);
        // Read as a Serializable because start stores a Long object; it is null when the extra is
        // missing.
        taskRecordId = (Long) getIntent().getSerializableExtra("taskRecordId");
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteStudentAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            InviteStudentVo.DataBean.StudentListBean item = adapter.getData().get(position);
            // Flipping the flag on the bean keeps the choice across scrolling and is what invite
            // reads later; notifyItemChanged redraws only this row.
            item.setCheck(!item.isCheck());
            adapter.notifyItemChanged(position);
        });
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_invite).setOnClickListener(view -> invite());
        // Loaded once here, not on resume, so checks made by the user are not reset.
        loadData();
    }

    private void loadData() {
        CommonAppModel.sendStudentList(taskRecordId, new HttpResultListener<InviteStudentVo>() {
            @Override
            public void onSuccess(InviteStudentVo data) {
                // Rows are shown only when the server flag is set and data is present; otherwise
                // the server's message is toasted and the list stays as it was.
                if (data.isNewSuccess() && data.getData() != null) {
                    adapter.setNewData(data.getData().getStudentList());
                } else {
                    ToastUtil.showMsg(data.getNewMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastUtil.showMsg(msg);
            }
        });
    }

    private void invite() {
        // Checked ids are joined with commas, with a separator only once the builder is non-empty;
        // for example, checked pupils 12 and 35 give "12,35".
        StringBuilder ids = new StringBuilder();
        List<InviteStudentVo.DataBean.StudentListBean> students = adapter.getData();
        for (InviteStudentVo.DataBean.StudentListBean student : students) {
            if (student.isCheck()) {
                ids.append(ids.length() == 0 ? "" : ",").append(student.getStudentId());
            }
        }
        // With nothing checked, the user is prompted and no request is sent.
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showMsg(getString(R.string.lib_invite_choose_student));
            return;
        }
        InviteStudentReq req = new InviteStudentReq();
        req.taskRecordId = taskRecordId;
        req.studentIds = ids.toString();
        // The dialog shown here is dismissed in both callbacks, so it never outlives the request.
        showLoaddingDialog();
        CommonAppModel.sendStudent(req, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo data) {
                dismissLoaddingDialog();
                if (data.isNewSuccess()) {
                    ToastUtil.showMsg(getString(R.string.lib_invite_sent));
                    // The screen closes only on success; on a failure message it stays open with
                    // the checks intact, so the user can try again.
                    finish();
                } else {
                    ToastUtil.showMsg(data.getNewMsg());
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                dismissLoaddingDialog();
                ToastUtil.showMsg(msg);
            }
        });
    }
}

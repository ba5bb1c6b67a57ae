/*
 * Shows the projects for one title id and the current default user, fetched again on every resume,
 * and opens ProjectActivity for a tapped row. newInstance stores the id in the arguments bundle,
 * and onCreate reads it back into titleId. onCreateView inflates the layout once and reuses it
 * afterwards. Each successful response builds a new adapter over the datas field. The empty-state
 * layout is shown whenever datas ends up null or empty after a request.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ProjectListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadNewTaskItemStudentAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class ReadNewTaskStudentFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView read_new_task_liststudent;
    private LinearLayout cc_layout_loadexception;
    private List<ProjectListVo> datas;
    /**
     * Read from the arguments in onCreate. It stays null if the fragment was created without
     * arguments, and is then passed to the request as null.
     */
    private Long titleId;
    private ReadNewTaskItemStudentAdapter readNewTaskItemStudentAdapter;
    /**
     * The key must match the one read in onCreate. titleId must not be null, because putLong takes
     * a primitive long and unboxing null throws.
     */
    public static ReadNewTaskStudentFragment newInstance(Long titleId) {
        ReadNewTaskStudentFragment fragment = new ReadNewTaskStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ReadNewTaskStudentFragmentId",titleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            titleId = arguments.getLong("ReadNewTaskStudentFragmentId");
        }

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContentView outlives view re-creation, so inflation and initView run only once. On
        // later calls the cached view is removed from its previous parent first, because a view
        // that already has a parent cannot be added to a new container.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_read_new_task_item_student, null);
            initView(mContentView);

        }else {
            ViewGroup viewGroupParent = (ViewGroup) mContentView.getParent();
            if (viewGroupParent!=null)viewGroupParent.removeView(mContentView);
        }

        return  mContentView;
    }

    private void initView(View view) {
        read_new_task_liststudent=view.findViewById(R.id.read_new_task_liststudent);
        cc_layout_loadexception=view.findViewById(R.id.cc_layout_loadexception);
        datas = new ArrayList<>();
        read_new_task_liststudent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty-state layout starts hidden and is shown only by loadData, after a request ends
        // with no items.
        cc_layout_loadexception.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from ProjectActivity refreshes the list. Passing
        // false makes the response replace datas instead of being appended.
        loadData(false);
    }
    /**
     * With isAddData false, the response list replaces datas even when it is null. With true, only
     * a non-empty response is appended to the current list. In both cases a new adapter is built
     * and set on the list.
     */
    private void loadData(boolean isAddData) {
        CommonAppModel.progressProjectList(UserInfoManager.getInstance().getDefaultID(), titleId, new HttpResultListener<ProjectListResponseVo>() {
            @Override
            public void onSuccess(ProjectListResponseVo projectListResponseVo) {
                if (projectListResponseVo.isSuccess()){
                    List<ProjectListVo> projectListVoArr= projectListResponseVo.getProjectListVoArr();
                    if (!isAddData){
                        ReadNewTaskStudentFragment.this.datas = projectListVoArr;

                    }else {
                        if (projectListVoArr!=null && projectListVoArr.size()>0){
                            ReadNewTaskStudentFragment.this.datas.addAll(projectListVoArr);
                        }
                    }
                    readNewTaskItemStudentAdapter=new ReadNewTaskItemStudentAdapter(datas);
                    read_new_task_liststudent.setAdapter(readNewTaskItemStudentAdapter);
                    readNewTaskItemStudentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            // Reads the field at tap time. This is the same list the adapter was
                            // built with, so position matches the tapped row.
                            ProjectListVo projectListVo = datas.get(position);
                            Intent intent = new Intent(getActivity(), ProjectActivity.class);
                            intent.putExtra("ID_LONG",projectListVo.getId());
                            startActivity(intent);
                        }
                    });
                }
                // Also runs when isSuccess is false, so an unsuccessful response with nothing
                // loaded before shows the empty-state layout.
                if (datas==null || datas.size()<=0){
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }else{
                    cc_layout_loadexception.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailed(Exception e, String errorCode) {
                // A failed request leaves any list already shown in place. It shows the empty
                // state only if nothing was loaded before.
                if (datas==null || datas.size()<=0){
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }
}

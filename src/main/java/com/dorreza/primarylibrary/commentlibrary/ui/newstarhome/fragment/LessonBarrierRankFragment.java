/*
 * Shows a ranking list for the id passed in its arguments and hands the current ranking entry to
 * the host LessonBarrierRankActivity. newInstance stores the id, onCreate reads it back, and
 * onCreateView, on first inflation only, runs initView, which finds the views, attaches an empty
 * adapter and starts loadData. The response fills the adapter when its list has items and
 * otherwise shows the exception layout.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeBarrierRankVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseV4Fragment;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.LessonBarrierRankAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.LessonBarrierRankActivity;

public class LessonBarrierRankFragment extends BaseFragment {

    /**
     * Stays null unless arguments were set; newInstance always sets them.
     */
    private Long id;

    /**
     * The host activity, cast in initView; hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private LessonBarrierRankActivity activity;

    private RecyclerView recycler;
    private LinearLayout cc_layout_loading;
    private LinearLayout cc_layout_loadexception;

    private LessonBarrierRankAdapter adapter;

    public static LessonBarrierRankFragment newInstance(Long id) {
        LessonBarrierRankFragment fragment = new LessonBarrierRankFragment();
        Bundle bundle = new Bundle();
        // putLong takes a primitive long, so passing a null id throws NullPointerException on
        // unboxing here.
        bundle.putLong("ID_LONG", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and loads; later calls reuse the cached view without
        // fetching again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_lesson_barrier_rank, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                // 把View从父容器中移除，或者parent.removeAllViews();
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // onCreate runs before onCreateView, so id is set before initView triggers loadData.
            id = arguments.getLong("ID_LONG");
        }
    }

    private void initView(View view) {
        activity = (LessonBarrierRankActivity) getActivity();
        recycler = view.findViewById(R.id.recycler);
        cc_layout_loading = view.findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = view.findViewById(R.id.cc_layout_loadexception);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; loadData later replaces its contents through setNewData.
        adapter = new LessonBarrierRankAdapter();
        recycler.setAdapter(adapter);

        // Called only from initView, so the ranking loads once per fragment instance and is not
        // refreshed on resume.
        loadData();
    }


    private void loadData() {
        CommonAppModel.themeStageRank(id, new HttpResultListener<ThemeBarrierRankVo>() {
            @Override
            public void onSuccess(ThemeBarrierRankVo vo) {
                if (vo.isNewSuccess()) {
                    // The current ranking goes to the activity before the list is checked, so it
                    // is delivered even when the list is empty.
                    activity.setCurrentData(vo.getData().getCurrentRankingVo());
                    if (vo.getData().getReadRankingVoArr() != null && vo.getData().getReadRankingVoArr().size() > 0) {
                        cc_layout_loadexception.setVisibility(View.GONE);
                        adapter.setNewData(vo.getData().getReadRankingVoArr());
                    } else {
                        // A null or empty list shows the same exception layout as a failed
                        // request; when isNewSuccess is false no view changes at all.
                        cc_layout_loadexception.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                // A failure is logged and shows the exception layout.
                Log.i(BaseV4Fragment.TAG, "onFailed: " + msg);
                cc_layout_loadexception.setVisibility(View.VISIBLE);
            }
        });
    }

}

/*
 * Shows a reading leaderboard from the list returned by TestDataServer.getRecPointSampleData, not
 * from a request. The list is bound through ReadingLeaderBoardAdapter to a measured list view. The
 * layout is inflated and bound once. Later onCreateView calls return the cached view after
 * removing it from its previous parent, because a view with a parent cannot be added to a new
 * container.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadingLeaderBoardAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.RecPointBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.testdataServer.TestDataServer;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class ReadingLeaderboardFragment extends BaseFragment {
    private List<RecPointBean> recPointBeans;
    private ReadingLeaderBoardAdapter readingLeaderBoardAdapter;
    private MeasureListView week_read_listview;
    private RelativeLayout read_vou_hender;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.read_leaderboard, null);
            initView(mContentView);
        }else {
            ViewGroup viewGroupParent = (ViewGroup) mContentView.getParent();
            if (viewGroupParent!=null)viewGroupParent.removeView(mContentView);
        }
        return mContentView;
    }

    private void initView(View view) {
        week_read_listview = view.findViewById(R.id.week_read_listview);
        read_vou_hender = view.findViewById(R.id.read_vou_hender);
        recPointBeans = new ArrayList<>();
        // The list is filled once, when the view is first built, and is not reloaded on resume.
        recPointBeans = TestDataServer.getRecPointSampleData();
        readingLeaderBoardAdapter = new ReadingLeaderBoardAdapter(getActivity(),recPointBeans);
        // Putting focus on the header keeps the initial focus off the list below it.
        read_vou_hender.setFocusable(true);
        read_vou_hender.setFocusableInTouchMode(true);
        read_vou_hender.requestFocus();
        week_read_listview.setAdapter(readingLeaderBoardAdapter);
    }
    
}

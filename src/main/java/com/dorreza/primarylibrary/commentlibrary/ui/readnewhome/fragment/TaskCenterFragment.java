/*
 * Creates its view once, with the title from its arguments and a list filled by
 * TaskCenterFragmentAdapter. Later onCreateView calls detach that same view from its old parent
 * and return it.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.TaskCenterFragmentAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.testdataServer.TestDataServer;

/**
 * One tab of the task centre: its title and the tasks, which, like the other task-centre pages,
 * come from the TestDataServer sample data, not from the server.
 */
public class TaskCenterFragment extends BaseFragment {

    /**
     * Argument key under which getInstance stores the title and onCreateView reads it back.
     */
    private static final String KEY_TITLE = "title";

    /**
     * A new page of this kind with the given tab title.
     */
    public TaskCenterFragment getInstance(String title) {
        // Being non-static, getInstance is called on an existing instance but returns a new
        // fragment. The title travels in the arguments Bundle, which Android keeps when it
        // recreates the fragment.
        TaskCenterFragment fragment = new TaskCenterFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.task_center_fragment, null);
            TextView titleTxt = mContentView.findViewById(R.id.task_center_fragment_title);
            // A fragment made without getInstance has no arguments, so its title is blank.
            titleTxt.setText(getArguments() != null ? getArguments().getString(KEY_TITLE) : "");
            RecyclerView listView = mContentView.findViewById(R.id.task_center_fragment_rv);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            listView.setAdapter(new TaskCenterFragmentAdapter(TestDataServer.getTaskCenterSampleData()));
        } else {
            // The kept view may still sit in its old container. It must be removed before it is
            // returned, or adding it again throws.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }
}

/*
 * Shows a list of task items, taken from the sample data in TestDataServer, under a header row.
 * Tapping an item opens BookDetailsActivity with that item's id and file URL. newInstance stores
 * the title in the argument bundle, and onCreate reads it back into title. onCreateView inflates
 * the content view once, keeps it in mContentView and hands the same view back on later calls.
 * isTop and isBottom report whether the list is scrolled to its first or last edge, and both
 * return false before the view exists.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadNewTaskItemAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ReadNewTaskItemBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.testdataServer.TestDataServer;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReadNewTaskItemFragment extends BaseFragment  implements View.OnClickListener {
    private LoadMoreRecyclerView read_new_task_listId;


    public String title;
    private ReadNewTaskItemAdapter readNewTaskItemAdapter;
    private List<ReadNewTaskItemBean> readNewTaskItemBeans;

    /**
     * The title goes into the fragment arguments under "ReadCicleTitle", the same key onCreate
     * reads, so it is still there when the system recreates the fragment from its arguments.
     */
    public static ReadNewTaskItemFragment newInstance(String title) {
        ReadNewTaskItemFragment fragment = new ReadNewTaskItemFragment();
        Bundle args = new Bundle();
        args.putString("ReadCicleTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // title stays null when the fragment was created without arguments.
            title = arguments.getString("ReadCicleTitle");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first call, the cached view is returned again instead of a new one, which
        // keeps the list and its adapter. A view that still has a parent cannot be added to
        // another parent, so it is detached from its old container first.
        if (mContentView == null) {

            mContentView = inflater.inflate(R.layout.fragment_read_new_task_item, null);

            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {

        // The list must be assigned before getHeadView runs, because getHeadView reads this list's
        // parent for the header's layout parameters.
        read_new_task_listId = view.findViewById(R.id.read_new_task_listId);

        readNewTaskItemBeans = new ArrayList<>();
        readNewTaskItemBeans = TestDataServer.getTaskSampleData();

        read_new_task_listId.setLayoutManager(new LinearLayoutManager(getActivity()));

        readNewTaskItemAdapter = new ReadNewTaskItemAdapter(readNewTaskItemBeans);

        View headView = getHeadView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Index 0 places the header above every data item.
        readNewTaskItemAdapter.addHeaderView(headView,0);

        read_new_task_listId.setAdapter(readNewTaskItemAdapter);

        /**
         * 设置item点击事件
         */
        readNewTaskItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),BookDetailsActivity.class);
                // position is used to index readNewTaskItemBeans, the same list instance that was
                // handed to the adapter.
                ReadNewTaskItemBean readNewTaskItemBean = readNewTaskItemBeans.get(position);
                intent.putExtra("bookId", readNewTaskItemBean.getId());
                intent.putExtra("url", readNewTaskItemBean.getFileUrl());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isTop() {
        if (read_new_task_listId == null) {
            return false;
        } else {
            return !read_new_task_listId.canScrollVertically(-1);//-1 向上 false 是顶部
        }
    }

    public boolean isBottom() {
        if (read_new_task_listId == null) {
            return false;
        } else {
            return !read_new_task_listId.canScrollVertically(1);// 1 向下滑  false 是底部
        }
    }


    private View getHeadView(View.OnClickListener listener) {
        // The list's parent is passed only to build layout parameters; attachToRoot is false so
        // that the adapter, not the inflater, adds the header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_read_new_task_item_head, (ViewGroup) read_new_task_listId.getParent(), false);
        headView.setOnClickListener(listener);

        return headView;
    }





    @Override
    public void onClick(View v) {
        v.getId();
    }
}

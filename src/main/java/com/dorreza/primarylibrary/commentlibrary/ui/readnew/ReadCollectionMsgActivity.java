/*
 * Shows a screen with a titled nav bar and a vertical RecyclerView listing the BookCollectionBean
 * entries returned by DataServer.getSData(). onCreate sets a translucent status bar on API 19 and
 * up, inflates the layout, then initView wires the nav bar, the adapter and a clickable footer
 * whose only action is a toast.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter.BookCollectionAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.BookCollectionBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.BookCollectionItemBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.data.DataServer;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadCollectionMsgActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RecyclerView collection_msg_rlv;
    private List<BookCollectionItemBean>bookCollectionItemBeanList;
    private BookCollectionAdapter bookCollectionAdapter;
    private List<BookCollectionBean>bookCollectionBeans;
    private NavBarManager navBarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added to the window before super.onCreate and
        // setContentView, so it is already in place when the layout is set.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_msg);
        initView();
        initListener();
    }
    private void initView() {
        DimensionUtil.compatNav(getApplicationContext(),findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.white));
        navBarManager.setAllTextColor(getResources().getColor(R.color.gray_3));
        navBarManager.setTitle("馆藏信息");
        collection_msg_rlv = findViewById(R.id.collection_msg_rlv);
        bookCollectionItemBeanList = new ArrayList<>();
        bookCollectionBeans = new ArrayList<>();
        collection_msg_rlv.setLayoutManager(new LinearLayoutManager(this));
        // This replaces the empty list created just above, so the adapter receives whatever list
        // DataServer returns, not that fresh list.
        bookCollectionBeans = DataServer.getSData();
        bookCollectionAdapter = new BookCollectionAdapter(bookCollectionBeans);
        bookCollectionAdapter.openLoadAnimation();
        // The footer's click handler only shows a toast; the footer is added at index 0 of the
        // adapter's footer area before the adapter is attached to the RecyclerView.
        View view = getFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showMsg("没有更多数据了");

            }
        });
         bookCollectionAdapter.addFooterView(view,0);
        collection_msg_rlv.setAdapter(bookCollectionAdapter);
    }

    private View getFooterView(View.OnClickListener footListener) {
        // The RecyclerView's parent is passed only so the inflater can build matching layout
        // params; attachToRoot is false, so the view comes back unattached and the adapter places
        // it as a footer.
        View view = getLayoutInflater().inflate(R.layout.activity_collection_footer_msg, (ViewGroup) collection_msg_rlv.getParent(),false);
        view.setOnClickListener(footListener);
        return view;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
    private  void initListener(){

    }
}

/*
 * Shows a paged list of e-books for one label name passed in the launching intent, with pull-down
 * reload and pull-up loading of further pages. start builds the intent; onCreate sets up the
 * views, then initData reads the label and sends the first request. loadData serves both that
 * first load and the swipe listener: it resets or keeps pageNo, sends the request, and on reply
 * either replaces or appends adapter rows, or shows the error layout. Tapping a row opens
 * EBookDetailActivity with that book's id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueBookVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter.EBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class EBookListActivity extends BaseFragmentActivity {
    private Toolbar mToolbar;
    private SwipyRefreshLayout swipe_layout;
    private LinearLayout cc_layout_loadexception;
    private TextView titleNameTxtId;
    List<ZhangyueBookVo.DataBean> dataBeans = new ArrayList<>();
    private EBookAdapter adapter;
    private RecyclerView recycler;

    private Dialog loadDialog;
    private String labelName;
    /**
     * Index of the next page to request. It is reset to 0 for a fresh load and incremented after
     * each successful reply, so after a fresh load plus one pull-up it is 2.
     */
    int pageNo = 0;

    /**
     * Stores the label under the "name" extra, which initData reads back as both the toolbar title
     * and the query's labelName.
     */
    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, EBookListActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is added only on KitKat and newer, and before
        // super.onCreate and setContentView so the window is configured before content is laid
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_list);
        initView();
        initData();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        //手势改变监听
        swipe_layout = findViewById(R.id.swipe_layout);
        swipe_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pulling from the top reloads from page 0; any other direction, the pull-up at
                // the bottom, loads more and keeps the current pageNo.
                loadData(labelName, direction != SwipyRefreshLayoutDirection.TOP);

            }
        });

        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);

        titleNameTxtId = findViewById(R.id.titleNameTxtId);


        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EBookAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter's current data, which setNewData and
                // addData keep in step with what is on screen.
                ZhangyueBookVo.DataBean dataBean = ((List<ZhangyueBookVo.DataBean>)adapter.getData()).get(position);
                Intent intent = new Intent(EBookListActivity.this, EBookDetailActivity.class);
                intent.putExtra("bookId", dataBean.getId());
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
    }

    private void initData() {
        labelName = getIntent().getStringExtra("name");
        // When the extra is missing or empty the title stays as laid out, but the request is still
        // sent with that null or empty label.
        if (!TextUtils.isEmpty(labelName)) {
            titleNameTxtId.setText(labelName);
        }
        // The dialog is created once here and reused by every loadData call, so initData must run
        // before any loadData, including one from the swipe listener.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);
        loadData(labelName, false);
    }

    private void loadData(String labelName, final boolean isMore) {
        loadDialog.show();
        ZhangyueBookReq req = new ZhangyueBookReq();
        req.labelName = labelName;
        // A fresh load restarts at page 0 and clears the no-more-data flag, which an earlier empty
        // pull-up may have set.
        if (!isMore){
            pageNo = 0;
            swipe_layout.isNoMoreData = false;
        }
        req.pageRecordNo = pageNo;

        CommonAppModel.getZhangyueListBook(req, new HttpResultListener<ZhangyueBookVo>() {
            @Override
            public void onSuccess(ZhangyueBookVo vo) {
                if (vo.isNewSuccess()) {
                    // The page counter advances on every successful reply, including one that
                    // returns no rows.
                    pageNo ++;
                    // Skips dismissing when the activity is already finishing, so the dialog is
                    // not touched during teardown.
                    if (loadDialog != null && !isFinishing()) {
                        loadDialog.dismiss();
                    }
                    swipe_layout.setRefreshing(false);
                    if (vo.getData().size() > 0) {
                        cc_layout_loadexception.setVisibility(View.GONE);
                        if (isMore) {
                            adapter.addData(vo.getData());
                        } else {
                            adapter.setNewData(vo.getData());
                        }
                    }else {
                        // An empty first page shows the error layout. An empty later page only
                        // marks the end of data and keeps the rows already shown.
                        if (!isMore) {
                            cc_layout_loadexception.setVisibility(View.VISIBLE);
                        } else {
                            swipe_layout.isNoMoreData = true;
                        }
                    }
                } else {
                    if (loadDialog != null && !isFinishing()) {
                        loadDialog.dismiss();
                    }
                    swipe_layout.setRefreshing(false);
                    // A reply flagged unsuccessful shows the error layout, whether it came from a
                    // fresh load or a load-more.
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                loadDialog.dismiss();
                swipe_layout.setRefreshing(false);
                cc_layout_loadexception.setVisibility(View.VISIBLE);
            }
        });
    }


}

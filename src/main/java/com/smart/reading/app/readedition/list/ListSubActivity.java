/*
 * Shows one ranking's books in a RecyclerView; the IDTYPE intent extra picks the ranking and the
 * TITLENAME extra sets the title. initView wires up the toolbar, the refresh layout and the
 * loading dialog, then loadData fetches the ranking for that type, and each pull-to-refresh
 * repeats the same fetch. A successful, non-empty result replaces the adapter, and tapping a book
 * opens BookDetailsActivity. An empty result or a failure shows the load-exception layout.
 */
package com.smart.reading.app.readedition.list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankVos;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.smart.reading.app.R;
import com.smart.reading.app.readedition.list.adapter.ListSubBookAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListSubActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private int type;
    private TextView titleNameTxt;
    private String titleName;
    private List<PickBookListVo> bookRankVoArrayList=new ArrayList<>();
    private RecyclerView read_recommend_relv;
    private ListSubBookAdapter listSubBookAdapter;
    private SwipyRefreshLayout swipe_layout;
    private Dialog loadDialog;
    private LinearLayout cc_layout_loadexception;

    @Override
    protected String setTag() {
        // Defers to the base activity's tag.
        return super.setTag();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, so the
        // window is set up with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window =  getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.read_list_sub);
        initView();
    }
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleNameTxt = findViewById(R.id.titleNameTxtId);
        // A missing IDTYPE falls back to 0, which is then passed to every fetch.
        type = getIntent().getIntExtra("IDTYPE", 0);
        // Without TITLENAME, titleName stays null and the title text is set from null.
        if (getIntent().getStringExtra("TITLENAME") != null)
            titleName = getIntent().getStringExtra("TITLENAME");
        titleNameTxt.setText(titleName);
        swipe_layout = this.findViewById(R.id.swipe_layout);
        read_recommend_relv = this.findViewById(R.id.read_recommend_relv);
        cc_layout_loadexception = this.findViewById(R.id.cc_layout_loadexception);
        // Hidden until a fetch returns nothing or fails.
        cc_layout_loadexception.setVisibility(View.GONE);
        swipe_layout.setColorSchemeResources(R.color.bule_1);
        swipe_layout.setOnRefreshListener(new   SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                loadData(type);
            }
        });
        // Created before the first loadData, which shows it; because it is cancelable, the user
        // can dismiss it while a request is pending.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);
        loadData(type);
    }

    private void loadData(int type) {
        loadDialog.show();
        CommonAppModel.getBookRankListVos(type, new HttpResultListener<BookRankVos>() {
            @Override
            public void onSuccess(BookRankVos bookRankVos) {
                // The dialog is dismissed only if the activity is not finishing, so a late
                // response does not touch a closing window.
                if (loadDialog != null && !isFinishing())
                    loadDialog.dismiss();
                // Stops the refresh spinner whether or not data came back.
                swipe_layout.setRefreshing(false);
                List<PickBookListVo> data=bookRankVos.getBookRankVos();
                // An empty list shows the exception layout and leaves any earlier list on screen.
                if(data.size()==0){
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }else {
                    cc_layout_loadexception.setVisibility(View.GONE);
                    bookRankVoArrayList=data;
                    // Each successful load builds a new layout manager and a new adapter,
                    // replacing the previous ones instead of updating them.
                    read_recommend_relv.setLayoutManager(new LinearLayoutManager(ListSubActivity.this));
                    listSubBookAdapter = new ListSubBookAdapter(bookRankVoArrayList);
                    read_recommend_relv.setAdapter(listSubBookAdapter);
                    listSubBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The item is taken from the adapter's data by position, and its id is
                            // sent as the bookId extra.
                            PickBookListVo bookRankVo= (PickBookListVo) adapter.getItem(position);
                            Intent intent = new Intent(ListSubActivity.this, BookDetailsActivity.class);
                            intent.putExtra("bookId", bookRankVo.getId());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                // On failure, the dialog is dismissed without any check, the spinner stops and the
                // exception layout is shown; rows from an earlier load remain.
                loadDialog.dismiss();
                swipe_layout.setRefreshing(false);
                cc_layout_loadexception.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

}

/*
 * Shows one ranked book list whose type and title come from the launching intent, and reloads the
 * whole list on any swipe of the SwipyRefreshLayout. initView reads the intent extras, wires the
 * toolbar back button and the refresh listener, creates the loading dialog and makes the first
 * request. Each non-empty response rebuilds the layout manager and adapter over the returned list.
 * It also attaches an item click handler that opens the chosen book's details page.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.ListSubBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookRankVos;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class ListSubActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Points at the list from the latest non-empty response. That list is replaced on each such
     * response, not appended to.
     */
    private List<PickBookListVo> bookRankVoArrayList = new ArrayList<>();

    private Toolbar mToolbar;
    private TextView titleNameTxt;
    private SwipyRefreshLayout swipe_layout;
    private RecyclerView read_recommend_relv;
    private ListSubBookAdapter listSubBookAdapter;
    /**
     * Rank list type read from the IDTYPE extra, 0 when the extra is absent, and sent unchanged
     * with every request.
     */
    private int type;
    private String titleName;
    private Dialog loadDialog;
    private LinearLayout cc_layout_loadexception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView. It is
        // added only on API 19 and above, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_list_sub);
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

        titleNameTxt = findViewById(R.id.titleNameTxtId);
        type = getIntent().getIntExtra("IDTYPE",0);
        // Without a TITLENAME extra, titleName stays null and the title view is given null text.
        if (getIntent().getStringExtra("TITLENAME") != null){
            titleName = getIntent().getStringExtra("TITLENAME");
        }
        titleNameTxt.setText(titleName);

        swipe_layout = findViewById(R.id.swipe_layout);
        read_recommend_relv = findViewById(R.id.read_recommend_relv);
        cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
        // The exception layout starts hidden and is shown only when a load fails or returns no
        // books.
        cc_layout_loadexception.setVisibility(View.GONE);

        swipe_layout.setColorSchemeResources(R.color.bule_1);


        // There is no paging here: every swipe direction repeats the same request for the full
        // list.
        swipe_layout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadData(type);
            }
        });

        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载…");
        loadDialog.setCancelable(true);

        loadData(type);


    }

    /**
     * 加载数据
     */
    private void loadData(int type){
        // The type parameter shadows the field, and both callers pass the field's value.
        loadDialog.show();
        CommonAppModel.getBookRankListVos(type, new HttpResultListener<BookRankVos>() {
            @Override
            public void onSuccess(BookRankVos bookRankVos) {
                if (loadDialog != null && !isFinishing()) {
                    loadDialog.dismiss();
                }
                swipe_layout.setRefreshing(false);
                List<PickBookListVo> pickBookListVoList = bookRankVos.getBookRankVos();
                // An empty response only shows the exception layout. The list and adapter from an
                // earlier load stay as they were behind it.
                if (pickBookListVoList.size() == 0){
                    cc_layout_loadexception.setVisibility(View.VISIBLE);
                }else {
                    cc_layout_loadexception.setVisibility(View.GONE);
                    // A new adapter is built on every non-empty load, so the click listener below
                    // is attached again each time.
                    bookRankVoArrayList = pickBookListVoList;
                    read_recommend_relv.setLayoutManager(new LinearLayoutManager(ListSubActivity.this));
                    listSubBookAdapter = new ListSubBookAdapter(bookRankVoArrayList);
                    read_recommend_relv.setAdapter(listSubBookAdapter);

                    listSubBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            // The clicked row's book id is passed to the details activity under
                            // the bookId extra.
                            PickBookListVo pickBookListVo = (PickBookListVo) adapter.getItem(position);

                            Intent intent = new Intent(ListSubActivity.this, BookDetailsActivity.class);
                            intent.putExtra("bookId",pickBookListVo.getId());

                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailed(Exception e, String errCode) {
                // A failure keeps whatever list was already shown and makes the exception layout
                // visible.
                loadDialog.dismiss();
                swipe_layout.setRefreshing(false);
                cc_layout_loadexception.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Every view id falls to the default branch, so a click routed here does nothing.
        switch (view.getId()) {

            default:
                break;
        }

    }
}

/*
 * Lists e-book categories fetched in a single request and lets the user open one category's book
 * list or the search screen. initView wires the back button, the search button and row taps,
 * builds a LoadUtil whose retry and refresh both call loadDatasFromNet, and then makes the first
 * request. Tapping a row passes its label name to EBookListActivity.start, where it becomes both
 * the title and the query filter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.ebook.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ZhangyueLabelBookVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.ebook.adapter.EBookTypeAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;

import java.util.List;

/**
 * 电子书分类
 */

public class EBookTypeListActivity extends BaseFragmentActivity {

    private RecyclerView recycler;
    private EBookTypeAdapter adapter;
    private LoadUtil loadUtil;
    private ImageView iv_back;
    private ImageView iv_search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag is set only on KitKat and newer, before the content view
        // is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_type_list);
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> {
            finish();
        });
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(v -> {
            // Opens the shared search screen, which uses the same EBookDetailActivity for results.
            EBookSearchActivity.startActivity(this);
        });
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EBookTypeAdapter();
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZhangyueLabelBookVo.DataBean dataBean = ((List<ZhangyueLabelBookVo.DataBean>)adapter.getData()).get(position);
                // The label name is the only value passed on; the book list screen queries by it.
                EBookListActivity.start(EBookTypeListActivity.this, dataBean.getLabelName());


            }
        });

        // There is no paging here, so any pull direction and the retry button all refetch the
        // whole category list.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadDatasFromNet();
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection  direction) {
                loadDatasFromNet();

            }
        });

        loadDatasFromNet();
    }

    /**
     * Holds the most recent successful reply's data, which may be null when the reply carried
     * none.
     */
    List<ZhangyueLabelBookVo.DataBean> mDatas = null;

    public void loadDatasFromNet() {
        CommonAppModel.getZhangyueListLabelBook(new HttpResultListener<ZhangyueLabelBookVo>() {
            @Override
            public void onSuccess(ZhangyueLabelBookVo vo) {

                // The success state is shown before the response is checked. An unsuccessful
                // response then switches to the exception view.
                loadUtil.showLoadSuccess();

                if (vo.isNewSuccess()) {
                    mDatas = vo.getData();
                    // With a null or empty list, setNewData is skipped and the no-data exception
                    // view is shown over whatever rows the adapter already had.
                    if (mDatas != null && mDatas.size() > 0) {
                        adapter.setNewData(mDatas);
                    } else {
                        CustomException ce = new CustomException();
                        ce.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        ce.setExceptionTips("图书分类无内容");
                        loadUtil.showLoadException(ce);
                    }
                } else {
                    // An unsuccessful reply uses the load-fail type rather than no-data, so
                    // LoadUtil can tell the two cases apart.
                    CustomException ce = new CustomException();
                    ce.setExceptionType(FFOkHttpHelper.EXCEPTION_LOAD_FAIL);
                    ce.setExceptionTips("图书分类加载失败");
                    loadUtil.showLoadException(ce);
                }

            }

            @Override
            public void onFailed(Exception ex, String msg) {
                // A network failure passes the exception itself to LoadUtil, and the message is
                // only logged under the inherited TAG.
                loadUtil.showLoadException(ex);
                Log.i(TAG, "onFailed: " + msg);

            }
        });
    }
}

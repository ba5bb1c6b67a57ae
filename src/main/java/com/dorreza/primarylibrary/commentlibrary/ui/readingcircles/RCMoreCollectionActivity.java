/*
 * Shows a paged list of collections fetched from the server, with pull-to-refresh at the top and
 * load-more at the bottom driven by LoadUtil. onCreate sets the layout, initView titles the nav
 * bar and finds the list, initCollection attaches the adapter and click handler, and initLoad
 * builds the LoadUtil and starts the first fetch. That order matters because loadData's callback
 * uses both the adapter and loadUtil. loadData and its callback share pageNo and datas: a fresh
 * load resets and replaces them, a load-more appends.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CompilationListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RCCollectionAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门合集页面
 */

public class RCMoreCollectionActivity extends BaseActivity  {

    private ListView rc_collection_list;
    RCCollectionAdapter rcCollectionAdapter;
    LoadUtil loadUtil;

    /**
     * Page index for the next request: a fresh load sends 0, and each successful response advances
     * it, so after page 0 arrives a load-more asks for page 1.
     */
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent-status flag is added before super.onCreate and setContentView, and only
        // on KitKat or later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcmore_collection);

        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        NavBarManager manage = new NavBarManager(this);
        manage.setTitle("热门合集");

        rc_collection_list = findViewById(R.id.rc_collection_list);

        initCollection();
    }


    private void initCollection() {
        rcCollectionAdapter = new RCCollectionAdapter(this);
        rc_collection_list.setAdapter(rcCollectionAdapter);
        rc_collection_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(RCMoreCollectionActivity.this, RCInfoDetailActivity.class);
                intent.putExtra("TYPE", RCInfoDetailActivity.CPLLECTIONS);
                // The tapped row's adapter item goes under DATA, with the collections constant
                // under TYPE.
                intent.putExtra("DATA",rcCollectionAdapter.getItem(position));
                startActivity(intent);

            }
        });
        initLoad();
    }

    /**
     * 加载的一些操作
     */
    private void initLoad() {

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                // Retrying from the error view always starts again from page 0 rather than
                // repeating the failed page.
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                // A TOP pull is a refresh and reloads page 0; any other direction is a load-more
                // that appends the page at pageNo.
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.BOTH);

        loadData(false);
    }



    private void loadData(final boolean isMore) {
        // A fresh load resets pageNo before the request is built, so the request always sends page
        // 0.
        if(!isMore){
            pageNo = 0;
        }

        BasePageReq req = new BasePageReq();
        req.pageNo = pageNo;
        CommonAppModel.compilationList(req, new HttpResultListener<CompilationListResponseVo>() {
            @Override
            public void onSuccess(CompilationListResponseVo response) {

                if(response.isSuccess()){
                    List<PostsCommonVo> vos = response.getCompilationVoArr();
                    // pageNo advances even when a load-more returns nothing: after pages 0 and 1
                    // it is 2, and an empty page 2 leaves it at 3.
                    pageNo++;
                    if(!isMore) {
                        datas = vos != null ? vos : new ArrayList<PostsCommonVo>();
                    }else{
                        if(vos != null && vos.size() >0){
                            datas.addAll(vos);
                        }else{
                            // An empty or null load-more page leaves datas unchanged and tells
                            // LoadUtil there is nothing further to fetch.
                            loadUtil.setNoMoreData();
                        }
                    }
                    rcCollectionAdapter.setObjects(datas);

                }


                // This check also runs when isSuccess is false; datas then still holds earlier
                // pages, so a failed refresh over loaded data shows success, while an empty list
                // shows the no-data error view.
                if(datas != null && datas.size() >0) {
                    loadUtil.showLoadSuccess();
                }else{
                    CustomException ex = new CustomException();
                    ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showLoadException(ex);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // On a request failure the error view is shown; its retry calls OnLoadException,
                // which reloads from page 0.
                loadUtil.showLoadException(e);
            }
        });
    }

    /**
     * Holds every item loaded so far and is handed to the adapter after each successful response;
     * it is never null, since a fresh load substitutes an empty list for a null one.
     */
    List<PostsCommonVo> datas = new ArrayList<>();

}

/*
 * Shows the message categories fetched from the server and opens the matching message list when a
 * category is tapped. onCreate sets a white, light status bar, inflates the layout and calls
 * initViews, which wires the title bar, the LoadUtil retry and refresh callbacks, the adapter and
 * the click handler. No request is made there, so the first load comes from onResume. Each resume
 * fires two separate requests: loadNewMsgNo updates the cached message numbers, and loadData
 * replaces the category list. The click handler and loadData share the datas field, so a tapped
 * position is resolved against the last list that was loaded.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MsgSortVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.NewMsgNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MsgSortResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.adapter.MsgSortAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CacheDataUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.smart.reading.app.R;
import com.smart.reading.app.engin.net.AppModel;

import java.util.ArrayList;
import java.util.List;

public class MsgSortActivity extends BaseFragmentActivity{

    /**
     * Intent extra key whose string value is read once in initViews and used as the title bar
     * text.
     */
    public final static String KEY_TITLE = "key_title";
    private ListView mLvMsgs;
    private MsgSortAdapter msgSortAdapter;
    /**
     * Backs the click handler's position lookup. loadData replaces it with the server list on each
     * successful response rather than appending to it.
     */
    private List<MsgSortVo> datas = new ArrayList<>();

    private String keyTitle;

    LoadUtil loadUtil;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are applied before super.onCreate, and StatusBarUtil then sets a white
        // status bar in light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_msgcenter);
        initViews();
    }

    private void initViews() {

        keyTitle = getIntent().getStringExtra(KEY_TITLE);

        mLvMsgs =  findViewById(R.id.lv_msg);


        TitleBar titleBar =  findViewById(R.id.tb);
        titleBar.setTitleText(keyTitle);
        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retrying from the error view and pulling to refresh both reload the whole category list
        // through the same call.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData(false);
            }
        });

        msgSortAdapter = new MsgSortAdapter(this);
        mLvMsgs.setAdapter(msgSortAdapter);

        mLvMsgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes datas, which matches the rows on screen because loadData
                // gives the adapter that same list.
                MsgSortVo item = datas.get(position);
                // Items with category 5 open ClassMsgCenterActivity through its start helper.
                // Every other category passes the item as the "MsgSortVo" extra to
                // MsgCenterActivity.
                if (item.getMsgSort()==5){
                    ClassMsgCenterActivity.start(MsgSortActivity.this,item);
                }else{
                    Intent intent = new Intent(MsgSortActivity.this, MsgCenterActivity.class);
                    intent.putExtra("MsgSortVo", item);
                    startActivity(intent);
                }

            }
        });

    }

    private void loadData(boolean isRefresh) {
        //获取消息分类
        AppModel.msgSort(new HttpResultListener<MsgSortResponseVo>() {
            @Override
            public void onSuccess(MsgSortResponseVo object) {
                // The success state is shown first. An empty or unsuccessful result then switches
                // LoadUtil to its exception view instead.
                loadUtil.showLoadSuccess();
                if (object.isSuccess()) {
                    List<MsgSortVo> msgSortVoArr = object.getMsgSortVoArr();

                    // An empty list still flows on to the adapter below, so the rows are cleared
                    // while the no-data message names the message-centre string followed by a
                    // no-content suffix.
                    if (msgSortVoArr.size()==0){
                        CustomException exception = new CustomException();
                        // 8194：无数据
                        exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        exception.setExceptionTips(FFApplication.instance.getString(R.string.msg_center)+"无内容");
                        loadUtil.showLoadException(exception);
                    }

                    datas = msgSortVoArr;
                    //列表渲染
                    msgSortAdapter.setObjects(datas);

                }else{
                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    loadUtil.showLoadException(exception);
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                // On failure the previous datas and adapter rows are left untouched, and only the
                // LoadUtil state changes.
                loadUtil.showLoadException(error);
            }
        });

    }



    @Override
    protected void onResume() {
        // Running both loads here refreshes the categories and the cached message numbers every
        // time the screen returns to the foreground.
        super.onResume();
        //获取最新消息记录
        loadNewMsgNo();
        //渲染列表
        loadData(false);
    }


    /**
     * On success, cached notices are cleared and the server's msgNo is written as both the message
     * number and the read number, so the two cached values are equal after a visit. A failure is
     * ignored and leaves the cache as it was.
     */
    private void loadNewMsgNo() {
        //获取新消息记录
        AppModel.newMsgNo(new HttpResultListener<NewMsgNoResponseVo>() {
            @Override
            public void onSuccess(NewMsgNoResponseVo object) {
                if (object.isSuccess()) {
                    //清除已有的消息和通知
                    CacheDataUtil.clearNotice();

                    //设置缓存值
                    CacheDataUtil.setMsgNo(object.msgNo);
                    CacheDataUtil.setReadMsgNo(object.msgNo);
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
            }
        });

    }

}

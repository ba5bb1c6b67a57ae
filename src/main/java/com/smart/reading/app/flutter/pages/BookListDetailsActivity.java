/*
 * Hosts the Flutter route for a recommended book list and serves its data. onCreate builds the
 * FlutterView and registers the handler, then copies the intent extras (list id, name, content,
 * colour, image URL, list JSON) into fields. The get calls hand those fields back to Dart
 * unchanged. loadData fetches the list's books for a timestamp and type, and goBookDetails opens
 * BookDetailsActivity with the id, type and list JSON it reads.
 */
package com.smart.reading.app.flutter.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListNewReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickRecommendBookListResponse;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.flutter.channel.Channel;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

/**
 * 图书列表详情 flutter
 *
 */

public class BookListDetailsActivity extends BaseActivity implements MethodChannel.MethodCallHandler {

    /**
     * Sent as bltsId in every load request. It is 0 when the BOOkID extra is absent or was not put
     * as a long.
     */
    private Long bookId;

    /**
     * Returned to Dart and also forwarded to BookDetailsActivity under LISTVO.
     */
    private String listVo;
    /**
     * These strings are set only from intent extras and returned to Dart as-is, so a missing extra
     * reaches Dart as null.
     */
    private String bookName ;
    private String content ;
    private String color ;
    private String netUrl ;
    private Gson gson ;
    private MethodChannel methodChannel ;
    @Override
    protected String setTag() {
        return super.setTag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flutter_container);
        initView() ;
    }

    private void initView(){
        // Has the same value as PageRouter.FLUTTER_PAGE_BOOKLIST, and it must match a route the
        // Dart side handles.
        String initialRoute = "BookListDetailsActivity";
        final FlutterView flutterView = Flutter.createView(this, this.getLifecycle(), initialRoute);
        final FrameLayout layout = findViewById(R.id.flutter_container);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.addView(flutterView);
        FlutterView.FirstFrameListener listener = new FlutterView.FirstFrameListener() {
            @Override
            public void onFirstFrame() {
                layout.setVisibility(View.VISIBLE);
            }
        };
        flutterView.addFirstFrameListener(listener);
        // The name must match the channel the Dart code opens for this route.
        methodChannel = new MethodChannel(flutterView,Channel.FLUTTER_PAGE_BOOKLISTDETAILS_CHANNEL);
        methodChannel.setMethodCallHandler(this);
        initFindView() ;
    }

    /**
     * 初始化控件
     */
    private void initFindView() {
        // The keys keep their mixed case, so the launching screen must use the same spelling.
        bookId = getIntent().getLongExtra("BOOkID", 0);
        if(getIntent().getStringExtra("BOOkNAME") != null ){
            bookName = getIntent().getStringExtra("BOOkNAME")  ;
        }
        if(getIntent().getStringExtra("CONTENT")!= null){
            content = getIntent().getStringExtra("CONTENT") ;
        }
        if(getIntent().getStringExtra("LISTVO")!= null){
            listVo = getIntent().getStringExtra("LISTVO") ;
        }
        if(getIntent().getStringExtra("COLOR")!= null){
            color  = getIntent().getStringExtra("COLOR") ;
        }
        if(getIntent().getStringExtra("NETURL")!= null){
            netUrl  = getIntent().getStringExtra("NETURL") ;
        }
        gson = new Gson();
    }
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("loadData")) {
            // Unboxed directly, so Dart must always send type.
            int type = (int) call.argument("type");
            // Dart passes the timestamp as a string and Long.valueOf parses it, for example "1024"
            // becomes 1024. A null or non-numeric value throws before any request is made.
            String timestamp = call.argument("timestamp");
            Long timeStegs = Long.valueOf(timestamp).longValue();
            loadData(timeStegs,type,result);
        }else if(call.method.equals("goBookDetails")){
            // Arrives as an Integer, so ids must fit in 32 bits. It is widened to long so that
            // BookDetailsActivity's getLongExtra finds a long under ID_LONG.
            int ID_LONG = (int) call.argument("ID_LONG");
            int type = (int) call.argument("listtype");
            goBookDetails(type, (long) ID_LONG);
        }else if(call.method.equals("getTitle")){
            getTitle(bookName,result);
        }else if(call.method.equals("getListVo")){
            getListVo(listVo,result);
        }else if(call.method.equals("getContent")){
            getContent(content,result);
        }else if(call.method.equals("getBgColor")){
            getBgColor(color,result);
        }else if(call.method.equals("getImageBg")){
            getImageBg(netUrl,result);
        }else {
            // Unknown method names get a notImplemented reply.
            result.notImplemented(); }
    }
    /**
     * 列表加载
     */
    private void loadData(Long timestamp,int type, MethodChannel.Result result) {
        // type and timestamp come from Dart, and bltsId comes from the intent.
        BookListNewReq bookList = new BookListNewReq();
        bookList.type = type;
        bookList.bltsId = bookId;
        bookList.timestamp = timestamp ;
        // The call completes with the data when the response reports success; otherwise with an error.
        CommonAppModel.pickNewbookBookList(bookList, new HttpResultListener<PickRecommendBookListResponse>() {
            @Override
            public void onSuccess(PickRecommendBookListResponse bookListVo) {
                if (bookListVo.isSuccess()) {
                    result.success(gson.toJson(bookListVo));

                } else {
                    // Both failure paths use the same error code. Only transport failures add a
                    // message.
                    result.error("LOAD_FAILED", null, null);
                }
            }
            @Override
            public void onFailed(Exception e, String errorMsg) {
                result.error("LOAD_FAILED", errorMsg, null);
            }
        });
    }

    /**
     * 图书列表详情
     */
    private void goBookDetails(int type, Long bookId) {
        // Opens this package's Flutter details page, not the library's book screen. Its getListVo
        // returns the list JSON passed here, which may be null.
        Intent intent = new Intent(this, BookDetailsActivity.class);
        intent.putExtra("ID_LONG", bookId);
        intent.putExtra("listtype", type);
        intent.putExtra("LISTVO", listVo);
        startActivity(intent);
    }
    /**
     * 获取图书列表名称
     *
     */
    private void getTitle(String bookName,MethodChannel.Result result) {
        result.success(bookName);
    }
    /**
     * 获取内容
     *
     */
    private void getContent(String content,MethodChannel.Result result) {
        result.success(content);
    }
    /**
     * 获取背景图片
     *
     */
    private void getImageBg(String netUrl,MethodChannel.Result result) {
        result.success(netUrl);
    }
    /**
     * 获取背景颜色
     *
     */
    private void getBgColor(String color,MethodChannel.Result result) {
        result.success(color);
    }
    /**
     * 获取图书列表详情
     *
     */
    private void getListVo(String listVo,MethodChannel.Result result) {
        result.success(listVo);
    }
}

/*
 * Hosts the Flutter route for a book list's details inside a native screen and answers the Dart
 * calls on its channel. onCreate builds the FlutterView and attaches the handler, then reads the
 * intent extras, so the list id, list type and list JSON are in fields before Dart's calls arrive.
 * loadData and collect send network requests keyed by pickBookId and reply from their callbacks.
 * The go methods start native screens, and getListVo returns the JSON string handed over by the
 * launching screen.
 */
package com.smart.reading.app.flutter.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListCommentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.flutter.channel.Channel;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

/**
 * 图书详情
 *
 */

public class BookDetailsActivity extends BaseActivity implements MethodChannel.MethodCallHandler {
    /**
     * Created in initFindView and used only to serialize the loadData response.
     */
    private Gson gson;
    private MethodChannel methodChannel;
    /**
     * JSON string from the launching screen, returned to Dart unchanged. It stays null when the
     * LISTVO extra is absent.
     */
    private String listVo;
    /**
     * Starts as the listtype extra (0 if absent). It is then overwritten by any type argument a
     * loadData call carries, so later calls without one reuse the last value.
     */
    private int  type;
    /**
     * Book-list id used for loading, collecting and the comment screen. It is 0 when the ID_LONG
     * extra is absent.
     */
    private Long pickBookId ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This window flag needs API 19, hence the version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flutter_container);
        initView();
    }

    @Override
    protected String setTag() {
        return super.setTag();
    }

    private void initView() {
        String initialRoute = "BookDetailsActivity";
        // The initial route selects the Dart page and must equal a route the Dart side handles. It
        // has the same value as PageRouter.FLUTTER_PAGE_BOOK_DETAILS.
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
        methodChannel = new MethodChannel(flutterView, Channel.FLUTTER_PAGE_BOOKETAILS_CHANNEL);
        methodChannel.setMethodCallHandler(this);
        initFindView();
    }
    /**
     * 初始化控件
     */
    private void initFindView() {
        if (getIntent().getStringExtra("LISTVO") != null) {
            listVo = getIntent().getStringExtra("LISTVO");
        }
        type = getIntent().getIntExtra("listtype", 0);
        // Read as a long extra. An id put as an int would not match and would come back as the
        // default 0.
        pickBookId = getIntent().getLongExtra("ID_LONG", 0);
        gson = new Gson() ;
    }
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("loadData")) {
            // When Dart omits type, the field value from the intent or the previous call is used.
            if(call.argument("type") != null){
                type = (int) call.argument("type");
            }
            loadData(type,result);
        }else if(call.method.equals("goCommentListPage")){
            goCommentListPage();
        }else if(call.method.equals("collect")){
             // This local shadows the field and is not stored. It is unboxed directly, so collect
             // must always carry a type.
             int type = (int) call.argument("type");
             collect(result,type);
        }else if(call.method.equals("goBookDetails")){
             // The id arrives as an Integer and is widened to long for the Intent extra.
             int bookId = (int) call.argument("bookId");
             goBookDetails((long) bookId);
        }else if(call.method.equals("getListVo")){
             getListVo(listVo,result);
        }else {
            // Any other method name gets a notImplemented reply, so the Dart call fails instead of
            // waiting.
            result.notImplemented(); }
             }
    /**
     * 详情加载
     */
    private void loadData(int type,MethodChannel.Result result) {
        // The call completes with the data when the response reports success; otherwise with an
        // error.
        CommonAppModel.pickNewbookListInfo(type, pickBookId, new HttpResultListener<BookListInfoResponseVo>() {
            @Override
            public void onSuccess(BookListInfoResponseVo bookListVo) {
                if (bookListVo.isSuccess()) {
                   result.success(gson.toJson(bookListVo));
                } else {
                    // Unlike the transport-failure path below, an unsuccessful response carries no
                    // message.
                    result.error("loadData", null, null);
                }
            }
            @Override
            public void onFailed(Exception e, String errorMsg) {
                result.error("loadData", errorMsg, null);
            }
        });
    }

    /**
     * 图书列表收藏
     *
      */
    private void collect(MethodChannel.Result result, int type) {
        // The same type goes to the server and picks the toast: 1 shows a collected message, and
        // any other value shows a cancelled one.
        CommonAppModel.pickbookCollect(pickBookId, type, TAG, new HttpResultListener<BaseResponseVo>()
        {
            @Override public void onSuccess (final BaseResponseVo ret)
            {

                if (ret.isSuccess()) {
                    // The reply is the seven-letter word wrapped in single quotes, quotes
                    // included, so a Dart-side comparison must expect them.
                    result.success("'success'");
                    if(type == 1){
                        ToastUtil.showMsg("收藏成功");
                    }else{
                        ToastUtil.showMsg("已取消");
                    }
                } else {
                    result.error("collect", null, null);
                }
            }

            @Override public void onFailed (final Exception e, final String errorMsg)
            {
                // On failure a toast is shown and the Dart call gets an error reply.
                ToastUtil.showMsg(errorMsg);
                result.error("collect", errorMsg, null);
            }
        });
    }
    /**
     * 跳转评论列表页
     */
    private void goCommentListPage() {
        Intent intent = new Intent(this, BookListCommentActivity.class);
        // Passes the list id under the same ID_LONG key this screen reads, as a long extra.
        intent.putExtra("ID_LONG", pickBookId);
        startActivity(intent);
    }
    /**
     * 图书详情
     */
    private void goBookDetails(Long bookId) {
        // Fully qualified because this class has the same simple name, BookDetailsActivity, as the
        // library's book screen.
        Intent intent = new Intent(this, com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity.class);
        intent.putExtra("bookId", bookId);
        startActivity(intent);
    }
    /**
     * 获取图书列表信息
     *
     */
    private void getListVo(String listVo,MethodChannel.Result result) {
        // Returns the stored JSON, which is null if the launcher sent none.
        result.success(listVo);
    }

}

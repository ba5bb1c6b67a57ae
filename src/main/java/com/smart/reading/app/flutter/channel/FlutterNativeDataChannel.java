/*
 * Bridges the Dart side of the library page to native code over one method channel. create builds
 * an instance that registers itself as the handler on the given FlutterView. onMethodCall then
 * dispatches by method name to three kinds of work. Network requests (book list, delete) answer
 * the Dart Result from their callbacks, goBookPage and goScanPage start activities from the stored
 * context, and getTitle returns the title captured at creation. Response objects are turned into
 * JSON strings with Gson before they cross the channel.
 */
package com.smart.reading.app.flutter.channel;

import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AcSearchBooksResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.google.gson.Gson;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

/**
 * flutter 在我的可视化图书馆页面 和 component 的交互
 *
 */

public class FlutterNativeDataChannel extends FlutterActivity implements MethodChannel.MethodCallHandler {
    /**
     * Created in the constructor and used by both network callbacks to serialize whole response
     * objects for the Dart side.
     */
    private Gson gson ;
    /**
     * Not one of the Channel constants, so the Dart code must spell this exact name to reach this
     * handler.
     */
    private static final String CHANNEL_ROUTER = "com.smart.reading.app/FlutterNativeDataChannel";
    /**
     * Used to start activities. It can be a non-Activity context (MyHomeBookfActivity passes the
     * application context), which is why every launch below adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * Fixed at creation and returned unchanged by getTitle, so it is null when the caller passed
     * none.
     */
    private String title ;
    private static final String TAG = "FlutterNativeDataChannel";

    /**
     * The handler is registered before the constructor returns, so the channel is live as soon as
     * create hands back the instance. The MethodChannel itself is only a local.
     */
    private FlutterNativeDataChannel(Context context, FlutterView flutterView,String title) {
        this.context = context;
        this.title = title ;
        MethodChannel channel = new MethodChannel(flutterView, CHANNEL_ROUTER);
        channel.setMethodCallHandler(this);
        gson = new Gson() ;
    }

    /**
     * Callers may ignore the returned instance, as MyHomeBookfActivity does, because the
     * registration made in the constructor is what connects it to Dart.
     */
    public static FlutterNativeDataChannel create(Context context, FlutterView flutterView,String title) {
        return new FlutterNativeDataChannel(context, flutterView,  title);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("MyHomeBookData")) {
            MyHomeBookData(result);
        } else if(call.method.equals("delBooKById")) {
            // The standard codec delivers a Dart int that fits in 32 bits as an Integer, so this
            // cast assumes an id in that range. The value is then widened to long for the delete
            // request.
            long bookId = ((Integer)call.argument("bookId")).longValue();
            delBooKById(bookId, result);
        } else if(call.method.equals("goBookPage")) {
            int bookId = (Integer) call.argument("bookId");
            // Passing this Integer to goBookPage's int parameter auto-unboxes it, so the Dart side
            // must always send bookChannel or a NullPointerException is thrown.
            Integer bookChannel = (Integer) call.argument("bookChannel");
            goBookPage(bookId, bookChannel);
        } else if(call.method.equals("goScanPage")) {
            goScanPage();
        } else if(call.method.equals("getTitle")) {
            getTitle(title,result);
        }
    }


    /**
     * 获取可视化图书列表
     */
    public void MyHomeBookData(MethodChannel.Result result) {
        // Sent with no fields set, so every paging field keeps BasePageReq's default.
        BasePageReq req = new BasePageReq();
        // The Dart call completes with the data when the response reports success. On failure or
        // an unsuccessful response it is answered with an error.
        CommonAppModel.myBookHomes(req, new HttpResultListener<AcSearchBooksResponseVo>() {
            @Override
            public void onSuccess(AcSearchBooksResponseVo bookInfos) {
                // An unsuccessful response is still serialized in full into the error details, so
                // Dart receives the whole body and not only a code.
                if (bookInfos.isSuccess()) {
                    result.success(gson.toJson(bookInfos));
                } else {
                    result.error("ERROR", null, gson.toJson(bookInfos));
                }
            }
            @Override
            public void onFailed(Exception e, String errorMsg) {
                result.error("ERROR", errorMsg, null);
            }
        });
    }


    /**
     * 删除图书
     */
    private void delBooKById(final Long id, final MethodChannel.Result result) {
        // Success replies with the literal string "success" rather than data, so Dart only learns
        // that the delete completed.
        CommonAppModel.delMyHomeBook(id, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo ret) {
                if (ret.isSuccess()) {
                    result.success("success");
                } else {
                    result.error("ERROR", null, gson.toJson(ret));
                }
            }
            @Override
            public void onFailed(Exception e, String errorMsg) {
                result.error("ERROR", errorMsg, null);
            }

        });
    }

    /**
     * 图书详情
     */
    private void goBookPage(long bookId, int bookChannel) {
        Intent intent = new Intent(context, BookCustomDetailsActivity2.class);
        // Starting an activity from a non-Activity context requires this flag, and the context
        // here is the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These keys must match the ones BookCustomDetailsActivity2 reads. The two booleans are
        // always sent as the fixed values true and false.
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_Channel", bookChannel);
        intent.putExtra("is_ShowShare", true);
        intent.putExtra("is_ShowAdd", false);
        context.startActivity(intent);
    }

    /**
     * 扫一扫
     */
    private void goScanPage() {
        Intent intent = new Intent(context, BookScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tells the scanner which flow launched it, here using the constant for this library page.
        intent.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_MYHOME_SCAN);
        context.startActivity(intent);
    }

    /**
     * 获取标题
     *
     */
    private void getTitle(String title,MethodChannel.Result result) {
        result.success(title);
    }

}

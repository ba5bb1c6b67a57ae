/*
 * Hosts the Flutter hot-topics route. Dart asks for pages through loadData and opens a post by
 * sending it back through goRCInfoDetail, which starts the native detail screen. initView creates
 * the view and channel and then calls initDatas for the Gson instance. Page data comes from
 * CommonAppModel.getProjectStudent and is returned as the JSON form of an ActivityHomeVo.
 */
package com.smart.reading.app.flutter.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ActivityHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCInfoDetailActivity;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.flutter.channel.Channel;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

/**
 * 热门话题
 *
 */

public class HotTopicfActivity extends BaseActivity implements MethodChannel.MethodCallHandler {

    private MethodChannel methodChannel;
    /**
     * Created in initDatas. It is used both to serialize responses and to convert the map Dart
     * sends into a PostsCommonVo.
     */
    private Gson gson ;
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
        // The initial route must match a route the Dart side handles, and it has the same value as
        // PageRouter.FLUTTER_HOTTOPICLIST.
        String initialRoute = "HotTopicfActivity";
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
        methodChannel =  new MethodChannel(flutterView,Channel.FLUTTER_PAGE_HOTTOPICLIST_CHANNEL);
        methodChannel.setMethodCallHandler(this);
        initDatas() ;
    }
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("loadData")) {
            // Assigning to an int auto-unboxes the Integer, so a call without pageNo throws a
            // NullPointerException.
            int  pageNo = call.argument("pageNo");
            loadData(pageNo,result);
        }else if(call.method.equals("goRCInfoDetail")){
               // The codec delivers the post as a Map. toJsonTree turns it into a JSON tree, and
               // fromJson fills PostsCommonVo by field name, so Dart's keys must match the Java
               // field names.
               goRCInfoDetail(gson.fromJson(gson.toJsonTree(call.argument("postsCommonVo")), PostsCommonVo.class));
        } else {
            // Unknown method names get a notImplemented reply.
            result.notImplemented(); }

    }

    private void initDatas(){
        gson = new Gson() ;
    }
    /**
     * 列表加载
     */
    private void loadData(int  pageNo,MethodChannel.Result result) {
        BasePageReq basePageReq = new BasePageReq();
        // Only pageNo is set, and the other paging fields keep BasePageReq's defaults.
        basePageReq.pageNo = pageNo;
        // The reply is the ActivityHomeVo serialized as JSON when the response reports success;
        // otherwise the call is answered with an error.
        CommonAppModel.getProjectStudent(basePageReq, new HttpResultListener<ActivityHomeVo>() {
            @Override
            public void onSuccess(final ActivityHomeVo ret) {

                if (ret.isSuccess()) {
                    result.success(gson.toJson(ret));
                } else {
                    // Shares its error code with the transport-failure path, but carries no
                    // message.
                    result.error("LOAD_FAILED", null, null);
                }

            }

            @Override
            public void onFailed(final Exception e, final String errorMsg) {
                result.error("LOAD_FAILED", errorMsg, null);
            }
        });
    }

    /**
     * 跳转详情
     */
    private void goRCInfoDetail(PostsCommonVo postsCommonVo){
        Intent detailIntent = new Intent(this, RCInfoDetailActivity.class);
        // The post goes under DATA with TYPE 2. putExtra only compiles for PostsCommonVo if it is
        // Serializable or Parcelable.
        detailIntent.putExtra("TYPE",2);
        detailIntent.putExtra("DATA",postsCommonVo);
        startActivity(detailIntent);
    }
}

/*
 * Embeds a Flutter view for the phone-finding screen and serves its method-channel calls with
 * network requests. initView adds the Flutter view to a full-size container, shows the container
 * on the first frame, and registers this activity as the handler on a named channel. Each call is
 * routed by method name: level lists and phone data are fetched and returned to Dart as Gson-built
 * JSON strings, and the app version is answered directly.
 */
package com.smart.reading.app.newapi.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.apis.model.LevelListReq;
import com.dorreza.primarylibrary.commentlibrary.apis.model.LevelLstVo;
import com.dorreza.primarylibrary.commentlibrary.apis.model.PhoneVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.google.gson.Gson;
import com.smart.reading.app.R;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

public class FindphoneActivity extends BaseActivity implements MethodChannel.MethodCallHandler {

    @Override
    protected String setTag() {
        return super.setTag();

    }

    private MethodChannel methodChannel;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status flag is set before super.onCreate and before the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findphone);
        initView();
    }


    private void initView() {
        // The route string "FindphoneActivity" tells the Flutter side which screen to start.
        FlutterView flutterView = Flutter.createView(this, getLifecycle(), "FindphoneActivity");
        FrameLayout layout = findViewById(R.id.flutter_container);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(flutterView);
        flutterView.addFirstFrameListener(
                new FlutterView.FirstFrameListener() {
                    @Override
                    public void onFirstFrame() {
                        // The container becomes visible only once Flutter has drawn its first
                        // frame.
                        layout.setVisibility(View.VISIBLE);
                    }
                });

        // The channel name must match the one used on the Dart side, or no calls reach
        // onMethodCall.
        methodChannel = new MethodChannel(flutterView, "com.smart.reading.app/FindphoneActivity");
        // 处理 Flutter 端的方法调用
        methodChannel.setMethodCallHandler(this);
        gson = new Gson();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Arguments are read by key from the call. A name other than the three handled here is
        // answered with notImplemented.
        if (methodCall.method.equals("loadData")) {
            loadData(methodCall.argument("level"), methodCall.argument("levelId"), result);
        } else if (methodCall.method.equals("getPhoneData")) {
            getPhoneData(methodCall.argument("classesId"), methodCall.argument("nickname"), result);
        } else if (methodCall.method.equals("getVersion")) {
            result.success(getVersion());
        } else {
            result.notImplemented();
        }
    }

    //获取层级列表数据
    private void loadData(Integer level, Integer levelId, final MethodChannel.Result result) {
        // Builds the request from the level and level id that the Dart side passed.
        LevelListReq req = new LevelListReq();
        req.level = level;
        req.levelId = levelId;
        CommonAppModel.leveList(req, new HttpResultListener<LevelLstVo>() {
            @Override
            public void onSuccess(LevelLstVo levelLstVo) {
                // A successful response is sent back as a JSON string built by Gson, so Dart
                // must decode it. Any other response is answered with an error.
                if (levelLstVo.isSuccess()) {
                    result.success(gson.toJson(levelLstVo));
                } else {
                    result.error("LEVEL_LIST_FAILED", null, null);
                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                // A transport failure reports the same error code as a rejected response, with the
                // library's message as the detail.
                result.error("LEVEL_LIST_FAILED", s, null);
            }
        });
    }

    //获取电话数据
    private void getPhoneData(Integer classesId, String nickname, final MethodChannel.Result result) {
        PhoneVo phoneVo = new PhoneVo();

        phoneVo.classesId = classesId;
        phoneVo.nickname = nickname;

        CommonAppModel.getPhone(phoneVo, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                // Unlike the level list, the whole response is forwarded whatever its status,
                // leaving that check to the Dart side.
                result.success(gson.toJson(baseResponseVo));
            }

            @Override
            public void onFailed(Exception e, String s) {
                result.error("PHONE_DATA_FAILED", s, null);
            }
        });
    }

    private String getVersion() {
        // Prefixes "V" to what AppUtil.getVersion returns, so "2.1" becomes "V2.1".
        return "V" + AppUtil.getVersion(getApplicationContext());
    }
}

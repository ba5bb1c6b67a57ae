/*
 * Hosts a Flutter view for the route PageRouter.FLUTTER_PROJECTSTUDENT inside flutter_container
 * and answers its calls on one MethodChannel, with this activity as handler. "loadData" goes
 * through CommonAppModel and replies later from the network callback, while "getTitle" replies at
 * once from the launching intent.
 */
package com.smart.reading.app.flutter.pages;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.ActivityHomeVo;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.flutter.PageRouter;
import com.smart.reading.app.flutter.channel.Channel;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

/**
 * 项目式学习 (Flutter page): the Dart side asks for its title (the caller's "title3"), for the
 * default pupil's project learning a page at a time ("loadData", pageNo; answered on success
 * only, like the other pages) and opens a project's page ("goTaskDetail", htmlUrl).
 */
public class ProjectLearningActivity extends BaseActivity implements MethodChannel.MethodCallHandler {

    /**
     * One Gson serves every reply; each loadData result goes back as the whole ActivityHomeVo in
     * one JSON string for the Dart side to decode.
     */
    private final Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flutter_container);
        FlutterView flutterView = Flutter.createView(this, getLifecycle(), PageRouter.FLUTTER_PROJECTSTUDENT);
        ((FrameLayout) findViewById(R.id.flutter_container)).addView(flutterView);
        // The channel name has to match the one the Dart page opens, or its calls find no handler
        // here.
        new MethodChannel(flutterView, Channel.FLUTTER_PAGE_PROJECTSTUDENT_CHANNEL).setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        if (call.method.equals("loadData")) {
            BasePageReq req = new BasePageReq();
            // The default id is read anew from UserInfoManager on every call, so each page is
            // fetched for whichever pupil is default at that moment.
            req.id = UserInfoManager.getInstance().getDefaultID();
            req.pageNo = call.argument("pageNo");
            CommonAppModel.getProjectStudent(req, new HttpResultListener<ActivityHomeVo>() {
                @Override
                public void onSuccess(ActivityHomeVo ret) {
                    // A reply that is not a success gives error code LOAD_FAILED with no message,
                    // while a failed request gives the same code with errorMsg. Only the message
                    // tells the Dart side which case occurred.
                    if (ret.isSuccess()) {
                        result.success(gson.toJson(ret));
                    } else {
                        result.error("LOAD_FAILED", null, null);
                    }
                }

                @Override
                public void onFailed(Exception e, String errorMsg) {
                    result.error("LOAD_FAILED", errorMsg, null);
                }
            });
        } else if (call.method.equals("getTitle")) {
            // Null when the caller put no "title3" extra.
            result.success(getIntent().getStringExtra("title3"));
        } else if (call.method.equals("goTaskDetail")) {
            H5Manager.jumpToWeb(this, (String) call.argument("htmlUrl"));
        } else {
            result.notImplemented();
        }
    }
}

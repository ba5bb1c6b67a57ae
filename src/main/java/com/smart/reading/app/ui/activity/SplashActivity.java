/*
 * A splash screen that resets a login flag and a stored dialog flag, then starts two network
 * requests one after the other: one rewrites base URLs in CommonUrlManager, and the other loads
 * the remote config into ConfigUtil and static URL fields. Navigation is started through
 * scheduleRouting, which posts one delayed REQ_COUNT message and starts an update check.
 * mRoutingPosted makes any later call do nothing. The skip button swaps the pending message for an
 * immediate one. When REQ_COUNT is handled, an empty login token opens LoginActivity and any other
 * token opens MainTabActivity, and the splash finishes in both cases.
 */
package com.smart.reading.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.ApiServerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.HtmlUrlList;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.update.UpdateManager;
import com.google.gson.Gson;
import com.smart.reading.app.R;

import java.util.List;

public class SplashActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Message code for the routing step. It is matched against msg.what in handleUiMessage and
     * cleared by the skip button and by onDestroy.
     */
    private static final int REQ_COUNT = 11;

    private Gson mGson;

    /**
     * Set on the first scheduleRouting call. Both the API-server failure and every config callback
     * can call scheduleRouting, and this flag stops the routing message and update check from
     * being posted twice.
     */
    private boolean mRoutingPosted;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        findViewById(R.id.btn_skip).setOnClickListener(this);
        // Reset each time this screen is created, before either request returns.
        FFApplication.instance.isOpenLogin =false;
        SharePrefUtil.removeByKey(SharePreConfigKey.KEY_IS_CHECK_DIALOG_FLAG);
        mGson = new Gson();
        // The success callback only rewrites shared URL fields and does not schedule routing. Only
        // its failure does, so on success navigation depends on the config callback.
        CommonAppModel.parentApiServer(new HttpResultListener<ApiServerResponseVo>(){

            @Override
            public void onSuccess(ApiServerResponseVo responseVo) {
                CommonUrlManager.COMMON_URL_BASE = responseVo.Http;
                CommonUrlManager.BASE_GUIZHI = responseVo.HtmlHttp;
                CommonUrlManager.COMMON_URL_BASE_HTTPS =responseVo.Https;
                CommonUrlManager.HTTP_COM ="";
                CommonUrlManager.APP =  "";
            }

            @Override
            public void onFailed(Exception e, String msg) {
                scheduleRouting();
            }
        });
        // Started right after parentApiServer, without waiting for that callback.
        loadConfig();
    }

    private void loadConfig(){
        ConfigUtil.getInstance().loadConfig(new HttpResultListener<ConfigResponseVo>() {
            @Override
            public void onFailed(Exception error, String msg) {
                // On failure, both agreement fields get fixed fallback addresses before routing is
                // scheduled.
                Constants.WEB_AGREEMENT = "https://document.example/app/html/rule/student_app_agreement.html";
                Constants.WEB_AGR = "https://document.example/app/html/rule/privete_agreement.html";
                scheduleRouting();
            }

            @Override
            public void onSuccess(ConfigResponseVo configResponseVo) {
                // Both branches call scheduleRouting, so routing happens whatever isSuccess
                // returns. Only a successful response is stored.
                if(configResponseVo.isSuccess()){
                    ConfigUtil.getInstance().setConfigResponseVo(configResponseVo);
                    // Routing is scheduled first. The rest of this branch only writes preferences
                    // and static fields.
                    scheduleRouting();
                    ConfigResponseVo response = ConfigUtil.getInstance().getConfigResponseVo();
                    // The config read back from ConfigUtil is saved as JSON in shared preferences
                    // under this key.
                    SharePrefUtil.saveString(FFApplication.instance, "read_configResponseVo",mGson.toJson(response));
                    if(response.getStaticHtmlUrlList() != null && response.getStaticHtmlUrlList().size() > 0){
                        List<HtmlUrlList> htmlUrlLists = response.getStaticHtmlUrlList();
                        // Each entry is checked against every type code, and its URL goes to the
                        // field for a matching code. An unmatched code is ignored. If two entries
                        // share a code, the later one wins: entries of type 101 with URLs A then B
                        // leave WEB_AGREEMENT as B.
                        for(int i = 0 ; i < response.getStaticHtmlUrlList().size() ; i++){
                            if (htmlUrlLists.get(i).getType() == 101){
                                Constants.WEB_AGREEMENT=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 102){
                                Constants.WEB_AGR=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 103){
                                CommonUrlManager.URL_INTEGRAL=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 104){
                                CommonUrlManager.URL_RULE=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 105){
                                CommonUrlManager.URL_CHALLENGE=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 106){
                                CommonUrlManager.URL_WALL=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 107){
                                CommonUrlManager.URL_21DAYS=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 108){
                                CommonUrlManager.URL_SHOP=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 109){
                                CommonUrlManager.URL_LIBRARY=htmlUrlLists.get(i).getUrl();
                            }
                            if (htmlUrlLists.get(i).getType() == 201){
                                CommonUrlManager.URL_POWTEST=htmlUrlLists.get(i).getUrl();
                            }
                        }
                    }
                    // A blank key leaves the current constant unchanged.
                    if (!TextUtils.isEmpty(response.getYaheKey())) {
                        Constants.YAHE_SECRETKEY = response.getYaheKey();
                    }
                } else {
                    scheduleRouting();
                }
            }
        });
    }

    /**
     * The first call posts REQ_COUNT 1000 ms later through the base class's UI handler and starts
     * UpdateManager's check. Every later call returns at once. For example, if both the server
     * request and the config request fail, only one message and one update check result.
     */
    private void scheduleRouting() {
        if (mRoutingPosted) {
            return;
        }
        mRoutingPosted = true;
        sendEmptyUiMessageDelayed(REQ_COUNT, 1000L);
        UpdateManager.getInstance().check();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                // The pending delayed message is removed before sending an immediate one, so
                // routing does not run now and again a second later. If skip is pressed before any
                // callback has posted, routing still runs at once.
                removeUiMessages(REQ_COUNT);
                sendEmptyUiMessage(REQ_COUNT);
                break;
        }
    }


    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case REQ_COUNT:

                // Only an empty token sends the user to login. The token is not validated here.
                if (TextUtils.isEmpty(LoginManager.getInstance().getToken())) {
                    //登录页面
                    Intent mIntent = new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                    finish();
                } else {
                    toNextPage();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    private void toNextPage() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still-pending REQ_COUNT so a destroyed splash cannot start another activity.
        removeUiMessages(REQ_COUNT);

    }

    @Override
    protected boolean isCheckAppUpdate() {
        return false;
    }


}

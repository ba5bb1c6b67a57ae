/*
 * Application class that sets up the app's services at launch, opens login, student-info, main-tab
 * and lesson screens for shared library code, and tracks when the app moves between background and
 * foreground. onCreate reads a saved first-open flag, and only when it is true does it start crash
 * reporting, speech recognition and a first config request; Flutter, font scale and ARouter are
 * set up on every launch. The lifecycle callback keeps mFinalCount as the number of started but
 * not yet stopped activities. When that count rises to 1 it refreshes user info and config, checks
 * the reading alarm and checks for a debugger. When it falls to 0 as a login, register or password
 * screen stops, a toast warns the user.
 */
package com.smart.reading.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.yougusdk.PublicParameters;
import com.dorreza.primarylibrary.commentlibrary.broadcast.AcAlarmInfo;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.manager.AppSelfActivityManager;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.HtmlUrlList;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.Constants;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.smart.reading.app.ui.activity.LoginActivity;
import com.smart.reading.app.ui.activity.MainTabActivity;
import com.smart.reading.app.ui.activity.RegisterActivity;
import com.smart.reading.app.ui.activity.SplashActivity;
import com.smart.reading.app.ui.activity.userinfo.TainStudentInfoActivity;
import com.smart.reading.app.ui.studylesson.StudyLessonMainActivity;
import com.smart.reading.app.ui.studylesson.StudyLessonMainNewActivity;
import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.view.FlutterMain;

import java.util.List;

public class SPPApp  extends FFApplication {

    private Dialog loadDialog;

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts the screens that
     * are visible now; 0 means the app is in the background, and the step from 0 to 1 marks a
     * return to the foreground.
     */
    private int mFinalCount;//注册帐号监听前后台状态

    /**
     * Fixed at true, so onCreate always turns on ARouter logging and debug mode, and does so
     * before ARouter.init.
     */
    private boolean isDebugARouter = true;

    @Override
    public void onCreate() {
        // The default false means that on a fresh install, with the key never saved, crash
        // reporting, speech setup and the first config request below are all skipped.
        boolean isCheckFirstOpen = SharePrefUtil.getBoolean(this, SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN,false);
        Log.i("SPPAPP", "onCreate: "+isCheckFirstOpen);
        super.onCreate();
        //线上注意修改是否为使用正式环境
        CommonUrlManager.init(0);

       String buglyAppId = getString(R.string.bugly);
       if (isCheckFirstOpen){
           CrashReport.initCrashReport(getApplicationContext(), buglyAppId, false);   // 初始化SDK (不在调试模式)

           //科大讯飞语音识别设置appid
           SpeechUtility.createUtility(SPPApp.this, "appid=" + getString(R.string.appkaxf_id));
           // A reply with isSuccess() false, like onFailed, creates a default PublicParameters.
           // This reply is also not stored via setConfigResponseVo,
           // unlike loadConfig below.
           ConfigUtil.getInstance().loadConfig(new HttpResultListener<com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo>() {
            @Override
            public void onSuccess(com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo responseVo) {
                // Only a successful reply with a non-empty host passes that host to
                // PublicParameters; an empty or null host falls back to the one-argument
                // constructor.
                if (responseVo.isSuccess()){
                    //料盒登录验证信息初始化
                    if (!TextUtils.isEmpty(responseVo.getYaheHost())) {
                        new PublicParameters(SPPApp.this, responseVo.getYaheHost());
                    } else {
                        new PublicParameters(SPPApp.this);
                    }
                    // An empty or null key leaves Constants.YAHE_SECRETKEY at the value it already
                    // had.
                    if (!TextUtils.isEmpty(responseVo.getYaheKey())){
                        Constants.YAHE_SECRETKEY = responseVo.getYaheKey();
                    }
                } else {
                    new PublicParameters(SPPApp.this);
                }
            }

            @Override
            public void onFailed(Exception ex, String message) {
                    new PublicParameters(SPPApp.this);

            }
        });
        }

        // fontScale is set on the configuration object held by these Resources, and
        // updateConfiguration then applies it, so text keeps its default size whatever the system
        // font setting is.
        Resources res=getResources();
        res.getConfiguration().fontScale=1; //设置默认比例
        res.updateConfiguration(null,null);

        // Runs on every launch, whatever the first-open flag says.
        FlutterMain.startInitialization(this);

// 开启 ARouter 日志与调试模式
        if (isDebugARouter) {
            // Both calls come before ARouter.init, the order ARouter needs for logging and debug
            // mode to take effect.
            ARouter.openLog();
            ARouter.openDebug();
        }

// 尽可能早，推荐在Application中进行初始化
        ARouter.init(this);
    }

    @Override
    protected void initMANService() {
        String appkey = getString(R.string.aliappkey);
        String appsecret = getString(R.string.aliappsecret);
    }

    @Override
    public void skipLogin() {
        // isOpenLogin is inherited; once it is true this method does nothing, so repeated calls
        // open only one login screen, and nothing in this class sets it back to false.
        if (!isOpenLogin) {
            isOpenLogin = true;
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // NEW_TASK is needed because the intent is started from the application context, not
            // an activity; CLEAR_TASK removes the existing screens so Back cannot return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void skipTainStudent() {
        // Shares the isOpenLogin guard with skipLogin, so after either has fired, neither opens a
        // screen again while the flag stays true.
        if (!isOpenLogin) {
            isOpenLogin = true;
            Intent intent = new Intent(getApplicationContext(), TainStudentInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void skipMainTab(int index) {
        Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
        // No guard here: each call clears the task and starts a new MainTabActivity, with the tab
        // to show passed under the key showIndex.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("showIndex", index);
        startActivity(intent);
    }

    @Override
    public void skipForgetpwd(Activity activity, int resultCode) {
        // extra_type set to 1 picks RegisterActivity's mode, and the caller's resultCode is used
        // as the request code, so the result comes back to that activity's onActivityResult.
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("extra_type", 1);
        activity.startActivityForResult(intent, resultCode);

    }

    @Override
    public void skipStudyLesson(Activity activity, Long lessonId, Integer isNew) {
        // isNew is unboxed for the comparison, so a null value throws NullPointerException. Only 5
        // opens StudyLessonMainNewActivity, and any other value, for example 1, opens
        // StudyLessonMainActivity. Both screens get lessonId under the key ID_LONG.
        if (isNew == 5) {
            Intent intent = new Intent(activity, StudyLessonMainNewActivity.class);
            intent.putExtra("ID_LONG", lessonId);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, StudyLessonMainActivity.class);
            intent.putExtra("ID_LONG", lessonId);
            activity.startActivity(intent);
        }
    }


    @Override
    protected void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

                // Goes up before the check, so the first screen started after the count was 0 sees
                // the value 1.
                mFinalCount ++;
                //如果mFinalCount ==1，说明是从后台到前台
                  if (mFinalCount == 1) {
                      // The activity is recorded before the splash check, so the manager also
                      // learns about the splash screen.
                      AppSelfActivityManager.getInstance().setCurrentActivity(activity);
                      // Returning here skips the user-info load, config reload, alarm check and
                      // debugger check when the first visible screen is the splash screen.
                      if (activity instanceof SplashActivity) { //启动页不检查
                          return;
                      }

                      // Both callbacks are empty, so this listener ignores how the request turns
                      // out.
                      UserInfoManager.getInstance().loadParentUserInfo(new HttpResultListener<GetUserInfoResp>() {
                          @Override
                          public void onSuccess(GetUserInfoResp responseVo) {

                          }

                          @Override
                          public void onFailed(Exception ex, String message) {

                          }
                      });       //获取用户信息
                      // Unlike the request in onCreate, this one runs on every return to the
                      // foreground, whatever the first-open flag says.
                      loadConfig();
                      // A reading alarm that went off while the app was away ends its reading now.
                      AcAlarmInfo.getInstance().checkShowAlarmDialog();

                      // Runs after both requests have been sent; if a debugger is attached, the
                      // process ends here.
                      detectedDynamicDebug();

                  }

            }

            // Reloads the remote config, stores it, copies its page URLs into the shared constants
            // and saves it as JSON for later launches.
            private void loadConfig() {
                final Gson mGson = new Gson();
                ConfigUtil.getInstance().loadConfig(new HttpResultListener<com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo>() {
                    @Override
                    public void onSuccess(com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo responseVo) {

                        // A failed reply, like onFailed, leaves the stored config, the constants
                        // and the URLs unchanged.
                        if (responseVo.isSuccess()) {
                            ConfigUtil.getInstance().setConfigResponseVo(responseVo);
                            // The config is read back from ConfigUtil after it is stored, and the
                            // rest of this method works on that copy.
                            com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo vo = ConfigUtil.getInstance().getConfigResponseVo();
                            // The list is scanned in order, so if two entries share a type the
                            // later URL wins, and types not listed below are ignored. For example,
                            // entries of type 101 and 108 set only WEB_AGREEMENT and URL_SHOP.
                            if (vo.getStaticHtmlUrlList() != null && vo.getStaticHtmlUrlList().size() > 0) {
                                List<HtmlUrlList> htmlUrlList = vo.getStaticHtmlUrlList();
                                for (int i = 0; i < vo.getStaticHtmlUrlList().size(); i++) {
                                    if (htmlUrlList.get(i).getType() == 101) {
                                        //用户协议
                                        Constants.WEB_AGREEMENT = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 102) {
                                        //隐私政策
                                        Constants.WEB_AGR = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 103) {
                                        //积分记录
                                        CommonUrlManager.URL_INTEGRAL = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 104) {
                                        //规则描述
                                        CommonUrlManager.URL_RULE = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 105) {
                                        //公益挑战赛
                                        CommonUrlManager.URL_CHALLENGE = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 106) {
                                        //微信墙
                                        CommonUrlManager.URL_WALL = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 107) {
                                        //21天攻略
                                        CommonUrlManager.URL_21DAYS = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 108) {
                                        //阅读商城
                                        CommonUrlManager.URL_SHOP = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 109) {
                                        //电子书库
                                        CommonUrlManager.URL_LIBRARY = htmlUrlList.get(i).getUrl();
                                    }
                                    if (htmlUrlList.get(i).getType() == 201) {
                                        //能力测评
                                        CommonUrlManager.URL_POWTEST = htmlUrlList.get(i).getUrl();
                                    }

                                }
                            }
                            // The whole config is saved under read_configResponseVo even when the
                            // URL list is null or empty.
                            SharePrefUtil.saveString(FFApplication.instance, "read_configResponseVo", mGson.toJson(vo));
                            // As in onCreate, an empty or null key keeps the previous secret key.
                            if (!TextUtils.isEmpty(vo.getYaheKey())){
                                Constants.YAHE_SECRETKEY = vo.getYaheKey();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception ex, String message) {
                    }
                });
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Called on every resume, so the manager ends up holding the screen the user is
                // actually on.
                AppSelfActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A stop of one screen that lines up with the start of the next one leaves the
                // count above 0, so moving between screens does not look like going to the
                // background.
                mFinalCount--;
                String className = activity.getLocalClassName();
                Log.i("SPPAPP", "onActivityStopped: " + mFinalCount + activity.getLocalClassName());
                // getLocalClassName gives the name relative to the app package. For example, if
                // LoginActivity stops as the count goes from 1 to 0, the warning toast is shown;
                // if MainTabActivity stops the same way, it is not.
                boolean isExit = mFinalCount == 0 &&
                        (className.equals("ui.activity.RegisterActivity")||className.equals("ui.activity.LoginActivity")||className.equals("ui.activity.userinfo.ModRePassWordActivity"));

                if (isExit) {
                    ToastUtil.showMsg("示例应用已切换后台运行，请注意账号密码安全");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // ARouter is torn down only after the base class has finished its own termination.
        ARouter.getInstance().destroy();
    }

    private void registToWX() {
    }

    /**
     * Ends the process if a debugger is attached: killProcess targets this process's own pid, and
     * System.exit(1) follows in case the process is still running.
     */
    public void detectedDynamicDebug(){
        if (android.os.Debug.isDebuggerConnected()){
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}

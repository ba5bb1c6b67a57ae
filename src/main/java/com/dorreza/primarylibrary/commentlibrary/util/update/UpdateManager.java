/*
 * A process-wide singleton that asks the server for the newest app version and shows an update
 * dialog. init must run once on the main thread before getInstance or check, and it also registers
 * the Installations receiver. check stores a pending Version as JSON in shared preferences, and
 * checkAppUpdate later reads it back and shows a forced or optional VersionDialog;
 * checkByUserAction fetches and shows a dialog at once, or a toast when already current. The
 * updateDialog field is shared by these paths so that only one dialog shows at a time.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.VersionResponseVo;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.google.gson.Gson;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UpdateManager {
    private final static String TAG = "UpdateManager";
    /**
     * The shared instance, null until init assigns it; getInstance reads it under LOCK.
     */
    private static UpdateManager ANY_VERSION = null;
    private static final Lock LOCK = new ReentrantLock();

    private final Installations installations;
    private final Downloads downloads;
    Application context;
    private String KEY_APP_UPDATE_INFO="KEY_APP_UPDATE_INFO";
    private VersionDialog updateDialog=null;



    /**
     * Read once at construction and compared with server versions by checkByUserAction and
     * checkAppUpdate.
     */
    private int curVersionCode;


    private UpdateManager(Application context) {
        this.context = context;
        this.installations = new Installations();
        this.downloads = new Downloads();
        curVersionCode = AppUtil.getVersionNo(context);
    }

    /**
     * Throws IllegalStateException when init has not run yet.
     */
    public static UpdateManager getInstance() {
        try {
            LOCK.lock();
            if (ANY_VERSION == null) {
                throw new IllegalStateException("UpdateManager NOT init !");
            }
            return ANY_VERSION;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * A second call only logs and returns, keeping the first instance; a null app throws
     * NullPointerException, but only after the duplicate check passes.
     */
    public static void init(Application app) {
        Preconditions.requiredMainUIThread();

        try {
            LOCK.lock();
            if (ANY_VERSION != null) {
                Log.e(TAG, "Duplicate init UpdateManager ");
                Log.e(TAG, "UpdateManager recommend init on YOUR-Application.onCreate(...) .");
                return;
            }
        } finally {
            LOCK.unlock();
        }
        if (app == null) {
            throw new NullPointerException("Application Context CANNOT be null !");
        }

        // Init Shared Instance
        ANY_VERSION = new UpdateManager(app);
        ANY_VERSION.installations.register(app);
    }


    public void checkByUserAction(Context context)
    {
        CommonAppModel.version(new HttpResultListener<VersionResponseVo>() {
            @Override
            public void onSuccess(VersionResponseVo data) {
                if(data.isSuccess()) {
                    // Offers an update when the local code is below either server value: for
                    // example, local 5 with lowest 3 and internal 7 shows the dialog, while local
                    // 7 with internal 7 shows the toast.
                    if (curVersionCode < data.getLowestVersion() || curVersionCode < data.getInternalVersion()) {
                        try {
                            Version version = new Version(
                                    data.getExternalVersion(),
                                    data.getUpdateReason(),
                                    data.getDownloadUrl(),
                                    data.getLowestVersion(),
                                    data.getInternalVersion());

                            // Returns early while a dialog is showing, so repeated taps don't
                            // stack dialogs.
                            if (updateDialog != null && updateDialog.isShow()) {
                                return;
                            }
                            // The two-argument dialog starts UpdateApkService directly, without
                            // the permission checks of the four-argument form, and
                            // setCancelable(true) lets the back key close it.
                            updateDialog = new VersionDialog(context, version);
                            updateDialog.setCancelable(true);
                            updateDialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }else
                    {
                        ToastUtil.showMsg("当前应用已经是最新版本");
                    }
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {

            }
        });
    }




    private Gson mGson=new Gson();

    /**
     * Only records what it finds; nothing is shown until checkAppUpdate runs. If the package
     * lookup fails, localVersion stays 0, which is below any positive server version, so the
     * update is stored.
     */
    public void check()
    {
        Preconditions.requireInited();
        CommonAppModel.version(new HttpResultListener<VersionResponseVo>() {
            @Override
            public void onSuccess(VersionResponseVo data) {
                if(data.isSuccess())
                {
                    int localVersion=0;
                    try {
                        PackageInfo packageInfo=  context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0);
                        localVersion = packageInfo.versionCode;

                    } catch (PackageManager.NameNotFoundException e) {

                        Log.e(TAG,e.getMessage());
                    }

                    if(localVersion<data.getLowestVersion() || localVersion<data.getInternalVersion() ) {

                        Version version = new Version(data.getExternalVersion(), data.getUpdateReason(), data.getDownloadUrl(),
                                data.getLowestVersion(), data.getInternalVersion());
                        // Overwrites any version stored by an earlier check.
                        SharePrefUtil.saveString(context,KEY_APP_UPDATE_INFO,mGson.toJson(version));
                    }
                }

            }

            @Override
            public void onFailed(Exception error, String msg) {

            }
        });
    }


    public void checkAppUpdate(Context context)
    {


         // 不允许同时显示两个升级dialog
       if(updateDialog!=null && updateDialog.isShow())
       {
           return;
       }

       // An empty string means check has stored nothing, so no dialog is built.
       String versionInfo = SharePrefUtil.getString(context,KEY_APP_UPDATE_INFO,"");
       if(!TextUtils.isEmpty(versionInfo))
       {
           Version version = mGson.fromJson(versionInfo,Version.class);
           boolean isForce=false;
           // Forced when below lowestVersion: current 3 with lowest 4 gives the single-button
           // dialog, while current 5 with lowest 4 and internal 6 gives the optional one; if
           // neither holds, no dialog is created.
           if(curVersionCode<version.lowestVersion)
           {

               isForce=true;
               updateDialog = new VersionDialog(context,version,downloads,true);
               updateDialog.show();
           }else if(curVersionCode<version.internalVersion)
           {
               isForce=false;
               updateDialog = new VersionDialog(context,version,downloads,false);
               updateDialog.show();
           }
         final  boolean finalForce = isForce;

         if(updateDialog!=null) {

             updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                 @Override
                 public void onDismiss(DialogInterface dialog) {
                     // Any dismissal clears the stored info, so the dialog does not come back
                     // until check stores it again; for a forced update the process exits 500 ms
                     // later.
                     SharePrefUtil.removeByKey(KEY_APP_UPDATE_INFO);
                     updateDialog=null;
                     if(finalForce) {
                         new Handler().postDelayed(new Runnable() {

                             @Override
                             public void run() {

                                 System.exit(0);

                             }
                         }, 500);
                     }
                 }
             });
         }
       }
    }



}

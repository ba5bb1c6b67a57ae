/*
 * Runs a started service that does no work of its own. Because onStartCommand returns
 * START_STICKY, the system recreates it after killing its process, and the start helper launches
 * it from any Context.
 */
package com.smart.reading.app.service;

import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseService;

public class AppService extends BaseService {

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public static void start(Context context) {

        Intent service = new Intent(context, AppService.class);
        context.startService(service);
    }


    public static void realse() {

    }
}

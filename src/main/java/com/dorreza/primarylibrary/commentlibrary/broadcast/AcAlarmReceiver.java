/*
 * Handles the timer alarm broadcast. It records in preferences that the alarm has stopped and the
 * timer is over, then posts a notification if the app is in the background, or reports the end at
 * once if it is in front.
 */
package com.dorreza.primarylibrary.commentlibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;

public class AcAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //记录alarmmanager已停止运行
        SharePrefUtil.saveBoolean(FFApplication.instance, SharePreConfigKey.KEY_ALARM_IS_RUNNING, false);
        // With KEY_TIMER_IS_OVER set, checkShowAlarmDialog can pick up the end later when only the
        // notification was shown.
        SharePrefUtil.saveBoolean(FFApplication.instance, SharePreConfigKey.KEY_TIMER_IS_OVER, true);
        //判断app当前是否在后台
        if (AppUtil.isAppIsInBackground(context)) {
            AcAlarmInfo.getInstance().sendNotify(context);
        } else {
            AcAlarmInfo.getInstance().postTimerEnd();
        }
    }
}

/*
 * Turns the end of a reading timer into feedback for the user. postTimerEnd reads the current book
 * JSON and timer id from shared preferences and reports the end to the server. It then shows
 * either a dialog that leads to ReadSignBookActivity or a one-button notice. checkShowAlarmDialog
 * starts that report only when the stored flags say the timer is over and no dialog has been seen
 * yet; both dialogs set KEY_IS_CHECK_DIALOG_FLAG, so the check does not fire twice. sendNotify
 * posts a status bar notification instead, and showDialog removes it through the shared id 1001.
 */
package com.dorreza.primarylibrary.commentlibrary.broadcast;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.EndReadingTimerResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.EndReadingTimerReq;
import com.dorreza.primarylibrary.commentlibrary.manager.AppSelfActivityManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTimerActivity;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomTipsDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;

public class AcAlarmInfo {

    /**
     * Lazily created single instance; getInstance synchronizes on the class, so callers on
     * different threads get the same object and share the same tipsDialog.
     */
    private static AcAlarmInfo acAlarmInfo;

    public static synchronized AcAlarmInfo getInstance() {
        if (acAlarmInfo == null) {
            synchronized (AcAlarmInfo.class) {
                if (acAlarmInfo == null) {
                    acAlarmInfo = new AcAlarmInfo();
                }
            }
        }
        return acAlarmInfo;
    }


    /**
     * The reading-done dialog now on screen, or null; checkShowAlarmDialog reads it to avoid
     * sending a second request, and the dismiss listener clears it.
     */
    public CustomTipsDialog tipsDialog;


    /**
     * 弹窗
     */
    public void showDialog(final ActivityRecordVo vo) {
        // A dialog needs a window, so the foreground activity is used; with none in front nothing
        // is shown, and the notification and the seen flag stay as they were.
        final Activity activity = AppSelfActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            // Dismissing the old dialog before building the new one keeps only one on screen.
            if (tipsDialog != null && tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
            // Title, message and button text are fixed escaped strings.
            tipsDialog = new CustomTipsDialog(activity, "\u4eca\u65e5\u9605\u8bfb\u5df2\u5b8c\u6210\uff01", "\u5feb\u53bb\u8bb0\u5f55\u4f60\u7684\u9605\u8bfb\u7b14\u8bb0\u5427\uff01", "\u53bb\u7b7e\u5230");
            tipsDialog.setCanceledOnTouchOutside(false);
            // Back closes the dialog but taps outside do not; either way the dismiss listener
            // below runs.
            tipsDialog.setCancelable(true);
            tipsDialog.setOnBtnListener(new CustomTipsDialog.OnBtnListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first makes the dismiss listener run too, which finishes the host
                    // if it is ReadTimerActivity.
                    tipsDialog.dismiss();
                    Intent i = new Intent(activity, ReadSignBookActivity.class);
                    Bundle bundle = new Bundle();
                    if (vo != null) {
                        // The record goes in as a Serializable extra under TIMER_ENDDATA; with a
                        // null vo the sign page gets an empty bundle.
                        bundle.putSerializable("TIMER_ENDDATA", vo);
                    }
                    i.putExtras(bundle);
                    activity.startActivity(i);
                }
            });
            tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        if (activity instanceof ReadTimerActivity) {
                            activity.finish();
                        }
                        // Identity check so that a dismiss callback from a dialog replaced in the
                        // meantime does not clear the newer one held in tipsDialog.
                        if (tipsDialog == dialog) {
                            tipsDialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tipsDialog.show();
            // Id 1001 matches sendNotify, so the background notification goes away once the dialog
            // is shown in the app.
            NotificationManager nm = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(1001);
            // Marks the result as seen so checkShowAlarmDialog stops reporting the same timer.
            SharePrefUtil.saveBoolean(FFApplication.instance, SharePreConfigKey.KEY_IS_CHECK_DIALOG_FLAG, true);
        }
    }

    /**
     * One-button notice used when the server reply has no record. It is not cancelable, so only
     * the button closes it, and the button also finishes the host when that is
     * ReadSignBookActivity.
     */
    private void showSignedTipsDialog() {
        final Activity activity = AppSelfActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            final NormalDialog dialog = new NormalDialog(activity);

            dialog.content("\u8be5\u9605\u8bfb\u8bb0\u5f55\u5df2\u7b7e\u5230\uff01").titleTextSize(18f);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.btnNum(1)
                    .btnText("\u77e5\u9053\u4e86")
                    .setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    if (activity instanceof ReadSignBookActivity) {
                                        activity.finish();
                                    }
                                }
                            }
                    );
            dialog.show();
            // Sets the same seen flag as showDialog, but this path does not cancel notification
            // 1001.
            SharePrefUtil.saveBoolean(FFApplication.instance, SharePreConfigKey.KEY_IS_CHECK_DIALOG_FLAG, true);
        }
    }

    /**
     * 判断是否需要弹窗，并进行弹窗
     */
    public void checkShowAlarmDialog() {
        // While the dialog is up, a repeat call returns here instead of sending another request.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        Long timerId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_CUR_TIMER_ID, 0l);
        boolean isTimerOver = SharePrefUtil.getBoolean(FFApplication.instance, SharePreConfigKey.KEY_TIMER_IS_OVER, false);
        boolean isCheckedDialog = SharePrefUtil.getBoolean(FFApplication.instance, SharePreConfigKey.KEY_IS_CHECK_DIALOG_FLAG, false);
        // All three must hold: for example timer id 42, over true and seen false posts the end,
        // while id 0 (the stored default) or seen true does nothing.
        if (timerId != 0l && isTimerOver && !isCheckedDialog) {
            postTimerEnd();
        }
    }


    /**
     * Does nothing when no book JSON is stored; otherwise the stored timer id becomes req.id and
     * the book's id becomes activityBookId.
     */
    public void postTimerEnd() {
        String bookInfo = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
        if (!TextUtils.isEmpty(bookInfo)) {
            // Gson matches JSON keys to ActivityBookVo field names.
            ActivityBookVo vo = (new Gson()).fromJson(bookInfo, ActivityBookVo.class);
            Long timerId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_CUR_TIMER_ID, 0l);
            EndReadingTimerReq req = new EndReadingTimerReq();
            req.id = timerId;
            req.activityBookId = vo.getId();
            CommonAppModel.endReadingTimer(req, new HttpResultListener<EndReadingTimerResponseVo>() {
                @Override
                public void onSuccess(EndReadingTimerResponseVo resp) {
                    // Only a reply flagged successful leads to a dialog; on a false flag or in
                    // onFailed nothing is shown or stored here.
                    if (resp.isSuccess()) {
                        if (resp.getId() != null) {
                            // The id from the server is kept under its own key; KEY_CUR_TIMER_ID
                            // is left unchanged.
                            SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_REAL_CUR_TIMER_ID, resp.getId());
                        }
                        ActivityRecordVo vo = resp.getActivityRecordVo();
                        // A reply with no record gets the one-button notice; a record opens the
                        // sign dialog and is passed on to the sign page.
                        if (vo == null) {
                            showSignedTipsDialog();
                        } else {
                            showDialog(vo);
                        }
                    }
                }

                @Override
                public void onFailed(Exception ex, String msg) {
                }
            });
        }
    }

    /**
     * 发送通知
     */
    public void sendNotify(Context context) {
        // Builds a notification that opens ReadSignBookActivity with SKIP_TYPE set to
        // SKIP_FROM_NOTIFY; any exception is printed and swallowed.
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Intent intent = new Intent(context, ReadSignBookActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("SKIP_TYPE", ReadSignBookActivity.SKIP_FROM_NOTIFY);
            intent.putExtras(bundle);
            // 设置通知的内容
            PendingIntent pd = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras on each call.
            builder.setContentIntent(pd);
            //设置通知图标
            builder.setSmallIcon(R.drawable.ic_launcher);
            //设置通知栏里展示的内容标题
            builder.setContentTitle("\u4eca\u65e5\u9605\u8bfb\u5df2\u5b8c\u6210\uff01");
            //设置通知栏里面显示的信息内容
            builder.setContentText("\u575a\u6301\u5c31\u662f\u80dc\u5229\uff0c\u5feb\u53bb\u8bb0\u5f55\u4f60\u7684\u9605\u8bfb\u7b14\u8bb0\u5427\uff01");
            //设置通知时间（出现的时间），不设置，出现的是现在时间。
            builder.setWhen(System.currentTimeMillis());
            //设置点击后自动删除通知
            builder.setAutoCancel(true);
            // The flags assigned after build() replace the builder's flags, so the posted
            // notification cannot be cleared and cancels itself on tap.
            builder.setOngoing(true);
            //创建通知
            Notification notification = builder.build();
            //不可被清除，点击后自动删除
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL;
            //获取通知管理者
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling id 1001 first removes any earlier timer notification before the new one
            // is posted.
            nm.cancel(1001);
            //通知管理者 通知notification内容
            nm.notify(1001, notification);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}

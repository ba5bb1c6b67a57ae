/*
 * Downloads an APK from the "url" intent extra, shows its progress in a notification, and opens
 * the system installer on the saved file. onStart checks the extra and asks the shared
 * DownloadManager whether that URL is already downloading. If not, initNotify prepares the
 * notification manager, and downLoadApk starts the download with an observer. The observer
 * refreshes the notification as the percentage rises. On completion it cancels the notification,
 * calls installApk and stops the service; on error it only cancels and stops.
 */
package com.dorreza.primarylibrary.commentlibrary.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownLoadObserver;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadInfo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download.DownloadManager;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;

import java.io.File;

public class UpdateApkService extends Service {

    /**
     * One id for every progress update and both cancel calls, so each update replaces the same
     * notification entry.
     */
    private static final int NOTIFICATION_ID = 0x12;

    /**
     * Only built before Android O; from O on a fresh notification is built for every update.
     */
    private Notification notification = null;
    private NotificationManager manager = null;

    /**
     * Last whole percent shown; starting at -1 lets the first report, even 0%, pass the dest >
     * curProgress check.
     */
    private long curProgress = -1;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent makes hasExtra throw, which is caught here so the service stops instead of
        // staying alive.
        try {
            if (intent.hasExtra("url")) {
                String url = intent.getStringExtra("url");
                if (TextUtils.isEmpty(url)) {
                    stopSelf();
                } else {
                    // For a URL already downloading, only a toast is shown and no second download
                    // or notification is started.
                    if (DownloadManager.getInstance().isAlready(url)) {
                        ToastUtil.showMsg("已经在下载");
                    } else {
                        // Must run before downLoadApk, because the observer callbacks use manager
                        // and, before O, notification.
                        initNotify();
                        downLoadApk(url);
                    }
                }
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    private void initNotify() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id passed to NotificationCompat.Builder in onNext.
            String channelId = "channel_01";
            String channelName = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("下载提醒");
            channel.enableLights(true);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
        } else {
            notification = new Notification(R.drawable.ic_launcher, "下载提醒", System.currentTimeMillis());
            // This layout supplies the prg_bar and tv_prog views that onNext updates.
            notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.layout_update_app_progress);
        }
    }


    private void downLoadApk(String url) {
        curProgress = -1;
        final String filePath = FileUtil.getFilePath(url);

        // Removes any earlier file at the path that installApk later opens.
        File oldFile = new File(filePath);
        if(oldFile.exists()){
            oldFile.delete();
        }

        DownloadManager.getInstance().download(url, new DownLoadObserver() {

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                // A total of zero or less means the size is unknown, so no percentage is computed
                // and division by zero is avoided.
                if (downloadInfo.total > 0) {
                    // Integer division truncates, e.g. progress 2,560,000 of total 10,240,000
                    // gives 256,000,000 / 10,240,000 = 25.
                    long dest = (downloadInfo.progress * 100 / downloadInfo.total);
                    // Notifies only when the whole percent rises, so many small chunks within one
                    // percent cause no extra updates.
                    if (dest > curProgress) {
                        curProgress = dest;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Notification build = new NotificationCompat.Builder(getApplicationContext(), "channel_01")
                                    .setContentText("下载进度   " + dest + "%")
                                    .setProgress((int)downloadInfo.total, (int)downloadInfo.progress, false)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.drawable.ic_launcher)
                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                    .setAutoCancel(true)
                                    .setOnlyAlertOnce(true)
                                    .build();
                            manager.notify(NOTIFICATION_ID, build);
                        } else {
                            notification.contentView.setProgressBar(R.id.prg_bar, (int)downloadInfo.total, (int)downloadInfo.progress, false);
                            notification.contentView.setTextViewText(R.id.tv_prog, "下载进度   " + dest + "%");
                            manager.notify(NOTIFICATION_ID, notification);
                        }
                    }
                }

            }

            @Override
            public void onComplete() {
                // Cancelled before the installer opens so the finished progress bar does not
                // linger.
                manager.cancel(NOTIFICATION_ID);
                installApk(getApplication(), filePath);
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                manager.cancel(NOTIFICATION_ID);
                stopSelf();
            }
        });

    }


    public void installApk(Context context, String filePath) {
        //获取文件所在的路径以及文件名
        File file = new File(filePath);
        // If the file is missing, nothing is launched.
        if (file.exists()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri data;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // setFlags replaces any flags; NEW_TASK is then added on top.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // started from a non-activity context
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                data = FileProvider.getUriForFile(getApplicationContext(), "com.smart.reading.app.fileprovider", file);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                data =Uri.fromFile(file);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after completion, error or any early stopSelf, clearing the shared manager's map
        // data each time.
        DownloadManager.getInstance().clearMapData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents.
        return null;
    }





}

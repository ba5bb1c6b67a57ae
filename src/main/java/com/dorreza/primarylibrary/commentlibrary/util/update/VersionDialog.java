/*
 * Wraps a NormalDialog that presents a Version and starts the APK download on confirmation. The
 * two-argument constructor shows later and upgrade-now buttons and starts UpdateApkService
 * directly. The four-argument constructor shows the same two buttons, or, when always is true, a
 * single button with no way to decline, and sends downloads through Downloads.submit after a
 * runtime storage-permission check. Both forms start non-cancelable by back key or outside touch
 * until setCancelable changes it.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorreza.primarylibrary.commentlibrary.service.UpdateApkService;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class VersionDialog {


    /**
     * Created in each constructor and referenced by the button listeners, so they all close the
     * same instance.
     */
    private NormalDialog dialog;


    public VersionDialog(Context context, Version version) {
        this.dialog = new NormalDialog(context);
        this.dialog.setTitle(version.name);
        this.dialog
                .content(version.note == null ? "" : version.note)
                .btnNum(2)
                .btnText("稍后", "马上升级").titleTextSize(18f);

        // The user must answer through a button; UpdateManager.checkByUserAction later turns
        // back-key cancel on again through setCancelable.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {


                Intent updateIntent = new Intent(context, UpdateApkService.class);
                updateIntent.putExtra("url", version.URL);
                context.startService(updateIntent);
                // cancel fires the cancel listener and then the dismiss listener, while the left
                // button only dismisses.
                dialog.cancel();

            }

        });
    }


    /**
     * always chooses the single-button forced layout; on API 23 and up, context must be an
     * Activity, because the permission calls cast it.
     */
    public VersionDialog(final Context context, final Version version, final Downloads downloads,boolean always) {
        this.dialog = new NormalDialog(context);
        this.dialog.setTitle(version.name);
        this.dialog
                .content(version.note == null ? "" : version.note)
                .titleTextSize(18f);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        if (!always) {
            this.dialog.btnNum(2)
                    .btnText("稍后", "马上升级")
                    .setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // On API 23 and up, submits only when WRITE_EXTERNAL_STORAGE
                                    // is granted. Otherwise it shows the explanation if the user
                                    // declined before, or asks for both permissions; no download
                                    // starts in that branch.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context),
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                                    ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context),
                                                            Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                                                showAlert(context);
                                                //用户已经拒绝过一次，再次弹出权限申请对话框需要给用户一个解释
                                            } else {
                                                ActivityCompat.requestPermissions(((Activity) context),
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2);
                                            }
                                        }else {
                                            downloads.submit(context, version);
                                        }
                                    }else
                                    {
                                        downloads.submit(context, version);
                                    }
                                    // Dismiss runs in every branch, which fires any listener
                                    // UpdateManager attached.
                                    dialog.dismiss();
                                }

                            });
        } else
            this.dialog.btnNum(1)
                    .btnText("立刻升级")
                    .setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // Same permission flow as the optional button; when the dialog
                                    // came from checkAppUpdate, the dismissal below leads its
                                    // listener to exit the process 500 ms later.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context),
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                                    ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context),
                                                            Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                                                showAlert(context);
                                                //用户已经拒绝过一次，再次弹出权限申请对话框需要给用户一个解释
                                            } else {
                                                ActivityCompat.requestPermissions(((Activity) context),
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2);
                                            }
                                        }else {
                                            downloads.submit(context, version);
                                        }
                                    }else
                                    {
                                        downloads.submit(context, version);
                                    }
                                    dialog.dismiss();
                                }
                            });
    }

    /**
     * OK asks for the two permissions again and closes the explanation; Cancel only closes it.
     */
    private  void showAlert(final Context context) {

        DialogUtil dialogUtil=new DialogUtil();
        dialogUtil.showDialog((Activity)context, "权限说明", "升级应用需要该项权限，不开启将无法正常升级！", new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(((Activity) context),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }

    /**
     * Replaces the non-cancelable default set in the constructors.
     */
    public void setCancelable(boolean flag) {
        this.dialog.setCancelable(flag);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Null-checks dialog before asking whether it is on screen.
     */
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
       // A null listener is ignored, so it does not clear one already set.
       if(onDismissListener!=null) {
           this.dialog.setOnDismissListener(onDismissListener);
       }
    }
}

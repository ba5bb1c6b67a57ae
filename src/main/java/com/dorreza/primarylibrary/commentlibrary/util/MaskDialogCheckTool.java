/*
 * Decides which mask tip dialog to show next for the default student and shows it, chaining to the
 * next one each time a dialog is dismissed. Shown masks are recorded as comma-joined
 * "<studentId>_<key>_mask" entries in two preference strings: one for masks attached to the
 * student and one for masks from the app config. A mask is picked as the first one in list order
 * whose entry is not yet recorded, and it is recorded before the dialog opens. Student masks are
 * checked before config masks.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.MaskVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.MaskUseTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.widget.MaskTipsDialog;

import java.util.List;

public class MaskDialogCheckTool {

    public interface OnMaskDialogDismissListener {
        void onDismiss();
    }

    /**
     * Called after each dismissal, once the next dialog, if any, has been started; it fires for
     * every dialog, not just the last.
     */
    private OnMaskDialogDismissListener onMaskDialogDismissListener;

    /**
     * 获取用户展示的蒙层vo
     */
    private MaskVo getUserMaskVo() {
        // Config masks are tracked in their own string, separate from the student mask key.
        String maskShowArr = ShareSaveDataUtil.getString(FFApplication.instance, "USER_MASK_SHOW_ARR", "");
        ConfigResponseVo configResponseVo = ConfigUtil.getInstance().getConfigResponseVo();
        if (configResponseVo == null)
            return null;
        List<MaskVo> maskArr = configResponseVo.getMaskVoArr();
        if (maskArr == null)
            return null;
        MaskVo maskVo;
        StudentVo studentVo = UserInfoManager.getInstance().getDefaultStudent();
        if (studentVo == null)
            return null;
        // A null mask key counts as 0, so two masks with null keys share one entry and only the
        // first is ever shown.
        for (int i = 0; i < maskArr.size(); i++) {
            maskVo = maskArr.get(i);
            int key = 0;
            if (maskVo.getKey() != null) {
                key = maskVo.getKey();
            }
            String str = studentVo.getId() + "_" + key + "_mask";
            // The commas around both sides stop partial matches: with "7_1_mask,7_12_mask" stored,
            // "7_1_mask" matches but "7_2_mask" does not.
            if (!("," + maskShowArr + ",").contains("," + str + ",")) {
                if (TextUtils.isEmpty(maskShowArr))
                    maskShowArr = str;
                else
                    maskShowArr = maskShowArr + "," + str;
                // Recorded before the dialog appears, so a mask counts as shown even if the dialog
                // is never seen.
                ShareSaveDataUtil.saveString(FFApplication.instance, "USER_MASK_SHOW_ARR", maskShowArr);
                return maskVo;
            }
        }
        return null;
    }


    /**
     * 获取注册蒙层vo
     */
    public MaskVo getReadTestMaskVo() {
        String maskShowArr = ShareSaveDataUtil.getString(FFApplication.instance, ShareSaveDataKey.getStudentMaskKey(), "");
        StudentVo studentVo = UserInfoManager.getInstance().getDefaultStudent();
        if (studentVo == null)
            return null;
        // Reads the student's own masks but records nothing, unlike getStudentMaskVo.
        List<MaskVo> maskArr = studentVo.getMaskVoArr();
        if (maskArr == null)
            return null;
        MaskVo maskVo;
        for (int i = 0; i < maskArr.size(); i++) {
            maskVo = maskArr.get(i);
            int key = 0;
            if (maskVo.getKey() != null) {
                key = maskVo.getKey();
            }
            String str = studentVo.getId() + "_" + key + "_mask";
            int useType = -1;
            if (maskVo.getType() != null)
                useType = maskVo.getType();
            // Returns the first mask that is already recorded as shown and whose type equals the
            // register mask number; a null type becomes -1 and never matches.
            if (("," + maskShowArr + ",").contains("," + str + ",") && useType == MaskUseTypeEnum.REGISTER_MASK.getNo())
                return maskVo;
        }
        return null;
    }

    /**
     * 获取学生展示的蒙层vo
     */
    private MaskVo getStudentMaskVo() {
        String maskShowArr = ShareSaveDataUtil.getString(FFApplication.instance, ShareSaveDataKey.getStudentMaskKey(), "");
        StudentVo studentVo = UserInfoManager.getInstance().getDefaultStudent();
        if (studentVo == null)
            return null;
        List<MaskVo> maskArr = studentVo.getMaskVoArr();
        if (maskArr == null)
            return null;
        MaskVo maskVo;
        for (int i = 0; i < maskArr.size(); i++) {
            maskVo = maskArr.get(i);
            int key = 0;
            if (maskVo.getKey() != null) {
                key = maskVo.getKey();
            }
            String str = studentVo.getId() + "_" + key + "_mask";
            if (!("," + maskShowArr + ",").contains("," + str + ",")) {
                if (TextUtils.isEmpty(maskShowArr))
                    maskShowArr = str;
                else
                    maskShowArr = maskShowArr + "," + str;
                ShareSaveDataUtil.saveString(FFApplication.instance, ShareSaveDataKey.getStudentMaskKey(), maskShowArr);
                return maskVo;
            }
        }
        return null;
    }

    /**
     * 显示蒙层
     * @param maskVo
     */
    private void showMaskDialog(final Context context, MaskVo maskVo) {
        MaskTipsDialog maskTipsDialog = new MaskTipsDialog(context, maskVo);
        maskTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Checking again here shows the next unshown mask, so the masks appear one after
                // another until none are left.
                MaskDialogCheckTool.this.checkShowMaskDialog(context);
                if (onMaskDialogDismissListener != null) {
                    onMaskDialogDismissListener.onDismiss();
                }
            }
        });
        maskTipsDialog.show();
    }

    /**
     * 检查并显示蒙层
     */
    public void checkShowMaskDialog(Context context) {
        // Student masks come first; config masks are checked only when every student mask is
        // already recorded.
        MaskVo maskVo = getStudentMaskVo();
        if (maskVo == null)
            maskVo = getUserMaskVo();
        if (maskVo == null)
            return;
        showMaskDialog(context, maskVo);
    }

    public void setOnMaskDialogDismissListener(OnMaskDialogDismissListener onMaskDialogDismissListener) {
        this.onMaskDialogDismissListener = onMaskDialogDismissListener;
    }
}

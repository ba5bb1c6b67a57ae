/*
 * Copies text to the system clipboard after removing page-range reading prefixes, and reads back
 * the first clip item as a string.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {
    /**
     * 复制
     * @param context 上下文
     * @param content 需要复制的内容
     */
    public static void copy(Context context, String content) {
        // Empty or null content returns silently, with no toast.
        if(TextUtils.isEmpty(content)){
            return;
        }
        // 英文冒号
        String[] split = content.split("我阅读了第\\d*-\\d*页:");

        StringBuffer buffer = new StringBuffer();
        for (String s : split) {
            buffer.append(s);
        }
        if(buffer.length() > 0){
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text",buffer ));
            ToastUtil.showMsg("复制成功");
        }else{
            ToastUtil.showMsg("暂时无法复制");
        }
    }

    /**
     * 粘贴
     * @param context 上下文
     * @return 返回内容
     */
    public static String paste(Context context) {
        //获取剪贴板管理器：
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string, never null, when the clipboard is empty or its first item holds
        // no text.
        ClipData primaryClip = cmb.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            CharSequence text = primaryClip.getItemAt(0).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }
}

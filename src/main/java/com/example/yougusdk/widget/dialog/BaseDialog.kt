/*
 * A dialog base that applies the DialogStyle theme and makes its window full screen on
 * construction, when the window exists.
 */
package com.example.yougusdk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.example.yougusdk.R

/**
 * 全屏弹窗基类：DialogStyle 主题，窗口全屏（关闭前由子类清掉全屏标志）
 */
open class BaseDialog(context: Context) : Dialog(context, R.style.DialogStyle) {
    init {
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

/*
 * Shows the dialog_reading_guide layout in the DialogStyle theme, resized to a fixed share of the
 * screen, with a confirm button that hides it. Touching outside does not close it, and showing or
 * hiding happens only when SystemUtils.isExistView accepts the dialog.
 */
package com.example.yougusdk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.selvenor.utils.ScreenUtils
import com.selvenor.utils.SystemUtils
import com.example.yougusdk.R

/**
 *读书指引
 */
class ReadingGuideDialog(context: Context) : Dialog(context,R.style.DialogStyle) {


    /**
     * Sizes the window to 80% of screen width and 77.5% of screen height, truncated to whole
     * pixels; e.g. a 1080-pixel-wide screen gives 864.
     */
    private fun resetDialog() {
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.width = (ScreenUtils.getScreenWidth(context)*0.800).toInt()
        layoutParams.height = (ScreenUtils.getScreenHeight(context)*0.775).toInt()


        // Assigning the attributes back to the window is what applies the new size.
        window.attributes = layoutParams
    }



    private fun initView() {
        findViewById<TextView>(R.id. tvConfirm).setOnClickListener {
            setHide()
        }

    }

    private fun setHide() {
        if (SystemUtils.isExistView(this)) {
            dismiss()
        }
    }


    fun setShow() {
        if (SystemUtils.isExistView(this)) {
            show()
        }
    }

    init {
        setContentView(R.layout.dialog_reading_guide)
        setCanceledOnTouchOutside(false)
        resetDialog()

        initView()

    }

}

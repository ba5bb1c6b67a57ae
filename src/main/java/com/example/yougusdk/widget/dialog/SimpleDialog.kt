/*
 * A general-purpose title/content dialog with optional confirm and cancel buttons, meant to be
 * assembled through SimpleDialogBuilder. The builder collects texts, visibility flags, the
 * outside-cancel flag and a listener, constructs the dialog, copies the values into its private
 * fields and only then calls initView, which binds texts, button visibility and click handlers. A
 * button is visible only if its withSure or withCancel call was made. Each click hides the dialog
 * and then reports BTN_POSITIVE or BTN_NEGATIVE to the listener.
 */
package com.example.yougusdk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.selvenor.utils.SystemUtils
import com.example.yougusdk.R

class SimpleDialog(context: Context, outsideCancel: Boolean) : BaseDialog(context) {
    private var title: String? = null
    private var content: String? = null
    private var sure: String? = null
    private var cancel: String? = null
    /**
     * Always refers to this dialog, so the null checks and !! on it never fail.
     */
    private var dialog: Dialog? = this
    var listener: OnItemClickListener? = null
    private var showSure  = false
    private var showCancel  = false

    private fun initView() {
        // A null title or content leaves the corresponding view empty.
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvCancel).text = cancel
        findViewById<TextView>(R.id.tvConfirm).text = sure
        findViewById<TextView>(R.id.tvConfirm).visibility = if (showSure ){View.VISIBLE} else {View.GONE}
        findViewById<TextView>(R.id.tvCancel).visibility = if (showCancel ){View.VISIBLE} else {View.GONE}

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            setHide()
            // The listener is notified after dismissal; with no listener, the button only closes
            // the dialog.
            listener?.onClick(BTN_POSITIVE)
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            setHide()
            listener?.onClick(BTN_NEGATIVE)
        }
    }

    private fun setHide() {
        if (SystemUtils.isExistView(dialog)) {
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dialog!!.dismiss()
        }
    }

    fun setShow() {
        if (SystemUtils.isExistView(dialog)) dialog!!.show()
    }

    fun interface OnItemClickListener {
        fun onClick(type: Int)
    }

    /**
     * The private constructor means instances come only from aSimpleDialog.
     */
    class SimpleDialogBuilder private constructor(private val mContext: Context) {
        private var simpleDialog: SimpleDialog? = null
        private var title: String? = null
        private var content: String? = null
        private var sure: String? = null
        private var showSure  = false
        private var showCancel  = false
        private var cancel: String? = null
        private var outsideCancel  = false
        private var tSize = false
        private var tittleSize = 0f
        private var listener: OnItemClickListener? = null
        fun withListener(listener: OnItemClickListener?): SimpleDialogBuilder {
            this.listener = listener
            return this
        }

        fun withTitle(title: String?): SimpleDialogBuilder {
            this.title = title
            return this
        }

        fun withContent(content: String?): SimpleDialogBuilder {
            this.content = content
            return this
        }

        fun withSure(sure: String?): SimpleDialogBuilder {
            this.sure = sure
            // Calling withSure, even with null text, is what makes the confirm button visible.
            showSure = true
            return this
        }

        fun withCancel(cancel: String?): SimpleDialogBuilder {
            this.cancel = cancel
            showCancel = true
            return this
        }

        fun withOutsideCancel(outsideCancel: Boolean): SimpleDialogBuilder {
            this.outsideCancel = outsideCancel
            return this
        }

        /**
         * Every call creates a new dialog; initView must run after the fields are copied because
         * it reads them once, so later changes to them are not shown.
         */
        fun build(): SimpleDialog {
            simpleDialog = SimpleDialog(mContext, outsideCancel)
            simpleDialog!!.listener = listener
            simpleDialog!!.title = title
            simpleDialog!!.content = content
            simpleDialog!!.sure = sure
            simpleDialog!!.showSure  = showSure
            simpleDialog!!.cancel = cancel
            simpleDialog!!.showCancel  = showCancel
            simpleDialog!!.initView()
            return simpleDialog as SimpleDialog
        }

        companion object {
            fun aSimpleDialog(context: Context): SimpleDialogBuilder {
                return SimpleDialogBuilder(context)
            }
        }

    }

    companion object {
        const val BTN_NEGATIVE = 0
        const val BTN_POSITIVE = 1
    }

    /**
     * This runs inside the constructor, before the builder fills in any fields, so it only
     * inflates the layout and applies outside-cancel; view binding is left to build.
     */
    init {
           setContentView(R.layout.dialog_simple)
           setCanceledOnTouchOutside(outsideCancel)

    }
}

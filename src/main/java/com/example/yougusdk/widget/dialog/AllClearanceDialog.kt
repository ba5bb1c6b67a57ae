/*
 * Shows the dialog_all_clearance layout, which cannot be dismissed by touching outside it, with a
 * close icon that only hides the dialog and a check icon that hides it and then calls the
 * callback's checkRankList. Showing and hiding act only when SystemUtils.isExistView accepts the
 * dialog, and hiding clears the fullscreen window flag before dismissing.
 */
package com.example.yougusdk.widget.dialog

import android.content.Context
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.selvenor.utils.SystemUtils
import com.example.yougusdk.R

class AllClearanceDialog(context: Context, var callBack: AllClearanceAble) :
    BaseDialog(context) {

    private fun initView() {

        findViewById<AppCompatImageView>(R.id.ivClose) .setOnClickListener {
            setHide()
        }


        findViewById<AppCompatImageView>(R.id.ivCheck)
            .setOnClickListener {
                setHide()
                // The callback runs after dismiss has been requested, so the dialog is already
                // closing when the receiver acts.
                callBack.checkRankList()
            }


    }


    private fun setHide() {
        if (SystemUtils.isExistView(this)) {
            val window = window
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dismiss()
        }

    }

    fun setShow() {
        if (SystemUtils.isExistView(this)) {
            show()
        }
    }

   /**
    * The layout must be set before initView, because the findViewById lookups there search the
    * inflated content.
    */
   init {
        setContentView(R.layout.dialog_all_clearance)
        setCanceledOnTouchOutside(false)
        initView()

    }


    interface AllClearanceAble{
        fun checkRankList()
    }
}

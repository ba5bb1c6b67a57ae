/*
 * Shows a read-only score report built from an OpusInfoQt: the total and six sub-scores are
 * written into text views once, during construction. Because initView runs only from init,
 * assigning a new value to data afterwards does not update the visible numbers. The close icon and
 * the confirm button both hide the dialog, which also cannot be dismissed by touching outside it.
 * Showing and hiding act only when SystemUtils.isExistView accepts the dialog, and hiding clears
 * the fullscreen window flag before dismissing.
 */
package com.example.yougusdk.widget.dialog

import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.selvenor.utils.SystemUtils
import com.example.yougusdk.R
import com.example.yougusdk.bean.request.OpusInfoQt

class ReportDialog(context: Context, var data: OpusInfoQt) :  BaseDialog(context) {

    private fun initView() {

        // Each score is shown as its toString result, with no formatting applied.
        findViewById<TextView>(R.id.tvScore).text = data.totalScore.toString()
        findViewById<TextView>(R.id.tvScoreOne).text = data.integrityScore.toString()
        findViewById<TextView>(R.id.tvScoreTwo).text = data.fluencyScore.toString()
        findViewById<TextView>(R.id.tvScoreThree).text = data.noseScore.toString()
        findViewById<TextView>(R.id.tvScoreFour).text = data.toneScore.toString()
        findViewById<TextView>(R.id.tvScoreFive).text = data.phnScore.toString()
        findViewById<TextView>(R.id.tvScoreSix).text = data.tongueScore.toString()


        findViewById<AppCompatImageView>(R.id.ivClose) .setOnClickListener {
            setHide()
        }


        findViewById<TextView>(R.id.tvConfirm) .setOnClickListener {
            setHide()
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

    init {
        // The layout must be inflated before initView looks up the score views.
        setContentView(R.layout.dialog_report_only)
        setCanceledOnTouchOutside(false)
        initView()

    }
}

/*
 * A loading dialog in the DialogStyle theme that cannot be dismissed by touching outside it; shows
 * and hides go through the SystemUtils.isExistView guard, and setContent changes its label text.
 */
package com.example.yougusdk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.selvenor.utils.SystemUtils
import com.example.yougusdk.R

class LoadUtil(context: Context) : Dialog(context,R.style.DialogStyle) {


   init {
       setContentView(R.layout.dialog_loading)
       setCanceledOnTouchOutside(false)
   }

    fun hides() {
        if (SystemUtils.isExistView(this)) {
            dismiss()
        }
    }



    fun shows() {
        if (SystemUtils.isExistView(this)) {
            show()
        }
    }


    fun setContent(content: String) {
        // The ?. skips the write when the layout has no tvTitle view.
        findViewById<TextView>(R.id.tvTitle)?.text =content
    }


}

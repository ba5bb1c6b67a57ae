/*
 * Inflates a guide-description layout into a dialog that uses the library's alert style, and shows
 * it only while the host activity is still alive. The constructor only captures the activity and
 * its default display. builder() must be called before show(), because show() uses the dialog that
 * builder() creates.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dorreza.primarylibrary.R;

public class GuideDescriptionDialog {
	private Activity activity;
	private Dialog dialog;
	private Display display;

	public GuideDescriptionDialog(Activity context) {
		this.activity = context;
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Returns this so a caller can chain builder().show(). Each call replaces any earlier dialog
	 * with a fresh one.
	 */
	public GuideDescriptionDialog builder() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_guide_description, null);
		dialog = new Dialog(activity, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});

		return this;
	}

	public void show() {
		if (activity != null && !activity.isFinishing()) { //放在onresume之类的方法里，activity可能已经被finish，会报窗口溢出的异常，做个判断
			dialog.show();
		}
	}
}

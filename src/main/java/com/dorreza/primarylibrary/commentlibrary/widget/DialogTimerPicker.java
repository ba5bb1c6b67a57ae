/*
 * Bottom dialog with two wheel pickers, hour 0–23 and minute 0–59, that returns the chosen time as
 * a zero-padded hour:minute string. onCreateView inflates the layout and binds the buttons,
 * pickers and label. setUiBeforShow then parses the starting time, configures both wheels with
 * this class as their formatter, and keeps mHour, mMinute and the label in step as either wheel
 * turns. OK passes the padded time to the listener and dismisses, while cancel only dismisses.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.ReflectUtil;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class DialogTimerPicker extends BottomBaseDialog implements NumberPicker.Formatter,View.OnClickListener{
		
	private Button cancelBtn,okBtn;
	
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;
	private TextView timeShowTxt;
	
	/**
	 * Both default to 0, so without a usable starting time the wheels open at 00:00.
	 */
	private int mHour;
	private int mMinute;
	private OnOkClickListener mOnOkClickListener;
	
	private String curSelectTime;
	
	
	public DialogTimerPicker(Context mContext,String curSelectTime) {
		super(mContext);
		this.curSelectTime = curSelectTime;
	}

	@Override
	public View onCreateView() {
		
		View view = View.inflate(mContext, R.layout.layout_time_picker_dialog, null);
		
		cancelBtn = view.findViewById(R.id.cancelBtnId);
		okBtn = view.findViewById(R.id.okBtnId);
		
		cancelBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		
		hourPicker = view.findViewById(R.id.hourPickerId);
		minutePicker = view.findViewById(R.id.minutePickerId);
		timeShowTxt = view.findViewById(R.id.timeShowTxtId);
		
		
		return view;
	}

	/**
	 * Uses the views bound in onCreateView, so it must run after that method.
	 */
	@Override
	public void setUiBeforShow() {
		 if(!TextUtils.isEmpty(curSelectTime)){
			 String[] timeStr = curSelectTime.split(":");
			 // A value with no colon, such as "730", leaves hour, minute and label at their
			 // defaults, while "07:30" gives hour 7 and minute 30.
			 if(null != timeStr && timeStr.length > 1){
				 mHour = getFormatValue(timeStr[0]);
				 mMinute = getFormatValue(timeStr[1]);
				 
				 timeShowTxt.setText(curSelectTime);
			 }
		 }
		ReflectUtil.setDividerColor(hourPicker, 1);
		ReflectUtil.setDividerColor(minutePicker, 1);
		//小时
		hourPicker.setFormatter(this);
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setValue(mHour);
		hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Wrapping lets the hour wheel roll from 23 back to 0, and the minute wheel from 59 back
		// to 0.
		hourPicker.setWrapSelectorWheel(true);
		hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mHour = hourPicker.getValue();
				updateTime(mHour, mMinute);
			}
		});
		
		//分钟
		
		minutePicker.setFormatter(this);
		minutePicker.setMaxValue(59);
		minutePicker.setMinValue(0);
		minutePicker.setValue(mMinute);
		minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		minutePicker.setWrapSelectorWheel(true);
		minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mMinute = minutePicker.getValue();
				updateTime(mHour, mMinute);
			}
		});
		
	}

	@Override
	public String format(int value) {
		String tmpStr = String.valueOf(value);

        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
	}
	/**
	 * Drops one leading zero before parsing, so "08" becomes "8" and then 8, and "00" becomes "0".
	 */
	public int getFormatValue(String str){
		if(str.startsWith("0")){
			str = str.substring(1, str.length());
		}
		return Integer.valueOf(str);
	}
	
	
	private void updateTime(int hour,int minute){
		// Called from both wheel listeners with the latest pair, so the label always shows the two
		// current fields together.
		timeShowTxt.setText(format(hour) + ":" + format(minute));
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.cancelBtnId) {
			dismiss();

		} else if (i == R.id.okBtnId) {
			// Without a listener the OK button still dismisses, but nothing receives the time.
			if (mOnOkClickListener != null) {
				String selTime = format(mHour) + ":" + format(mMinute);
				mOnOkClickListener.OnOkClick(selTime);
			}
			dismiss();
		}

	}
	public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
		this.mOnOkClickListener = onOkClickListener;
	}

	public interface OnOkClickListener {
		public void OnOkClick(String time);
	}

}

/*
 * Shows a bottom-anchored calendar dialog for picking a day. The first selection, or a swipe,
 * triggers loadData. It requests records from the month before to the month after the shown one,
 * caches them per month in allMonthData, and stores the selectable range signTimeArr. Tapping a
 * day checks it against that range and, depending on setDateSource, against the bound from
 * setStartDate or setEndDate. An accepted day dismisses the dialog and reaches
 * PriorityListener.refreshPriorityUI as date.toString().
 */
package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DailyRecordListReq;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.MonthRecordInfo;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarReadView;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarReadViewBuilder;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarReadViewPagerLisenter;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarViewPager;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarViewPagerAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarViewPagerLisenter;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CustomDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadHisDialog extends Dialog implements CalendarReadView.CallBack {

	private PriorityListener listener;

	private CalendarReadViewBuilder viewBuilder=new CalendarReadViewBuilder();

	/**
	 * Static, so one cache is shared by every ReadHisDialog; the constructor clears it so each
	 * dialog starts empty.
	 */
	public static Map<String,MonthRecordInfo> allMonthData=new HashMap<>();

	private TextView curClickDateTxt;
	private ImageView lastMonthBtn, nextMonthBtn;
	private CalendarViewPager monthViewPager;
	private CalendarViewPagerAdapter<CalendarReadView> monthPagerAdapter;
	private CustomDate clickDate;
	private String startDate;
	private String endDate;
	private int isStartDate;
	private Context mContext;
	private String ymDay;
	/**
	 * Index 0 is the earliest and index 1 the latest selectable time, in the same epoch
	 * milliseconds as date2TimeStamp, both inclusive.
	 */
	private List<Long> signTimeArr =  new ArrayList<>();

	private boolean initDateFlag =true;

	public ReadHisDialog(Context context, PriorityListener listener) {
		super(context, R.style.customDialog);
		allMonthData.clear();
		setContentView(R.layout.activity_read_train_remm);
		this.mContext = context;
		this.listener = listener;
		Window win = ReadHisDialog.this.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		win.setGravity(Gravity.BOTTOM);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		int width = dm.widthPixels;// 获取屏幕宽度
		int height = dm.heightPixels;// 获取屏幕高度
		lp.width = width; // 设置宽度
		lp.height = height/2; // 设置高度
		win.setWindowAnimations(R.style.dialogWindowAnim);
		setCancelable(true);
		curClickDateTxt = findViewById(R.id.curClickDateTxtId);
		curClickDateTxt.setText("");
		lastMonthBtn = findViewById(R.id.lastMonthBtnId);
		nextMonthBtn = findViewById(R.id.nextMonthBtnId);
		monthViewPager = findViewById(R.id.monthViewPagerId);
		CalendarReadView[] views=viewBuilder.createMassCalendarViews(mContext,3,0,this);
		monthPagerAdapter = new CalendarViewPagerAdapter<CalendarReadView>(views);
		monthViewPager.setAdapter(monthPagerAdapter);
		//设置当前月份
		monthViewPager.setCurrentItem(498);

		monthViewPager.setOnPageChangeListener(new CalendarReadViewPagerLisenter(monthPagerAdapter));

	}

	/**
	 * The key is year and month joined by "-", e.g. "2024-1". When that month is not cached, it
	 * fetches from the first day of the previous month to the next month's day given by
	 * DateUtil.getMonthDays. For 2024-1 the range starts at 2023-12-1 and ends in 2024-2.
	 */
	private void loadData(CustomDate clickDate) {
		String nowMonthKey=clickDate.year+"-"+clickDate.month;
		if(!allMonthData.containsKey(nowMonthKey)){
			CustomDate lastDateF=getLastDateF(clickDate);
			CustomDate nextDateL=getNextDateF(clickDate);
			nextDateL=CustomDate.modifiDayForObject(nextDateL,DateUtil.getMonthDays(nextDateL.year,nextDateL.month));
			getData(lastDateF,nextDateL);
		}
	}

	private void getData(CustomDate beginDate, CustomDate endDate) {

		DailyRecordListReq req = new DailyRecordListReq();

		// Record id from shared preferences, 0 when unset.
		req.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
		req.startTime = beginDate.getTimeTemp();
		req.endTime = endDate.getTimeTemp();

		CommonAppModel.dailyRecordList(req, new HttpResultListener<DailyRecordListResponseVo>() {
			@Override
			public void onSuccess(DailyRecordListResponseVo result) {

				if (result.isSuccess()) {
					CustomDate today=new CustomDate();
					// These are the months just outside the fetched window. Fetching 2023-12 to
					// 2024-2 drops the keys "2023-11" and "2024-3", unless one of them equals
					// today's month key, which is kept.
					CustomDate lastDate=getLastDateF(beginDate);
					CustomDate nextDate=getNextDateF(endDate);
					String todayKey=today.year+"-"+today.month;
					String lastKey=lastDate.year+"-"+lastDate.month;
					String nextKey=nextDate.year+"-"+nextDate.month;
					if(!todayKey.equals(lastKey)){
						allMonthData.remove(lastKey);
					}
					if(!todayKey.equals(nextKey)){
						allMonthData.remove(nextKey);
					}
					if(result.getDailyRecordVoArr()!=null){
						for (int i = 0; i < result.getDailyRecordVoArr().size(); i++) {
							DailyRecordVo vo = result.getDailyRecordVoArr().get(i);
								if (vo != null) {
									String yearMouthDay = DateUtil.getYearMouthDay(vo.getRecordDate());
									// Cuts off the day after the last "-" to get the month key the
									// record is filed under.
									String monthkey=yearMouthDay.substring(0,yearMouthDay.lastIndexOf("-"));
									MonthRecordInfo info=allMonthData.get(monthkey);
									if(info==null){
										info=new MonthRecordInfo();
										allMonthData.put(monthkey,info);
									}
									DailyRecordVo tempVo=info.getMonthData().get(yearMouthDay);
									// The first record seen for a day wins; later ones for that
									// day are ignored.
									if(tempVo==null){
										info.getMonthData().put(yearMouthDay,vo);
									}

								}

						}
					}


					//保存可补录的时间范围并刷新当前月份视图
					signTimeArr= result.getSignTimeArr();
					// The range is replaced by whatever the response carries, and only the page
					// currently shown is redrawn.
					CalendarReadView readView=monthPagerAdapter.getCurView(monthViewPager.getCurrentItem());
					readView.update();

				}

			}


			// Failures, like responses whose isSuccess() is false, leave the cache and signTimeArr
			// unchanged.
			@Override
			public void onFailed(Exception e, String msg) {

			}
		});
	}

	/**
	 * Stores local midnight of the day as an epoch-millisecond string; it is the lower bound
	 * checked when isStartDate is 2.
	 */
	public void setStartDate(String selectTime) {
		startDate = date2TimeStamp(selectTime.trim() + " " + "00:00","yyyy-MM-dd HH:mm");
	}
	/**
	 * Stored the same way; it is the upper bound checked when isStartDate is 1.
	 */
	public void setEndDate(String selectTime) {
		endDate = date2TimeStamp(selectTime.trim() + " " + "00:00","yyyy-MM-dd HH:mm");
	}

	/**
	 * 1 selects start-date picking, 2 end-date picking; any other value applies only the range
	 * check.
	 */
	public void setDateSource(int isStartTime) {
		isStartDate = isStartTime;

	}

	@Override
	public void clickDate(CustomDate date, int row, int column,int currentIndex, CalendarViewPagerLisenter.SildeDirection direction) {

		// Nothing happens unless date.toString() differs from the header text. The first call and
		// LEFT or RIGHT slides only load data; any other direction is handled as a tap on a day.
		String shownDateText = curClickDateTxt.getText() + "";
		String newSelectDate=date.toString();
		this.ymDay = newSelectDate; //赋当前值为年月日

		if (!shownDateText.equals(newSelectDate)) {
			//当前月份点击
			curClickDateTxt.setText(date.getYear() + "年" + date.getMonth() + "月");
			if(initDateFlag){
				initDateFlag=false;
				loadData(date);
			}else if(direction==CalendarViewPagerLisenter.SildeDirection.LEFT||direction==CalendarViewPagerLisenter.SildeDirection.RIGHT){
				loadData(date);
			}else{
				String timeStamp = date2TimeStamp(newSelectDate.trim() + " " + "00:00","yyyy-MM-dd HH:mm");
				// Until a range has been loaded, a tapped day is ignored without feedback.
				if (signTimeArr !=null && signTimeArr.size()>0) {
					if (isStartDate == 1) { //点击开始时间

						// An empty endDate skips this check.
						if (!TextUtils.isEmpty(endDate) && (Long.valueOf(timeStamp) >= Long.valueOf(endDate))) {
							ToastUtil.showMsgCenter("开始时间不能大于或等于结束时间");

						} else {

							// Both bounds are inclusive: with signTimeArr [1000, 5000], a
							// timestamp of 5000 passes and 5001 is rejected.
							if (Long.valueOf(timeStamp) < signTimeArr.get(0) || (Long.valueOf(timeStamp) > signTimeArr.get(1))) {

								ToastUtil.showMsgCenter("您选择的时间超出补录范围!");
							} else {
								this.dismiss();
								listener.refreshPriorityUI(ymDay);
							}
						}

					} else if (isStartDate == 2) { //点击结束时间

						// An empty startDate skips this check.
						if (!TextUtils.isEmpty(startDate) && (Long.valueOf(timeStamp) <= Long.valueOf(startDate))) {
							ToastUtil.showMsgCenter("结束时间不能小于或等于开始时间");

						} else {
							if (Long.valueOf(timeStamp) < signTimeArr.get(0) || (Long.valueOf(timeStamp) > signTimeArr.get(1))) {

								ToastUtil.showMsgCenter("您选择的时间超出补录范围!");
							} else {
								dismiss();
								listener.refreshPriorityUI(ymDay);
							}
						}

					} else {   //点击打开新页面时间
						if (Long.valueOf(timeStamp) < signTimeArr.get(0) || (Long.valueOf(timeStamp) > signTimeArr.get(1))) {

							ToastUtil.showMsgCenter("您选择的时间超出补录范围!");
						} else {
							dismiss();
							listener.refreshPriorityUI(ymDay);
						}
					}
				}
			}

	    	}
	}

	//时间转时间戳
	public String date2TimeStamp(String date_str,String format){
		// Parses in the default time zone and returns epoch milliseconds as text; on failure it
		// prints the stack trace and returns an empty string.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return String.valueOf(sdf.parse(date_str).getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Left empty; only clickDate acts on calendar events.
	 */
	@Override
	public void changeDate(CustomDate date) {

	}




	@Override
	public void onMesureCellHeight(float oneLineHeight) {
	}

	public interface PriorityListener {
		public void refreshPriorityUI(String result);
	}

	/**
	 * First day of the previous month, wrapping January to December of the year before: 2024-1
	 * gives 2023-12-1.
	 */
	private CustomDate getLastDateF(CustomDate date){
		CustomDate result=new CustomDate();
		if(date.month==1){
			result.month=12;
			result.year=date.year-1;
		}else{
			result.year=date.year;
			result.month=date.month-1;
		}
		result.day=1;
		return result;
	}

	/**
	 * First day of the next month, wrapping December to January of the next year: 2023-12 gives
	 * 2024-1-1.
	 */
	private CustomDate getNextDateF(CustomDate date){
		CustomDate result=new CustomDate();
		if(date.month==12){
			result.month=1;
			result.year=date.year+1;
		}else{
			result.month=date.month+1;
			result.year=date.year;
		}
		result.day=1;
		return result;

	}



}

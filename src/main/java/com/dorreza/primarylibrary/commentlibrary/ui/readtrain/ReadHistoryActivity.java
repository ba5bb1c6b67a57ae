/*
 * Shows a month calendar of the user's daily reading check-ins. Tapping a day shows the minutes
 * read and the word count recorded for that day. Records come from the daily-record request, which
 * covers the month before through the month after the tapped day. They are cached per month in the
 * static allMonthData map, keyed by year and month. A Handler delays both the network load (400
 * ms) and the on-screen refresh (300 ms), so quick swipes and taps collapse into one action. After
 * each load, the sign-time range from the server decides whether the button that opens
 * ReadSignBookActivity is visible.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.DailyRecordVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.DailyRecordListReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.ReadHistotyDialog;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarView;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarViewBuilder;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarViewPager;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarViewPagerAdapter;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CalendarViewPagerLisenter;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CustomDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日阅读历史(打卡的历史)
 */
public class ReadHistoryActivity extends BaseFragmentActivity implements View.OnClickListener, CalendarView.CallBack {
    private NavBarManager navBarManager;
    private TextView curClickDateTxt;
    private ImageView lastMonthBtn;
    private ImageView nextMonthBtn;
    private CalendarViewPager monthViewPager;
    private CalendarViewPagerAdapter<CalendarView> monthPagerAdapter;
    private CalendarViewBuilder viewBuilder = new CalendarViewBuilder();
    /**
     * Stays true until the first clickDate callback, which loads data at once instead of going
     * through the slide-direction check.
     */
    private boolean initDateFlag = true;

    private TextView readTimeTxt;
    private TextView readNumTxt;

    private TextView noDataTxt;

    private Button new_star_home_rebutton;
    /**
     * The tapped day's date string, kept so the sign-book button can pass it on as the "ymDay"
     * extra.
     */
    private String ymDay;
    /**
     * Sign-in window from the last successful load; clickDate reads index 0 as the start and index
     * 1 as the end, both inclusive, in epoch milliseconds.
     */
    private List<Long> signTimeArr = new ArrayList<>();
    private ReadHistotyDialog readHistotyDialog;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        // The cache is static, so it outlives any one activity; clearing it here stops a new
        // screen from showing months cached by an earlier one.
        allMonthData.clear();
        setContentView(R.layout.activity_read_train_history);
        initView();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    private void initView() {
        View titleBarLayout = findViewById(R.id.title_bar_layout);
        DimensionUtil.compatNav(getApplicationContext(), titleBarLayout);
        navBarManager = new NavBarManager(this);
        readHistotyDialog = new ReadHistotyDialog(this,"");
        navBarManager.setTitle(getResources().getString(R.string.read_023));
        navBarManager.setBtnBackSrcRes(R.drawable.read_record_btn_close);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));
        navBarManager.setAllTextColor(getResources().getColor(R.color.white));
        String title = getResources().getString(R.string.rule);
        // The right-hand title action opens the rules web page, passing the login token, the
        // default user ID and the current time as query parameters.
        navBarManager.setRight(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = CommonUrlManager.URL_RULE + "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
                H5Manager.jumpToWeb(ReadHistoryActivity.this, url);
            }
        });
        curClickDateTxt = findViewById(R.id.curClickDateTxtId);

        curClickDateTxt.setText("");

        lastMonthBtn = findViewById(R.id.lastMonthBtnId);
        lastMonthBtn.setOnClickListener(this);
        nextMonthBtn = findViewById(R.id.nextMonthBtnId);
        nextMonthBtn.setOnClickListener(this);

        monthViewPager = findViewById(R.id.monthViewPagerId);
        // Builds three month views and registers this activity as their CalendarView.CallBack, so
        // taps and page changes arrive in clickDate.
        CalendarView[] massCalendarMonthView = viewBuilder.createMassCalendarViews(ReadHistoryActivity.this, 3, 0, this);
        monthPagerAdapter = new CalendarViewPagerAdapter<CalendarView>(massCalendarMonthView);
        monthViewPager.setAdapter(monthPagerAdapter);
        monthViewPager.setCurrentItem(498);
        CalendarViewPagerLisenter monthPagerLisenter = new CalendarViewPagerLisenter(monthPagerAdapter);
        monthViewPager.setOnPageChangeListener(monthPagerLisenter);

        readTimeTxt = findViewById(R.id.readTimeTxtId);
        readNumTxt = findViewById(R.id.readNumTxtId);

        noDataTxt = findViewById(R.id.noDataTxtId);

        new_star_home_rebutton = findViewById(R.id.new_star_home_rebutton);
        new_star_home_rebutton.setOnClickListener(this);
    }


    /**
     * Month cache shared by all instances: the key is the part of a "year-month-day" string before
     * its last dash, and each value holds that month's records keyed by the full day string.
     */
    public static Map<String, MonthRecordInfo> allMonthData = new HashMap<>();
    private CustomDate clickDate;

    /**
     * Shows one day's reading stats when both its month entry and its day entry are cached. An
     * empty string, a missing month or a missing day all fall through to the no-data text.
     */
    private void updateView(String yearMonthDay) {
        if (!TextUtils.isEmpty(yearMonthDay)) {
            String key = yearMonthDay.substring(0, yearMonthDay.lastIndexOf("-"));
            MonthRecordInfo monthRecordInfo = allMonthData.get(key);
            if (monthRecordInfo != null) {
                DailyRecordVo dailyRecordVo = monthRecordInfo.getMonthData().get(yearMonthDay);
                if (dailyRecordVo != null) {
                    readTimeTxt.setVisibility(View.VISIBLE);
                    readNumTxt.setVisibility(View.VISIBLE);
                    noDataTxt.setVisibility(View.GONE);

                    readTimeTxt.setText("读了" + dailyRecordVo.getThisDuration() + "分钟的图书");
                    readNumTxt.setText("共" + dailyRecordVo.getThisWords() + "字");
                    return;
                }
            }
        }
        readTimeTxt.setVisibility(View.GONE);
        readNumTxt.setVisibility(View.GONE);
        noDataTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Requests data only when the tapped day's month has no cache entry, so revisiting a loaded
     * month costs no network call.
     */
    private void loadData(CustomDate clickCustomDateC) {
        String key = clickCustomDateC.year + "-" + clickCustomDateC.month;
        if (!allMonthData.containsKey(key)) {
            sendLoadData(clickCustomDateC);
        }
    }

    private static final int UPDATE_MSG = 2001;
    private static final int LOAD_DATA_MSG = 2002;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MSG:
                    String updateView = (String) msg.obj;
                    updateView(updateView);
                    break;
                case LOAD_DATA_MSG:
                    CustomDate clickCustomDate = (CustomDate) msg.obj;
                    // Builds the request window from the first day of the previous month to the
                    // last day of the next month. For example, a tap in March asks for February 1
                    // through April 30, and a tap in December asks for November 1 through January
                    // 31 of the next year.
                    CustomDate lastDateF = ReadHistoryActivity.this.getLastDateF(clickCustomDate);
                    CustomDate nextDateL = ReadHistoryActivity.this.getNextDateF(clickCustomDate);
                    // getNextDateF returns day 1, so the day is replaced with the month's length
                    // to make the end of the window the last day of that month.
                    nextDateL = CustomDate.modifiDayForObject(nextDateL, DateUtil.getMonthDays(nextDateL.year, nextDateL.month));
                    getData(lastDateF, nextDateL);
                    break;
            }
        }
    };

    /**
     * Debounces loading: any queued load is dropped and a new one is posted 400 ms later, so
     * several quick month swipes send only the last one.
     */
    private void sendLoadData(CustomDate clickCustomDateC) {
        if (handler.hasMessages(LOAD_DATA_MSG)) {
            handler.removeMessages(LOAD_DATA_MSG);
        }
        Message message = new Message();
        message.what = LOAD_DATA_MSG;
        message.obj = clickCustomDateC;
        handler.sendMessageDelayed(message, 400);
    }

    /**
     * 加载数据
     *
     * @param startTime
     * @param endTime
     */
    private void getData(final CustomDate startTime, final CustomDate endTime) {
        DailyRecordListReq req = new DailyRecordListReq();
        // The record ID comes from shared preferences and defaults to 0 when none is stored.
        req.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0);
        req.startTime = startTime.getTimeTemp();
        req.endTime = endTime.getTimeTemp();
        CommonAppModel.dailyRecordList(req, new HttpResultListener<DailyRecordListResponseVo>() {
            @Override
            public void onSuccess(DailyRecordListResponseVo obj) {
                // onDestroy sets handler to null, so a response that arrives after the screen is
                // gone is ignored.
                if (handler == null) {
                    return;
                }
                if (obj.isSuccess()) {
                    CustomDate todayCustomDate = new CustomDate();
                    // startTime and endTime are already the neighbouring months' bounds, so
                    // stepping once more gives the months two away from the tapped one. Those two
                    // are evicted unless one of them is the current month. For example, a tap in
                    // March evicts January and May.
                    CustomDate lastDateF = ReadHistoryActivity.this.getLastDateF(startTime);
                    CustomDate nextDateL = ReadHistoryActivity.this.getNextDateF(endTime);
                    String todayMonthKey = todayCustomDate.year + "-" + todayCustomDate.month;
                    String lastMonth = lastDateF.year + "-" + lastDateF.month;
                    String nextMonth = nextDateL.year + "-" + nextDateL.month;
                    if (!todayMonthKey.equals(lastMonth)) {
                        allMonthData.remove(lastMonth);
                    }
                    if (!todayMonthKey.equals(nextMonth)) {
                        allMonthData.remove(nextMonth);
                    }


                    if (obj.getDailyRecordVoArr() != null) {
                        for (int i = 0; i < obj.getDailyRecordVoArr().size(); i++) {
                            DailyRecordVo dailyRecordVo = obj.getDailyRecordVoArr().get(i);
                            if (dailyRecordVo != null) {
                                String yearMonthDay = DateUtil.getYearMouthDay(dailyRecordVo.getRecordDate());
                                String key = yearMonthDay.substring(0, yearMonthDay.lastIndexOf("-"));
                                MonthRecordInfo monthRecordInfo = allMonthData.get(key);
                                if (monthRecordInfo == null) {
                                    monthRecordInfo = new MonthRecordInfo();
                                    allMonthData.put(key, monthRecordInfo);
                                }
                                DailyRecordVo dailyMonthItem = monthRecordInfo.getMonthData().get(yearMonthDay);
                                // Adds a day only when it is not cached yet, so an earlier record
                                // for the same day is kept rather than replaced.
                                if (dailyMonthItem == null) {
                                    monthRecordInfo.getMonthData().put(yearMonthDay, dailyRecordVo);
                                }
                            }
                        }
                    }
                    signTimeArr = obj.getSignTimeArr();
                    // Redraws the visible month so it picks up the new records, then schedules the
                    // detail refresh for the last tapped day after 300 ms.
                    CalendarView curView = monthPagerAdapter.getCurView(monthViewPager.getCurrentItem());
                    curView.update();
                    Message message = new Message();
                    message.what = UPDATE_MSG;
                    // Uses the clickDate field, which clickDate() sets after every tap.
                    message.obj = clickDate.toString();
                    handler.sendMessageDelayed(message, 300);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_star_home_rebutton) {
            Intent intent = new Intent(ReadHistoryActivity.this, ReadSignBookActivity.class);
            intent.putExtra("ymDay", ymDay);
            // Flags the opened sign-book screen as started from the reading history.
            intent.putExtra("isReadHistory", 1);
            startActivity(intent);
        } else if (id == R.id.lastMonthBtnId) {
            CalendarView curView = monthPagerAdapter.getCurView(monthViewPager.getCurrentItem());
            // The arrow buttons step the calendar by calling the current view's slide methods,
            // which then report the newly selected date through clickDate.
            curView.leftSilde();
        } else if (id == R.id.nextMonthBtnId) {
            CalendarView curView1 = monthPagerAdapter.getCurView(monthViewPager.getCurrentItem());
            curView1.rightSilde();
        }
    }


    @Override
    public void changeDate(CustomDate date) {

    }

    @Override
    public void clickDate(CustomDate clickCustomDate, int row, int column, int index, CalendarViewPagerLisenter.SildeDirection sildeDirection) {
        String clickDate = clickCustomDate.toString();
        ymDay = clickDate;
        // Only acts when the header text differs from the tapped date string. The header itself
        // shows just the year and month.
        if (!(curClickDateTxt.getText() + "").equals(clickDate)) {
            curClickDateTxt.setText(clickCustomDate.getYear() + "年" + clickCustomDate.getMonth() + "月");
            if (initDateFlag) {
                initDateFlag = false;
                loadData(clickCustomDate);
            } else {
                // Drops a pending refresh so that only the latest tap updates the detail text.
                if (handler.hasMessages(UPDATE_MSG)) {
                    handler.removeMessages(UPDATE_MSG);
                }

                Message message = new Message();
                message.what = UPDATE_MSG;
                message.obj = clickDate;
                handler.sendMessageDelayed(message, 300);
                // Only a left or right slide, which means a month change, may need a new month of
                // data. Taps within the same month reuse the cache.
                if (sildeDirection == CalendarViewPagerLisenter.SildeDirection.LEFT ||
                        sildeDirection == CalendarViewPagerLisenter.SildeDirection.RIGHT) {
                    loadData(clickCustomDate);
                }
            }
        }
        this.clickDate = clickCustomDate;


        // Converts the tapped day to its midnight timestamp in the device's default time zone, for
        // comparison with the sign-in window.
        String date = date2TimeStamp(clickDate.trim() + " " + "00:00", "yyyy-MM-dd HH:mm");
        if (signTimeArr != null && signTimeArr.size() > 0) {
            if (Long.valueOf(date) >= signTimeArr.get(0) && Long.valueOf(date) <= signTimeArr.get(1)) {
                new_star_home_rebutton.setVisibility(View.VISIBLE);
            } else {
                new_star_home_rebutton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onMesureCellHeight(float heightDp) {

    }


    /**
     * Parses the text with the given pattern and returns the epoch milliseconds as a string. Any
     * parse error is printed and an empty string is returned.
     */
    public String date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns the first day of the month before the given one, wrapping January back to December
     * of the previous year. getNextDateF does the same forwards, wrapping December to January of
     * the next year.
     */
    private CustomDate getLastDateF(CustomDate curCustomDate) {
        CustomDate lastDate = new CustomDate();
        if (curCustomDate.month == 1) {
            lastDate.month = 12;
            lastDate.year = curCustomDate.year - 1;
        } else {
            lastDate.year = curCustomDate.year;
            lastDate.month = curCustomDate.month - 1;
        }
        lastDate.day = 1;
        return lastDate;
    }

    private CustomDate getNextDateF(CustomDate curCustomDate) {
        CustomDate nextDate = new CustomDate();
        if (curCustomDate.month == 12) {
            nextDate.month = 1;
            nextDate.year = curCustomDate.year + 1;
        } else {
            nextDate.month = curCustomDate.month + 1;
            nextDate.year = curCustomDate.year;
        }
        nextDate.day = 1;
        return nextDate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every queued message and nulling the handler stops delayed loads and
            // refreshes, and any late network callback, from running after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (readHistotyDialog != null && !isFinishing()) {
            readHistotyDialog.dismiss();
        }
        // Empties the static cache so it does not carry over into the next time the screen opens.
        allMonthData.clear();
    }
}

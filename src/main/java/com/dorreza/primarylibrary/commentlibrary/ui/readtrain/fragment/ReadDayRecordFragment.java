/*
 * Runs one daily reading check-in screen, in one of two modes picked by whether the arguments
 * carry an ActivityRecordVo. With a record, the times come from that record and cannot be edited;
 * without one, the screen is in manual mode, fills a default half-hour window and fetches the
 * record from the server. The user sets the start and end pages, a duration in minutes and a date,
 * and may attach pictures or a single voice or video file. Submitting uploads the attachments
 * first, then commitData posts the check-in and opens the result screen. Several pieces of state
 * are shared across these steps: the record, the current book, the paired picture lists and the
 * single-file fields.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.broadcast.AcAlarmInfo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ManualClockingResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsPicVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.SignActivityResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ManualClockingReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SignActivityReqVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UploadFileResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseV4Fragment;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxSwitchBookMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.AllVideoListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.PicChooseGridAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.MedalFragmentDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.MedalFragmentTwoDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.ReadHisDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCEditPicActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CheckAudioCameraPermission;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DateUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.FileUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.MediaDataBean;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailNoCacheManger;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogDatePicker;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogRulerPageNumPicker;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogRulerPicker;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTimerPicker;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayerStandard;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 每日打卡
 */

public class ReadDayRecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key for the ActivityRecordVo. onCreate reads it with an instanceof check, so a
     * missing or differently typed value leaves the record null and selects manual mode.
     */
    public static final String TIMER_ENDDATA = "TIMER_ENDDATA";
    /**
     * ACTIVITYBOOK_ID and TARGET_STATUS are extra keys that commitData puts on the intent for
     * ReadTrainResultActivity after a successful check-in.
     */
    public static final String ACTIVITYBOOK_ID = "activityBookId";
    /**
     * Argument key for skipType; the constant SKIP_FROM_NOTIFY marks one of its values.
     */
    public static final String SKIP_TYPE = "SKIP_TYPE";
    public static final String TARGET_STATUS = "targetStatus";
    /**
     * When this is null at view creation, updateData selects manual mode. loadData replaces it
     * with the server's record, and RxBus book-switch messages swap the book it carries.
     */
    private ActivityRecordVo activityRecordVo;
    private ImageView bookCoverView;
    private TextView readTotalTimeTxt;
    private TextView readDifTimeTxt;
    private TextView bookNameTxt;
    private TextView curReadPageTxt;
    private TextView endInfoTipsTxt;
    private TextView totalWordCountTxt;
    private TextView difWordsNoTxt;
    private TextView startTimeTxt;
    private TextView endTimeTxt;
    private Button okBtn;
    private Gson mGson;
    /**
     * Decoded from the JSON in shared preferences, both in onCreate and on each book-switch
     * message. commitData refuses to submit without it, and loadData sends its id when present.
     */
    private ActivityBookVo curBookVo;
    private View curBookParentView;
    private Dialog loadDialog;
    private TextView noBookTipsTxt;
    private TextView mTvBirthdayValue;
    private TextView curreadpagestart;
    private TextView pageNumTxt;
    public static final int SKIP_FROM_NOTIFY=1;//表示从通知栏点击进来
    private int skipType=0;
    private DialogDatePicker picker;
    private ScrollView mScrollView;
    private TextView noDataTips;
    private LinearLayout loadExceptionView;
    private LinearLayout sign_ll;
    private Dialog sumitDialog;
    /**
     * Set only by updateData. When true, the time labels stay clickable, an empty start or end
     * time blocks submission, and no timer id is sent.
     */
    private boolean isManualFlag=false;
    /**
     * End page (curPagerNo) and start page (curPagerNoStart). updateView sets both to the book's
     * current page; the two pickers in onClick then keep start <= end.
     */
    private int curPagerNo=0;
    private int curPagerNoStart = 0;
    /**
     * Replaced by the manual-clocking response. The OK handler reads entries 0 and 1 as the
     * allowed window for the end timestamp.
     */
    private List<Long> signTimeArr = new ArrayList<Long>();
    /**
     * Min and max for the duration ruler, taken from the response's range array. onClick repairs
     * this list in place before showing the ruler.
     */
    List<Integer> centerList=new ArrayList<>();
    /**
     * Minutes picked on the duration ruler. The OK handler writes it as the minute field of time2,
     * so 45 becomes "00:45".
     */
    private int pageNum = 30;//默认30分钟
    private ReadHisDialog readHisDialog;
    /**
     * date is set by the history dialog callback as a yyyy-MM-dd string. time1 and time2 are
     * epoch-millisecond strings built from it on OK and parsed again in commitData.
     */
    private String date, time1, time2;
    private long timerId;

    //以下为记录部分
    private MedalFragmentDialog medalFragmentDialog;
    private MedalFragmentTwoDialog medalFragmentTwoDialog;

    /**
     * Packs all four values into the arguments bundle so they come back after recreation. ymDay
     * replaces the dialog's date while isReadHistory is 1.
     */
    public static ReadDayRecordFragment newInstance(ActivityRecordVo endDataVo, int skipType, String ymDay, int isReadHistory) {
        ReadDayRecordFragment fragment = new ReadDayRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TIMER_ENDDATA, endDataVo);
        bundle.putInt(SKIP_TYPE, skipType);
        bundle.putString("ymDay", ymDay);
        bundle.putInt("isReadHistory", isReadHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both are read from the arguments in onCreate. isReadHistory drops to 0 once the date label
     * is tapped.
     */
    private String ymDay;
    private int isReadHistory;

    /**
     * Everything is read only when arguments exist. With no bundle, the fields keep their defaults
     * and no RxBus subscription is made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            Object object = bundle.get(TIMER_ENDDATA);
            if (object instanceof ActivityRecordVo) {
                activityRecordVo = (ActivityRecordVo) object;
            }
            skipType=bundle.getInt(SKIP_TYPE);
            ymDay = bundle.getString("ymDay");
            isReadHistory = bundle.getInt("isReadHistory", 0);
            // The stored current book is read before any view exists. It is later the book id sent
            // by loadData and the gate checked in commitData.
            String bookVoStr = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
            mGson = new Gson();
            if (!TextUtils.isEmpty(bookVoStr)) {
                curBookVo = mGson.fromJson(bookVoStr, ActivityBookVo.class);
            }
            // Subscribed once per fragment instance under this fragment as key; onDestroy removes
            // it.
            registerRxBus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is cached and reused. A View can have only one parent, so it is
        // detached from its previous container before it is returned again; adding it while a
        // parent is still set throws IllegalStateException.
        if (null == mContentView) {
            mContentView = inflater.inflate(R.layout.fragment_read_day_record, null);
            // initView runs only on the first inflation, so listeners, dialogs and the picture
            // adapter are created once per fragment instance even if the view is handed out again.
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (null != parent) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    // region Code Elements
    private void initView(View fragmentView) {
        // Binds every view, creates the dialogs and the picture grid adapter, then calls
        // updateData. A pending alarm tips dialog held by the AcAlarmInfo singleton is closed
        // first so it does not sit over this screen.
        if (AcAlarmInfo.getInstance().tipsDialog!=null){
            AcAlarmInfo.getInstance().tipsDialog.dismiss();
        }
        // Every submission path ends with finishUpload on this helper, whether the upload or
        // check-in succeeds or fails.
        uploadPicUtil=new UploadPicUtil(getActivity());
        uploadPicUtil.setTips("正在提交中...");
        mScrollView = fragmentView.findViewById(R.id.scrollViewId);
        sign_ll = fragmentView.findViewById(R.id.sign_ll);
        loadExceptionView = fragmentView.findViewById(R.id.loadExceptionViewId);
        loadExceptionView.setOnClickListener(this);
        noDataTips = fragmentView.findViewById(R.id.noDataTips);
        readTotalTimeTxt = fragmentView.findViewById(R.id.readTotalTimeTxtId);
        readDifTimeTxt = fragmentView.findViewById(R.id.readDifTimeTxtId);
        totalWordCountTxt = fragmentView.findViewById(R.id.totalWordCountTxtId);
        difWordsNoTxt = fragmentView.findViewById(R.id.difWordsNoTxtId);
        bookCoverView = fragmentView.findViewById(R.id.bookCoverViewId);
        bookNameTxt = fragmentView.findViewById(R.id.bookNameTxtId);
        curReadPageTxt = fragmentView.findViewById(R.id.curReadPageTxtId);
        curReadPageTxt.setOnClickListener(this);
        endInfoTipsTxt = fragmentView.findViewById(R.id.endInfoTipsId);
        // Cancelable by the user. commitData shows it only while the host activity is alive.
        sumitDialog = DialogUtil.creatRequestDialog(getActivity(), "正在签到中……");
        sumitDialog.setCancelable(true);
        startTimeTxt = fragmentView.findViewById(R.id.startTimeTxtId);
        endTimeTxt = fragmentView.findViewById(R.id.endTimeTxtId);
        okBtn = fragmentView.findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);
        loadDialog=DialogUtil1.creatRequestDialog(getActivity(), "正在加载中...");
        noBookTipsTxt = fragmentView.findViewById(R.id.noBookTipsTxtId);
        curBookParentView = fragmentView.findViewById(R.id.curBookParentViewId);
        mTvBirthdayValue = fragmentView.findViewById(R.id.tv_birthday_value);
        mTvBirthdayValue.setOnClickListener(this);
        curreadpagestart = fragmentView.findViewById(R.id.curreadpagestart);
        curreadpagestart.setOnClickListener(this);
        pageNumTxt = fragmentView.findViewById(R.id.pagenumtxt);
        pageNumTxt.setOnClickListener(this);
        // A null time leaves date unchanged. While isReadHistory is 1, the dialog's own value is
        // ignored and ymDay from the arguments is used instead; the date must be yyyy-MM-dd,
        // because the OK handler appends a time to it and parses it with "yyyy-MM-dd HH:mm".
        readHisDialog = new ReadHisDialog(getActivity(), new ReadHisDialog.PriorityListener() {
            @Override
            public void refreshPriorityUI(String time) {
                if (time != null) {
                    if (isReadHistory == 1) {
                        date = ymDay;
                        mTvBirthdayValue.setText(DateUtil.getCNYeadMouthDay(ymDay));
                    } else {
                        date = time;
                        mTvBirthdayValue.setText(DateUtil.getCNYeadMouthDay(time));
                    }


                }
            }
        });
        //以下为部分语音选择控件

        voiceAnimView = fragmentView.findViewById(R.id.voiceAnimViewId);
        voiceTimeView = fragmentView.findViewById(R.id.voiceTimeViewId);
        voiceCloseView = fragmentView.findViewById(R.id.voiceCloseViewId);
        voiceCloseView.setOnClickListener(this);
        voiceParent = fragmentView.findViewById(R.id.voiceParentId);
        voiceParent.setOnClickListener(this);
        voiceAddsImg = fragmentView.findViewById(R.id.voiceAddsImgId);
        voiceAddsImg.setOnClickListener(this);
        videoAddsImg = fragmentView.findViewById(R.id.videoAddsImgId);
        videoAddsImg.setOnClickListener(this);
        picAddsImg = fragmentView.findViewById(R.id.picAddsImgId);
        picAddsImg.setOnClickListener(this);
        videoPlayer = fragmentView.findViewById(R.id.videoPlayerId);
        videoPlayer.setOnClickListener(this);
        videoCloseBtn = fragmentView.findViewById(R.id.videoCloseBtnId);
        videoCloseBtn.setOnClickListener(this);
        videoParent = fragmentView.findViewById(R.id.videoParentId);
        smallWidgetId = fragmentView.findViewById(R.id.smallWidgetId);
        editView = fragmentView.findViewById(R.id.editView);
        picGridView = fragmentView.findViewById(R.id.picGridViewId);
        // The adapter is built on pics. Each change to pics below is followed by
        // notifyDataSetChanged so the grid matches.
        adapter = new PicChooseGridAdapter(getActivity(), pics);
        adapter.setLayoutStyle(PicChooseGridAdapter.LAYOUT_STYLE_3);
        adapter.setOnItemDelPicClickListener(new PicChooseGridAdapter.OnItemDelPicClickListener() {
            @Override
            public void onItemDelClick(int postion) {
                // pics and data are removed at the same index so they stay aligned for picBrowser.
                // A position past the end is ignored. Once the list is empty, the grid is hidden
                // and the row of add buttons comes back.
                if (postion < pics.size()) {
                    pics.remove(postion);
                    data.remove(postion);
                    adapter.notifyDataSetChanged();
                }
                if (pics.size() == 0) {
                    hideView(picGridView);
                    showView(smallWidgetId);
                }
            }
        });
        picGridView.setAdapter(adapter);
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below pics.size() are selected pictures and open the browser; any
                // other position, such as a trailing add cell, opens the multi-image chooser.
                if (position < pics.size()) {
                    picBrowser(position);
                } else {
                    onChoose(getActivity());
                }
            }
        });
        // Called last because it sets text and click listeners on the views bound above.
        updateData();
    }

    /**
     * A switch message reloads the current book from preferences and attaches it to the record, so
     * the next commitData sends the new book's id. Errors from the stream are swallowed.
     */
    private void registerRxBus() {
        Disposable mdDisposable;
        mdDisposable = RxBus.getIntanceBus().doSubscribe(RxSwitchBookMessage.class, new Consumer<RxSwitchBookMessage>() {
            @Override
            public void accept(RxSwitchBookMessage value) throws Exception {
                if (value.isSwitchFlag()){
                    String bookVoStr = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
                    if (!TextUtils.isEmpty(bookVoStr)) {
                        curBookVo = mGson.fromJson(bookVoStr, ActivityBookVo.class);
                    }
                    // In manual mode before loadData returns, the record is null, so only
                    // curBookVo changes.
                    if (activityRecordVo!=null && curBookVo!=null){
                        activityRecordVo.setActivityBookVo(curBookVo);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // The Disposable is stored under this fragment as key so unRegisterRxBus can remove it.
        RxBus.getIntanceBus().addSubscription(this, mdDisposable);
    }

    private void unRegisterRxBus() {
        // Removes every subscription keyed on this fragment; onDestroy calls it.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * The picked time is written to the label first, then the whole range is checked. An end
     * before the start only shows a toast, and the label keeps the new value. Parsing needs
     * both times to fit "HH:mm". Any mismatch throws and is only logged.
     */
    private void showDialogTimerPicker(final TextView txtView) {
        // The picker opens at the label's current text, which in manual mode starts as the default
        // HH:mm window.
        DialogTimerPicker picker = new DialogTimerPicker(getActivity(), txtView.getText().toString().trim());
        picker.setOnOkClickListener(new DialogTimerPicker.OnOkClickListener() {
            @Override
            public void OnOkClick(String value) {
                txtView.setText(value);
                String startTimeStr = startTimeTxt.getText().toString();
                String endTimeStr = endTimeTxt.getText().toString();
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                //这里要捕获一下异常
                try {
                    Date startData = df.parse(startTimeStr);
                    Date endData = df.parse(endTimeStr);

                    if(endData.getTime()<startData.getTime()){
                        ToastUtil.showMsgCenter("开始时间不能大于结束时间!");
                        return;
                    }

                    // Example: 08:00 to 09:45 gives diff 6,300,000 ms, which splits into 0 days, 1
                    // hour and 45 minutes.
                    long diff = endData.getTime() - startData.getTime();//这样得到的差值是毫秒级别
                    long days = diff / (1000 * 60 * 60 * 24);
                    long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        picker.show();
    }


    /**
     * Parses in the default time zone and returns the epoch milliseconds as a decimal string, or
     * "" after logging when parsing fails; a null date, for example, yields "null 00:00", which
     * fails. SimpleDateFormat is lenient by default, so out-of-range fields roll over: "00:60"
     * parses as 01:00.
     */
    public String date2TimeStamp(String date_str, String format) {
        String s = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            s = String.valueOf(sdf.parse(date_str).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Turns each literal backslash-n pair in the text into a real line break before display.
     */
    private void getTextString(TextView txtView, String text) {
        txtView.setText(text.replace("\\n", "\n"));
    }

    /**
     * Opens the picture browser read-only at index. data must stay aligned with pics so that a
     * grid position maps to the same picture here.
     */
    private void picBrowser(int index) {
        Intent i = new Intent(getActivity(),RCEditPicActivity.class);
        i.putExtra("data", data);
        i.putExtra("index", index);
        i.putExtra("IS_EDIT", false);
        startActivity(i);
    }

    /**
     * Builds and posts the check-in request from the page numbers, the edit text, the optional
     * timestamps and the uploaded media URLs. Each early return calls finishUpload so the upload
     * helper's state is ended.
     */
    private void commitData(List<String> fileUrl, int fileType) {
        // Needs both a stored current book and a book on the record.
        if (curBookVo == null || activityRecordVo == null || activityRecordVo.getActivityBookVo() == null) {
            ToastUtil.showMsg("请点击添加图书，选择一本在读图书!");
            uploadPicUtil.finishUpload();
            return;
        }
        // The start and end labels are required only in manual mode; in timer mode they come from
        // the record.
        String startTime = startTimeTxt.getText().toString().trim();
        String endTime = endTimeTxt.getText().toString().trim();
        if (isManualFlag && (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))) {
            ToastUtil.showMsg("请填写阅读时间");
            uploadPicUtil.finishUpload();
            return;
        }
        // Showing a dialog on a finishing activity would fail, so the submit dialog is skipped
        // then.
        if (getActivity()!=null && !getActivity().isFinishing()){
            sumitDialog.show();
        }

        String actContent=editView.getText().toString().trim();
        SignActivityReqVo signActivityReqVo=new SignActivityReqVo();
        if (!isManualFlag){ //若不是手动打卡，则有定时器ID
            // Timer mode sends the stored timer id, or 0 when none is stored.
            signActivityReqVo.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_REAL_CUR_TIMER_ID, 0L);
        }
        // signNo carries the end page; signStartNo, set below, carries the start page.
        signActivityReqVo.activityRecordId = activityRecordVo.getId();
        signActivityReqVo.activityBookId = activityRecordVo.getActivityBookVo().getId();
        signActivityReqVo.signNo = curPagerNo;
        signActivityReqVo.content = actContent;
        // Every URL becomes one entry with the same thumbnailUrl and duration. mediaDuration is
        // divided by 1000, so 12,500 becomes 12. The linkUrlGroupVos field is cleared first, so a
        // repeated call sends only the new entries.
        linkUrlGroupVos.clear();
        for (int i = 0; i <fileUrl.size() ; i++) {
            LinkUrlGroupVo linkUrlGroupVo=new LinkUrlGroupVo();
            linkUrlGroupVo.setFileType(fileType);
            linkUrlGroupVo.setName(fileUrl.get(i));
            linkUrlGroupVo.setUrl(fileUrl.get(i));
            linkUrlGroupVo.setCoverUrl(thumbnailUrl);
            linkUrlGroupVo.setMediaDuration(mediaDuration/1000);
            linkUrlGroupVos.add(linkUrlGroupVo);
        }
        // Serialized as a JSON string; with no media this is the empty array "[]".
        String linkUrlGroupStr=new Gson().toJson(linkUrlGroupVos);
        signActivityReqVo.mediaVos = linkUrlGroupStr;//这里设置多媒体数据
        signActivityReqVo.signStartNo = curPagerNoStart;
        // 设置时间戳
        if (!TextUtils.isEmpty(time1)){
            // Only non-blank values are parsed. A failed date2TimeStamp leaves "", which skips the
            // field instead of throwing here.
            signActivityReqVo.startTimeStamp = Long.valueOf(time1.trim());
        }

        if (!TextUtils.isEmpty(time2)){
            signActivityReqVo.endTimeStamp = Long.valueOf(time2.trim());
        }

        // On success, the dialog and the upload helper are closed before the branch. A response
        // that is not a success stays on this screen with no message. A successful one opens the
        // result screen with the target status, the signed book id and the whole response as JSON,
        // then finishes the host activity.
        CommonAppModel.signActivity(signActivityReqVo, new HttpResultListener<SignActivityResponseVo>() {
            @Override
            public void onSuccess(SignActivityResponseVo signActivityResponseVo) {
                sumitDialog.dismiss();
                uploadPicUtil.finishUpload();
                if (signActivityResponseVo.isSuccess()){
                    Intent intent=new Intent(getActivity(), ReadTrainResultActivity.class);
                    intent.putExtra(TARGET_STATUS,signActivityResponseVo.getTargetStatus().intValue());
                    intent.putExtra(ACTIVITYBOOK_ID,signActivityResponseVo.getSignBookVo().getActivityBookId());
                    intent.putExtra("jsonRelutsSign",mGson.toJson(signActivityResponseVo));
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {
                if (sumitDialog!=null){
                    sumitDialog.dismiss();
                }
                uploadPicUtil.finishUpload();
                ToastUtil.showMsg("签到失败,请检查网络！");
            }
        });
    }

    /**
     * With a record, timer mode shows its values. Without one, manual mode presets a window ending
     * now: at 14:10, start shows 13:40 and end shows 14:10. The labels become clickable and the
     * record is fetched.
     */
    private void updateData() {
        if (activityRecordVo!=null){
            isManualFlag=false;
            updateView();
        }else {
            isManualFlag=true;
            long curTime=System.currentTimeMillis();
            String endTime = DateUtil.getTimeStringByFormat(curTime,DateUtil.format_H_M);
            String startTime= DateUtil.getTimeStringByFormat(curTime-30*60*1000,DateUtil.format_H_M);
            startTimeTxt.setText(startTime);
            endTimeTxt.setText(endTime);
            startTimeTxt.setOnClickListener(this);
            endTimeTxt.setOnClickListener(this);
            loadData();
        }
    }

    /**
     * Fills totals and gaps from the record. Start and end times are copied only in timer mode, so
     * times picked in manual mode survive a refresh. Both page counters are reset to the book's
     * current page, so running this again, as loadData does, overwrites any pages already picked.
     */
    private void updateView() {
        if (activityRecordVo != null) {
            readTotalTimeTxt.setText(activityRecordVo.getTotalDuration()+"");
            readDifTimeTxt.setText("离目标还差" +activityRecordVo.getDifferTime() + "分");
            totalWordCountTxt.setText(activityRecordVo.getTotalWordCount()+"");
            difWordsNoTxt.setText("离目标还差" +activityRecordVo.getDifferWordsNo() + "字");
            if (!isManualFlag){
                startTimeTxt.setOnClickListener(null);
                endTimeTxt.setOnClickListener(null);
                String startTime=DateUtil.getTimeStringByFormat(activityRecordVo.getStartTime(),DateUtil.format_H_M);
                String endTime=DateUtil.getTimeStringByFormat(activityRecordVo.getEndTime(),DateUtil.format_H_M);
                startTimeTxt.setText(startTime);
                endTimeTxt.setText(endTime);
            }
            ActivityBookVo activityBookVo=activityRecordVo.getActivityBookVo();
            if (null!=activityBookVo){
                curBookParentView.setVisibility(View.VISIBLE);
                noBookTipsTxt.setVisibility(View.GONE);
                CommonUtils.loadImgNoPlaceholder(bookCoverView, activityBookVo.getCoverUrl());
                bookNameTxt.setText(activityBookVo.getName() + "");
                // A null current page counts as 0, so both page labels then show page 0.
                curPagerNo =activityBookVo.getCurrentPageNo()==null?0:activityBookVo.getCurrentPageNo();
                curPagerNoStart =activityBookVo.getCurrentPageNo()==null?0:activityBookVo.getCurrentPageNo();
                curReadPageTxt.setText("第"+ curPagerNo +"页");
                // curPagerNo equals curPagerNoStart at this point, so both labels show the same
                // page.
                curreadpagestart.setText("第"+ curPagerNo + "页");
            }else {
                curBookParentView.setVisibility(View.GONE);
                noBookTipsTxt.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Sends the stored record id (0 if none) and, when known, the current book id. A response that
     * is not a success changes nothing. A successful one replaces the record, the sign-time window
     * and the duration range, and shows the sign section only when the record has a book.
     */
    private void loadData() {
        ManualClockingReq manualClockingReq=new ManualClockingReq();
        manualClockingReq.id = SharePrefUtil.getLong(FFApplication.instance,
                SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L);
        if (curBookVo!=null){
            manualClockingReq.activityBookId = curBookVo.getId();
        }
        CommonAppModel.manualClocking(manualClockingReq, new HttpResultListener<ManualClockingResponseVo>() {
            @Override
            public void onSuccess(ManualClockingResponseVo manualClockingResponseVo) {
                if (manualClockingResponseVo.isSuccess()){
                    activityRecordVo = manualClockingResponseVo.getActivityRecordVo();
                    signTimeArr = manualClockingResponseVo.getSignTimeArr();
                    centerList = manualClockingResponseVo.getRangeArr();
                    if (activityRecordVo.getActivityBookVo() != null) {
                        sign_ll.setVisibility(View.VISIBLE);
                        loadExceptionView.setVisibility(View.GONE);
                    } else {
                        sign_ll.setVisibility(View.GONE);
                        loadExceptionView.setVisibility(View.VISIBLE);
                        noDataTips.setText("暂无数据");
                    }
                    // Runs after the fields are replaced so the views show the server's record.
                    updateView();
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {
                // A failed request hides the sign section and shows the error panel with a
                // load-failed text.
                sign_ll.setVisibility(View.GONE);
                noDataTips.setText("加载失败");
                loadExceptionView.setVisibility(View.VISIBLE);
                Log.i(BaseV4Fragment.TAG, "onFailed: "+msg);
            }
        });
    }


    /**
     * One dispatcher for every clickable view, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.startTimeTxtId) {
            showDialogTimerPicker(startTimeTxt);

        } else if (id == R.id.pagenumtxt) {
            if (activityRecordVo!=null && activityRecordVo.getActivityBookVo()!=null) {
                ActivityBookVo activityBookVo = activityRecordVo.getActivityBookVo();
                int totalPageNo = activityBookVo.getPageNo() == null ? 0 : activityBookVo.getPageNo();
                int curReadPage = activityBookVo.getCurrentPageNo() == null ? 0 : activityBookVo.getCurrentPageNo();
                String bookname = activityBookVo.getName();
                // The ruler takes its min and max from the first and last entries. When first >=
                // last, the ends are overwritten with 1 and 60: [30, 10] becomes [1, 60]. The list
                // is changed in place, so the repair persists.
                if(centerList.size()>0){
                    if(centerList.get(0) >= centerList.get(centerList.size() - 1)){
                        centerList.set(0, 1);
                        centerList.set(centerList.size() - 1, 60);
                    }
                }else{
                    // 没有范围时默认1到60分钟
                    centerList.add(1);
                    centerList.add(60);
                }
                DialogRulerPageNumPicker rulerPageNumPicker = new DialogRulerPageNumPicker(getActivity(), pageNum,
                        centerList.get(0), centerList.get(centerList.size() - 1), bookname);
                rulerPageNumPicker.setListenser(new DialogRulerPageNumPicker.OnDialogRecomandTagsPicker() {
                    @Override
                    public void ChooseResult(int value) {
                        // The picked value replaces pageNum, which the OK handler uses as the
                        // minute count.
                        pageNum = value;
                        pageNumTxt.setText(pageNum + "分钟");
                    }
                });
                rulerPageNumPicker.show();
            }
        }else if (id == R.id.tv_birthday_value) {
            // Ignored while the activity is finishing. Resetting isReadHistory means the dialog's
            // own pick is used from now on instead of ymDay.
            if (readHisDialog!=null){
                if (getActivity().isFinishing()){
                    return;
                }
                isReadHistory = 0;
                readHisDialog.show();
            }
        }else if (id == R.id.endTimeTxtId) {
            showDialogTimerPicker(endTimeTxt);

        }else if (id == R.id.okBtnId) {
            try {
                // time1 is midnight of date, and time2 is midnight plus pageNum minutes. With
                // pageNum 30, time2 - time1 = 1,800,000 ms; with pageNum 5, "00:5" still parses as
                // five minutes.
                String totalTime = "00:" + pageNum;
                time1 = date2TimeStamp(date + " " + "00:00", "yyyy-MM-dd HH:mm");
                time2 = date2TimeStamp(date + " " + totalTime, "yyyy-MM-dd HH:mm");

                // signTimeArr is read as [earliest, latest] in epoch milliseconds, and only the
                // end timestamp is checked against it. With fewer than two entries the check is
                // skipped. An empty time2 throws; the exception is only logged and submit still runs.
                if (signTimeArr != null && signTimeArr.size() > 1){
                    try {
                        if (Long.parseLong(time2) > signTimeArr.get(1) || Long.parseLong(time2) < signTimeArr.get(0)){
                            ToastUtil.showMsgCenter("您选择的时间超出补录范围!");
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Reached only when time2 lies inside the window or the window check did not run.
                submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.loadExceptionViewId) {
            // Only swaps the panels; no reload is started here.
            mScrollView.setVisibility(View.VISIBLE);
            loadExceptionView.setVisibility(View.GONE);
        } else if (id == R.id.curReadPageTxtId) {
            if (activityRecordVo!=null && activityRecordVo.getActivityBookVo()!=null) {
                ActivityBookVo activityBookVo = activityRecordVo.getActivityBookVo();

                int totalPageNo = activityBookVo.getPageNo() == null ? 0 : activityBookVo.getPageNo();
                int curReadPage = activityBookVo.getCurrentPageNo() == null ? 0 : activityBookVo.getCurrentPageNo();
                String bookname = activityBookVo.getName();
                // The end-page ruler covers 1 to the book's page count and starts at the current
                // end page. Example with 120 pages and start page 40: picking 35 shows a toast and
                // keeps the old end; picking 120 shows the end-of-book tip.
                DialogRulerPicker rulerPicker = new DialogRulerPicker(getActivity(), curPagerNo, 1, totalPageNo, bookname);
                rulerPicker.setListenser(new DialogRulerPicker.OnDialogRecomandTagsPicker() {
                    @Override
                    public void ChooseResult(int value) {
                        if (value < curPagerNoStart){
                            ToastUtil.showMsgCenter("结束页数不能小于开始页数,请重新选择!");
                            return;
                        }
                        curPagerNo = value;
                        curReadPageTxt.setText("第" + curPagerNo + "页");
                        if (value==totalPageNo){
                            endInfoTipsTxt.setVisibility(View.VISIBLE);
                        }else {
                            endInfoTipsTxt.setVisibility(View.GONE);
                        }
                    }
                });
                rulerPicker.show();
            }
        } else if (id == R.id.curreadpagestart) {
            if (activityRecordVo!=null && activityRecordVo.getActivityBookVo()!=null) {
                ActivityBookVo activityBookVo = activityRecordVo.getActivityBookVo();
                int totalPageNo = activityBookVo.getPageNo() == null ? 0 : activityBookVo.getPageNo();
                int curReadPage = activityBookVo.getCurrentPageNo() == null ? 0 : activityBookVo.getCurrentPageNo();
                String bookname = activityBookVo.getName();
                // The start-page ruler rejects a value above the end page or below 0; equal pages
                // are allowed. With end page 50, 50 is accepted and 51 is refused.
                DialogRulerPicker rulerPicker = new DialogRulerPicker(getActivity(), curPagerNoStart, 1, totalPageNo, bookname);
                rulerPicker.setListenser(new DialogRulerPicker.OnDialogRecomandTagsPicker() {
                    @Override
                    public void ChooseResult(final int value) {
                        if (value > curPagerNo || value < 0){
                            ToastUtil.showMsgCenter("开始页数不能大于结束页数,请重新选择!");
                        }else {
                            curPagerNoStart=value;
                            curreadpagestart.setText("第" + curPagerNoStart + "页");
                        }

                    }
                });
                rulerPicker.show();
            }
        }else if (id == R.id.videoAddsImgId) {//点击添加视频
            // The three add buttons share skipChoiceRes, which checks permissions before opening
            // the matching picker.
            skipChoiceRes(VIDEO_TYPE);

        }else if (id == R.id.voiceAddsImgId) {//点击添加语音
            skipChoiceRes(VOICE_TYPE);

        }else if (id == R.id.picAddsImgId) {//点击添加图片
            skipChoiceRes(PIC_TYPE);

        }else if (id == R.id.voiceCloseViewId) {
            // Closing the voice block releases the shared player and clears the single-file state,
            // including any video thumbnail. The add buttons come back.
            hideView(voiceParent);
            showView(smallWidgetId);
            PlayerManager.getInstance().release();
            delFileData();

        }else if (id == R.id.voiceParentId) {
            // Tapping the voice block toggles between pause and play.
            audioPlay();

        }else if (id == R.id.videoCloseBtnId) {
            // Closing the video releases every StarVideoPlayer and clears the same single-file
            // state.
            hideView(videoParent);
            showView(smallWidgetId);
            StarVideoPlayer.releaseAllVideos();
            delFileData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialogs so they do not outlive the view.
        if (sumitDialog != null) {
            sumitDialog.dismiss();
        }
        if (readHisDialog != null) {
            readHisDialog.dismiss();
        }
    }

    /**
     * Clearing the listener means the shared PlayerManager no longer calls back into this
     * fragment's animation after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterRxBus();
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
    }

    // endregion

//----------------------------------部分结构上传选择录音相关代码----------------------------
    private static final int REQUEST_IMAGE = 2;
    /**
     * Request codes that let onActivityResult tell the three pickers apart. REQUEST_IMAGE has the
     * same value as REQUEST_TAKE_PHOTO_PERMISSION, but one is an activity result and the other a
     * permission request.
     */
    private static final int REQUEST_AUDIO = 3;
    private static final int REQUEST_VIDEO = 4;
    /**
     * Picture cap across all selections; onChoose asks for MAXSIZE minus the pictures already
     * chosen.
     */
    private static final int MAXSIZE = 9;
    /**
     * Type codes passed to skipChoiceRes by the three add buttons.
     */
    private static final int VOICE_TYPE = 1;
    private static final int VIDEO_TYPE = 2;
    private static final int PIC_TYPE = 3;
    //下面为加载语音进度时间相关
    private TextView voiceTimeView;//录音进度时间
    /**
     * Its background is cast to AnimationDrawable by startAnim and stopAnim.
     */
    private ImageView voiceAnimView;
    //下面三个为添加语音、视频、图片的按钮
    private ImageView voiceAddsImg;
    private ImageView videoAddsImg;
    private ImageView picAddsImg;
    private RelativeLayout videoParent;
    private RelativeLayout voiceParent;
    private LinearLayout smallWidgetId;
    private ImageButton videoCloseBtn;
    private ImageButton voiceCloseView;
    private StarVideoPlayerStandard videoPlayer;
    private EditText editView;
    private MeasureGridView picGridView;
    private PicChooseGridAdapter adapter;
    private UploadPicUtil uploadPicUtil;
    /**
     * Local thumbnail file from the video loader. getVideoThumbnailUrl uploads it, and delFileData
     * deletes it.
     */
    private String thumbnailFilePath;
    /**
     * Server URL of the uploaded thumbnail. commitData sets it as the cover of every media entry;
     * it stays null without a video.
     */
    private String thumbnailUrl;
    /**
     * Duration from the media loader; commitData divides it by 1000.
     */
    private int mediaDuration;
    /**
     * Request code shared by every runtime permission request in this fragment.
     */
    private int REQUEST_TAKE_PHOTO_PERMISSION = 2;
    /**
     * Local picture paths and matching PostsPicVo wrappers. Both are prepended together in
     * onActivityResult and removed together in the delete callback.
     */
    private ArrayList<String> pics=new ArrayList<>();
    private ArrayList<PostsPicVo> data = new ArrayList<PostsPicVo>();
    /**
     * The single voice or video attachment. Picking a new one replaces the old; fileType stays
     * OTHER while there is none.
     */
    private String filePath=null;
    private int fileType=FileTypeEnum.OTHER.getNo();
    /**
     * Reused by commitData, which clears it before filling it.
     */
    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();


    /**
     * Voice opens the recorder once the permission helper reports access. Otherwise, on Android 6
     * and later, it shows a rationale or asks the system; below 6 it shows a dialog pointing to
     * settings. Video works the same way after a camera check and needs storage, camera and audio.
     * Pictures open the chooser directly below Android 6, or when storage and camera are granted.
     */
    private void skipChoiceRes(int type) {
        //1录音 2视频 3图片
        switch (type) {
            case VOICE_TYPE:
                if (CheckAudioCameraPermission.isHasPermission(getActivity())){
                    Intent intent1 = new Intent(getActivity(), RecordVoiceActivity.class);
                    // The recording limit comes from ConfigUtil and is passed to the recorder
                    // under "record_time_limit".
                    intent1.putExtra("record_time_limit", ConfigUtil.getInstance().getRecordingTimeEassy());
                    startActivityForResult(intent1, REQUEST_AUDIO);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        //用户权限拒绝后，再次请求
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.RECORD_AUDIO)) {
                            showAlert("使用该项功能您需要同意我们访问录音服务权限，如果您取消将无法正常使用该功能,请点击确定后同意",new String[]{Manifest.permission.RECORD_AUDIO});
                        }else{
                            //申请录音权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_TAKE_PHOTO_PERMISSION);
                        }

                    }else{
                        Intent intent1 = new Intent(getActivity(), RecordVoiceActivity.class);
                        intent1.putExtra("record_time_limit", ConfigUtil.getInstance().getRecordingTimeEassy());
                        startActivityForResult(intent1, REQUEST_AUDIO);
                    }

                }else{
                    showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                }
                break;
            case VIDEO_TYPE:
                if (CheckAudioCameraPermission.cameraIsCanUse()){
                    Intent intent = new Intent(getActivity(), AllVideoListActivity.class);
                    // The video limit comes from a different ConfigUtil value than the voice
                    // limit.
                    intent.putExtra("record_time_limit", ConfigUtil.getInstance().getVideoTimeSubject());
                    startActivityForResult(intent, REQUEST_VIDEO);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED)
                            || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED)) {
                        //用户权限拒绝后，再次请求
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                            showAlert("使用该项功能您需要同意我们访问您的存储，录音，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意",
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA});
                        }else{
                            //申请存储、相机、录音权限
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                            Manifest.permission.RECORD_AUDIO}, REQUEST_TAKE_PHOTO_PERMISSION);
                        }
                    }else{
                        Intent intent = new Intent(getActivity(), AllVideoListActivity.class);
                        intent.putExtra("record_time_limit", ConfigUtil.getInstance().getVideoTimeSubject());
                        startActivityForResult(intent, REQUEST_VIDEO);
                    }
                }else{
                    showPermissionDialog("未开启相机权限，请到设置中开启此权限!");
                }
                break;
            case PIC_TYPE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    ) {
                        onChoose(getActivity());
                    } else {
                        //用户权限拒绝后，再次请求
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                            showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意",
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                        } else {
                            //申请存储、相机权限
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
                        }

                    }
                } else {
                    onChoose(getActivity());
                }
                break;

        }
    }

    /**
     * The trimmed text may hold at most 200 characters. Otherwise exactly one path runs: pictures,
     * then a single media file, then no media at all.
     */
    private void submit() {
        String description = editView.getText().toString().trim();
        if (description.length() > 200) {
            ToastUtil.showMsg("最多只能200个字！");
            return;
        }
        // Pictures take priority. When any are selected, only they are uploaded, and a recorded
        // voice or video file is not sent. A failed picture upload stops here with a message.
        if (pics != null && pics.size() > 0) {
            uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {
                @Override
                public void onSuccess(HeadUploadResponseVo s) {
                    // A success needs a non-empty URL list; commitData then posts every URL as a
                    // picture entry.
                    if (s.isSuccess() && s.pictureUrlArr != null && s.pictureUrlArr.size() > 0) {
                        commitData(s.pictureUrlArr, FileTypeEnum.PICTURE.getNo());
                    } else {
                        uploadPicUtil.finishUpload();
                        ToastUtil.showMsg("提交失败！");
                    }
                }
                @Override
                public void onFailed(Exception exception, String msg) {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            });

        } else if (!TextUtils.isEmpty(filePath)){
            // A video uploads its thumbnail first so that its cover URL is known; audio goes
            // straight to the file upload.
            uploadPicUtil.show();
            if (fileType==FileTypeEnum.VIDEO.getNo()){
                getVideoThumbnailUrl();
            }else {
                upLoadAudioAndVideo();
            }
        }else{
            uploadPicUtil.show();
            // With no attachments, the check-in is posted with an empty media list and type OTHER.
            commitData(new ArrayList<String>(),FileTypeEnum.OTHER.getNo());
        }
    }

    private void getVideoThumbnailUrl() {
        // Without a local thumbnail file the media is uploaded without a cover.
        if (TextUtils.isEmpty(thumbnailFilePath)){
            upLoadAudioAndVideo();
            return;
        }
        // The thumbnail is uploaded as a picture. On success its URL is stored and the media
        // upload follows. Any failure ends the submission with a toast, and the media file is not
        // uploaded.
        CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(), thumbnailFilePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo s) {
                if (s.isSuccess() && !TextUtils.isEmpty(s.filePath)){
                    thumbnailUrl=s.filePath;
                    upLoadAudioAndVideo();
                } else {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {
                uploadPicUtil.finishUpload();
                ToastUtil.showMsg("提交失败！");
            }
        });
    }

    private void upLoadAudioAndVideo() {
        // Uploads the single file under its stored type. A response that is not a success stops
        // with a toast. A request that fails still posts the check-in, with no media and type
        // OTHER, so the entry goes through without its attachment.
        CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo s) {
                if (s.isSuccess() && !TextUtils.isEmpty(s.filePath)){
                    List<String> fileUlrList=new ArrayList<>();
                    fileUlrList.add(s.filePath);
                    commitData(fileUlrList,fileType);
                } else {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            }
            @Override
            public void onFailed(Exception exception, String msg) {
                commitData(new ArrayList<String>(),FileTypeEnum.OTHER.getNo());
            }
        });
    }


    /**
     * Only RESULT_OK is handled; a cancelled picker changes nothing. The parameter named data
     * hides the field, which is why the picture list is reached as this.data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                showView(picGridView);
                hideView(smallWidgetId);
                ArrayList<String> picArr = data.getStringArrayListExtra("select_result");
                // New selections go at the front of both lists in the same order, so indices in
                // pics and data still match.
                pics.addAll(0,picArr);
                ArrayList<PostsPicVo> datas=new ArrayList<PostsPicVo>();
                for (int i=0; i<picArr.size(); i++){
                    PostsPicVo vo=new PostsPicVo();
                    vo.setFileUrl(picArr.get(i));
                    datas.add(vo);
                }
                this.data.addAll(0,datas);
                adapter.notifyDataSetChanged();

            }else if (requestCode == REQUEST_AUDIO) {
                // A recording replaces any earlier voice or video file; only one single-file
                // attachment is kept.
                filePath=data.getStringExtra("voice_result");
                fileType =FileTypeEnum.AUDIO_FREQUENCY.getNo();
                loadShowVoice();

            }else if (requestCode == REQUEST_VIDEO) {
                filePath = data.getStringExtra("video_result");
                fileType = FileTypeEnum.VIDEO.getNo();
                loadShowVideo();
            }

        }
    }

    /**
     * Throws ClassCastException if the view's background is not an AnimationDrawable.
     */
    private void startAnim() {
        if (voiceAnimView != null) {
            AnimationDrawable bkg = (AnimationDrawable) voiceAnimView.getBackground();
            bkg.start();
        }
    }

    private void stopAnim() {
        if (voiceAnimView != null) {
            AnimationDrawable bkg = (AnimationDrawable) voiceAnimView.getBackground();
            // Frame 0 is selected before stopping so the icon rests in its idle frame rather than
            // wherever it paused.
            bkg.selectDrawable(0);
            bkg.stop();
        }
    }

    private void audioPlay() {
        // Playing audio is paused. Otherwise the local file is started and a new listener is
        // registered; playback and the animation begin in onPrepared.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
            stopAnim();
        } else {
            PlayerManager.getInstance().playLocal(filePath);
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onStopLastAnim() {
                    stopAnim();
                }

                @Override
                public void onBufferingUpdate(int percent) {
                }

                @Override
                public void onPrepared() {
                    PlayerManager.getInstance().start();
                    startAnim();
                }

                @Override
                public void onComplete() {
                    stopAnim();
                }

                @Override
                public void onError(String msg) {
                    stopAnim();
                }

            });
        }
    }

    /**
     * A missing file returns before any view changes. If the player accepts the path, the loader
     * supplies the thumbnail file, the preview image and the duration, which fill
     * thumbnailFilePath and mediaDuration for submit.
     */
    private void loadShowVideo() {
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }
        showView(videoParent);
        hideView(smallWidgetId);
        if (videoPlayer.setUp(filePath, 0, " ")) {

            ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(
                    videoPlayer.getThumbImageView(), 0, filePath, new Observer<MediaDataBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(MediaDataBean value) {
                            if (value == null) return;
                            thumbnailFilePath = value.bitmapFile;
                            videoPlayer.getThumbImageView().setImageDrawable(value.videoDrawable);
                            if (!TextUtils.isEmpty(value.duration)) {
                                // Integer.valueOf throws NumberFormatException on a non-numeric
                                // duration string.
                                int duration = Integer.valueOf(value.duration);
                                mediaDuration = duration;
                                String time = MediaTimeUtils.stringForTime(duration);
                                videoPlayer.getVideoTotalTimeTxt().setText(time);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Changes only GONE to VISIBLE; an INVISIBLE view stays as it is.
     */
    private void showView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only VISIBLE to GONE; an INVISIBLE view stays as it is.
     */
    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }


    private void delFileData(){
        //数据回复到初始化状态
        fileType = FileTypeEnum.OTHER.getNo();
        // Clears the voice or video attachment and deletes the local thumbnail file. Selected
        // pictures are not touched.
        filePath=null;
        FileUtil.delFile(thumbnailFilePath);
        thumbnailFilePath=null;
        thumbnailUrl=null;
        mediaDuration=0;
    }


    /**
     * 权限说明弹窗，确定后申请权限
     */
    private void showAlert(String msg, final String[] lsits) {
        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(getActivity(), "权限说明", msg, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                // OK requests exactly the permissions passed in, with the shared request code, and
                // then closes the dialog; Cancel only closes it.
                ActivityCompat.requestPermissions(getActivity(), lsits, REQUEST_TAKE_PHOTO_PERMISSION);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }

    /**
     * 提示用户到设置中开启权限
     *
     * @param msg
     */

    private void showPermissionDialog(String msg){
        // A single-button notice that cannot be cancelled; its button only closes it.
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.content(msg).btnNum(1).btnText("知道了").titleTextSize(15);
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onChoose(Activity activity) {
        // The result comes back to onActivityResult under REQUEST_IMAGE. With 4 pictures already
        // chosen, the chooser allows 5 more; with 9 it allows 0.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", MAXSIZE - pics.size());
        // 设置为多选模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * A missing file returns before any view changes. The loader gets no image view and type 1, so
     * only its duration is used, formatted by stringForSeconds and followed by two single quotes.
     */
    private void loadShowVoice() {
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }
        showView(voiceParent);
        hideView(smallWidgetId);
        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(null, 1, filePath, new Observer<MediaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaDataBean value) {
                if (value == null) return;
                if (!TextUtils.isEmpty(value.duration)) {
                    int duration = Integer.valueOf(value.duration);
                    // Stored so that commitData can send it, divided by 1000, with the uploaded
                    // voice URL.
                    mediaDuration=duration;
                    String time = MediaTimeUtils.stringForSeconds(duration);
                    voiceTimeView.setText(time + "''");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Requests the reading-book list for the stored record id with argument 1. On a successful
     * response it opens ReadlineBookActivity with FROM_TIMER_SWITCH set to 3; a failure does
     * nothing.
     */
    private void skipCurTaskOrAddBook() {
        //加载数据
        long storeActivityRecordId= SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID,0L);
        CommonAppModel.readingBookList(storeActivityRecordId, 1, new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo s) {
                if (s.isSuccess()){
                    s.getActivityBookVoArr();
                    Intent intent=new Intent(getActivity(), ReadlineBookActivity.class);
                    intent.putExtra("FROM_TIMER_SWITCH",3);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(Exception exception, String msg) {

            }
        });

    }




}

/*
 * Drives a single reading check-in screen. The user writes a note and can attach pictures, one
 * voice clip or one video, then submits the record. When a record object arrives in the arguments,
 * its timer start and end times are shown read-only. Otherwise the screen runs in manual mode: it
 * pre-fills a 30-minute window ending now and loads the record and the allowed ranges from the
 * server. Submission runs as a chain of callbacks. Media is uploaded first, then commitData sends
 * the stage request built from the fields, and a successful reply closes the host activity. An
 * RxBus subscription, alive from onCreate to onDestroy, swaps the book on the record when a switch
 * message arrives.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
 * Every clickable view registers this fragment as its listener, so all taps are routed through the
 * single onClick dispatcher, which branches on the view id.
 */
public class ReadStageRecordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the record; onCreate accepts it only if it is an
     * ActivityRecordVo.
     */
    public static final String TIMER_ENDDATA = "TIMER_ENDDATA";
    public static final String SKIP_TYPE = "SKIP_TYPE";
    public static final String ACTIVITYBOOK_ID = "activityBookId";
    public static final String TARGET_STATUS="targetStatus";
    public static final int SKIP_FROM_NOTIFY = 1;
    private int skipType = 0;
    private MedalFragmentDialog medalFragmentDialog;
    private MedalFragmentTwoDialog medalFragmentTwoDialog;
    private TextView okBtn;
    private TextView startTimeTxt, endTimeTxt;
    /**
     * A null value after onCreate puts the screen into manual mode (see updateData); loadData
     * later fills it from the server reply.
     */
    private ActivityRecordVo activityRecordVo;
    private RelativeLayout videoParent, voiceParent;
    private ImageView voiceAnimView, bookCoverView, voiceAddsImg, videoAddsImg, picAddsImg;
    private TextView bookNameTxt, curReadPageTxt, voiceTimeView;
    private Dialog sumitDialog, loadDialog;
    private long timerId;
    /**
     * Decides whether commitData sends the timer id from preferences and whether updateView
     * overwrites the time labels with the record's times.
     */
    private boolean isManualFlag = false;
    private View curBookParentView;
    private TextView noBookTipsTxt;
    private LinearLayout loadExceptionView, smallWidgetId;
    private TextView  noDataTips, endInfoTipsTxt;
    private ScrollView mScrollView;
    private ActivityBookVo curBookVo;
    private Gson mGson;
    /**
     * End page of the reading span, sent as endNo; seeded from the book's current page and changed
     * by the end-page ruler.
     */
    private int curPagerNo = 0;
    private TextView mTvBirthdayValue,tv_end_date,curreadpagestart,pageNumTxt;
    private DialogDatePicker picker;
    /**
     * Minute range for the duration ruler, as [min, ..., max]; replaced by the server's range in
     * loadData and repaired in onClick when empty or inverted.
     */
    List<Integer> centerList = new ArrayList<>();
    /**
     * Minutes chosen on the duration ruler, sent as avgDuration; it starts at 30 until the user
     * picks a value.
     */
    private int pageNum = 30;
    /**
     * Start page of the reading span, sent as startNo; kept no greater than curPagerNo by the
     * start-page picker.
     */
    private int curPagerNoStart = 0;
    /**
     * When 1, the date dialog callback ignores the picked day and pins both dates to ymDay; each
     * tap on a date label resets it to 0 before showing the dialog.
     */
    private int isReadHistory;
    private String time1, time2;
    private String ymDay;
    /**
     * Allowed backfill window in epoch milliseconds; onClick reads index 0 as the lower bound and
     * index 1 as the upper bound.
     */
    private List<Long> signTimeArr = new ArrayList<>();
    /**
     * Day strings in the form parsed by formatDate and by the "yyyy-MM-dd HH:mm" check in onClick;
     * sent unchanged as startDate and endDate.
     */
    private String startDate, endDate;
    /**
     * Records which date label opened the shared ReadHisDialog, so that its single callback knows
     * whether to set the start or the end.
     */
    private boolean isStartDate;
    private EditText editView;
    private MeasureGridView picGridView;
    private LinearLayout sign_ll;
    private PicChooseGridAdapter adapter;
    private ReadHisDialog readHisDialog;
    private static final int MAXSIZE = 9; // 允许选择图片最大数
    private final static int REQUEST_IMAGE = 2;
    private int REQUEST_TAKE_PHOTO_PERMISSION = 2;
    /**
     * Local picture paths, index-aligned with data below; deletion and browsing rely on both lists
     * holding the same item at the same position.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private ArrayList<PostsPicVo> data = new ArrayList<>();

    /**
     * The record may be null, which selects manual mode. The ymDay and isReadHistory values are
     * stored under literal keys, which onCreate must read with the same strings.
     */
    public static ReadStageRecordFragment newInstance(ActivityRecordVo recordVo, int skipType, String ymDay, int isReadHistory) {
        ReadStageRecordFragment fg = new ReadStageRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TIMER_ENDDATA, recordVo);
        bundle.putInt(SKIP_TYPE, skipType);
        bundle.putString("ymDay", ymDay);
        bundle.putInt("isReadHistory", isReadHistory);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments can be missing when the fragment is created without newInstance; the fields
        // then keep their defaults, which means manual mode with no pinned day.
        Bundle b = getArguments();
        if (b != null) {
            Object timerEndObj = b.get(TIMER_ENDDATA);
            if (timerEndObj instanceof ActivityRecordVo) {
                activityRecordVo = (ActivityRecordVo) timerEndObj;
            }
            skipType = b.getInt(SKIP_TYPE);
            ymDay = b.getString("ymDay");
            isReadHistory = b.getInt("isReadHistory", 0);
        }
        // The current book is cached in preferences as JSON. An empty string leaves curBookVo
        // null, and commitData then refuses to submit.
        String curBookInfo = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
        mGson = new Gson();
        if (!TextUtils.isEmpty(curBookInfo)) {
            curBookVo = mGson.fromJson(curBookInfo, ActivityBookVo.class);
        }
        // Subscribing here lets a book switch update the record even while no view exists; the
        // subscription is keyed by this fragment and removed in onDestroy.
        registerRxBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. When it is reused, it must be
        // detached from its old parent first, because Android throws if a view that already has a
        // parent is added again. initView therefore runs only on the first inflation.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_read_stage_record, null);
            initView(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {
        // A reminder dialog held by the alarm singleton is closed as soon as this screen is built,
        // so it does not stay on top of the form.
        if (AcAlarmInfo.getInstance().tipsDialog != null) {
            AcAlarmInfo.getInstance().tipsDialog.dismiss();
        }
        // The upload helper also acts as the progress indicator for the whole submit chain; every
        // success or failure branch ends by calling finishUpload on it.
        uploadPicUtil = new UploadPicUtil(getActivity());
        uploadPicUtil.setTips("正在提交中...");
        mScrollView = view.findViewById(R.id.scrollViewId);
        sign_ll = view.findViewById(R.id.sign_ll);
        loadExceptionView = view.findViewById(R.id.loadExceptionViewId);
        noDataTips = view.findViewById(R.id.noDataTips);
        loadExceptionView.setOnClickListener(this);
        bookCoverView = view.findViewById(R.id.bookCoverViewId);
        bookNameTxt = view.findViewById(R.id.bookNameTxtId);
        curReadPageTxt = view.findViewById(R.id.curReadPageTxtId);
        curReadPageTxt.setOnClickListener(this);
        endInfoTipsTxt = view.findViewById(R.id.endInfoTipsId);

        // The dialog is cancelable, so the user can dismiss it while the stage request is still in
        // flight; the callbacks dismiss it again either way.
        sumitDialog = DialogUtil.creatRequestDialog(getActivity(), "正在签到中……");
        sumitDialog.setCancelable(true);

        startTimeTxt = view.findViewById(R.id.startTimeTxtId);
        endTimeTxt = view.findViewById(R.id.endTimeTxtId);
        okBtn = view.findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);
        loadDialog = DialogUtil1.creatRequestDialog(getActivity(), "正在加载中...");
        noBookTipsTxt = view.findViewById(R.id.noBookTipsTxtId);
        curBookParentView = view.findViewById(R.id.curBookParentViewId);

        mTvBirthdayValue = view.findViewById(R.id.tv_birthday_value);
        mTvBirthdayValue.setOnClickListener(this);
        tv_end_date = view.findViewById(R.id.tv_end_date);
        tv_end_date.setOnClickListener(this);

        curreadpagestart = (TextView) view.findViewById(R.id.curreadpagestart);
        curreadpagestart.setOnClickListener(this);

        pageNumTxt = (TextView) view.findViewById(R.id.pagenumtxt);
        pageNumTxt.setOnClickListener(this);

        readHisDialog = new ReadHisDialog(getActivity(), new ReadHisDialog.PriorityListener() {
            @Override
            public void refreshPriorityUI(String ymDay) {
                // The ymDay parameter shadows the field, so the fully qualified
                // ReadStageRecordFragment.this.ymDay refers to the day passed in the arguments.
                // Each label is updated only when formatDate returns exactly two parts.
                if (ymDay != null) {
                    if (isStartDate) {
                        // In pinned mode both labels and both dates are set to the argument day,
                        // whichever label opened the dialog.
                        if (isReadHistory == 1) {
                            String temp[] = formatDate(ReadStageRecordFragment.this.ymDay);
                            if (temp.length == 2) {
                                mTvBirthdayValue.setText(temp[0] + "月" + temp[1] + "日");
                                tv_end_date.setText(temp[0] + "月" + temp[1] + "日");
                            }
                            endDate = ReadStageRecordFragment.this.ymDay;
                            startDate=ReadStageRecordFragment.this.ymDay;
                        } else {
                            String temp[] = formatDate(ymDay);
                            if (temp.length == 2) {
                                mTvBirthdayValue.setText(temp[0] + "月" + temp[1] + "日");
                            }
                            startDate = ymDay;
                        }
                    } else {
                        if (isReadHistory == 1) {
                            String temp[] = formatDate(ReadStageRecordFragment.this.ymDay);
                            if (temp.length == 2) {
                                mTvBirthdayValue.setText(temp[0] + "月" + temp[1] + "日");
                                tv_end_date.setText(temp[0] + "月" + temp[1] + "日");
                            }
                            endDate = ReadStageRecordFragment.this.ymDay;
                            startDate=ReadStageRecordFragment.this.ymDay;
                        } else {
                            String temp[] = formatDate(ymDay);
                            // Picking an end date while the start label is still empty fills the
                            // start with the same day, so a one-day span needs only one pick.
                            if (TextUtils.isEmpty(mTvBirthdayValue.getText())) {
                                if (temp.length == 2) {
                                    mTvBirthdayValue.setText(temp[0] + "月" + temp[1] + "日");
                                }
                                startDate = ymDay;
                            }
                            if (temp.length == 2) {
                                tv_end_date.setText(temp[0] + "月" + temp[1] + "日");
                            }
                            endDate = ymDay;
                        }
                    }
                }
            }
        });
        voiceAnimView = view.findViewById(R.id.voiceAnimViewId);
        voiceTimeView = (TextView) view.findViewById(R.id.voiceTimeViewId);
        voiceCloseView = view.findViewById(R.id.voiceCloseViewId);
        voiceCloseView.setOnClickListener(this);
        voiceParent = view.findViewById(R.id.voiceParentId);
        voiceParent.setOnClickListener(this);
        voiceAddsImg = (ImageView) view.findViewById(R.id.voiceAddsImgId);
        voiceAddsImg.setOnClickListener(this);
        videoAddsImg = (ImageView) view.findViewById(R.id.videoAddsImgId);
        videoAddsImg.setOnClickListener(this);
        picAddsImg = (ImageView) view.findViewById(R.id.picAddsImgId);
        picAddsImg.setOnClickListener(this);
        videoPlayer = view.findViewById(R.id.videoPlayerId);
        videoPlayer.setOnClickListener(this);
        videoCloseBtn = view.findViewById(R.id.videoCloseBtnId);
        videoCloseBtn.setOnClickListener(this);
        videoParent = view.findViewById(R.id.videoParentId);
        smallWidgetId = view.findViewById(R.id.smallWidgetId);
        editView = view.findViewById(R.id.editView);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count uses the raw text including spaces, while submit checks the trimmed
                // text. Forty-eight letters followed by two spaces therefore enable the button,
                // but submit still rejects them.
                if (charSequence.length() >= 50) {
                    okBtn.setBackgroundResource(R.drawable.shape_bg_4ab4ff_radius_30);
                    okBtn.setEnabled(true);
                } else {
                    okBtn.setBackgroundResource(R.drawable.shape_bg_gray11_radis_23);
                    okBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        picGridView = view.findViewById(R.id.picGridViewId);
        adapter = new PicChooseGridAdapter(getActivity(), pics);
        adapter.setLayoutStyle(PicChooseGridAdapter.LAYOUT_STYLE_3);
        adapter.setOnItemDelPicClickListener(new PicChooseGridAdapter.OnItemDelPicClickListener() {
            @Override
            public void onItemDelClick(int position) {
                // The bounds check guards against a stale position; removing from both lists at
                // the same index keeps the picture paths and the browser items aligned.
                if (position < pics.size()) {
                    pics.remove(position);
                    data.remove(position);
                    adapter.notifyDataSetChanged();
                }
                // Once the last picture is removed, the grid gives way to the three add buttons
                // again, so the user can pick voice or video instead.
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
                // Positions past the picture count belong to the adapter's trailing add cell,
                // which opens the picker for the remaining slots.
                if (position < pics.size()) {
                    picBrowser(position);
                } else {
                    onChoose(getActivity());
                }
            }
        });
        updateData();
    }

    private void registerRxBus() {
        Disposable disBus = RxBus.getIntanceBus().doSubscribe(RxSwitchBookMessage.class, new Consumer<RxSwitchBookMessage>() {
            @Override
            public void accept(RxSwitchBookMessage s) throws Exception {
                // Only messages that carry the switch flag are acted on. The new book is read back
                // from preferences rather than from the message, and the views are not refreshed
                // here.
                if (s.isSwitchFlag()) {
                    //修改当前任务正在阅读的书本
                    String curBookInfo = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "");
                    if (!TextUtils.isEmpty(curBookInfo)) {
                        curBookVo = mGson.fromJson(curBookInfo, ActivityBookVo.class);
                    }
                    // The book is attached only when a record already exists; in manual mode
                    // before loadData returns, the switch only updates curBookVo.
                    if (activityRecordVo != null && curBookVo != null) {
                        activityRecordVo.setActivityBookVo(curBookVo);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // Keyed by this fragment, so that unRegisterRxBus in onDestroy removes exactly this
        // subscription.
        RxBus.getIntanceBus().addSubscription(this, disBus);
    }


    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    private void showDialogTimerPicker(final TextView txtView) {
        DialogTimerPicker dialogTimerPicker = new DialogTimerPicker(getActivity(), txtView.getText().toString().trim());
        dialogTimerPicker.setOnOkClickListener(new DialogTimerPicker.OnOkClickListener() {
            @Override
            public void OnOkClick(String curTxt) {
                txtView.setText(curTxt);
                String dt1 = startTimeTxt.getText().toString();
                String dt2 = endTimeTxt.getText().toString();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date d1 = null;
                    try {
                        d1 = sdf.parse(dt1);
                        Date d2 = sdf.parse(dt2);
                        // Both labels are parsed as "HH:mm" on the same base day, so a span across
                        // midnight, such as 23:30 to 00:15, counts as reversed.
                        if (d2.getTime() < d1.getTime()) {
                            ToastUtil.showMsgCenter("开始时间不能大于结束时间!");
                            return;
                        }
                        long diff = d2.getTime() - d1.getTime();
                        long days = diff / (1000 * 60 * 60 * 24);
                        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogTimerPicker.show();
    }

    /**
     * Parses with the default time zone and returns epoch milliseconds as text, or an empty string
     * when parsing fails. Callers that feed the result to Long.parseLong then get a
     * NumberFormatException.
     */
    public String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void getTextString(TextView t, String data) {
        // Turns the two-character sequence backslash plus n, as it arrives in server text, into a
        // real line break.
        t.setText(data.replace("\\n", "\n"));
    }

    private void picBrowser(int position) {
        Intent intent = new Intent(getActivity(), RCEditPicActivity.class);
        // The browser receives the PostsPicVo list and the tapped index, opened read-only; it
        // depends on data and pics staying index-aligned.
        intent.putExtra("data", data);
        intent.putExtra("index", position);
        intent.putExtra("IS_EDIT", false);
        startActivity(intent);
    }

    /**
     * data：存放已经上传服务器的链接地址；
     * fileTypeNo：文件类型id
     *
     * @param data
     * @param fileTypeNo
     */
    private void commitData(List<String> data, int fileTypeNo) {
        // All three objects must be present, because the request below reads the record id and the
        // book id from them. Every early return must call finishUpload, or the progress indicator
        // from submit stays on screen.
        if (curBookVo == null || activityRecordVo == null || activityRecordVo.getActivityBookVo() == null) {
            ToastUtil.showMsg("请点击添加图书，选择一本在读图书!");
            uploadPicUtil.finishUpload();
            return;
        } else {
            String startData = mTvBirthdayValue.getText().toString().trim();
            String endData = tv_end_date.getText().toString().trim();
            // In manual mode both date labels must be filled; in timer mode the dates are not
            // checked.
            if (isManualFlag && (TextUtils.isEmpty(startData) ||
                    TextUtils.isEmpty(endData))) {
                ToastUtil.showMsg("请填写阅读时间");
                uploadPicUtil.finishUpload();
                return;
            }
            int curPageNo = 0;
            if (activityRecordVo.getActivityBookVo().getCurrentPageNo() != null) {
                curPageNo = activityRecordVo.getActivityBookVo().getCurrentPageNo();
            }
        }
        // Showing a dialog on a finishing activity raises a window error, so the dialog is shown
        // only while the host is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            sumitDialog.show();
        }
        String content = editView.getText().toString().trim();
        SignActivityReqVo req = new SignActivityReqVo();
        // In timer mode the request carries the id of the running timer from preferences,
        // defaulting to 0; manual requests leave the id unset.
        if (!isManualFlag) {
            req.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_REAL_CUR_TIMER_ID, 0);
        }
        req.activityRecordId = activityRecordVo.getId();
        req.activityBookId = activityRecordVo.getActivityBookVo().getId();
        req.endNo = curPagerNo;
        req.content = content;
        // The list is a shared field, cleared before each request, so a retry after a failure does
        // not resend stale entries.
        linkUrlGroupVos.clear();
        for (int i = 0; i < data.size(); i++) {
            LinkUrlGroupVo group1 = new LinkUrlGroupVo();
            group1.setFileType(fileTypeNo);
            group1.setName(data.get(i));
            group1.setUrl(data.get(i));
            group1.setCoverUrl(thumbnailUrl);
            // Every entry gets the same cover and duration, which only fits the single-file audio
            // or video case. The duration is integer-divided by 1000, so 12345 becomes 12;
            // pictures and plain notes send 0 after delFileData or the defaults.
            group1.setMediaDuration(mediaDuration / 1000);
            linkUrlGroupVos.add(group1);
        }
        // The media list travels as a JSON string inside the request rather than as a nested
        // object.
        req.mediaVos = new Gson().toJson(linkUrlGroupVos);
        // Page span, dates and minutes all come from fields that the pickers update, so the
        // request reflects whatever the user last confirmed.
        req.startNo = curPagerNoStart;
        req.startDate = startDate;
        req.endDate = endDate;
        req.avgDuration = pageNum;
        CommonAppModel.stageActivity(req, new HttpResultListener<SignActivityResponseVo>() {
            @Override
            public void onSuccess(SignActivityResponseVo data) {
                sumitDialog.dismiss();
                uploadPicUtil.finishUpload();
                // A reply that reports failure closes the dialogs but shows no message and keeps
                // the screen open.
                if (data.isSuccess()) {
                    ToastUtil.showMsg("签到成功");
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                Log.i(BaseV4Fragment.TAG, "onFailed: " + message);
                if (sumitDialog != null)
                    sumitDialog.dismiss();
                uploadPicUtil.finishUpload();
                ToastUtil.showMsg("签到失败,请检查网络！");
            }
        });
    }

    private void updateData() {
        // A record in the arguments means a finished timer, so its own times are displayed and
        // locked.
        if (activityRecordVo != null) {
            isManualFlag = false;
            updateView();
        } else {
            isManualFlag = true;
            long curTime = System.currentTimeMillis();
            String endtime = DateUtil.getTimeStringByFormat(curTime, DateUtil.format_H_M);
            // Manual mode assumes 30 minutes of reading ending now; with the clock at 10:15, the
            // labels show 09:45 to 10:15.
            String startTime = DateUtil.getTimeStringByFormat(curTime - 1000 * 60 * 30, DateUtil.format_H_M);
            startTimeTxt.setText(startTime);
            endTimeTxt.setText(endtime);
            startTimeTxt.setOnClickListener(this);
            endTimeTxt.setOnClickListener(this);
            // The time labels become clickable only in this branch; updateView clears their
            // listeners in timer mode.
            loadData();
        }
    }

    private void updateView() {
        if (activityRecordVo != null) {
            // In manual mode the user's edited times must survive the updateView call that follows
            // loadData, so they are not overwritten here.
            if (!isManualFlag) {
                startTimeTxt.setOnClickListener(null);
                endTimeTxt.setOnClickListener(null);
                String sTime = DateUtil.getTimeStringByFormat(activityRecordVo.getStartTime(), DateUtil.format_H_M);
                String eTime = DateUtil.getTimeStringByFormat(activityRecordVo.getEndTime(), DateUtil.format_H_M);
                startTimeTxt.setText(sTime);
                endTimeTxt.setText(eTime);
            }
            ActivityBookVo bookVo = activityRecordVo.getActivityBookVo();
            if (bookVo != null) {
                curBookParentView.setVisibility(View.VISIBLE);
                noBookTipsTxt.setVisibility(View.GONE);
                CommonUtils.loadImgNoPlaceholder(bookCoverView, bookVo.getCoverUrl());
                bookNameTxt.setText(bookVo.getName() + "");
                int curPageNo = 0;
                if (bookVo.getCurrentPageNo() != null) {
                    curPageNo = bookVo.getCurrentPageNo();
                }
                // Start and end both begin at the book's current page, so the span is empty until
                // the user moves the end page forward.
                curPagerNo = curPageNo;
                curPagerNoStart = curPageNo;
                curReadPageTxt.setText("第" + curPagerNo + "页");
                curreadpagestart.setText("第" + curPagerNo + "页");
            } else {
                curBookParentView.setVisibility(View.GONE);
                noBookTipsTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadData() {
        ManualClockingReq req = new ManualClockingReq();
        // The record id comes from preferences with a default of 0; the book id is sent only when
        // a cached book exists.
        req.id = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0);
        if (curBookVo != null)
            req.activityBookId = curBookVo.getId();
        CommonAppModel.manualClocking(req, new HttpResultListener<ManualClockingResponseVo>() {
            @Override
            public void onSuccess(ManualClockingResponseVo data) {
                if (data.isSuccess()) {
                    // The reply replaces the record and both ranges. A reply without a book hides
                    // the form and shows the empty-state view instead.
                    activityRecordVo = data.getActivityRecordVo();
                    signTimeArr = data.getSignTimeArr();
                    centerList = data.getRangeArr();
                    if (activityRecordVo.getActivityBookVo() != null) {
                        sign_ll.setVisibility(View.VISIBLE);
                        loadExceptionView.setVisibility(View.GONE);
                    } else {
                        sign_ll.setVisibility(View.GONE);
                        loadExceptionView.setVisibility(View.VISIBLE);
                        noDataTips.setText("暂无数据");
                    }
                    updateView();
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                sign_ll.setVisibility(View.GONE);
                noDataTips.setText("加载失败");
                loadExceptionView.setVisibility(View.VISIBLE);
                Log.i(BaseV4Fragment.TAG, "onFailed: " + message);
            }
        });
    }

    private void skipChoiceRes(int fileType) {
        switch (fileType) {
            // When the camera check passes, the video list opens at once, with the configured
            // length limit passed along.
            case VIDEO_TYPE:
                if (CheckAudioCameraPermission.cameraIsCanUse()) {
                    Intent intent = new Intent(getActivity(), AllVideoListActivity.class);
                    intent.putExtra("record_time_limit", ConfigUtil.getInstance().getVideoTimeSubject());
                    startActivityForResult(intent, REQUEST_VIDEO);
                } else {
                    // On Android 6 and later all three runtime permissions are checked. If none is
                    // missing, the video list opens; otherwise the user gets either a direct
                    // request or an explanation dialog first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                                ||
                                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED
                                ||
                                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                                        != PackageManager.PERMISSION_GRANTED) {
                            // The direct request is made only when no rationale is due for any of
                            // the three. If the system wants a rationale for at least one,
                            // showAlert explains before requesting.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                    !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                            Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                            Manifest.permission.RECORD_AUDIO)) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                                        .READ_EXTERNAL_STORAGE, Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                        .CAMERA, Manifest.permission
                                        .RECORD_AUDIO}, REQUEST_TAKE_PHOTO_PERMISSION);
                            } else {
                                showAlert("使用该项功能您需要同意我们访问您的存储，录音，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission
                                        .READ_EXTERNAL_STORAGE, Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                        .RECORD_AUDIO, Manifest.permission
                                        .CAMERA});
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), AllVideoListActivity.class);
                            intent.putExtra("record_time_limit", ConfigUtil.getInstance().getVideoTimeSubject());
                            startActivityForResult(intent, REQUEST_VIDEO);
                        }
                    } else {
                        // Below Android 6 permissions cannot be requested at runtime, so the user
                        // is only told to enable the camera permission in settings.
                        showPermissionDialog("未开启相机权限，请到设置中开启此权限!");
                    }
                }
                break;
            case VOICE_TYPE:
                // Voice uses its own permission helper and the configured recording limit, and its
                // result returns under REQUEST_AUDIO.
                if (CheckAudioCameraPermission.isHasPermission(getActivity())) {
                    Intent intent = new Intent(getActivity(), RecordVoiceActivity.class);
                    intent.putExtra("record_time_limit", ConfigUtil.getInstance().getRecordingTimeEassy());
                    startActivityForResult(intent, REQUEST_AUDIO);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            // The branches are the reverse of the video case: a rationale being
                            // due leads to the explanation dialog, and otherwise the request is
                            // made at once.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.RECORD_AUDIO)) {
                                showAlert("使用该项功能您需要同意我们访问录音服务权限，如果您取消将无法正常使用该功能,请点击确定后同意",new String[]{
                                        Manifest.permission
                                                .RECORD_AUDIO});
                            } else {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_TAKE_PHOTO_PERMISSION);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), RecordVoiceActivity.class);
                            intent.putExtra("record_time_limit", ConfigUtil.getInstance().getRecordingTimeEassy());
                            startActivityForResult(intent, REQUEST_AUDIO);

                        }
                    } else {
                        showPermissionDialog("未开启录音权限，请到设置中开启此权限!");
                    }
                }
                break;
            case PIC_TYPE:
                // Pictures need storage and camera permissions only on Android 6 and later; older
                // versions open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            ||
                            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {

                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                        Manifest.permission.CAMERA)) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                                    .READ_EXTERNAL_STORAGE, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
                        } else {
                            showAlert("使用该项功能您需要同意我们访问您的存储，相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意", new String[]{Manifest.permission
                                    .READ_EXTERNAL_STORAGE, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .CAMERA});
                        }
                    } else {
                        onChoose(getActivity());
                    }
                } else {
                    onChoose(getActivity());
                }
                break;
        }
    }

    private void submit() {
        String content = editView.getText().toString().trim();
        // Limits are checked on the trimmed note: 50 to 200 characters inclusive. A note of
        // exactly 200 passes; 201 is rejected.
        if (content.length() < 50) {
            ToastUtil.showMsg("心得不能少于50个字！");
            return;
        } else if (content.length() > 200) {
            ToastUtil.showMsg("最多只能200个字！");
            return;
        }
        // Pictures take priority over a voice or video path. When both are present, only the
        // pictures are uploaded, and the returned URLs are committed as picture media.
        if (pics != null && pics.size() > 0) {
            uploadPicUtil.startUploadPic(pics, new HttpResultListener<HeadUploadResponseVo>() {
                @Override
                public void onSuccess(HeadUploadResponseVo data) {
                    // A success flag with an empty URL list is treated as a failure, so a record
                    // is never committed with pictures missing.
                    if (data.isSuccess() && data.pictureUrlArr != null && data.pictureUrlArr.size() > 0) {
                        commitData(data.pictureUrlArr, FileTypeEnum.PICTURE.getNo());
                    } else {
                        uploadPicUtil.finishUpload();
                        ToastUtil.showMsg("提交失败！");
                    }
                }

                @Override
                public void onFailed(Exception e, String message) {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            });
        } else if (!TextUtils.isEmpty(filePath)) {
            uploadPicUtil.show();
            if (fileType == FileTypeEnum.VIDEO.getNo()) {
                getVideoThumbnailUrl();
            } else {
                upLoadAudioAndVideo();
            }
        } else {
            // Only a note with no attachments reaches this branch, and it is committed with an
            // empty media list typed OTHER.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showMsg("写好笔记再提交哦~");
            } else {
                uploadPicUtil.show();
                commitData(new ArrayList<String>(), FileTypeEnum.OTHER.getNo());
            }
        }
    }

    /**
     * Media state for the single voice or video attachment: local path, duration from the
     * thumbnail loader, local and uploaded cover paths, and type. delFileData resets all of it.
     */
    private StarVideoPlayerStandard videoPlayer;
    private ImageButton voiceCloseView, videoCloseBtn;
    private int mediaDuration;
    private String filePath = null;
    private String thumbnailUrl, thumbnailFilePath;
    private int fileType = FileTypeEnum.OTHER.getNo();
    private UploadPicUtil uploadPicUtil;
    private List<LinkUrlGroupVo> linkUrlGroupVos = new ArrayList<>();

    private void getVideoThumbnailUrl() {
        // The thumbnail path is filled in by loadShowVideo once the thumbnail arrives; until then
        // the video is uploaded without a cover.
        if (TextUtils.isEmpty(thumbnailFilePath)) {
            upLoadAudioAndVideo();
            return;
        }
        // The cover is uploaded as a picture. Its returned URL is stored in thumbnailUrl, which
        // commitData copies into every media entry, and only then does the video upload start.
        CommonAppModel.upLoadSingleFile(FileTypeEnum.PICTURE.getNo(), thumbnailFilePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo data) {
                if (data.isSuccess() && !TextUtils.isEmpty(data.filePath)) {
                    // A reply without a URL aborts the chain with a toast instead of sending a
                    // video without its cover.
                    thumbnailUrl = data.filePath;
                    upLoadAudioAndVideo();
                } else {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                uploadPicUtil.finishUpload();
                ToastUtil.showMsg("提交失败！");
            }
        });
    }

    private void upLoadAudioAndVideo() {
        // Uploads the one voice or video file under its stored type, then commits the single
        // returned URL with that same type.
        CommonAppModel.upLoadSingleFile(fileType, filePath, "", new HttpResultListener<UploadFileResponseVo>() {
            @Override
            public void onSuccess(UploadFileResponseVo data) {
                if (data.isSuccess() && !TextUtils.isEmpty(data.filePath)) {
                    List<String> data2 = new ArrayList<String>();
                    data2.add(data.filePath);
                    commitData(data2, fileType);
                } else {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("提交失败！");
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // A failed media upload does not stop the check-in: the record is still sent with
                // the note alone, typed OTHER.
                commitData(new ArrayList<String>(), FileTypeEnum.OTHER.getNo());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return nothing useful and are ignored. On RESULT_OK the intent is
        // assumed to be non-null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                showView(picGridView);
                hideView(smallWidgetId);
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                // New picks are inserted at the front of both lists in the same order. The grid
                // shows them first, and the two lists stay index-aligned.
                pics.addAll(0, resultList);
                ArrayList<PostsPicVo> data2 = new ArrayList<>();
                for (int i = 0; i < resultList.size(); i++) {
                    PostsPicVo vo = new PostsPicVo();
                    vo.setFileUrl(resultList.get(i));
                    data2.add(vo);
                }
                this.data.addAll(0, data2);
                adapter.notifyDataSetChanged();
            } else {
                if (requestCode == REQUEST_AUDIO) {
                    // The returned path and type feed submit; loadShowVoice then reveals the
                    // player, but only if the file exists.
                    filePath = data.getStringExtra("voice_result");
                    fileType = FileTypeEnum.AUDIO_FREQUENCY.getNo();
                    loadShowVoice();
                } else if (requestCode == REQUEST_VIDEO) {
                    filePath = data.getStringExtra("video_result");
                    fileType = FileTypeEnum.VIDEO.getNo();
                    loadShowVideo();
                }
            }
        }
    }

    private void startAnim() {
        if (voiceAnimView != null) {
            // The view's background must be an AnimationDrawable, or the cast fails.
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            animationDrawable.start();
        }
    }

    private void stopAnim() {
        if (voiceAnimView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnimView.getBackground();
            // Frame 0 is selected before stopping, so the icon rests on its first frame instead of
            // wherever the animation was interrupted.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }

    private void audioPlay() {
        // The same tap toggles playback. While the player is playing it pauses; otherwise it loads
        // the local file again and starts from the beginning.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
            stopAnim();
        } else {
            PlayerManager.getInstance().playLocal(filePath);
            // Playback starts only in onPrepared. Every end state — error, completion, or another
            // clip taking over — resets the animation.
            PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    PlayerManager.getInstance().start();
                    startAnim();
                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                @Override
                public void onError(String msg) {
                    stopAnim();
                }

                @Override
                public void onComplete() {
                    stopAnim();
                }

                @Override
                public void onStopLastAnim() {
                    stopAnim();
                }
            });
        }
    }


    private void loadShowVideo() {
        // A missing file leaves the add buttons in place, so nothing is shown and the stored path
        // stays set.
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }
        showView(videoParent);
        hideView(smallWidgetId);
        // The thumbnail is loaded only when the player accepts the path; the title is a single
        // space.
        boolean res = videoPlayer.setUp(filePath, 0, " ");
        if (res) {
            ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(videoPlayer.getThumbImageView(), 0, filePath, new Observer<MediaDataBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(MediaDataBean value) {
                    if (value == null) {
                        return;
                    }
                    // The local bitmap path fills thumbnailFilePath, which getVideoThumbnailUrl
                    // uploads as the cover and delFileData deletes.
                    thumbnailFilePath = value.bitmapFile;
                    videoPlayer.getThumbImageView().setImageDrawable(value.videoDrawable);
                    if (!TextUtils.isEmpty(value.duration)) {
                        // The duration arrives as text and is stored raw in mediaDuration;
                        // commitData later integer-divides it by 1000.
                        int t = Integer.valueOf(value.duration);
                        mediaDuration = t;
                        String secondsStr = MediaTimeUtils.stringForTime(t);
                        videoPlayer.getVideoTotalTimeTxt().setText(secondsStr);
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


    private void showView(View view) {
        // Only GONE is switched to VISIBLE; an INVISIBLE view stays hidden. hideView below
        // likewise acts only on VISIBLE.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    private void delFileData() {
        // Resetting the type to OTHER and the path to null makes submit skip the media branch. The
        // local cover file is deleted from disk.
        fileType = FileTypeEnum.OTHER.getNo();
        filePath = null;
        FileUtil.delFile(thumbnailFilePath);
        thumbnailFilePath = null;
        thumbnailUrl = null;
        mediaDuration = 0;
    }

    private void showAlert(String message,String[] lsit) {
        DialogUtil dialog = new DialogUtil();
        dialog.showDialog(getActivity(), "权限说明", message, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                // The request goes through the host activity with the shared request code; both
                // buttons dismiss the dialog.
                ActivityCompat.requestPermissions(getActivity(), lsit, REQUEST_TAKE_PHOTO_PERMISSION);
                dialog.dimiss();
            }

            @Override
            public void clickCanel() {
                dialog.dimiss();
            }
        });
    }


    private void showPermissionDialog(String msg) {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.content(msg).btnNum(1).btnText("知道了").titleTextSize(15);
        // The dialog cannot be cancelled, so it closes only through its single button.
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onChoose(Activity context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Asks for only the slots left out of MAXSIZE; with 4 pictures already chosen, the picker
        // allows 5 more.
        intent.putExtra("max_select_count", MAXSIZE - pics.size());
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void loadShowVoice() {
        if (!FileUtil.isFileExists(filePath)) {
            return;
        }
        showView(voiceParent);
        hideView(smallWidgetId);
        // Type 1 asks for the duration only, with no image view. The duration is formatted with
        // stringForSeconds, followed by two apostrophes.
        ThumbnailNoCacheManger.getInstance().disPlayThumbnailAndDurationNoCache(null, 1, filePath, new Observer<MediaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaDataBean value) {
                if (value == null) {
                    return;
                }
                if (!TextUtils.isEmpty(value.duration)) {
                    int t = Integer.valueOf(value.duration);
                    mediaDuration = t;
                    String secondsStr = MediaTimeUtils.stringForSeconds(t);
                    voiceTimeView.setText(secondsStr + "''");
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

    private void skipCurTaskOrAddBook() {
        // The book list request uses the record id from preferences. On success the screen opens
        // the book-choosing activity with source code 3; a failure does nothing.
        CommonAppModel.readingBookList(SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0), 1, new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo data) {
                if (data.isSuccess()) {
                    List<ActivityBookVo> bookVos = data.getActivityBookVoArr();
                    Intent intent = new Intent(getActivity(), ReadlineBookActivity.class);
                    intent.putExtra("FROM_TIMER_SWITCH", 3);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The view id selects the action. Several branches return early when no record or no book
        // is loaded, because their pickers need the book's page data.
        final int id = v.getId();
        if (id == R.id.startTimeTxtId) {
            showDialogTimerPicker(startTimeTxt);
        } else if (id == R.id.pagenumtxt) {
            if (activityRecordVo == null) return;
            if (activityRecordVo.getActivityBookVo() == null) return;
            ActivityBookVo bookVo = activityRecordVo.getActivityBookVo();
            int totalNo = 0;
            if (bookVo.getPageNo() != null) {
                totalNo = bookVo.getPageNo();
            }
            String curName = bookVo.getName();
            // fall back to a 1..60 minute range when the server range is missing or invalid
            if (this.centerList.size()>0){
                // An inverted or equal server range such as [40, 20] is reset in place to [1, 60],
                // so the ruler's minimum stays below its maximum.
                if (this.centerList.get(0)>=this.centerList.get(this.centerList.size()-1)){
                    this.centerList.set(0,1);
                    this.centerList.set(this.centerList.size()-1,60);
                }
            }else {
                this.centerList.add(1);
                this.centerList.add(60);
            }
            // The ruler opens at the last chosen minutes and spans the first and last entries of
            // the range.
            DialogRulerPageNumPicker dialogRulerPicker = new DialogRulerPageNumPicker(getActivity(), pageNum, centerList.get(0), centerList.get(centerList.size() - 1), curName);
            dialogRulerPicker.setListenser(new DialogRulerPageNumPicker.OnDialogRecomandTagsPicker() {
                @Override
                public void ChooseResult(int curPageN) {
                    pageNum = curPageN;
                    pageNumTxt.setText(pageNum + "分钟");
                }
            });
            dialogRulerPicker.show();
        } else if (id == R.id.tv_birthday_value) {
            if (readHisDialog != null && !getActivity().isFinishing()) {
                // Opening the dialog from a label leaves pinned mode, so the picked day is used
                // from then on.
                isReadHistory = 0;
                isStartDate = true;
                // Passing the other end of the span lets the dialog bound the pick; it is skipped
                // while that end is still unset.
                if (!TextUtils.isEmpty(endDate))
                    readHisDialog.setEndDate(endDate);
                readHisDialog.setDateSource(1);
                readHisDialog.show();
            }
        } else if (id == R.id.tv_end_date) {
            if (readHisDialog != null && !getActivity().isFinishing()) {
                isReadHistory = 0;
                isStartDate = false;
                if (!TextUtils.isEmpty(startDate))
                    readHisDialog.setStartDate(startDate);
                readHisDialog.setDateSource(2);
                readHisDialog.show();
            }
        } else if (id == R.id.endTimeTxtId) {
            showDialogTimerPicker(endTimeTxt);
        } else if (id == R.id.okBtnId) {
            try {
                // The window check runs only when the server sent a window. It compares the end
                // date and the end time as epoch milliseconds against [index 0, index 1].
                if (signTimeArr!=null&& signTimeArr.size()>0){
                    try {
                        time2 = date2TimeStamp(endDate + " " + endTimeTxt.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                        // An unset endDate makes parsing fail. The resulting exception skips the
                        // check, and submit still runs.
                        if (Long.parseLong(time2)>signTimeArr.get(1)||Long.parseLong(time2)<signTimeArr.get(0)){
                            ToastUtil.showMsgCenter("您选择的时间超出补录范围!");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                submit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.loadExceptionViewId) {
            // This only swaps the visible views; no new data is requested.
            mScrollView.setVisibility(View.VISIBLE);
            loadExceptionView.setVisibility(View.GONE);
        } else if (id == R.id.curReadPageTxtId) {
            if (activityRecordVo == null) return;
            if (activityRecordVo.getActivityBookVo() == null) return;
            ActivityBookVo bookVo = activityRecordVo.getActivityBookVo();
            int totalNo = 0;
            if (bookVo.getPageNo() != null) {
                totalNo = bookVo.getPageNo();
            }
            int curPageNo = 0;
            if (bookVo.getCurrentPageNo() != null) {
                curPageNo = bookVo.getCurrentPageNo();
            }
            String curName = bookVo.getName();
            // The end ruler opens at the current end page and spans page 1 to the book's total.
            DialogRulerPicker dialogRulerPicker = new DialogRulerPicker(getActivity(), curPagerNo, 1, totalNo, curName);
            final int finalTotalNo = totalNo;
            dialogRulerPicker.setListenser(new DialogRulerPicker.OnDialogRecomandTagsPicker() {
                @Override
                public void ChooseResult(int curPageN) {
                    // An end below the start page is rejected and the previous end is kept.
                    if (curPageN < curPagerNoStart) {
                        ToastUtil.showMsgCenter("结束页数不能小于开始页数,请重新选择!");
                        return;
                    }
                    curPagerNo = curPageN;
                    curReadPageTxt.setText("第" + curPagerNo + "页");
                    // Reaching the last page reveals the end-of-book hint; any other page hides
                    // it.
                    if (curPageN == finalTotalNo) {
                        endInfoTipsTxt.setVisibility(View.VISIBLE);
                    } else {
                        endInfoTipsTxt.setVisibility(View.GONE);
                    }
                }
            });
            dialogRulerPicker.show();
        } else if (id == R.id.curreadpagestart) {
            if (activityRecordVo == null) return;
            if (activityRecordVo.getActivityBookVo() == null) return;
            ActivityBookVo bookVo = activityRecordVo.getActivityBookVo();
            int totalNo = 0;
            if (bookVo.getPageNo() != null) {
                totalNo = bookVo.getPageNo();
            }
            String curName = bookVo.getName();
            // The start ruler opens at the current start page and uses the same page range as the
            // end ruler.
            DialogRulerPicker dialogRulerPicker = new DialogRulerPicker(getActivity(), curPagerNoStart, 1, totalNo, curName);
            dialogRulerPicker.setListenser(new DialogRulerPicker.OnDialogRecomandTagsPicker() {
                @Override
                public void ChooseResult(int curPageN) {
                    // A start is accepted only from 0 up to the current end; with the end at 120,
                    // picking 130 is rejected and the start stays unchanged.
                    if (curPageN <= curPagerNo && curPageN >= 0) {
                        curPagerNoStart = curPageN;
                        curreadpagestart.setText("第" + curPagerNoStart + "页");
                    } else {
                        ToastUtil.showMsgCenter("开始页数不能大于结束页数,请重新选择!");
                    }
                }
            });
            dialogRulerPicker.show();
        } else if (id == R.id.videoAddsImgId) {
            skipChoiceRes(VIDEO_TYPE);
        } else if (id == R.id.voiceAddsImgId) {
            skipChoiceRes(VOICE_TYPE);
        } else if (id == R.id.picAddsImgId) {
            skipChoiceRes(PIC_TYPE);
        } else if (id == R.id.voiceCloseViewId) {
            hideView(voiceParent);
            showView(smallWidgetId);
            // The player is released before the media state is cleared, so playback stops before
            // the path it uses is removed.
            PlayerManager.getInstance().release();
            delFileData();
        } else if (id == R.id.voiceParentId) {
            audioPlay();
        } else if (id == R.id.videoCloseBtnId) {
            // Every video player is released, and delFileData then deletes the local cover and
            // clears the path, so submit no longer uploads the video.
            hideView(videoParent);
            showView(smallWidgetId);
            StarVideoPlayer.releaseAllVideos();
            delFileData();
        }
    }

    /**
     * VIDEO_TYPE, PIC_TYPE and VOICE_TYPE select a branch in skipChoiceRes. REQUEST_AUDIO and
     * REQUEST_VIDEO are activity request codes, checked in onActivityResult after REQUEST_IMAGE.
     */
    private static final int VIDEO_TYPE = 2;
    private static final int PIC_TYPE = 3;
    private static final int REQUEST_AUDIO = 3;
    private static final int REQUEST_VIDEO = 4;
    private static final int VOICE_TYPE = 1;

    // drops the year part of "yyyy-MM-dd" and returns {month, day}
    private String[] formatDate(String ymDay) {
        // Cuts everything up to and including the first dash, then splits the rest at the next
        // dash; "yyyy-MM-dd" gives {"MM", "dd"}. A string without a dash makes substring throw,
        // since indexOf returns -1.
        int dashIndex = ymDay.indexOf("-");
        int start = ymDay.substring(0, dashIndex).length() + 1;
        int end = ymDay.length();
        String date = ymDay.substring(start, end);
        String[] monthDay = date.split("-", 2);
        return monthDay;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared player is released and its listener cleared, so callbacks do not touch this
        // fragment's destroyed views.
        PlayerManager.getInstance().release();
        PlayerManager.getInstance().setMediaPlayerListener(null);
        if (sumitDialog != null)
            sumitDialog.dismiss();
        if (readHisDialog != null)
            readHisDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The RxBus subscription is removed here, not in onDestroyView, matching its registration
        // in onCreate.
        super.onDestroy();
        unRegisterRxBus();
    }

}

/*
 * Shows a reading-record screen with a "daily records" tab and a "stage records" tab in a view
 * pager, plus toolbar icons for scanning a book, opening the bookshelf and opening reading
 * history. onCreate reads the launch extras, may ask the server to switch the current reading
 * book, loads the current book from JSON in shared preferences, then builds the views and
 * subscribes to RxBus. The current book is shared through the KEY_CUR_BOOK_INFO preference: a
 * successful switch request writes it, and each switch message on RxBus re-reads it and attaches
 * it to the current record. Both requests here use the record id saved under
 * KEY_ACTIVITY_RECORD_ID. The RxBus subscription is tied to this activity and released in
 * onDestroy.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.broadcast.AcAlarmInfo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityRecordVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ChangeReadingBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeReadingBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxSwitchBookMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.ReadHisDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ReadlineBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.ReadDayRecordFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.ReadStageRecordFragment;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogDatePicker;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogRulerPageNumPicker;
import com.dorreza.primarylibrary.commentlibrary.widget.MyViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.viewpagerindicator.PageIndicator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReadSignBookActivity extends BaseFragmentActivity implements View.OnClickListener {

    //当前任务阅读记录
    private ActivityRecordVo activityRecordVo;

    /**
     * Extra key whose value is kept only if it is an ActivityRecordVo; a value of any other type
     * is ignored.
     */
    public static final String TIMER_ENDDATA = "TIMER_ENDDATA";
    /**
     * Extra key for skipType; when it is absent, getInt yields 0.
     */
    public static final String SKIP_TYPE = "SKIP_TYPE";
    //skipType 跳转阅读记录界面带来的
    private int skipType = 0 ;
    public static final int SKIP_FROM_NOTIFY = 1;
    //是否手动添加任务标识
    private boolean isManualFlag = false;
    private int curPagerNo = 0;

    private int curPagerNoStart = 0;
    private ActivityBookVo curBookVo;

    /**
     * One Gson instance both parses and writes the current-book JSON stored under
     * KEY_CUR_BOOK_INFO.
     */
    private Gson mGson;
    //性质定位框标签内容
    List<Integer> centerList= new ArrayList<>();

    private Dialog sumitDialog;

    private Dialog loadDialog;

    /**
     * Starting page count for the ruler picker; each choice made in the picker replaces it, so
     * reopening the picker starts from the last choice.
     */
    private int pageNum =30;

    /**
     * The same request code is used for the direct camera permission request and for the request
     * made after the rationale dialog.
     */
    private int REQUEST_TAKE_PHOTO_PERMISSION = 2;
    //日期选择
    private DialogDatePicker picker;
    //历史查询日期
    private String ymDay;
    //其余参数都是历史查询带过来的
    private int isReadHistory;

    private SlidingTabLayout record_tab;
    private MyViewPager record_vp;
    private MyPagerAdapter mAdapter;
    /**
     * Indexed by pager position, so this order must match mFragments: daily first, stage second.
     */
    private final String mTitles[] = {"每日记录", "阶段记录"};
    private ReadDayRecordFragment readDayRecordFragment;
    private ReadStageRecordFragment readStageRecordFragment;

    /**
     * The order of this list sets each tab's index; onPageSelected treats index 1 as the stage
     * tab.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();

    private Button btn_un_select, btn_select;
    /*
     *计时标识  ---返回的结束阅读时间和对象
     */
    private long timerId;

    /**
     * Boxed so that null can mean "extra absent"; only a non-null value triggers a book switch in
     * onCreate.
     */
    private Long activityBookId;

    private NavBarManager navBarManager;
    private ImageView saoyisao,myshujia,yuedubiji;
    //历史记录dialog
    private ReadHisDialog readHisDialog;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the translucent status bar on the window before the base class and layout are set
        // up; older systems skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_timer_sign);
        mGson = new Gson();
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, every field keeps its default and both fragments receive nulls
        // and zeros.
        if (bundle != null) {
            Object object = bundle.get(TIMER_ENDDATA);
            // instanceof is already false for null, so any non-record value leaves
            // activityRecordVo null.
            if (object != null && object instanceof ActivityRecordVo) {
                activityRecordVo = (ActivityRecordVo) object;
            }
            skipType = bundle.getInt(SKIP_TYPE);
            ymDay = bundle.getString("ymDay");
            //历史查询参数
            isReadHistory = bundle.getInt("isReadHistory",0);
            // activityBookId stays null unless the intent carries that extra.
            if (bundle.containsKey("activityBookId")) {
                activityBookId = bundle.getLong("activityBookId");
            }
        }

        // The switch request is sent here, but the stored book is read just below without waiting
        // for its callback, so curBookVo may still hold the previously saved book.
        if(activityBookId !=null){
            changeReadBook(activityBookId);
        }

        // An empty default means nothing is stored, and curBookVo then stays null.
        String bookJson  = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO,"");
        if(!TextUtils.isEmpty(bookJson)){
            curBookVo = mGson.fromJson(bookJson,ActivityBookVo.class);
        }
        // initView must run after the extras are read, because it builds the fragments from those
        // fields.
        initView();
        registerRxBus();

    }


    private void registerRxBus(){
        // Listens for book-switch messages for as long as this activity is alive.
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxSwitchBookMessage.class, new Consumer<RxSwitchBookMessage>() {
            @Override
            public void accept(RxSwitchBookMessage switchBookMessage) throws Exception {
                // Messages whose switch flag is false are ignored.
                if(switchBookMessage.isSwitchFlag()){
                    String bookJson  = SharePrefUtil.getString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO,"");
                    if(!TextUtils.isEmpty(bookJson)){
                        curBookVo = mGson.fromJson(bookJson,ActivityBookVo.class);
                    }

                    // The record is updated only when both a record and a parsed book exist; if
                    // the stored JSON is empty, curBookVo keeps its earlier value.
                    if(activityRecordVo != null && curBookVo != null){
                        activityRecordVo.setActivityBookVo(curBookVo);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the bus are swallowed.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // The disposable is stored under this activity as key, and unSubscribe(this) in onDestroy
        // looks it up by that key.
        RxBus.getIntanceBus().addSubscription(this,disposable);
    }

    private void unRegisterRxBus(){
        RxBus.getIntanceBus().unSubscribe(this);
    }



    private void initView() {
        // Closes any tips dialog that the AcAlarmInfo singleton still has open when this screen
        // appears.
        if(AcAlarmInfo.getInstance().tipsDialog != null){
            AcAlarmInfo.getInstance().tipsDialog.dismiss();
        }

        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle(getResources().getString(R.string.read_025));
        navBarManager.setBackgroundColor(getResources().getColor(R.color.transparence));
        navBarManager.setAllTextColor(getResources().getColor(R.color.white));


        record_tab = findViewById(R.id.record_tab);
        record_vp = findViewById(R.id.record_vp);

        // Both fragments get the same four values taken from the intent.
        readStageRecordFragment = ReadStageRecordFragment.newInstance(activityRecordVo, skipType,ymDay,isReadHistory);
        readDayRecordFragment = ReadDayRecordFragment.newInstance(activityRecordVo,skipType,ymDay,isReadHistory);

        mFragments.add(readDayRecordFragment);
        mFragments.add(readStageRecordFragment);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        record_vp.setAdapter(mAdapter);
        // The tab layout is bound after the adapter is set, so it can read the page count and
        // titles from the adapter.
        record_tab.setViewPager(record_vp);

        // findViewById returns the first matching descendant, so only the first tab's title is
        // made bold here.
        TextView textView = (TextView) record_tab.getChildAt(0).findViewById(R.id.tv_tab_title);
        if(textView != null){
            textView.getPaint().setFakeBoldText(true);
        }
        record_tab.setTextBold(1);

        sumitDialog = DialogUtil.creatRequestDialog(this, "正在签到中……");
        sumitDialog.setCancelable(true);

        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");

        saoyisao=findViewById(R.id.saoyisao);
        saoyisao.setOnClickListener(this);
        myshujia=findViewById(R.id.myshujia);
        myshujia.setOnClickListener(this);
        yuedubiji=(ImageView) findViewById(R.id.yuedubiji);
        yuedubiji.setOnClickListener(this);

        btn_un_select = findViewById(R.id.btn_un_select);
        btn_select = findViewById(R.id.btn_select);

        // A PageIndicator is used here only as a page-change listener; onPageSelected is the only
        // method with a body.
        record_vp.addOnPageChangeListener(new PageIndicator() {
            @Override
            public void setViewPager(ViewPager view) {

            }

            @Override
            public void setViewPager(ViewPager view, int initialPosition) {

            }

            @Override
            public void setCurrentItem(int item) {

            }

            @Override
            public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

            }

            @Override
            public void notifyDataSetChanged() {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swaps the toggle backgrounds: on position 1 (stage) btn_select is highlighted,
                // and on position 0 (daily) btn_un_select is highlighted.
                if (position ==1){
                    btn_un_select.setBackground(getResources().getDrawable(R.drawable.togglebar));
                    btn_select.setBackground(getResources().getDrawable(R.drawable.togglebar_selected));
                }else {
                    btn_un_select.setBackground(getResources().getDrawable(R.drawable.togglebar_selected));
                    btn_select.setBackground(getResources().getDrawable(R.drawable.togglebar));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Marks the task as manually added when no record arrived with the intent.
     */
    private void updateData() {
        if (activityRecordVo != null) {
            isManualFlag = false;
        } else {
            isManualFlag = true;
        }
    }


    /*
   *   阅读书籍切换
   * */

    public void changeReadBook(Long activityBookId){
        // The request id is the record id saved in preferences, or 0 if none has been saved.
        ChangeReadingBookReq req = new ChangeReadingBookReq();
        req.id = SharePrefUtil.getLong(FFApplication.instance,SharePreConfigKey.KEY_ACTIVITY_RECORD_ID,0L);
        req.activityBookId = activityBookId;
        CommonAppModel.changeReadingBook(req, new HttpResultListener<ChangeReadingBookResponseVo>() {
            @Override
            public void onSuccess(ChangeReadingBookResponseVo changeReadingBookResponseVo) {
                // Only a successful response replaces the stored book JSON; on failure the
                // previously saved book stays.
                if(changeReadingBookResponseVo.isSuccess()){
                    SharePrefUtil.saveString(FFApplication.instance,SharePreConfigKey.KEY_CUR_BOOK_INFO,mGson.toJson(changeReadingBookResponseVo.getActivityBookVo()));
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {

            }
        });
    }

    /*
     *   当前集训跳转阅读书籍页面
     * */
    private void skipCurTaskOrAddBook(){
        // Queries books for the saved record id, and opens ReadlineBookActivity with
        // FROM_TIMER_SWITCH set to 3 only if the server reports success.
        CommonAppModel.readingBookList(SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0L),1, new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo readingBookListResponseVo) {
                if(readingBookListResponseVo.isSuccess()){
                    readingBookListResponseVo.getActivityBookVoArr();
                    Intent intent;
                    intent = new Intent(getApplicationContext(), ReadlineBookActivity.class);
                    intent.putExtra("FROM_TIMER_SWITCH" , 3);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.pagenumtxt) {
            // The picker opens only when the record has a book attached.
            if (activityRecordVo != null && activityRecordVo.getActivityBookVo() != null) {
                ActivityBookVo curBookVo = activityRecordVo.getActivityBookVo();
                Integer curPageNo = curBookVo.getPageNo();
                if (curPageNo != null) {
                    curPageNo = curPageNo.intValue();
                }
                String bookName = curBookVo.getName();//书名
                // If the first stored bound is not below the last, the range is reset to pages
                // 1–60; for example, [40, 20] becomes [1, 60].
                if (this.centerList.size() > 0) {
                    int first = centerList.get(0);
                    int end = centerList.get(centerList.size() - 1);
                    if (first >= end) {
                        centerList.set(0, 1);
                        centerList.set(centerList.size() - 1, 60);
                    }
                } else {
                    centerList.set(0, 1);
                    centerList.set(centerList.size() - 1, 60);
                }
                // The picker gets the current page count, the first and last entries of centerList
                // as its range, and the book name.
                DialogRulerPageNumPicker tagFlowRulerPicker = new DialogRulerPageNumPicker(this, pageNum, centerList.get(0), centerList.get(centerList.size() - 1), bookName);
                tagFlowRulerPicker.setListenser(new DialogRulerPageNumPicker.OnDialogRecomandTagsPicker() {
                    @Override
                    public void ChooseResult(int pagecount) {
                        pageNum = pagecount;
                    }
                });
                tagFlowRulerPicker.show();
            }
        } else if (vId == R.id.saoyisao) {//扫一扫
            // Runtime permission checks exist only from API 23; below that, the scanner opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The rationale flag is true when the user has refused before without blocking
                    // further prompts, so an explanation dialog comes first.
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
                        showAlert("使用该项功能您需要同意我们访问您的相机服务权限，如果您取消将无法正常使用该功能,请点击确定后同意" , new String[]{Manifest.permission.CAMERA});
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
                    }
                }else {
                    Intent it = new Intent(this, BookScanActivity.class);
                    it.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_SCAN);
                    startActivity(it);
                }
            } else {
                Intent it = new Intent(this, BookScanActivity.class);
                it.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_SCAN);
                startActivity(it);
            }
        } else if (vId == R.id.myshujia) {//我的书架
            skipCurTaskOrAddBook();
        } else if (vId == R.id.yuedubiji) {//阅读记录
           startActivity(new Intent(getApplicationContext(), ReadNewHistoryActivity.class));
        }
    }
    // 获取权限
    private void showAlert(String msg, final String[] permissions) {
        // OK requests the permissions with REQUEST_TAKE_PHOTO_PERMISSION and closes the dialog;
        // Cancel only closes it.
        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(this, "权限说明", msg, new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(ReadSignBookActivity.this, permissions, REQUEST_TAKE_PHOTO_PERMISSION);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription so that later switch messages do not reach a destroyed
        // activity.
        unRegisterRxBus();
        if(sumitDialog !=null){
            sumitDialog.dismiss();
        }
        if (readHisDialog !=null){
            readHisDialog.dismiss();
        }
    }

    /**
     * Serves pages straight from mFragments; titles and pages share the same positions.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid positions are 0 and 1; a third fragment would need a third title.
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

package com.smart.reading.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.dorreza.primarylibrary.commentlibrary.broadcast.RecevieMsg;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ThemeRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.NewMsgNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.NewReplyNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseWorkFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookRecommendDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.MessageEvent;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment.ClassCircleHomeFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CacheDataUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ConfigUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.FileManage;
import com.dorreza.primarylibrary.commentlibrary.util.FileManager;
import com.dorreza.primarylibrary.commentlibrary.util.MaskDialogCheckTool;
import com.dorreza.primarylibrary.commentlibrary.util.NetworkStatUtils;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.util.bean.FileBean;
import com.dorreza.primarylibrary.commentlibrary.widget.AlertDialog;
import com.dorreza.primarylibrary.commentlibrary.widget.CustomRadioButton;
import com.google.gson.Gson;
import com.smart.reading.app.NewStarHomeFragment;
import com.smart.reading.app.R;
import com.smart.reading.app.engin.net.AppModel;
import com.smart.reading.app.newapi.NewApiHomeFragment;
import com.smart.reading.app.readedition.ReadEditionFragment;
import com.smart.reading.app.ui.activity.userinfo.UserInfoFragment2;
import com.smart.reading.app.ui.studylesson.StudyLessonMainActivity;
import com.smart.reading.app.ui.studylesson.StudyLessonMainNewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabActivity extends BaseWorkFragmentActivity  {
    public static final String EXTRA_SHOW_INDEX = "showIndex";
    private long lastClickBackTime;
    private FragmentTabHost mTabHost;
    private int showIndex;
    private RadioGroup mRgTabs;
    /**
     * Array order fixes the tab positions 0 to 3, and these must match the order of the radio
     * buttons in rg_tab, because showIndex indexes both. Each tab's tag is the fragment's class
     * name, which is why lookups elsewhere use getName().
     */
    private Class[] mFragmentArray = {NewApiHomeFragment.class, ReadEditionFragment.class, ClassCircleHomeFragment.class,
            UserInfoFragment2.class};
    private CustomRadioButton rb_user_center;
    private UserInfoManager userInfoManager = UserInfoManager.getInstance();
    private Gson mGson;
    private boolean isLoadConfigFlag = false,isCheckHasTimerFlag=false;
    private String fileJson;
    private List<FileBean> fileBeans = new ArrayList<FileBean>();
    private String path;
    private String pathName;
    private String mIndex;

    public String getIndex() {
        return mIndex;
    }

    public void setIndex(String mIndex) {
        this.mIndex = mIndex;
    }
    private MaskDialogCheckTool maskDialogCheckTool;


    @Override
    protected String setTag() {
        return MainTabActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is set before super.onCreate and before the content is added.
        // FLAG_TRANSLUCENT_STATUS exists from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_tab_main);
        rb_user_center = findViewById(R.id.rb_user_center);
        Intent intent = getIntent();
        if (intent != null) {
            // showIndex must be read before initViews runs, because initViews checks the radio
            // button at this position. It defaults to 0, the first tab.
            showIndex = intent.getIntExtra(EXTRA_SHOW_INDEX, 0);
            // "type" is stored as a string index through setIndex. A missing or unknown value
            // leaves mIndex unchanged.
            String json = intent.getStringExtra("type");
            if (json != null) {
                switch (json) {
                    case "list":
                        setIndex("2");
                        break;
                    case "bookList":
                        setIndex("0");
                        break;
                    case "bookRecommendList":
                        setIndex("4");
                        break;
                    case "recommend":
                        setIndex("1");
                        break;
                    case "classification":
                        setIndex("3");
                        break;
                }

            }
        }
        maskDialogCheckTool = new MaskDialogCheckTool();
        maskDialogCheckTool.setOnMaskDialogDismissListener(new MaskDialogCheckTool.OnMaskDialogDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        isLoadConfigFlag = false;
        isCheckHasTimerFlag=false;
        mTabHost = findViewById(android.R.id.tabhost);
        // setup must come before the addTab calls in initViews. Fragments are placed in
        // realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        try{
            // The tab widget stays hidden, so the radio group is the only tab selector.
            mTabHost.getTabWidget().setVisibility(View.GONE);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        isRecord = true;
        initViews();
        UdeskManger.init(this);

        // 注册 EventBus ,接收&发送 广播
        EventBus.getDefault().register(this);
        //判断是否是第一次打开状态
        boolean isChaFlag= SharePrefUtil.getBoolean(this, SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, false);
        Log.i(TAG, "onCreate: "+isChaFlag);
        // The flag is saved only by the positive button. The negative button finishes without
        // saving, so the dialog returns on the next launch. The dialog cannot be dismissed any
        // other way.
        if(!isChaFlag){
            AlertDialog dialog = new AlertDialog(this).builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharePrefUtil.saveBoolean(MainTabActivity.this, SharePreConfigKey.KEY_IS_CHECK_FIRST_OPEN, true);
                        }
                    })
                    .setNegativeButton("暂不使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            dialog.show();
        }
    }


    private Dialog loadDialog;

    private void initViews() {
        mGson = new Gson();
        // Existing tabs are cleared first so that repeated calls do not add duplicate tabs.
        mTabHost.clearAllTabs();
        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            // The indicator text is the index as a string, and it is never shown because the
            // widget is hidden.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mFragmentArray[i].getName())
                    .setIndicator("" + i);
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }
        mRgTabs = findViewById(R.id.rg_tab);
        mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves showIndex unchanged, but updateIndex still runs for the
                // current tab.
                switch (checkedId) {
                    case R.id.rb_guid:
                        showIndex = 0;
                        clicType(5001);
                        break;
                    case R.id.rb_library:
                        showIndex = 1;
                        clicType(5002);
                        break;
                    case R.id.rb_home_02:
                        showIndex = 2;
                        clicType(5003);
                        break;
                    case R.id.rb_user_center:
                        showIndex = 3;
                        clicType(5004);
                        break;
                }
                updateIndex(showIndex, true);
            }
        });
        ((CustomRadioButton) mRgTabs.getChildAt(showIndex)).setChecked(true);
        // This dialog is shown by the message 5 handler in Event. It can be cancelled by the user.
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);
    }

    public int getShowIndex() {
        return showIndex;
    }

    /**
     * Both branches select the tab the same way. An index outside 0 to 3 selects nothing, but the
     * player is still released and the mask check still runs.
     */
    private void updateIndex(int index, boolean refrush) {
        userInfoManager.isHasDefaultStudent();
        switch (index) {
            case 0:
            case 1:
                mTabHost.setCurrentTabByTag(mFragmentArray[index].getName());
                break;
            case 2:
            case 3:
                mTabHost.setCurrentTabByTag(mFragmentArray[index].getName());
                break;
        }

        // Playback stops on every tab switch and every resume, because onResume reaches this
        // method through loadParentUserInfo.
        PlayerManager.getInstance().release();
        checkMaskVoInfo(refrush);
    }

    private void checkReadTestTips() {
        NewStarHomeFragment homeFragment = (NewStarHomeFragment) getSupportFragmentManager().findFragmentByTag(NewStarHomeFragment.class.getName());
        if (homeFragment != null) {
            maskDialogCheckTool.checkShowMaskDialog(this);
        }
    }

    @Override
    public void checkMaskVoInfo(boolean isRefruse) {

        boolean isHasTimer = userInfoManager.isHasDefaultStudent();
        boolean result = NetworkStatUtils.isNetworkAvailable(this);
        if (showIndex == 0 && userInfoManager.isHasDefaultStudent()) {
            maskDialogCheckTool.checkShowMaskDialog(this);
        }
        if (!isRefruse)
            return;
        if (showIndex == 0 && isHasTimer && result && isLoadConfigFlag) {
            maskDialogCheckTool.checkShowMaskDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isCheckHasTimerFlag){
            isCheckHasTimerFlag = true;
        }
        // The red point is drawn first from cached counts, then redrawn when each count request
        // succeeds.
        getMessage(null);
        loadParentUserInfo();
        loadNewMsgNo();
        loadNewReplyNo();
    }

    private void loadParentUserInfo() {
        // Refresh is false on resume, so the second, stricter mask check in checkMaskVoInfo is
        // skipped. That check runs again once loadConfig succeeds.
        updateIndex(showIndex, false);
        Fragment userInfoFragment = getSupportFragmentManager().findFragmentByTag(UserInfoFragment2.class.getName());
        if (userInfoFragment != null) {
            ((UserInfoFragment2) userInfoFragment).loadUserInfo();
        }
        NewStarHomeFragment newStarHomeFragment = (NewStarHomeFragment) getSupportFragmentManager().findFragmentByTag(NewStarHomeFragment.class.getName());
        if (newStarHomeFragment != null) {
            newStarHomeFragment.loadUserInfo();
        }
        // Config is requested on every resume until one response succeeds. A failure leaves the
        // flag false, so the next resume retries.
        if (!isLoadConfigFlag) {
            loadConfig();
        }
    }

    private void loadConfig() {
        ConfigUtil.getInstance().loadConfig(new HttpResultListener<ConfigResponseVo>() {
            @Override
            public void onSuccess(ConfigResponseVo vo) {
                // Only a successful response is stored. Setting the flag stops later resumes from
                // reloading config.
                if (vo.isSuccess()) {
                    ConfigUtil.getInstance().setConfigResponseVo(vo);
                    isLoadConfigFlag = true;
                    checkMaskVoInfo(true);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    private void loadNewMsgNo() {
        AppModel.newMsgNo(new HttpResultListener<NewMsgNoResponseVo>() {
            @Override
            public void onSuccess(NewMsgNoResponseVo vo) {
                if (vo.isSuccess()) {
                    // The count is cached before getMessage runs, so getMessage reads the new
                    // value.
                    CacheDataUtil.setMsgNo(vo.msgNo);
                    getMessage(null);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    private void clicType(Integer code) {
        CommonAppModel.getClickType(code, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo vo) {
            }

            @Override
            public void onFailed(Exception e, String message) {
            }
        });

    }

    private void loadNewReplyNo() {
        AppModel.newReplyNo(new HttpResultListener<NewReplyNoResponseVo>() {
            @Override
            public void onSuccess(NewReplyNoResponseVo vo) {
                if (vo.isSuccess()) {
                    // The count is cached before getMessage runs, so getMessage reads the new
                    // value.
                    CacheDataUtil.setReplyNo(vo.getReplyNo());
                    getMessage(null);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    @Override
    public void getMessage(RecevieMsg message) {
        int val = CacheDataUtil.getReplyNo();
        UserInfoFragment2 userInfoFragment = (UserInfoFragment2) getSupportFragmentManager().findFragmentByTag(UserInfoFragment2.class.getName());
        if (userInfoFragment != null) {
            userInfoFragment.setMessage();
        }
        // The red point is cleared only when the reply count is 0 and isShowPoint is false.
        if (val != 0 || CacheDataUtil.isShowPoint()) {
            rb_user_center.setShowRedPoint(true);
        } else {
            rb_user_center.setShowRedPoint(false);
        }
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms finishes the activity. Otherwise the press shows a
        // tip and starts a new window. lastClickBackTime starts at 0, so the first press always
        // shows the tip.
        if (System.currentTimeMillis() - lastClickBackTime < 2000) {
            finish();
        } else {
            ToastUtil.showMsg(getString(R.string.back_app_tip));
            lastClickBackTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released when the activity leaves the foreground.
        PlayerManager.getInstance().release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when this activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only "id" is read here; showIndex and "type" are read in onCreate alone. The mapping is
        // 2 to tab 2, 3 to tab 1 and 4 to tab 3, and any other value is ignored. setChecked
        // switches the tab through the radio listener, but only if that button was not already
        // checked.
        int index = intent.getIntExtra("id", 0);
        if (index == 2) {
            showIndex = 2;
            ((CustomRadioButton) mRgTabs.getChildAt(showIndex)).setChecked(true);
        }
        if (index == 3) {
            showIndex = 1;
            ((CustomRadioButton) mRgTabs.getChildAt(showIndex)).setChecked(true);
        }
        if (index == 4) {
            showIndex = 3;
            ((CustomRadioButton) mRgTabs.getChildAt(showIndex)).setChecked(true);
        }
    }

    final int REQUEST_READ_PERMISSION = 2;
    private int REQUEST_AUDIO_PERMISSION=3;

    private void showAlert() {
        final DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showDialog(this, "权限说明", "我们需要这些权限来为您提供存存储，访问，缓存数据等服务" +
                "如果您取消有可能无法正常使用app,请点击确定后同意", new DialogUtil.OkOrCancelClickListener() {
            @Override
            public void clickOk() {
                ActivityCompat.requestPermissions(MainTabActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO
                }, REQUEST_READ_PERMISSION);
                dialogUtil.dimiss();
            }

            @Override
            public void clickCanel() {
                dialogUtil.dimiss();
            }
        });
    }
    private void writeToSdCard() {
        //检查SD卡是否存在
        //文件保存路径为手机SD卡根目录下
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            File file = new File(path + "doc");
            if (!file.exists())
                file.mkdirs();
            FileManage.getInstance(getApplicationContext()).copyToSD(this.path, path + "doc/" + pathName).setFileOperateCallback(new FileManage.FileOperateCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil.showMsg("文件保存成功！");
                }

                @Override
                public void onFailed(String error) {
                    ToastUtil.showMsg("文件保存失败！");
                }

            });
        } else {
            ToastUtil.showMsg("没有找到手机内存卡");
        }
    }

    /*解析URI*/
    public String getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A content URI is resolved through FileManager and a file URI returns its path. Any other
        // scheme returns null.
        switch (uri.getScheme()) {
            case "content":
                FileManager fileManager = FileManager.getInstance(this);
                return fileManager.getFPUriToPath(context, uri);

            case "file":
                return uri.getPath();
        }
        return null;
    }

    /*取路径最后一段作为文件名，为空时用当前时间*/
    private String parseName(String originUrl) {
        // The name is the text after the last "/". For example, "a/b/c.pdf" gives "c.pdf", a
        // string with no "/" is returned whole, and "a/b/" gives the current millis.
        String returnName = originUrl.substring(originUrl.lastIndexOf("/") + 1);
        return TextUtils.isEmpty(returnName) ? String.valueOf(System.currentTimeMillis()) : returnName;
    }

    // 按消息类型跳转到对应页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getMessage() == 1) {
            Intent intentQuiz = new Intent(this, ReadSignBookActivity.class);
            startActivity(intentQuiz);
        } else if (messageEvent.getMessage() == 2) {
            // "id" 2 selects tab 2 in onNewIntent.
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("id", 2);
            startActivity(intent);
        } else if (messageEvent.getMessage() == 3) {
            Intent intentBook = new Intent(this, MainTabActivity.class);
            // "id" 3 selects tab 1 in onNewIntent.
            intentBook.putExtra("id", 3);
            startActivity(intentBook);
        } else if (messageEvent.getMessage() == 4) {
            Intent versionIntent = new Intent(this, MainTabActivity.class);
            // "id" 4 selects tab 3 in onNewIntent.
            versionIntent.putExtra("id", 4);
            startActivity(versionIntent);
        } else if (messageEvent.getMessage() == 5) {
            // The loading dialog stays up until one of the callbacks below dismisses it.
            loadDialog.show();
            CommonAppModel.subjectThemeRecordV2(messageEvent.getId(), new HttpResultListener<ThemeRecordResponseVo>() {
                @Override
                public void onSuccess(ThemeRecordResponseVo vo) {
                    // A finishing activity returns before touching the dialog or starting a
                    // screen.
                    if (isFinishing()) {
                        return;
                    }
                    loadDialog.dismiss();
                    if (vo.isSuccess()) {
                        Intent intent;
                        // Theme type 5 opens StudyLessonMainNewActivity and any other type opens
                        // StudyLessonMainActivity. Both receive the id and the whole response as
                        // TASK_DATA.
                        if (vo.getThemeRecordVo().getThemeType() ==5) {
                            intent = new Intent(MainTabActivity.this, StudyLessonMainNewActivity.class);
                            intent.putExtra("ID_LONG", messageEvent.getId());
                            intent.putExtra("TASK_DATA", vo);
                            startActivity(intent);
                        } else{
                            intent = new Intent(MainTabActivity.this, StudyLessonMainActivity.class);
                            intent.putExtra("ID_LONG", messageEvent.getId());
                            intent.putExtra("TASK_DATA", vo);
                            startActivity(intent);
                        }
                    } else {
                        CustomException customException = new CustomException();
                        customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        customException.setExceptionTips("暂无数据");
                        ToastUtil.showMsg("暂无数据");
                    }
                }

                @Override
                public void onFailed(Exception e, String message) {
                    if (isFinishing()) {
                        return;
                    }
                    loadDialog.dismiss();
                    if (e != null && e instanceof CustomException) {
                        CustomException exception = (CustomException) e;

                    }
                }

            });
        } else if (messageEvent.getMessage() == 6) {
            Intent intent = new Intent(this, BookRecommendDetailsActivity.class);
            intent.putExtra("ID_LONG", messageEvent.getId());
            startActivity(intent);
        }else if (messageEvent.getMessage() == 7) {
            Intent intent = new Intent(this, MainTabActivity.class);
            // CLEAR_TASK with NEW_TASK empties the task, so a new instance runs onCreate and reads
            // EXTRA_SHOW_INDEX and "type" from this intent. For example, message 7 opens tab 1
            // with the index set to "4".
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(MainTabActivity.EXTRA_SHOW_INDEX, 1);
            intent.putExtra("type", "bookRecommendList");
            startActivity(intent);
        }else if (messageEvent.getMessage() == 8) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(EXTRA_SHOW_INDEX, 1);
            intent.putExtra("type", "bookList");
            startActivity(intent);
        }else if (messageEvent.getMessage() == 9) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(EXTRA_SHOW_INDEX, 1);
            intent.putExtra("type", "recommend");
            startActivity(intent);
        }else if (messageEvent.getMessage() == 10) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(EXTRA_SHOW_INDEX, 1);
            intent.putExtra("type", "list");
            startActivity(intent);
        } else if (messageEvent.getMessage() == 11) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(EXTRA_SHOW_INDEX, 1);
            intent.putExtra("type", "classification");
            startActivity(intent);
        }
    }
}

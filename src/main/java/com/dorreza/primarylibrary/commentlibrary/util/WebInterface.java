/*
 * Exposes Android actions to the JavaScript running in a BaseWebActivity's WebView; each
 * @JavascriptInterface method is one entry point the page can call. Most methods build an Intent
 * and start another activity from the host, sometimes closing the host afterwards. Others return
 * session values to the page, post MessageEvent objects on the default EventBus, or delegate to
 * singleton managers. Media pickers are opened with startActivityForResult, so their results go to
 * the host activity under this class's request codes. Optional limits passed from the page as
 * strings fall back to defaults read from ConfigUtil when the instance is built.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.yougusdk.LoginSingleAble;
import com.example.yougusdk.LoginSingles;
import com.example.yougusdk.bean.RequestLoginBean;
import com.example.yougusdk.bean.UserData;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivityRecordResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.AllVideoListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.BaseWebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookListDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookRecommendDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookScanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.MessageEvent;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.InviteStudentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectExerciseResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.project.ProjectListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.ReadPlanActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierPKResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readbarrier.ReadBarrierResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.ReadCircleItemDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSignBookActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadSplashActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.record.activity.RecordVoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.userinfo.KindScoreActivity;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Bridge object bound to one host activity; every call from the page acts through mContext, so an
 * instance should not outlive its activity.
 */
public class WebInterface implements Serializable {
    /**
     * Request codes passed to startActivityForResult; the host activity's onActivityResult sees
     * these values and must use the same numbers to tell audio, image and video results apart.
     */
    private static final int  REQUEST_AUDIO = 3;// 录音请求码
    private static final int REQUEST_IMAGE = 2;// 选择图片请求码
    private static final int REQUEST_SELVIDEO = 5;
    private static final int REQUEST_VIDEO = 4;

    /**
     * Host activity used as the Context for every Intent and as the target of finish,
     * startActivityForResult and the title-bar calls; protected so subclasses can reach it.
     */
    protected BaseWebActivity mContext;
    public static final String Tag="FFAndroid";
    public WebInterface(BaseWebActivity context) {
        this.mContext = context;
    }
    /**
     * Default image count when the page passes no limit.
     */
    private  int MAXSIZE=1;//图片可选择数量
    /**
     * Read once when the instance is created, so later ConfigUtil changes do not reach an existing
     * bridge.
     */
    private  int MAXVIDEO= ConfigUtil.getInstance().getVideoTimeEassy();//最大选择视频限制时常
    private  int MAXRECORD=ConfigUtil.getInstance().getRecordingTimeEassy();//最大选择录音限制时常
    /**
     * Hands the raw result string from the page straight to ReadPlanManager without parsing it
     * here.
     */
    @JavascriptInterface
    public void saveTestResult(String result) {
        ReadPlanManager.getInstance().saveResult(result);
    }
    @JavascriptInterface
    public void h5Finish(){
        // Closes the host activity and its WebView along with it; toInviteStudent reuses this
        // after starting its target.
        mContext.finish();
    }
    @JavascriptInterface
    public void h5GotoReadPlan(){
        Intent intent = new Intent(mContext, ReadPlanActivity.class);
        mContext.startActivity(intent);
    }
    @JavascriptInterface
    public void h5GotoSignActivity(){
        Intent intent = new Intent(mContext, ReadSignBookActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到共读活动
     * @param activityBookId
     */
    @JavascriptInterface
    public void h5GotoSignActivity(long activityBookId){
        Intent intent = new Intent(mContext, ReadSignBookActivity.class);
        intent.putExtra("activityBookId",activityBookId);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void GoBack() {
        mContext.GoBack();
    }

    @JavascriptInterface
    public void CloseView() {
        mContext.CloseView();
    }

    @JavascriptInterface
    public void HideTitleBar() {
        mContext.HideTitleBar();
    }

    @JavascriptInterface
    public void ShowTitleBar() {
        mContext.ShowTitleBar();
    }

    @JavascriptInterface
    public void GoToIntegraListView() {
        // The target screen receives the current default student id as its "ID_LONG" extra.
        mContext.startActivity(new Intent(mContext, KindScoreActivity.class).putExtra("ID_LONG", UserInfoManager.getInstance().getDefaultID()));
    }

    @JavascriptInterface
    public void GoToPosting(String postId) {
        // The page passes the post id as a string; Long.parseLong throws NumberFormatException if
        // it is null or not a decimal number.
        mContext.startActivity(new Intent(mContext, ReadCircleItemDetailActivity.class).putExtra("ID_LONG", Long.parseLong(postId)));
    }

    //去发帖
    @JavascriptInterface
    public void GoToPost() {
        PostingManager.getInstance().jumpToPosting(mContext);
    }

    @JavascriptInterface
    public void GoToPostTopic(String topicId, String topicName) {
        // Wraps the topic in a PostsCommonVo so the posting screen opens with that topic already
        // chosen; the id string must parse as a long.
        PostsCommonVo commonVo = new PostsCommonVo();
        commonVo.setId(Long.parseLong(topicId));

        commonVo.setName(topicName);
        PostingManager.getInstance().jumpToPosting(mContext,commonVo);
    }

    @JavascriptInterface
    public String getVersionCode() {
        return AppUtil.getVersionCode(mContext.getApplicationContext());
    }

    @JavascriptInterface
    public String getToken() {
        // Returns the login token straight to the page script, so any page loaded into this
        // WebView can read it.
        return LoginManager.getInstance().getToken();
    }

    /**
     * Boxed Long return value, passed to the page as delivered by UserInfoManager.
     */
    @JavascriptInterface
    public Long getStudentId() {
        return UserInfoManager.getInstance().getDefaultID();
    }

    @JavascriptInterface
    public void GoToBarrierResult(String result) {
        // The result JSON is passed on unchanged as "JS_RESULT"; finishing the host afterwards
        // means pressing back from the result screen skips the finished game page.
        Intent intent = new Intent(mContext, ReadBarrierResultActivity.class);
        intent.putExtra("JS_RESULT", result);
        mContext.startActivity(intent);
        mContext.finish();
    }
    @JavascriptInterface
    public void GoToBarrierPKResult(String result) {
        // Same flow as GoBarrierResult, but for the PK result screen.
        Intent intent = new Intent(mContext, ReadBarrierPKResultActivity.class);
        intent.putExtra("JS_RESULT", result);
        mContext.startActivity(intent);
        mContext.finish();
    }

    @JavascriptInterface
    public void sendToastMsg(String msg){
        ToastUtil.showMsgCenter(msg);
    }

    @JavascriptInterface
    public void GoReadAcSplash(String acType, final int statistics_type) {

        // Asks the server for the student's activity record before deciding where to go; the
        // decision runs later, when the callback fires, not inside this bridge call.
        CommonAppModel.studentActivityRecord(new HttpResultListener<StudentActivityRecordResponseVo>() {
            @Override
            public void onSuccess(StudentActivityRecordResponseVo vo) {
                // Only a successful response does anything: with no activityRecordId the splash
                // opens with the response content and the page's statistics_type, and with an id
                // no screen starts. Either way the host then finishes.
                if (vo.isSuccess()) {
                    if (vo.getActivityRecordId() != null) {

                    } else {
                        Intent intent = new Intent(mContext, ReadSplashActivity.class);
                        intent.putExtra("DATA", vo.getContent());
                        intent.putExtra("CLICK_TYPE", statistics_type);
                        mContext.startActivity(intent);
                    }
                    mContext.finish();
                }
            }

            @Override
            public void onFailed(Exception e, String strResponse) {

            }
        });
    }


    @JavascriptInterface
    public void GoScanBookIsbn() {
        Intent intent = new Intent(mContext, BookScanActivity.class);
        // Both scan entry points open the same scanner and differ only in the SCAN_TYPE extra,
        // which tells the scanner which flow started it.
        intent.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_NEW_SCAN);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void GoScanBookIsbnFromMyHome() {
        Intent intent = new Intent(mContext, BookScanActivity.class);
        intent.putExtra(BookScanActivity.SCAN_TYPE, BookScanActivity.AC_MYHOME_SCAN);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void GoBookDetail(long bookId, int channel) {

        // Stops here when there is no default student; the check itself is responsible for telling
        // the user.
        if (!UserInfoManager.getInstance().isHasDefaultStudentWithTips()) {
            return;
        }
        // Channel picks the detail screen: a channel equal to ACTIVITY_ADD_AROUND_BOOK's number
        // opens the custom screen with id, channel and sharing on, and any other value opens the
        // standard screen with only "bookId".
        if (channel == AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo()) {
            Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);

            intent.putExtra("book_id", bookId);
            intent.putExtra("book_Channel", channel);
            intent.putExtra("is_ShowShare", true);
            mContext.startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, BookDetailsActivity.class);

            intent.putExtra("bookId", bookId);
            mContext.startActivity(intent);

        }

    }

    @JavascriptInterface
    public void GoReadSelfTest(String jsonString) {
        // The JSON string is handed unparsed to H5Manager, which decides where to navigate.
        H5Manager.goReadSelfTest(mContext,jsonString);
    }

    @JavascriptInterface
    public void GoExerciseResult(String jsonString){
        Intent intent=new Intent(mContext, ProjectExerciseResultActivity.class);
        intent.putExtra("DATA",jsonString);
        mContext.startActivity(intent);
    }


  @JavascriptInterface
    public void GoBookRecommendList(long id,String extra ){
      // Posts an event carrying only the code 7; neither id nor extra is forwarded, and listeners
      // elsewhere decide what happens.
      EventBus.getDefault().post(new MessageEvent(7L));
    }

    @JavascriptInterface
    public void GoStudyLessonMainActivity(long id){
        // Same event route as above, but with code 5 and the lesson id attached.
        EventBus.getDefault().post(new MessageEvent(5L, id));

    }

    @JavascriptInterface
    public void GoProjectList(){
        Intent intent=new Intent(mContext, ProjectListActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void toInviteStudent(String taskRecordId){
        Intent intent = new Intent(mContext, InviteStudentActivity.class);
        // new Long(String) parses the decimal id and throws NumberFormatException on bad input;
        // the host is closed only after the invite screen has started.
        intent.putExtra("taskRecordId", new Long(taskRecordId));
        mContext.startActivity(intent);
        h5Finish();
    }

  @JavascriptInterface
    public void GoProjectDetail(long id){
        Intent intent=new Intent(mContext, ProjectActivity.class);
        intent.putExtra("ID_LONG",id);
          mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void GoBookRecommendDetails(long bookId) {
        // Navigation is left to the target activity's own start helper.
        BookRecommendDetailsActivity.start(mContext, bookId);
    }

    @JavascriptInterface
    public void GoBookRecommendList(long bookListId) {
        Intent intent=new Intent(mContext, BookListDetailsActivity.class);
        // The extra key "BOOkID" is spelled with mixed case, and the list screen must read it with
        // exactly that spelling.
        intent.putExtra("BOOkID",bookListId);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void GoNewStarHome(long starId) {
        Log.i("webInterface","GoNewStarHome: "+starId);
        // Unlike the other events here, the star id itself is the event's only argument.
        EventBus.getDefault().post(new MessageEvent(starId));
    }

    @JavascriptInterface
    public void getRecordVoice(String maxSize) {
        // Without permission no recorder opens and only a toast is shown; the page is not told.
        if (CheckAudioCameraPermission.isHasPermission(mContext)){
            Intent intent = new Intent(mContext, RecordVoiceActivity.class);
            int recordLimit = MAXRECORD;
            // Limit example: "90" gives 90, while null or "" keeps MAXRECORD; a non-numeric string
            // makes Integer.parseInt throw.
            if (maxSize != null && !maxSize.equals("")) {
                recordLimit = Integer.parseInt(maxSize);
            }
            intent.putExtra("record_time_limit", recordLimit);
            // The recording comes back to the host's onActivityResult under request code 3, not to
            // this method.
            mContext.startActivityForResult(intent, REQUEST_AUDIO);//录音返回值走回调
        }else {
            ToastUtil.showMsgCenter("未开启录音权限，请到设置中开启此权限!");
        }

    }

    @JavascriptInterface
    public void getImageList(String maxCount) {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // Count example: "9" allows nine images, while null or "" keeps the default of one.
        int selectCount = MAXSIZE;
        if (maxCount != null && !maxCount.equals("")) {
            selectCount = Integer.parseInt(maxCount);
        }
        // 最大可选择图片数量
        intent.putExtra("max_select_count", selectCount);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        mContext.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @JavascriptInterface
    public void getVideo(String maxVideo) {
        // The camera check runs first and the permission check second, so each failure shows its
        // own toast and no picker opens.
        if (CheckAudioCameraPermission.cameraIsCanUse()){
            if (CheckAudioCameraPermission.isHasPermission(mContext)){
                Intent intent = new Intent(mContext, AllVideoListActivity.class);
                // 最大可选择视频时长
                int videoLimit = MAXVIDEO;
                if (maxVideo != null && !maxVideo.equals("")) {
                    // Same rule as the other limits: an empty or missing string keeps the
                    // configured maximum from ConfigUtil.
                    videoLimit = Integer.parseInt(maxVideo);
                }
                intent.putExtra("record_time_limit", videoLimit);
                mContext.startActivityForResult(intent, REQUEST_VIDEO);
            }else {
                ToastUtil.showMsgCenter("未开启录音权限，请到设置中开启此权限!");
            }
        }else {
            ToastUtil.showMsgCenter("未开启相机权限，请到设置中开启此权限!");
        }
    }

    @JavascriptInterface
    public String back(){
        // Shows a fixed toast and returns a constant string to the page.
        ToastUtil.showMsgCenter("测试衣阿华");
        return "hello world";
    }

    @JavascriptInterface
    public void yaheLogin(String extraParams, String signature, String userKid, String userType, String orderId){
       // Builds the login request from the page's five values plus a key taken from Constants,
       // then passes it to the SDK singleton together with the host activity.
       RequestLoginBean bean = new RequestLoginBean(extraParams,signature,Constants.YAHE_SECRETKEY,userKid,userType,orderId);
        LoginSingles.Companion.get().requestLogin(bean, mContext, new LoginSingleAble() {
            @Override
            public void onLoginFailure(String erroMsg) {

            }

            @Override
            public void onLoginSuccess(String backUrl) {

            }

            @Override
            public void onLoginSuccess(UserData loginData) {

            }
        });
    }

}

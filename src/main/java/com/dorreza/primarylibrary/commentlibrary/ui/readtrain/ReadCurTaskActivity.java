/*
 * Shows the books the user is reading for the activity record kept in shared preferences, lets
 * them pick one as the current book, delete books or go add more. initData loads the list from the
 * server, and updateView preselects a book according to the launch source in skipType; each new
 * choice goes through commitData, which stores the chosen book as JSON once the server accepts it.
 * Deleting calls the server and then updates the local list, moving the selection when needed. The
 * list, the selected book and the adapter's delete mode are shared by all handlers, and leaving
 * the screen either posts a switch message or opens the timer screen, depending on skipType.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ChangeReadingBookResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReadingBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ChangeReadingBookReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxSwitchBookMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.adapter.ReadTrainCurTaskBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReadCurTaskActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Intent extra key, read once in onCreate and defaulting to OTHER_FROM. TIMER_FROM and
     * READ_SIGN_FROM preselect the stored book and post a message on exit, while STUDY_READ_FROM
     * opens straight into delete mode.
     */
    public static final  String SKIP_TYPE ="FROM_TIMER_SWITCH";//跳转来源
    public static final int OTHER_FROM = 0;
    public static final int TIMER_FROM = 1;
    public static final int STUDY_READ_FROM = 2;
    public static final int READ_SIGN_FROM = 3;

    private MeasureListView curReadListView;

    /**
     * Filled from KEY_CUR_BOOK_INFO in initData and used to preselect a book. It is replaced by
     * the first remaining book if the stored book is deleted. It is separate from selectCurBookVo,
     * the row chosen on this screen.
     */
    private ActivityBookVo curBookVo;//本地动作借阅的书籍
    private List<ActivityBookVo> activityBookVoArr =new ArrayList<>();
    private ReadTrainCurTaskBookAdapter readTrainCurTaskBookAdapter;
    private TextView okDelBtn;
    private TextView editTxt;
    private TextView addTxt;
    private Button okBtn;
    private Dialog sumitDialog;
    private Gson mGson ;

    /**
     * Stays -1 when the server sends no limit, and -1 blocks adding. For example, with a limit of
     * 3, two books allow adding and three books show the limit toast.
     */
    private int bookNoUpper=-1;//同时在读最大值
    private NavBarManager navBarManager ;
    private int skipType=0;
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate so they apply before the content view is
        // attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(this, -1, true );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_cur_task);
        // Read before initView and initData because updateView and onBackPressed branch on it.
        skipType = getIntent().getIntExtra(SKIP_TYPE,OTHER_FROM);
        mGson = new Gson();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag set by the add screen. It is cleared before reloading so that one successful
        // add triggers exactly one refresh.
        if(ReadAddBookActivity.isAddOkFlag){
            ReadAddBookActivity.isAddOkFlag=false;
            initData();
        }
    }

    private void initView(){
        navBarManager = new NavBarManager(this);
        navBarManager.setTitle("在读图书");
        navBarManager.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadCurTaskActivity.this.onBackPressed();
            }
        });
        // Both dialogs are built once and reused for every request; loadDialog is declared further
        // down.
        sumitDialog = DialogUtil.creatRequestDialog(ReadCurTaskActivity.this,"正在删除中……");
        sumitDialog.setCancelable(true);
        loadDialog = DialogUtil1.creatRequestDialog(ReadCurTaskActivity.this,"正在加载…");
        loadDialog.setCancelable(true);
        curReadListView = findViewById(R.id.curReadListViewId);
        readTrainCurTaskBookAdapter = new ReadTrainCurTaskBookAdapter(this);
        curReadListView.setAdapter(readTrainCurTaskBookAdapter);
        editTxt = findViewById(R.id.editTxtId);
        editTxt.setOnClickListener(this);
        addTxt = findViewById(R.id.addTxtId);
        addTxt.setOnClickListener(this);
        okDelBtn = findViewById(R.id.okDelBtnId);
        okDelBtn.setOnClickListener(this);
        okBtn =  findViewById(R.id.okBtnId);
        okBtn.setOnClickListener(this);
        curReadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Taps are ignored in delete mode. Tapping the book that is already selected sets
               // isRepeatFlag, so the server is not told again, but the adapter is still
               // refreshed.
               if(!readTrainCurTaskBookAdapter.getDelMode()){
                   boolean isRepeatFlag =false;
                   ActivityBookVo bookVo =  (ActivityBookVo)readTrainCurTaskBookAdapter.getItem(position);
                   if(null != selectCurBookVo && bookVo.getId().equals(selectCurBookVo.getId())){
                       isRepeatFlag = true;
                   }
                   selectCurBookVo =  bookVo;
                   for(ActivityBookVo act: activityBookVoArr ){
                       if(act.getId()!=bookVo.getId()){
                           act.isChoiceFlag = false;
                       }else{
                           act.isChoiceFlag = true;
                       }
                   }
                   if(!isRepeatFlag){
                       commitData();
                   }
                   readTrainCurTaskBookAdapter.updateDate(activityBookVoArr);
               }
            }
        });

        // Each row's delete control carries its ActivityBookVo as the view tag.
        readTrainCurTaskBookAdapter.setOnBookClickListener(new ReadTrainCurTaskBookAdapter.OnBookClickListener() {

            @Override
            public void onClick(View view) {
                ActivityBookVo bookVo = (ActivityBookVo)view.getTag();
                delBooKById(bookVo.getId());
            }
        });
    }
    private Dialog loadDialog;
    private void initData(){
        // With an empty string the stored book is not parsed and curBookVo keeps its previous
        // value.
        String json = SharePrefUtil.getString(FFApplication.instance,SharePreConfigKey.KEY_CUR_BOOK_INFO,"");
        if(!TextUtils.isEmpty(json)) {
            curBookVo = mGson.fromJson(json, ActivityBookVo.class);
        }
        loadDialog.show();
        // Defaults to 0 when no record id has been saved.
        long activityRecordId = SharePrefUtil.getLong(FFApplication.instance,
                SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0);
        CommonAppModel.readingBookList(activityRecordId,1, new HttpResultListener<ReadingBookListResponseVo>() {
            @Override
            public void onSuccess(ReadingBookListResponseVo readingBookListResponseVo) {
                // The response is dropped once the activity is finishing. A reply that is not a
                // success, or a failure, only dismisses the dialog and leaves the list as it was.
                if(loadDialog!=null&&!isFinishing()){
                    loadDialog.dismiss();
                    if(readingBookListResponseVo.isSuccess()){
                        // A missing limit becomes -1, which keeps the add button refusing.
                        bookNoUpper = readingBookListResponseVo.getBookNoUpper()!=null?readingBookListResponseVo.getBookNoUpper().intValue():-1;
                        updateView(readingBookListResponseVo);
                    }

                }
            }

            @Override
            public void onFailed(Exception e, String s) {
                if(loadDialog!=null&&!isFinishing()){
                    loadDialog.dismiss();
                }
            }
        });
    }
    private ActivityBookVo selectCurBookVo;
    private void updateView(ReadingBookListResponseVo responseVo){
        if(null == responseVo) return;
        // The whole list is replaced, so the choice flags from any earlier load are discarded.
        activityBookVoArr = responseVo.getActivityBookVoArr();
        if(null!=activityBookVoArr ){
            // From the timer or read-sign screens, with a stored book, the row with the same id is
            // selected and sent to the server. If no row matches, nothing is selected. From any
            // other source, or with no stored book, the first row is selected, for example the
            // book at index 0 of [A, B].
            if((skipType ==TIMER_FROM || skipType ==READ_SIGN_FROM) && null != curBookVo){
                for(ActivityBookVo bookVo: activityBookVoArr){
                    if( bookVo.getId().equals(curBookVo.getId())){
                        bookVo.isChoiceFlag = true;
                        selectCurBookVo = bookVo;
                        commitData();
                        break;
                    }
                }
            }else if(activityBookVoArr.size()>0){
                activityBookVoArr.get(0).isChoiceFlag=true;
                selectCurBookVo = activityBookVoArr.get(0);
                commitData();
            }
            // okBtn is only shown here when the list is non-empty; with an empty list its
            // visibility is left as it was.
            okDelBtn.setVisibility(View.GONE);
            if(activityBookVoArr.size()>0){
                okBtn.setVisibility(View.VISIBLE);
                editTxt.setVisibility(View.VISIBLE);
            }else{
                editTxt.setVisibility(View.GONE);
            }
            addTxt.setVisibility(View.VISIBLE);
        }
        // The adapter is given the response's list directly, even when it is null.
        readTrainCurTaskBookAdapter.updateDate(responseVo.getActivityBookVoArr());
        // When opened from the study-read screen, every load ends in delete mode.
        if(skipType ==STUDY_READ_FROM){
            switchMode(true);
        }
    }
    /**
     * true enters delete mode: edit, add and OK are hidden and the done button is shown. The
     * adapter flag also makes row taps ignored.
     */
    private void switchMode(boolean flag){
        editTxt.setVisibility(flag?View.GONE:View.VISIBLE);
        addTxt.setVisibility(flag?View.GONE:View.VISIBLE);
        okBtn.setVisibility(flag?View.GONE:View.VISIBLE);
        okDelBtn.setVisibility(flag?View.VISIBLE:View.GONE);
        readTrainCurTaskBookAdapter.setDelMode(flag);
    }
    private void delBooKById(final Long bookId){


        // The last remaining book cannot be deleted; this is checked locally before any request is
        // made.
        if(null!=activityBookVoArr && activityBookVoArr.size()==1){
            ToastUtil.showMsg("请至少保留一本图书！");
            return;
        }
        sumitDialog.show();
        CommonAppModel.delActBook(bookId, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                if(baseResponseVo.isSuccess()){
                    int curDelFlag =-1;
                    boolean isCurBook =false;
                    // Finds the index of the deleted id and whether it is also the stored current
                    // book.
                    for (int s = 0; s < activityBookVoArr.size(); s++) {
                        ActivityBookVo book = activityBookVoArr.get(s);
                        if(!book.getId().equals(bookId)) continue;
                        curDelFlag=s;
                        if(null!=curBookVo && book.getId().equals(curBookVo.getId())){
                            isCurBook = true;
                        }
                        break;
                    }

                    if(curDelFlag>-1&&curDelFlag<activityBookVoArr.size()){
                        activityBookVoArr.remove(curDelFlag);
                        // If the stored book was deleted, the first remaining book is written to
                        // preferences right away, without a server call on this path.
                        if(isCurBook&&activityBookVoArr.size()>0){
                            curBookVo = activityBookVoArr.get(0);
                            SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO,mGson.toJson(curBookVo));
                        }
                        // If the selected row was deleted, the first remaining row is selected and
                        // sent through commitData, which saves it again if the server accepts.
                        if(null!=selectCurBookVo && bookId.equals(selectCurBookVo.getId())){
                            if (activityBookVoArr.size()>0){
                                activityBookVoArr.get(0).isChoiceFlag=true;
                                selectCurBookVo = activityBookVoArr.get(0);
                                commitData();
                            }else{
                                selectCurBookVo =null;
                            }
                        }
                        readTrainCurTaskBookAdapter.updateDate(activityBookVoArr);
                        // If the list ends up empty, the screen leaves delete mode and leaves only
                        // the add action visible.
                        if(null==activityBookVoArr|| activityBookVoArr.size()<=0){
                            okDelBtn.setVisibility(View.GONE);
                            editTxt.setVisibility(View.GONE);
                            addTxt.setVisibility(View.VISIBLE);
                            readTrainCurTaskBookAdapter.setDelMode(false);
                        }

                    }
                }
                // The dialog is closed whether or not the server reported success.
                sumitDialog.dismiss();
            }

            @Override
            public void onFailed(Exception e, String s) {
                sumitDialog.dismiss();
            }
        });
    }

    /**
     * Sends the stored activity record id together with the selected book's id. With nothing
     * selected, only a toast is shown and no request is made.
     */
    private void commitData() {
        if(null==selectCurBookVo ) {
            ToastUtil.showMsg("请选择一本要读的书！");
            return;
        }
        ChangeReadingBookReq changeReadingBookReq = new ChangeReadingBookReq();
        long activityRecordId = SharePrefUtil.getLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 0);
        changeReadingBookReq.id = activityRecordId;
        changeReadingBookReq.activityBookId = selectCurBookVo.getId();

        CommonAppModel.changeReadingBook(changeReadingBookReq, new HttpResultListener<ChangeReadingBookResponseVo>() {
            @Override
            public void onSuccess(ChangeReadingBookResponseVo changeReadingBookResponseVo) {
                // The stored current book is only replaced once the server accepts the change. A
                // reply that is not a success leaves the stored value and gives no message.
                if(changeReadingBookResponseVo.isSuccess()){
                    SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO,mGson.toJson(selectCurBookVo));
                }
            }

            @Override
            public void onFailed(Exception ex, String errorCode) {
                ToastUtil.showMsg("切换在读图书失败，请重试");
            }
        });
    }

    /**
     * When the user returns, onResume reloads the list if the add screen set isAddOkFlag.
     */
    private void skipAddReadBook(){
        Intent intent = new Intent(getApplicationContext(),ReadAddBookActivity.class);
        intent.putExtra("CURTASK_TO_ADD",1);
        startActivity(intent);
    }

    /**
     * super.onBackPressed runs first. The extra steps run only when okBtn is visible, so in delete
     * mode or before a non-empty list has loaded, back does nothing more.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(okBtn.getVisibility()==View.VISIBLE){
            // For the timer and read-sign sources, the opening screen is told through RxBus that
            // the book switched. Any other source opens ReadTimerActivity instead.
            if(skipType ==TIMER_FROM || skipType ==READ_SIGN_FROM){
                RxSwitchBookMessage rxSwitchBookMessage = new RxSwitchBookMessage();
                rxSwitchBookMessage.setSwitchFlag(true);
                RxBus.getIntanceBus().post(rxSwitchBookMessage);
            }else{
                Intent intent = new Intent(getApplicationContext(),ReadTimerActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
         int id = v.getId();
         if(id == R.id.editTxtId){
             switchMode(true);
         }else if(id == R.id.addTxtId){
             // A null list counts as 0 books. For example, with bookNoUpper 2 and one book, 1 < 2
             // opens the add screen.
             int curBookNum = activityBookVoArr!=null?activityBookVoArr.size():0;
             if(curBookNum<bookNoUpper&&bookNoUpper!=-1){
                 skipAddReadBook();
             }else{
                 ToastUtil.showMsg("当前在读图书已达上限，请删除后再添加");
             }
         }else if(id == R.id.okBtnId){
             // OK shares the back path so that both exits notify in the same way.
             onBackPressed();
         }else if(id == R.id.okDelBtnId){
             // In the study-read flow the screen always starts in delete mode, so done closes it
             // instead of returning to the normal view.
             if(skipType ==STUDY_READ_FROM){
                 finish();
             }else{
                 switchMode(false);
             }
         }
    }

}

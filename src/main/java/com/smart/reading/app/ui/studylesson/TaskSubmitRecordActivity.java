/*
 * Lists the submission records of one task, whose id comes from the intent extra ID_LONG, in two
 * groups, the user's own records and other records, shown by a RecyclerView with
 * TaskSubmitRecordAdapter. loadData pages with a timestamp cursor: a refresh resets it to 0 and
 * replaces both groups, while a load-more sends the last other record's timestamp and appends to
 * that group. LoadUtil starts both kinds of load and shows the empty, error or success state.
 * Reply messages from RxBus are applied in place to the matching record by updateItemData, and
 * media players are released whenever the screen pauses.
 */
package com.smart.reading.app.ui.studylesson;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TaskSubmitRecordVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxSubjectTaskMessage;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DividerItemDecoration;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarVideoPlayer;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.studylesson.adapter.TaskSubmitRecordAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 作业历史界面
 */
public class TaskSubmitRecordActivity extends BaseFragmentActivity {
    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    private NavBarManager navBarManager;

    private RecyclerView recordViewList;
    private LinearLayoutManager linearLayoutManager;
    private LoadUtil loadUtil;
    private TaskSubmitRecordAdapter taskSubmitRcAdapter;

    /**
     * -1 means no id was given; loadData then returns without requesting, so the screen keeps its
     * initial state.
     */
    private long taskRecordId = -1;

    /**
     * Both lists go to the adapter together: the own list is replaced only on refresh, and the
     * other list is replaced on refresh and grows on load-more.
     */
    private List<TaskSubmitRecordVo> myRecordVoArr = new ArrayList<>() ;
    private List<TaskSubmitRecordVo> otherRecordVoArr = new ArrayList<>() ;

    /**
     * Paging cursor: 0 for the first page, otherwise the timestamp of the last other record
     * received so far.
     */
    Long timestamp = 0L ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setStatusBarLightMode(TaskSubmitRecordActivity.this, Color.WHITE,true);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_task_submit_record_list);
        this.taskRecordId = getIntent().getLongExtra("ID_LONG", -1);
        initView();
        // The subscription starts in onCreate and ends in onDestroy, so reply messages are still
        // applied while the activity is paused or stopped.
        registerRxBus();
        loadData( false );
    }


    private void initView(){

        navBarManager = new NavBarManager(this) ;
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);

        recordViewList = this.findViewById(R.id.recordViewListId);
        linearLayoutManager = new LinearLayoutManager(this);
        recordViewList.setLayoutManager(linearLayoutManager);
        recordViewList.setHasFixedSize(true);
        // Keeps up to 500 scrolled-off item views bound, so scrolling back shows them without
        // binding again.
        recordViewList.setItemViewCacheSize(500);
        recordViewList.addItemDecoration( new DividerItemDecoration(ContextCompat.getDrawable(this , R.drawable.divider_common_transparent_horizontal_10dp),
                1));

        taskSubmitRcAdapter = new TaskSubmitRecordAdapter(this);
        recordViewList.setAdapter(taskSubmitRcAdapter);


        // Retrying from the error state reloads the first page; a pull from the top refreshes, and
        // any other direction loads the next page.
        loadUtil =new LoadUtil(TaskSubmitRecordActivity.this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadData( false );
            }
            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {
                loadData(direction != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

    }

    private void loadData( boolean more )
    {



        if (this.taskRecordId == -1) return;

        final BasePageReq req = new BasePageReq() ;
        req.id = this.taskRecordId ;
        // A refresh starts paging again from 0; a load-more keeps the cursor left by the last
        // successful reply.
        if ( !more ){
           this.timestamp = 0L ;
        }
        req.timestamp = this.timestamp ;

        CommonAppModel.taskSubmitRecordList(req, new HttpResultListener<TaskSubmitRecordListResponseVo>() {
            @Override
            public void onSuccess(TaskSubmitRecordListResponseVo taskSubmitRecordListResponseVo) {


                if (taskSubmitRecordListResponseVo.isSuccess()) {


                    navBarManager.setTitle(""+taskSubmitRecordListResponseVo.getTitle());


                    List<TaskSubmitRecordVo> tmpList = taskSubmitRecordListResponseVo.getOtherRecordVoArr();
                    // The cursor moves only when the page has records, so an empty page leaves it
                    // as it was; for example, a page whose last record has timestamp 1500 makes
                    // the next load-more send 1500.
                    if ( tmpList!=null && tmpList.size()>0 ) {
                        timestamp = tmpList.get(tmpList.size() - 1).getTimestamp();
                    }

                    // On refresh both lists are replaced by the reply's lists, which may be null;
                    // on load-more only the other list grows, and an empty page tells LoadUtil
                    // there is no more data.
                    if ( !more ){
                        myRecordVoArr = taskSubmitRecordListResponseVo.getMyRecordVoArr();
                        otherRecordVoArr = tmpList;
                    }else{
                        if ( tmpList!=null && tmpList.size() > 0 ) {
                            otherRecordVoArr.addAll(tmpList);
                        }else {



                            loadUtil.setNoMoreData();
                        }
                    }

                    taskSubmitRcAdapter.updateData(myRecordVoArr, otherRecordVoArr );
                }

                // This check also runs when the reply is not marked successful, using the lists
                // kept from earlier loads; with no record in either list, the no-data state with
                // 作品无内容 is shown.
                boolean hasMyRecords = false ;
                boolean hasOtherRecords = false ;
                if (myRecordVoArr !=null  &&  myRecordVoArr.size() > 0 ) {
                    hasMyRecords = true ;
                }

                if (otherRecordVoArr !=null && otherRecordVoArr.size() > 0  ) {
                    hasOtherRecords = true ;
                }

                if ( !hasMyRecords && !hasOtherRecords ) {
                    CustomException customException = new CustomException(  ) ;
                    // 无数据
                    customException.setExceptionType( FFOkHttpHelper.EXCEPTION_NO_DATA ) ;
                    customException.setExceptionTips(  "作品无内容" ) ;
                    loadUtil.showLoadException( customException );
                }else{
                    loadUtil.showLoadSuccess();
                }

            }
            @Override
            public void onFailed(Exception e , String MSG) {

                // Failures go to LoadUtil with the exception as received, without changing the
                // kept lists or the cursor.
                loadUtil.showLoadException( e );
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio and video stop whenever the screen leaves the foreground; any exception from the
        // video release is caught and printed.
        PlayerManager.getInstance().release();
        try {
            StarVideoPlayer.releaseAllVideos();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    //注册事件
    private void registerRxBus() {
        // Each RxSubjectTaskMessage is passed to updateItemData, and errors from the stream are
        // received and ignored.
        Disposable subscrible = RxBus
                .getIntanceBus().doSubscribe(RxSubjectTaskMessage.class,
                        new Consumer<RxSubjectTaskMessage>() {
                            @Override
                            public void accept(RxSubjectTaskMessage rxSubjectTaskMessage) throws Exception {

                                int msgType = rxSubjectTaskMessage.getMsgType() ;
                                long taskRecordVoId = rxSubjectTaskMessage.getTaskRecordVoId() ;
                                ReplyVo replyVo = rxSubjectTaskMessage.getReplyVo() ;
                                updateItemData( msgType , taskRecordVoId , replyVo );
                            }
                        } , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                );
        // The subscription is stored under this activity, so unRegisterRxBus can remove it with
        // the same key.
        RxBus.getIntanceBus().addSubscription(this, subscrible);
    }

    //解除事件注册
    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    //更新item数据
    public void updateItemData( int msgType, long taskRecordVoId , ReplyVo replyVo ){

        int updat_pos = -1 ;
        TaskSubmitRecordVo updateRecordVo = null ;

        if ( taskSubmitRcAdapter.totalRecordVoArr!=null  ) {
            for (int pos = 0; pos < taskSubmitRcAdapter.totalRecordVoArr.size(); pos++) {
                TaskSubmitRecordVo taskSubmitRecordVo = taskSubmitRcAdapter.totalRecordVoArr.get( pos ) ;
                if ( taskSubmitRecordVo.getId() == taskRecordVoId ){
                    updat_pos = pos ;
                    updateRecordVo = taskSubmitRecordVo ;
                    break ;
                }
            }
        }

        if ( updateRecordVo == null ) return ;

        if ( msgType == 1 ){
            List<ReplyVo> list = updateRecordVo.getReplyVoArr() ;
            if ( list==null ) {
                list = new ArrayList<>() ;
                updateRecordVo.setReplyVoArr( list );
            }
            // Both branches put the new reply first, since adding to an empty list is the same as
            // adding at index 0.
            if ( list.size()==0 ) {
                list.add( replyVo );
            }else{
                list.add( 0 , replyVo );
            }
        }else if ( msgType == 2 ){
            List<ReplyVo> list = updateRecordVo.getReplyVoArr() ;
            if ( list!=null && list.size()>0 ) {
                // The loop breaks right after list.remove, so the iterator is not advanced on the
                // changed list, which for java.util lists such as ArrayList would throw
                // ConcurrentModificationException.
                Iterator<ReplyVo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ReplyVo item = iterator.next();
                    // Ids are compared as long values, so two Long objects with the same number
                    // match even when they are different instances.
                    if ( item.getId().longValue() == replyVo.getId().longValue() ){
                        list.remove( item );
                        break ;
                    }
                }
            }

        }
        // The whole adapter is refreshed first, then a visible item's nested reply list is
        // refreshed on its own.
        taskSubmitRcAdapter.notifyDataSetChanged();

        if ( (msgType==1  || msgType==2 ) && updat_pos != -1 ){
            this.updateItemListView( updat_pos );
        }

    }

    /**
     * Turns an adapter position into an index among the attached children by subtracting the first
     * visible position; for example, position 7 with first visible 5 gives child 2. A negative
     * result, meaning the item is above the screen, or a missing child, means no refresh.
     */
    private void updateItemListView(int position) {

        int firstVisibleLocation = linearLayoutManager.findFirstVisibleItemPosition();
        int itemPosition = position - firstVisibleLocation;

        //1、判断条目是否可见
        if (itemPosition >= 0) {

            //2、获得子控件
            View view = recordViewList.getChildAt(itemPosition);
            if (view != null) {
                //3、条目可见，刷新回复列表
                MeasureListView replyListView = view.findViewById(R.id.reply_list) ;
                // The item layout has to hold a reply_list whose adapter is a BaseAdapter;
                // notifying it redraws the reply rows from the edited list.
                BaseAdapter replyAdapter = (BaseAdapter) replyListView.getAdapter();
                replyAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截back键
        if (keyCode == KeyEvent.KEYCODE_BACK && StarVideoPlayer.backPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the reply subscription made in onCreate, after super.onDestroy.
        unRegisterRxBus();

    }

}

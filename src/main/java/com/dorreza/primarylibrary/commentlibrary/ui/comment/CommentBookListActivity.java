/*
 * Shows every comment on one book, page by page, and keeps the shown items in step with reply
 * messages sent over RxBus. The book id and content type come from intent extras. loadALL asks
 * CommonAppModel for a page. A fresh load resets pageNo and replaces the list; a load-more appends
 * to it. The result goes to CommentBookManager for display. LoadUtil drives pull-to-refresh,
 * load-more and the error or empty state, and calls back into loadALL.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class CommentBookListActivity extends BaseActivity {
    /**
     * This must hold a decimal number, because loadALL parses it with Long.parseLong.
     */
    private String bookId;
    protected CommentVo comment;
    private ArrayList<CommentVo> commentList=new ArrayList<>();
    /**
     * The next page to request. A fresh load sets it to 0, and each successful response increments
     * it.
     */
    private int pageNo;
    /**
     * Defaults to BOOK_COMMENT when the extra is missing. It is sent as contentType and also
     * copied to the manager.
     */
    private int type;
    private LoadUtil loadUtil;
    private CommentBookManager commentManager;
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
        setContentView(R.layout.activity_comment);

        initView();
        registerRxBus();

    }

    protected void initView() {

        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        navBarManager.txt_title.setText("所有评论");

        bookId = getIntent().getStringExtra("bookId");
        type = getIntent().getIntExtra("type", ContentTypeEnum.BOOK_COMMENT.getNo());

        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                // The exception callback retries from the first page rather than repeating the
                // failed page.
                loadALL(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection loadUtilRefreshLayoutDirection) {
                // A pull from the TOP reloads from page 0; any other direction loads the next
                // page.
                loadALL(loadUtilRefreshLayoutDirection != LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        commentManager = new CommentBookManager(this, getWindow().getDecorView(),bookId+"");
        // The type is set on the manager right after construction, before the first loadALL.
        commentManager.type = type;
        loadALL(false);
    }
//   RxBus监听
    private void registerRxBus() {
        // The second consumer does nothing with stream errors.
        Disposable disposale = RxBus.getIntanceBus()
                .doSubscribe(RxBookReplyMessage.class, new Consumer<RxBookReplyMessage>() {
                    @Override
                    public void accept(RxBookReplyMessage replyMessage) throws Exception {
                        int msgType = replyMessage.getMsgType();
                        long id = replyMessage.getVoId();
                        ReplyVo comment = replyMessage.getReplyVo();
                        // Each message hands its type, id and reply to the manager, which updates
                        // the matching item without a network reload.
                        commentManager.updateItemData(msgType, id, comment);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
        // 注册到池子
        RxBus.getIntanceBus().addSubscription(this, disposale);

    }

    private void unRegisterRxBus() {
        RxBus.getIntanceBus().unSubscribe(this);
    }

    private void loadALL(final boolean isMore) {
        // The reset happens before the null check, so pageNo returns to 0 even when no request is
        // sent.
        if (!isMore) pageNo = 0;
        if (bookId == null) {
            return;
        }
        CommentListReq req = new CommentListReq();
        req.id =Long.parseLong(bookId) ;
        req.contentType = type;
        req.pageNo = pageNo;

        CommonAppModel.commentList(req, new HttpResultListener<CommentListResponseVo>() {
            @Override
            public void onSuccess(CommentListResponseVo listResponseVo) {
                // The loading state is cleared before the response flag is checked, so a response
                // marked as failed ends loading but leaves the list unchanged.
                loadUtil.showLoadSuccess();
                if(listResponseVo.isSuccess()){
                    // For example, the first load sends page 0 and leaves pageNo at 1, so the next
                    // load-more sends page 1. An empty load-more page still increments it.
                    pageNo++;
                    if (isMore) {
                        if (listResponseVo.commentVoArr != null && listResponseVo.commentVoArr.size() > 0) {
                            commentList.addAll(listResponseVo.commentVoArr);
                        } else {
                            // An empty load-more page tells LoadUtil that no more pages remain.
                            loadUtil.setNoMoreData();
                        }
                    } else {
                        // A fresh load replaces the list reference, and a null array becomes an
                        // empty list.
                        commentList = listResponseVo.commentVoArr != null ? listResponseVo.commentVoArr : new ArrayList<CommentVo>();
                    }
                    //当返回空时，给出提示
                    if(commentList.size()==0){
                        // Whether the list came from a fresh load or an append, an empty result
                        // shows the no-data state through an exception typed EXCEPTION_NO_DATA.
                        // setData below still receives the empty list.
                        CustomException ex=new CustomException();
                        ex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        ex.setExceptionTips("所有评论无内容");
                        loadUtil.showLoadException(ex);
                    }
                    commentManager.setData(commentList);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {
                // The exception goes to LoadUtil, whose OnLoadException callback above reloads
                // from the first page.
                loadUtil.showLoadException(e);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops reply messages from reaching the manager after the screen is
        // destroyed.
        unRegisterRxBus();
    }

}

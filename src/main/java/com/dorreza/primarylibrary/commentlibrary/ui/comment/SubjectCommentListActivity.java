/*
 * Shows a paged list of comments for one subject, identified by the intent extras "subId" and
 * "type", and lets the user post a new comment. initView reads the extras and wires LoadUtil so
 * that its retry and refresh callbacks call loadALL, which fetches one page through
 * CommonAppModel.commentList. Each page either replaces or extends commentList, and the list is
 * then handed to CommentSubjectManager for display. Posting runs from DialogComment through
 * postComment, then broadcasts an RxBookListCommentMessage and reloads from the first page. Reply
 * events from RxBus are forwarded to the manager until onDestroy removes the subscription.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookListCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * 专题评论列表
 */
public class SubjectCommentListActivity extends BaseActivity  implements View.OnClickListener {

    private TextView cid_comment;
    private DialogComment dialogComment;
    /**
     * Zero-based number of the next page to request; it is reset to 0 by a non-append load and
     * advanced after each successful response.
     */
    private int pageNo;
    /**
     * Hint restored on the comment box whenever the dialog closes; it starts empty.
     */
    private String hint="";
    private CommentSubjectManager commentManager;
    protected CommentVo comment;
    /**
     * The list last given to commentManager; a refresh swaps in the response's own list object, so
     * later appends and inserts change that object.
     */
    private ArrayList<CommentVo> commentList = new ArrayList<>();
    private LoadUtil loadUtil;
    private Long subId;
    private int type;
    private Dialog commitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), hence the version check;
            // it is added before the content view is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectcomment);
        initView();
        registerRxBus();
    }

    protected void initView() {
        DimensionUtil.compatNav(getApplicationContext(), findViewById(R.id.title_bar_layout));
        NavBarManager manager = new NavBarManager(this);
        manager.txt_title.setText("所有评论");
        manager.setBtnBackSrcRes(R.drawable.btn_back_yellow);
        // With no "subId" extra this is 0 and is boxed into the Long field.
        subId = getIntent().getLongExtra("subId",0);
        // Without a "type" extra, the number of THEME_COMMENT is used as the content type for both
        // listing and posting.
        type = getIntent().getIntExtra("type", ContentTypeEnum.THEME_COMMENT.getNo());
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {
                loadALL(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection mDirection) {
                // A TOP pull reloads from page 0 and replaces the list; any other direction
                // appends the next page.
                loadALL( mDirection!= LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });

        // The manager gets the subject id as a string and the same content type used for requests.
        commentManager = new CommentSubjectManager(this,  getWindow().getDecorView(), subId+"",type);
        loadALL(false);

        cid_comment = findViewById(R.id.cid_comment);
        cid_comment.setOnClickListener(this);

        commitDialog = DialogUtil.creatRequestDialog(this, "正在提交");
        dialogComment = new DialogComment(this);
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // onClick sets a "post comment" hint before showing the dialog, so closing the
                // dialog puts back the stored hint.
                dialogComment.book_comment.setHint(hint);
            }
        });
        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String result) {
                // The result argument is ignored; postComment reads the text straight from the
                // dialog's edit field.
                postComment();
            }
        });
    }


    private void registerRxBus(){
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RxBookReplyMessage.class, new Consumer<RxBookReplyMessage>() {
            @Override
            public void accept(RxBookReplyMessage message) throws Exception {
                //对收到的事件进行处理
                int msgType = message.getMsgType();
                long voId = message.getVoId();
                ReplyVo replyVo = message.getReplyVo();
                // Each reply event passes its message type, the comment id and the reply to the
                // manager, which updates the matching row.
                commentManager.updateItemData(msgType,voId,replyVo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        // The subscription is stored under this activity so that unSubscribe(this) in onDestroy
        // can release it.
        RxBus.getIntanceBus().addSubscription(SubjectCommentListActivity.this,disposable);
    }

    private void unRegisterRxBus(){
        RxBus.getIntanceBus().unSubscribe(SubjectCommentListActivity.this);
    }

    /**
     * 更新数据，判断是否有新数据
     */
    private void loadALL(final boolean isMore) {
        if (!isMore) {
            pageNo = 0;
        }
        if (subId == null) {
            return;
        }

        CommentListReq req = new CommentListReq();
        req.id = subId;
        req.contentType = type;
        req.pageNo = pageNo;
        CommonAppModel.commentList(req, new HttpResultListener<CommentListResponseVo>() {
            @Override
            public void onSuccess(CommentListResponseVo data) {
                loadUtil.showLoadSuccess();
                if (data.isSuccess()) {
                    // Example: the first load requests page 0 and moves pageNo to 1, so a bottom
                    // refresh then asks for page 1. pageNo advances on every successful response,
                    // even one that is empty in append mode.
                    pageNo++;
                    if (isMore) {
                        // An empty page while appending only marks the end of data and leaves
                        // commentList unchanged.
                        if (data.commentVoArr != null && data.commentVoArr.size() > 0) {
                            commentList.addAll(data.commentVoArr);
                        } else {
                            loadUtil.setNoMoreData();
                        }
                    } else {
                        commentList = data.commentVoArr != null ? data.commentVoArr : new ArrayList<CommentVo>();
                    }

                    // An empty result shows the no-data state with its tip, but setData still runs
                    // so the manager receives the empty list.
                    if (commentList.size() == 0) {
                        CustomException e = new CustomException();
                        e.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                        e.setExceptionTips("所有评论无内容");
                        loadUtil.showLoadException(e);
                    }
                    commentManager.setData(commentList);
                }
            }

            @Override
            public void onFailed(Exception e, String error) {
                loadUtil.showLoadException(e);
            }
        });
    }

    private void postComment() {
        // The text is trimmed before the checks, so input made only of spaces counts as empty, and
        // the 200 limit is counted in Java chars.
        String text = dialogComment.book_comment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showMsg("请输入评论");
        } else if (text.length() > 200) {
            ToastUtil.showMsg("内容最多只能200个字");
        } else {
            // The progress dialog is dismissed in both callbacks, whether or not the server
            // reports success.
            commitDialog.show();

            CommentReq req = new CommentReq();
            req.id = subId;
            req.contentType = type;
            req.content = text;
            CommonAppModel.postComment(this, req, new HttpResultListener<CommentResponseVo>() {
                @Override
                public void onSuccess(CommentResponseVo data) {
                    commitDialog.dismiss();
                    if (data.isSuccess()) {
                        dialogComment.clear();
                        CommentVo commentVo = data.getCommentVo();
                        if (commentVo != null) {

                            if (commentList == null) {
                                commentList = new ArrayList<>();
                            }

                            // The new comment goes to the top so that it appears first until the
                            // reload below replaces the list.
                            if (commentList.size() > 0) {
                                commentList.add(0, commentVo);
                            } else {
                                commentList.add(commentVo);
                            }
                            RxBookListCommentMessage msge = new RxBookListCommentMessage();
                            msge.setCommentFlag(true);
                            // This tells other screens listening on RxBus that a comment was
                            // added.
                            RxBus.getIntanceBus().post(msge);
                            dialogComment.book_comment.setText("");
                            // This reloads page 0, so the server's list replaces the locally
                            // inserted one and pageNo restarts.
                            loadALL(false);
                        } else ToastUtil.showMsg("评论失败！");
                    }
                }

                @Override
                public void onFailed(Exception e, String error) {
                    commitDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the comment bar is registered with this listener.
        if (view.getId() == R.id.cid_comment) {
            dialogComment.book_comment.setHint("发表评论:");
            dialogComment.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops the RxBus subscription so that reply events stop reaching a destroyed
        // activity.
        unRegisterRxBus();
    }
}

/*
 * Shows every reply to one comment passed in under COMMENTVO_DATA, lets the user post a new reply
 * through a comment dialog, and applies reply deletions reported by the list adapter. onCreate
 * reads the CommentVo, initView builds the list, adapter callbacks and dialog, and updateData
 * fills the title and adapter. The CommentVo's reply list and its replyNo counter are the shared
 * state: posting inserts at the front and increments, deleting removes and decrements. Both paths
 * refresh the title and adapter, then post an RxReplyCommentMessage on RxBus (type 3 for add, 4
 * for delete) carrying the comment id and the affected reply.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReplyCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.MoreReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import java.util.ArrayList;
import java.util.List;

public class MoreReplyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the launching screen passes the CommentVo whose replies are
     * shown.
     */
    public static final String COMMENTVO_DATA = "COMMENTVO_DATA";
    private RecyclerView replyListView;
    private NavBarManager navBarManager;

    private MoreReplyAdapter moreReplyAdapter;
    private CommentVo commentVo;
    private TextView cid_comment;
    private DialogComment dialogComment;
    /**
     * Hint put back on the dialog input on every dismiss, replacing the "回复:" hint set just before
     * showing it.
     */
    private String hint = "";
    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag exists from API 19, so it is only added there, and it is set
        // before super.onCreate and the layout are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //设置状态栏底色颜色
        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_reply_info);
        // commentVo is only assigned when the extra is present and really is a CommentVo.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Object obj = bundle.get(COMMENTVO_DATA);
            if (obj != null && obj instanceof CommentVo) {
                this.commentVo = (CommentVo) obj;
            }
        }
        // initView must run first, because updateData uses the navBarManager and moreReplyAdapter
        // it creates.
        initView();
        updateData();
    }

    private void initView() {
        this.navBarManager = new NavBarManager(this);
        cid_comment = findViewById(R.id.cid_comment);
        cid_comment.setOnClickListener(this);
        replyListView = findViewById(R.id.replyListViewId);
        replyListView.setLayoutManager(new LinearLayoutManager(this));
        moreReplyAdapter = new MoreReplyAdapter(this);
        replyListView.setAdapter(moreReplyAdapter);
        moreReplyAdapter.setOnRecItemLongClickListener(new MoreReplyAdapter.OnReplyItemClickListener() {
            @Override
            public void OnReplyCommentClickListener() {
                // dialogComment is assigned further down in initView, but this callback only runs
                // on a later user tap, after initView has finished.
                dialogComment.book_comment.setHint("回复:" + MoreReplyInfoActivity.this.commentVo.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void onDelReplyListener(ReplyVo replyVo) {
                // Looks the reply up by id in the comment's own list instead of using the passed
                // object; longValue compares the numbers, so two distinct Long objects with equal
                // ids match. A null list or an unknown id leaves everything unchanged.
                List<ReplyVo> goalReplyVo = commentVo.getReplyVoArr();
                ReplyVo goalReply = null;
                if(goalReplyVo != null){
                    for (ReplyVo rv:goalReplyVo) {
                        if(rv.getId().longValue() == replyVo.getId().longValue()){
                            goalReply = rv;
                            break;
                        }
                    }
                }
                if(goalReply == null){
                    return;
                }
                // The title follows the counter, e.g. replyNo 5 becomes 4 and the title reads
                // "4条回复".
                goalReplyVo.remove(goalReply);
                commentVo.replyNo--;
                navBarManager.setTitle(commentVo.replyNo + "条回复");
                moreReplyAdapter.notifyDataSetChanged();

                // Type 4 marks a deletion; subscribers get the comment id and the removed reply.
                RxReplyCommentMessage rxReplyCommentMessage = new RxReplyCommentMessage();
                rxReplyCommentMessage.setMsgType(4);
                rxReplyCommentMessage.setVoId(commentVo.getId());
                rxReplyCommentMessage.setReplyVo(goalReply);
                RxBus.getIntanceBus().post(rxReplyCommentMessage);
            }
        });

        dialogComment = new DialogComment(this);
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MoreReplyInfoActivity.this.dialogComment.book_comment.setHint(hint);
            }
        });
        // The dialog's result string is not used; commentReply reads the input field itself.
        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String s) {
                commentReply(MoreReplyInfoActivity.this);
            }
        });


    }

    /**
     * The title shows the stored replyNo, and the adapter receives the whole CommentVo rather than
     * only its reply list.
     */
    private void updateData() {
        this.navBarManager.setTitle(commentVo.replyNo + "条回复");
        moreReplyAdapter.updateData(commentVo);
    }


    /**
     * Sends the dialog text as a POSTINGS_REPLY on this comment; trimmed empty text only shows a
     * toast and sends nothing.
     */
    private void commentReply(final Activity activity) {
        String replyContent = dialogComment.book_comment.getText().toString().trim();
        if (replyContent.equals("")) {
            ToastUtil.showMsg("请输入评论");
            return;
        }
        if (commentVo == null) {
            return;
        }

        ReplyReq req = new ReplyReq();
        req.contentType = ContentTypeEnum.POSTINGS_REPLY.getNo();
        req.id = commentVo.id;
        req.content = replyContent;
        CommonAppModel.reply(activity, req, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    // A missing list is created and stored back on the comment, so the new reply
                    // is kept on the same object the adapter was given.
                    List<ReplyVo> replyVoList = commentVo.getReplyVoArr();
                    if(replyVoList == null){
                        replyVoList = new ArrayList<ReplyVo>();
                        commentVo.replyVoArr = replyVoList;
                    }
                    // Both branches put the new reply at index 0, so the newest reply is listed
                    // first.
                    if (replyVoList.size() == 0) {
                        replyVoList.add(responseVo.getReplyVo());
                    } else {
                        replyVoList.add(0, responseVo.getReplyVo());
                    }
                    commentVo.replyNo++;
                    navBarManager.setTitle(commentVo.replyNo + "条回复");
                    // The input is cleared only after a successful reply, so the typed text stays
                    // when the server rejects it.
                    dialogComment.book_comment.setText("");
                    moreReplyAdapter.notifyDataSetChanged();

                    // Type 3 marks an added reply, sent with the comment id and the reply returned
                    // by the server.
                    RxReplyCommentMessage rxReplyCommentMessage = new RxReplyCommentMessage();
                    rxReplyCommentMessage.setMsgType(3);
                    rxReplyCommentMessage.setVoId(commentVo.getId());
                    rxReplyCommentMessage.setReplyVo(responseVo.getReplyVo());
                    RxBus.getIntanceBus().post(rxReplyCommentMessage);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });



    }

    @Override
    public void onClick(View v) {
        // Same prompt as the adapter's reply callback: hint names the comment author, then the
        // dialog opens.
        if (v.getId() == R.id.cid_comment) {
            dialogComment.book_comment.setHint("回复:" + this.commentVo.accountVo.nickname);
            dialogComment.show();
        }

    }
}

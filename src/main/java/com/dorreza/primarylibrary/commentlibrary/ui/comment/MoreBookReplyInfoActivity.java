/*
 * Shows every reply to one comment, which arrives as a CommentVo in the intent extras. That
 * CommentVo is the shared model: the adapter renders it, and adding or deleting a reply changes
 * its replyVoArr and replyNo in place. After each change the activity refreshes the title and the
 * adapter, then posts an RxBookReplyMessage on RxBus (type 3 for an added reply, 4 for a deleted
 * one) with the comment id and the reply. New replies are typed in DialogComment and sent by
 * commentReply through CommonAppModel.reply. onCreate runs initView before updateData because
 * updateData uses the nav bar and adapter that initView creates.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.MoreBookReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 评论回复列表
 */
public class MoreBookReplyInfoActivity extends BaseFragmentActivity  implements View.OnClickListener {

    private TextView cid_comment;
    private RecyclerView replyListView;

    private NavBarManager navBarManager;
    private MoreBookReplyAdapter moreReplyAdapter;
    private DialogComment dialogComment;

    /**
     * The extra must hold a CommentVo. If it does not, commentVo stays null and updateData fails
     * with a NullPointerException.
     */
    public static final String COMMENTVO_DATA = "COMMENTVO_DATA";
    private CommentVo commentVo;

    @Override
    protected String setTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status-bar flag is set before super.onCreate and setContentView. The title bar is
        // then passed to DimensionUtil.compatNav in initView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_reply_info);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            Object obj = bundle.get(COMMENTVO_DATA);
            if(obj!=null&&obj instanceof CommentVo){
                commentVo= (CommentVo) obj;
            }
        }
        initView();
        updateData();
    }

    private void initView() {
        View view = findViewById(R.id.title_bar_layout);
        DimensionUtil.compatNav(getApplicationContext(),view);

        navBarManager = new NavBarManager(this);
        cid_comment = findViewById(R.id.cid_comment);
        cid_comment.setOnClickListener(this);
        replyListView = findViewById(R.id.replyListViewId);
        replyListView.setLayoutManager(new LinearLayoutManager(this));
        moreReplyAdapter=new MoreBookReplyAdapter(this);
        replyListView.setAdapter(moreReplyAdapter);


        moreReplyAdapter.setOnRecItemLongClickListener(new MoreBookReplyAdapter.OnReplyItemClickListener() {

            @Override
            public void OnReplyCommentClickListener() {
                // The hint names the author of the comment being replied to, not the author of the
                // reply whose button was pressed.
                dialogComment.book_comment.setHint("回复:" + commentVo.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void onDelReplyListener(ReplyVo replyVo) {

                // Ids are compared as long values, so matching depends on the Long contents rather
                // than the object identity. The first reply that matches is the one removed.
                ReplyVo target = null;
                List<ReplyVo> list = commentVo.getReplyVoArr();
                if (list != null) {
                    for (ReplyVo item : list) {
                        if (item.getId().longValue() == replyVo.getId().longValue()){
                            target = item;
                            break;
                        }
                    }
                }

                // If no reply matches, nothing changes and no message is posted.
                if (target == null) {
                    return;
                }

                list.remove(target);
                // replyNo is kept as its own counter rather than read from the list size. It drops
                // by one for each removal.
                commentVo.replyNo--;
                navBarManager.setTitle(commentVo.replyNo + "条回复");
                moreReplyAdapter.notifyDataSetChanged();

                // Type 4 tells other listeners which reply was removed from which comment.
                RxBookReplyMessage msg = new RxBookReplyMessage();
                msg.setMsgType(4);
                msg.setVoId(commentVo.getId());
                msg.setReplyVo(target);
                RxBus.getIntanceBus().post(msg);
            }
        });

        dialogComment = new DialogComment(this);
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog restores the hint from the hint field, so the "回复:" text
                // does not remain for the next time the dialog opens.
                dialogComment.book_comment.setHint(hint);
            }
        });

        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String result) {
                // The result string is ignored; commentReply reads the text directly from the
                // dialog's input field.
                commentReply(MoreBookReplyInfoActivity.this);
            }
        });
    }

    private void updateData() {
        navBarManager.setTitle(commentVo.replyNo + "条回复");
        moreReplyAdapter.updateData(commentVo);
    }

    private String hint = "";
    private void commentReply(Activity context) {
        String comment = dialogComment.book_comment.getText().toString().trim();
        // The text is trimmed first, so input of only spaces shows the toast and sends no request.
        if (comment.equals("")) {
            ToastUtil.showMsg("请输入评论");

            return;
        }
        if(commentVo==null){
            return ;
        }
        ReplyReq replyReq = new ReplyReq();
        // The request posts a book-reply content type against this comment's id.
        replyReq.contentType = ContentTypeEnum.BOOK_REPLY.getNo();
        replyReq.id = commentVo.id;
        replyReq.content = comment;

        CommonAppModel.reply(context, replyReq, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo vo) {
                // Changes happen only when the response reports success. A failed or unsuccessful
                // request changes nothing and keeps the typed text in the input field.
                if (vo.isSuccess()) {
                    List<ReplyVo> replyList = commentVo.getReplyVoArr();
                    if (replyList == null) {
                        // A new list is attached to commentVo, so the adapter and later deletes
                        // work on the same list.
                        replyList = new ArrayList<>();
                        commentVo.replyVoArr = replyList;
                    }

                    //回复插入头部
                    if (replyList.size() == 0) {
                        // Both branches put the new reply first, so the newest reply always
                        // appears at the top of the list.
                        replyList.add(vo.getReplyVo());
                    } else {
                        replyList.add(0, vo.getReplyVo());
                    }

                    commentVo.replyNo++;
                    navBarManager.setTitle(commentVo.replyNo + "条回复");
                    dialogComment.book_comment.setText("");
                    moreReplyAdapter.notifyDataSetChanged();

                    // Type 3 carries the new reply to other screens so they can add it without
                    // reloading.
                    RxBookReplyMessage msg = new RxBookReplyMessage();
                    msg.setMsgType(3);
                    msg.setVoId(commentVo.getId());
                    msg.setReplyVo(vo.getReplyVo());
                    RxBus.getIntanceBus().post(msg);
                }
            }

            @Override
            public void onFailed(Exception e, String message) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The bottom input opens the same reply dialog, with the same hint, as the adapter's reply
        // callback.
        if (view.getId() == R.id.cid_comment) {
            dialogComment.book_comment.setHint("回复:" + commentVo.accountVo.nickname);
            dialogComment.show();
        }
    }
}

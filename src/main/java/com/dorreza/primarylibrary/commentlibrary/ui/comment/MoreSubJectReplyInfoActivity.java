/*
 * Shows every reply to one comment passed in through the launching intent, lets the user post a
 * new reply through a comment dialog and drops a deleted reply from the list. onCreate reads the
 * CommentVo extra, initView builds the title bar manager, adapter and dialog, and updateData then
 * fills the title and list, so updateData must run after initView. Adding and deleting both change
 * commentVo's reply list and replyNo count in place, refresh the adapter and title, and post an
 * RxBookReplyMessage carrying the comment id and the affected reply.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.MoreSubReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import java.util.ArrayList;
import java.util.List;

public class MoreSubJectReplyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {


    @Override
    protected String setTag() {
        return MoreSubJectReplyInfoActivity.this.getClass().getSimpleName();
    }

    /**
     * Extra key for the CommentVo. Callers must supply it, since updateData and the reply hints
     * read commentVo without a null check.
     */
    public final static String COMMENTVO_DATA = "COMMENTVO_DATA";

    private RecyclerView replyListView;
    private MoreSubReplyAdapter moreReplyAdapter;
    private DialogComment dialogComment;
    private NavBarManager navBarManager;

    private CommentVo commentVo;
    /**
     * Hint restored each time the dialog closes; being empty, the field shows no hint after a
     * dismissal.
     */
    private String hint = "";
    private TextView cid_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status flag is added before super.onCreate and setContentView, so it is
        // in place when the layout is inflated.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_reply_info);

        Bundle bd = getIntent().getExtras();
        if(bd != null){
            Object _obj = bd.get(COMMENTVO_DATA);
            // The instanceof test also rejects null, so any other value leaves commentVo null.
            if(_obj != null && _obj instanceof CommentVo){
                this.commentVo = (CommentVo)_obj;
            }
        }

        initView();

        updateData();

    }

    private void initView() {
        View titlBar = findViewById(R.id.title_bar_layout);
        DimensionUtil.compatNav(getApplicationContext(), titlBar);
        navBarManager = new NavBarManager(this);

        cid_comment =  findViewById(R.id.cid_comment);
        cid_comment.setOnClickListener(this);

        replyListView = findViewById(R.id.replyListViewId);
        replyListView.setLayoutManager(new LinearLayoutManager(this));
        moreReplyAdapter = new MoreSubReplyAdapter(this);
        replyListView.setAdapter(moreReplyAdapter);
        moreReplyAdapter.setOnRecItemLongClickListener(new MoreSubReplyAdapter.OnReplyItemClickListener() {
            @Override
            public void OnReplyCommentClickListener() {
                // Same action as tapping cid_comment: the hint names the author of the comment
                // being answered.
                dialogComment.book_comment.setHint("回复:" + commentVo.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void onDelReplyListener(ReplyVo replyVo) {

                List<ReplyVo>  list = commentVo.getReplyVoArr();
                ReplyVo itemDel = null;
                if(list != null){
                    for (ReplyVo replyVo1 : list) {
                        // Ids are compared by longValue because == on two Long objects would
                        // compare references, not values.
                        if(replyVo1.getId().longValue() == replyVo.getId().longValue()){
                            itemDel = replyVo1;
                            break;
                        }
                    }
                }
                // If the list is null or holds no reply with that id, nothing changes and no
                // message is posted.
                if(itemDel == null)return;
                list.remove(itemDel);
                // The count drops only after an actual removal, so the title "N条回复" moves in step
                // with the list, e.g. 5 becomes 4.
                commentVo.replyNo--;
                navBarManager.setTitle(commentVo.replyNo + "条回复");
                moreReplyAdapter.notifyDataSetChanged();

                RxBookReplyMessage message = new RxBookReplyMessage();
                // 4: reply deleted
                message.setMsgType(4);
                message.setVoId(commentVo.getId());
                message.setReplyVo(itemDel);
                RxBus.getIntanceBus().post(message);

            }
        });

        dialogComment = new DialogComment(this);
        // Resets the hint so the "回复:" text set before show does not linger after the dialog
        // closes.
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogComment.book_comment.setHint(hint);
            }
        });

        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String str) {
                // The passed string is not used; commentReply reads the dialog's input field
                // itself.
                commentReply(MoreSubJectReplyInfoActivity.this);
            }
        });

    }

    private void updateData() {
        navBarManager.setTitle(commentVo.replyNo+"条回复");
        moreReplyAdapter.updateData(commentVo);
    }

    private void commentReply(Activity activity){
        // Input is trimmed, so whitespace-only text counts as empty and gets a toast without any
        // request.
        String comment = dialogComment.book_comment.getText().toString().trim();
        if(comment.equals("")) {
            ToastUtil.showMsg("请输入评论");
            return;
        }

        if(commentVo == null)return;

        ReplyReq req = new ReplyReq();
        // The reply targets this comment by its id, with content type THEME_COMMENT_REL.
        req.contentType = ContentTypeEnum.THEME_COMMENT_REL.getNo();
        req.id = commentVo.id;
        req.content = comment;
        CommonAppModel.reply(activity, req, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo responseVo) {
                if(responseVo.isSuccess()){

                    List<ReplyVo> list = commentVo.getReplyVoArr();
                    // A missing list is created and stored on commentVo so the added reply stays
                    // with the comment.
                    if(list == null) list = commentVo.replyVoArr = new ArrayList<ReplyVo>();
                    // Both branches insert at the front, so the newest reply shows first: [A, B]
                    // plus C gives [C, A, B].
                    if(list.size() == 0){
                        list.add(responseVo.getReplyVo());
                    }
                    else{
                        list.add(0, responseVo.getReplyVo());
                    }

                    // Count and title change only when the response reports success; otherwise the
                    // list is left as it was.
                    commentVo.replyNo++;
                    navBarManager.setTitle(commentVo.replyNo +"条回复");

                    // Input is cleared only after success, so a rejected reply keeps the typed
                    // text.
                    dialogComment.book_comment.setText("");
                    moreReplyAdapter.notifyDataSetChanged();

                    RxBookReplyMessage message = new RxBookReplyMessage();
                    // 3: reply added
                    message.setMsgType(3);
                    message.setVoId(commentVo.getId());
                    message.setReplyVo(responseVo.getReplyVo());
                    RxBus.getIntanceBus().post(message);

                }
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cid_comment view opens the reply dialog; other clicks are ignored.
        if (id ==R.id.cid_comment){
            dialogComment.book_comment.setHint("回复:" + commentVo.accountVo.nickname);
            dialogComment.show();
        }
    }
}

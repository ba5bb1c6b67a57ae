/*
 * Binds a book's comment list to a ListView and handles replying, deleting and reporting on it.
 * The constructor builds a reply dialog and an adapter. Adapter callbacks and row taps set the
 * target comment's index and id. The dialog's send callback posts a reply through CommonAppModel,
 * then updates the local CommentVo objects and refreshes the adapter. setData switches between
 * list mode and a single-comment detail mode, where the default reply target is that one comment,
 * while updateItemData applies like, reply, delete and report changes to the comment with a
 * matching id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.CommentBookAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import java.util.ArrayList;
import java.util.List;

public class CommentBookManager {
    /**
     * Read once, when initView builds the adapter during construction, so assigning it afterwards
     * does not change the adapter.
     */
    public int type = ContentTypeEnum.BOOK_COMMENT.getNo();
    public boolean ispage = false;
    private String bookId;
    /**
     * Handed to the adapter through setObjects. Replies, counts and removals are made on these
     * objects and then shown with notifyDataSetChanged.
     */
    private List<CommentVo> commentArr = new ArrayList<>();
    private DialogComment dialogComment;
    /**
     * Id of the single comment in detail mode. clearEdit copies it into c_comment_id so that a
     * reply typed without picking a row goes to that comment. It stays null until the
     * single-comment setData receives a non-null vo.
     */
    private String default_comment_id;
    /**
     * Together with c_comindex, this is the target of the next reply: the id string sent to the
     * server and the row index updated on success.
     */
    private String c_comment_id;
    private int c_comindex;
    /**
     * Put back into the dialog's text box each time the dialog closes.
     */
    private String hint = "发表读后感";

    private boolean isBookDetail = false;

    private ListView book_info_comments;
    private CommentBookAdapter comAdapter;
    private View view;
    private Activity context;


    public CommentBookManager(Activity context, View view, String bookId) {
        this.bookId = bookId;
        this.context = context;
        this.view = view;
        initView();
    }

    public void setData(List<CommentVo> specialArr) {
        isBookDetail = false;
        // Keeps the caller's list object itself, so a later single-comment setData clears that
        // same list.
        this.commentArr = specialArr;
        comAdapter.setObjects(specialArr);
    }

    /**
     * Detail mode empties the list and refills it with only vo. With a null vo the list stays
     * empty and the previous hint and default id are kept.
     */
    public void setData(CommentVo vo) {
        isBookDetail = true;
        commentArr.clear();
        if (vo != null) {
            commentArr.add(vo);
            default_comment_id = vo.id + "";
            hint = "回复:" + vo.accountVo.nickname;
            // Points the reply target back at this comment.
            clearEdit();
        }
        comAdapter.setObjects(commentArr);
    }

    private void initView() {
        dialogComment = new DialogComment(context);
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Replaces any per-row hint and resets the target, so the next opening of the
                // dialog defaults to the detail comment.
                dialogComment.book_comment.setHint(hint);
                clearEdit();
            }
        });
        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String content) {
                // content is not used; commentReply reads the text box again itself.
                commentReply(context);
            }
        });

        comAdapter = new CommentBookAdapter(context, type);
        comAdapter.setListener(new CommentBookAdapter.CommetListener() {

            @Override
            public void reply(int position, CommentVo selectItemVo) {
                // The index and id saved here are what commentReply uses when the dialog sends.
                c_comindex = position;
                c_comment_id = selectItemVo.id + "";
                dialogComment.book_comment.setHint("回复:" + selectItemVo.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void delReply(int position, CommentVo commentVo, ReplyVo replyVo) {
                // position is passed to delReplyVo, which uses it as an index into
                // commentVo.replyVoArr.
                delReplyVo(commentVo, position);
            }
        });
        book_info_comments = view.findViewById(R.id.book_list_comments);
        book_info_comments.setAdapter(comAdapter);
        book_info_comments.setFocusable(false);
        book_info_comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain row tap opens the report/delete dialog for that comment.
                reportDel(position);
            }
        });
    }


    private void clearEdit() {
        c_comment_id = default_comment_id;
    }

    private void commentReply(Activity activity) {
        // Blank or whitespace-only input is refused with a toast, and no request is made.
        final String msgstr = dialogComment.book_comment.getText().toString().trim();
        if (msgstr.equals("")) {
            ToastUtil.showMsg("请输入评论");
            return;
        }
        ReplyReq replyReq = new ReplyReq();
        replyReq.contentType = ContentTypeEnum.BOOK_REPLY.getNo();
        // c_comment_id must hold a numeric id here. It is set by reply(), by onReplyEvent(), or by
        // clearEdit() after a detail-mode setData.
        replyReq.id = Long.parseLong(c_comment_id);
        replyReq.content = msgstr;

        CommonAppModel.reply(activity, replyReq, new HttpResultListener<ReplyResponseVo>() {
            @Override
            public void onSuccess(ReplyResponseVo result) {
                // Only a successful result changes local data. The index check below skips the
                // update if c_comindex is past the end of the list. The text box is cleared only
                // here, so the typed text stays after a failed result.
                if (result.isSuccess()) {
                    // 拿到评论Vo
                    if (c_comindex < commentArr.size()) {
                        if (commentArr.get(c_comindex).replyVoArr != null) {
                            if (commentArr.get(c_comindex).replyVoArr.size() > 0) {
                                // The new reply goes first. For example, replies [r1, r2] become
                                // [new, r1, r2] and replyNo goes from 2 to 3. With an empty list,
                                // both branches give the same one-item list.
                                commentArr.get(c_comindex).replyVoArr.add(0, result.getReplyVo());
                            } else {
                                commentArr.get(c_comindex).replyVoArr.add(result.getReplyVo());
                            }
                        } else {
                            // A comment with no reply list yet gets a new one holding the reply.
                            commentArr.get(c_comindex).replyVoArr = new ArrayList<>();
                            commentArr.get(c_comindex).replyVoArr.add(result.getReplyVo());
                        }
                        CommentVo commentVo = commentArr.get(c_comindex);
                        commentVo.replyNo++;
                    }
                    // Runs even when the index check skipped the update.
                    comAdapter.notifyDataSetChanged();
                    dialogComment.book_comment.setText("");
                }
            }

            @Override
            public void onFailed(Exception e, String errorMsg) {
            }
        });
    }

    public void updateItemData(int msgType, long commentVoId, ReplyVo replyVo) {
        // Finds the first comment whose id equals commentVoId. If none matches, nothing changes
        // and the adapter is not notified.
        CommentVo curItemCommentVo = null;
        if (commentArr != null) {
            for (int i = 0; i < commentArr.size(); i++) {
                CommentVo item = commentArr.get(i);
                if (item.getId().longValue() == commentVoId) {
                    curItemCommentVo = item;
                    break;
                }
            }
        }

        if (curItemCommentVo == null) {
            return;
        }


        switch (msgType) {
            //点赞
            case 1:
                // For example, likeNo 4 with msgType 1 becomes 5 with likeStatus 1, and msgType 2
                // then takes it back to 4 with likeStatus 2. Counts change without checking the
                // previous status.
                curItemCommentVo.likeStatus = 1;
                curItemCommentVo.likeNo = curItemCommentVo.likeNo + 1;
                break;
            //取消点赞
            case 2:
                curItemCommentVo.likeStatus = 2;
                curItemCommentVo.likeNo = curItemCommentVo.likeNo - 1;
                break;
            //回复
            case 3:
                curItemCommentVo.replyNo = curItemCommentVo.replyNo + 1;
                List<ReplyVo> replyList = curItemCommentVo.getReplyVoArr();
                if (replyList == null) {
                    replyList = new ArrayList<>();
                    curItemCommentVo.replyVoArr = replyList;
                }
                // Same newest-first order as commentReply. The reply goes in at index 0, and a
                // list is created if the comment had none.
                if (replyList.size() == 0) {
                    replyList.add(replyVo);
                } else {
                    replyList.add(0, replyVo);
                }
                break;
            //删除回复
            case 4:
                List<ReplyVo> replyVoArr1 = curItemCommentVo.getReplyVoArr();
                if (replyVoArr1 != null && replyVoArr1.size() > 0) {

                    // The count drops whenever the list is non-empty, before the id search runs.
                    curItemCommentVo.replyNo = curItemCommentVo.replyNo - 1;
                    for (ReplyVo item : replyVoArr1) {
                        if (item.getId().longValue() == replyVo.getId().longValue()) {
                            replyVoArr1.remove(item);
                            // Stopping right after remove() keeps the for-each loop from advancing
                            // over a list it just changed, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
                break;
            //举报
            case 5:
                curItemCommentVo.setHasInformat(true);
                break;
        }

        // Every matched message ends here. An unknown msgType changes nothing but still redraws
        // the list.
        comAdapter.notifyDataSetChanged();
    }

    private void reportDel(final int pos) {
        // The dialog opens only when MultiClickUtils.isFastClick() returns true; otherwise the tap
        // is dropped.
        if( ! MultiClickUtils.isFastClick() ){
            return;
        }
        // Positions past the end of the list are ignored.
        if (commentArr == null || pos >= commentArr.size()) {
            return;
        }
        final CommentVo vo = commentArr.get(pos);
        ReprotDelDialogUtil.reportDelDialog(vo, context, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {
                // Removes the comment object captured at tap time rather than the index, so a
                // shifted index cannot remove a different row.
                commentArr.remove(vo);
                comAdapter.notifyDataSetChanged();
                // In detail mode the shown comment itself was deleted, so a message of type 6 is
                // posted on RxBus for subscribers elsewhere.
                if (isBookDetail) {
                    RxBookReplyMessage message = new RxBookReplyMessage();
                    message.setMsgType(6);
                    RxBus.getIntanceBus().post(message);
                }
            }

            @Override
            public void onReplyEvent() {
                // Same targeting as the adapter's reply callback, for the comment in this row.
                c_comindex = pos;
                c_comment_id = vo.id + "";
                dialogComment.book_comment.setHint("回复:" + vo.accountVo.nickname);
                dialogComment.show();
            }
        });
    }

    //删除回复
    private void delReplyVo(final CommentVo vo, int position) {
        // position must be within the parent comment's reply list, or get() throws.
        final ReplyVo replyVo = vo.replyVoArr.get(position);
        if (replyVo != null) {
            // The reply is given the parent comment's account before the delete dialog receives
            // it.
            replyVo.issAccountVo = vo.getAccountVo();
        }

        int contentType = ContentTypeEnum.BOOK_REPLY.getNo();
        ReprotDelDialogUtil.delReplyDialog(replyVo, context, contentType, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {

                // Runs only after the dialog reports a successful delete. The count and the list
                // are both updated for the same reply object.
                vo.replyNo -= 1;
                vo.getReplyVoArr().remove(replyVo);
                comAdapter.notifyDataSetChanged();
            }

            @Override
            public void onReplyEvent() {

            }
        });
    }
}

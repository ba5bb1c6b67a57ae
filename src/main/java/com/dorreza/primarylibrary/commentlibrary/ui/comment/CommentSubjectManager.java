/*
 * Shows theme comments in a plain ListView through a CommentSubAdapter and handles replying to and
 * deleting them. A reply target is picked either from the adapter's reply callback or from the
 * report/delete dialog that opens when a row is tapped. The typed text is then posted with
 * CommonAppModel.reply, and the new reply is inserted into the local list. setData either adopts a
 * whole list or switches to single-comment mode, which sets the default reply target and makes
 * comment deletion post a bus message. updateItemData applies outside changes to a matching
 * comment and redraws.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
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
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.CommentSubAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;

import java.util.ArrayList;
import java.util.List;

public class CommentSubjectManager {

    /**
     * Passed to the adapter in initView, so only the four-argument constructor changes what the
     * adapter receives; it also picks the contentType used for replies.
     */
    public int type = ContentTypeEnum.BOOK_COMMENT.getNo();
    public boolean ispage = false;

    private Activity context;
    private View view;
    private DialogComment dialogComment;
    private ListView book_info_comments;
    private CommentSubAdapter comAdapter;
    private List<CommentVo> commentArr = new ArrayList<>();
    private int c_comindex;
    private String c_comment_id;
    private String default_comment_id;
    private String bookId;
    private String hint = "发表读后感";
    /**
     * True only after the single-comment setData; it decides whether deleting a comment posts a
     * bus message.
     */
    private boolean isBookDetail = false;

    public CommentSubjectManager(Activity context, View view, String bookId) {
        this.bookId = bookId;
        this.context = context;
        this.view = view;
        initView();
    }

    public CommentSubjectManager(Activity context, View view, String bookId, int big_type) {
        this.bookId = bookId;
        this.context = context;
        this.view = view;
        Log.i("test", "CommentSubjectManager: " + String.valueOf(view.findViewById(R.id.book_list_comments)));
        // Set before initView so the adapter is built with big_type.
        this.type = big_type;
        initView();
    }

    /**
     * Adopts the caller's list by reference, so rows deleted here are also removed from that list.
     */
    public void setData(List<CommentVo> commentVoArr) {
        isBookDetail = false;
        commentArr = commentVoArr;
        comAdapter.setObjects(commentArr);
    }

    /**
     * Single-comment mode clears the current list, which after the list setData is the caller's
     * own list. It then makes this comment the default reply target.
     */
    public void setData(CommentVo commentVo) {
        isBookDetail = true;
        commentArr.clear();
        if (commentVo != null) {
            commentArr.add(commentVo);
            default_comment_id = "" + commentVo.id;
            hint = "回复:" + commentVo.accountVo.nickname;
            clearEdit();
        }
        comAdapter.setObjects(commentArr);
    }


    private void initView() {

        dialogComment = new DialogComment(context);
        // On dismissal the hint and target comment go back to the defaults set by the
        // single-comment setData.
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogComment.book_comment.setHint(hint);
                clearEdit();
            }
        });
        dialogComment.setListenser(new DialogComment.OnDialogComment() {

            @Override
            public void ChooseResult(String text) {
                commentReply(context);
            }
        });

        comAdapter = new CommentSubAdapter(context, type);

        comAdapter.setListener(new CommentSubAdapter.CommetListener() {

            @Override
            public void reply(int index, CommentVo item) {
                c_comindex = index;
                c_comment_id = "" + item.id;
                dialogComment.book_comment.setHint("回复:" + item.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void delReply(int index, final CommentVo item, final ReplyVo subItem) {
                // index is passed on as the position of the reply inside item's replies; subItem
                // itself is not used.
                delReplyVo(item, index);
            }


        });

        book_info_comments = view.findViewById(R.id.book_list_comments);

        book_info_comments.setAdapter(comAdapter);
        book_info_comments.setFocusable(false);
        // Tapping a row opens the report/delete dialog for the comment at that position.
        book_info_comments.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                reportDel(position);
            }
        });
    }

    private void clearEdit() {
        c_comment_id = default_comment_id;
    }

    private void commentReply(final Activity activity) {
        // Blank input only shows a toast. c_comment_id must hold a numeric id, since
        // Long.parseLong throws otherwise.
        String content = dialogComment.book_comment.getText().toString().trim();
        if (content.equals("")) {
            ToastUtil.showMsg("请输入评论");
            return;
        }
        ReplyReq req = new ReplyReq();
        // Task comments get the task relation type; every other type is sent as THEME_COMMENT_REL.
        if (type == ContentTypeEnum.THEME_TASK_COMMENT.getNo()) {
            req.contentType = ContentTypeEnum.THEME_TASK_COMMENT_REL.getNo();
        } else {
            req.contentType = ContentTypeEnum.THEME_COMMENT_REL.getNo();
        }

        req.id = Long.parseLong(c_comment_id);
        req.content = content;
        CommonAppModel.reply(activity, req, new HttpResultListener<ReplyResponseVo>() {

            @Override
            public void onSuccess(ReplyResponseVo result) {
                if (result.isSuccess()) {
                    // If c_comindex is past the list end, the reply is still sent but not shown
                    // locally; the adapter is notified and the field cleared either way.
                    if (c_comindex < commentArr.size()) {
                        // The new reply goes first, and the list is created when absent.
                        if (commentArr.get(c_comindex).replyVoArr == null) {
                            commentArr.get(c_comindex).replyVoArr = new ArrayList<ReplyVo>();
                            commentArr.get(c_comindex).replyVoArr.add(result.getReplyVo());
                        } else {
                            if (commentArr.get(c_comindex).replyVoArr.size() > 0) {
                                commentArr.get(c_comindex).replyVoArr.add(0, result.getReplyVo());
                            } else {
                                commentArr.get(c_comindex).replyVoArr.add(result.getReplyVo());
                            }
                        }

                        commentArr.get(c_comindex).replyNo++;
                    }

                    comAdapter.notifyDataSetChanged();
                    dialogComment.book_comment.setText("");
                }

            }

            @Override
            public void onFailed(Exception ex, String msg) {

            }
        });
    }


    /**
     * requestCode 1 and 2 set likeStatus to 1 or 2 and move likeNo up or down, 3 puts the reply
     * first, 4 removes the reply with the same id, and 5 calls setHasInformat(true). No match or a
     * null list returns without a redraw.
     */
    public void updateItemData(int requestCode, long commentId, ReplyVo reply) {
        CommentVo commentVo = null;
        if (commentArr != null) {
            for (int index = 0; index < commentArr.size(); index++) {
                CommentVo item = commentArr.get(index);
                if (item.getId() == commentId) {
                    commentVo = item;
                    break;
                }
            }
        }

        if (commentVo == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                commentVo.likeStatus = 1;
                commentVo.likeNo++;
                break;
            case 2:
                commentVo.likeStatus = 2;
                commentVo.likeNo--;
                break;
            case 3:
                commentVo.replyNo++;
                List<ReplyVo> replyVoArr = commentVo.getReplyVoArr();
                if (replyVoArr == null) {
                    replyVoArr = new ArrayList<ReplyVo>();
                    commentVo.replyVoArr = replyVoArr;
                }

                if (replyVoArr.size() == 0) {
                    {
                        replyVoArr.add(reply);
                    }
                } else {
                    replyVoArr.add(0, reply);
                }
                break;
            case 4:
                replyVoArr = commentVo.getReplyVoArr();
                if (replyVoArr != null && replyVoArr.size() > 0) {
                    // replyNo drops whenever the list is non-empty, even when no id matches; the
                    // break after remove stops the for-each iterator before it throws
                    // ConcurrentModificationException.
                    commentVo.replyNo--;
                    for (ReplyVo r : replyVoArr) {
                        if (r.getId().longValue() == reply.getId().longValue()) {
                            replyVoArr.remove(r);
                            break;
                        }
                    }
                }
                break;
            case 5:
                commentVo.setHasInformat(true);
                break;
        }
        comAdapter.notifyDataSetChanged();
    }

    private void reportDel(int position) {
        // Goes on only when MultiClickUtils.isFastClick() returns true; a position past the list
        // end is ignored.
        if (!MultiClickUtils.isFastClick()) return;
        if (commentArr == null || position >= commentArr.size()) return;
        // Captured for the dialog callbacks, which run later, so deletion works on this comment
        // object rather than on a position.
        final CommentVo vo = commentArr.get(position);
        final int index = position;
        ReprotDelDialogUtil.subJectDelDialog(vo, context, new ReportDelVoListener() {

            @Override
            public void onReplyEvent() {
                // Replying from the dialog sets the same target fields as the adapter's reply
                // callback.
                c_comindex = index;
                c_comment_id = "" + vo.id;
                dialogComment.book_comment.setHint("回复:" + vo.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void onDelSuccess() {
                // Removal is by object, so a shift in positions meanwhile cannot remove the wrong
                // row; in single-comment mode a message of type 6 is then posted on RxBus.
                commentArr.remove(vo);
                comAdapter.notifyDataSetChanged();
                if (isBookDetail) {
                    RxBookReplyMessage event = new RxBookReplyMessage();
                    event.setMsgType(6);
                    RxBus.getIntanceBus().post(event);
                }
            }
        });

    }

    /**
     * i indexes vo's reply list, and the chosen reply gets the comment's author as issAccountVo
     * before the dialog opens. contentType is always THEME_COMMENT_REL, whatever type holds.
     */
    private void delReplyVo(CommentVo vo, int i) {
        final CommentVo list = vo;
        ReplyVo replyVo = list.replyVoArr.get(i);
        if (replyVo != null) {
            replyVo.issAccountVo = vo.getAccountVo();
        }
        int contentType = ContentTypeEnum.THEME_COMMENT_REL.getNo();
        final ReplyVo replyVoForDel = replyVo;
        ReprotDelDialogUtil.delReplyDialog(replyVoForDel, context, contentType,
                new ReportDelVoListener() {

                    @Override
                    public void onReplyEvent() {
                    }

                    @Override
                    public void onDelSuccess() {
                        // On success the count drops and the same reply object is removed before
                        // the redraw.
                        list.replyNo--;
                        list.getReplyVoArr().remove(replyVoForDel);
                        comAdapter.notifyDataSetChanged();
                    }
                });
    }

}

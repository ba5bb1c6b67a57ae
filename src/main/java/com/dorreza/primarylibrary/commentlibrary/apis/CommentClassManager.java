/*
 * Shows a book's comments in a load-more list found inside a supplied view, and posts replies to
 * them through a DialogComment. The constructor builds the dialog, the adapter and the load-more
 * hook; updateComment pages comments into commentArr and hands that list to the adapter, and
 * updateItemData applies like, reply and report changes to the comment with a given id. The reply
 * target is shared state: the adapter's reply callback, setReply and clearEdit set c_comindex and
 * c_comment_id, and commentReply reads them when the dialog confirms. After a successful send, the
 * returned reply goes at the head of the target comment's reply list, and only that row's inner
 * list is refreshed.
 */
package com.dorreza.primarylibrary.commentlibrary.apis;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.adapter.CommentRecyclerClassViewAdapter;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CommentListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ReplyResponseVo;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReplyCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView2;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("all")
public class CommentClassManager {
    /**
     * Kept for the life of the object: it is passed to the adapter in initView, and commentReply
     * sends type + 1 as the reply's content type.
     */
    public int type = ContentTypeEnum.BOOK_COMMENT.getNo();
    public boolean ispage = false;
    public LoadMoreRecyclerView2 book_info_comments;
    private View view;
    private String bookId;
    private Activity context;
    private String c_reply_id;
    private int c_comindex;
    private CommentRecyclerClassViewAdapter comAdapter;
    private String c_comment_id;
    /**
     * The list the adapter shows; a refresh in updateComment swaps in a different list object, so
     * code must not keep an old reference to it.
     */
    private List<CommentVo> commentArr = new ArrayList<CommentVo>();
    /**
     * Default reply target, copied into c_comment_id and c_reply_id by clearEdit whenever the
     * dialog closes.
     */
    private String default_comment_id;
    private String default_reply_id;
    private DialogComment dialogComment;
    /**
     * Hint put back on the dialog's input each time it is dismissed; setData and setReply change
     * it to name the person being answered.
     */
    private String hint = "发表读后感";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request; a refresh resets it to 0, and every successful response adds one.
     */
    private int pageNo = 0;
    private PostsVo headData;

    /**
     * initView runs from here, so view must already hold R.id.commentListId, and bookId must parse
     * as an int.
     */
    public CommentClassManager(Activity context, View view, String bookId,PostsVo headData,boolean ispage) {
        this.headData = headData;
        this.ispage = ispage;
        this.bookId = bookId;
        this.context = context;
        this.view = view;
        initView();
    }

    /**
     * Appends without notifying the adapter, so the list on screen changes only at its next
     * refresh.
     */
    public void addAll(List<CommentVo> voList) {
        if (commentArr != null) {
            commentArr.addAll(voList);
        }
    }

    /**
     * Narrows the list to at most one comment and makes it the default reply target, with its
     * author's nickname in the hint; a null vo just empties the list.
     */
    public void setData(CommentVo vo) {
        commentArr.clear();
        if (vo != null) {
            commentArr.add(vo);
            this.default_comment_id = vo.id + "";
            hint = "回复:" + vo.accountVo.nickname;
            clearEdit();
        }
        comAdapter.setObjects(commentArr);
    }

    /**
     * Index 0 matches the single-comment list that setData leaves, so a later send adds the reply
     * to that comment; the new hint shows once the dialog is next dismissed.
     */
    public void setReply(String name, String rpeId) {
        default_reply_id = rpeId;
        default_comment_id = c_comment_id;
        c_comindex = 0;
        hint = "回复:" + name;
        clearEdit();
    }

    /**
     * type=1点赞数加一
     * type=2点赞数减一
     * type=3回复数加一
     * type=4回复数减一
     * type=5标记hasInformat
     */
    public void updateItemData(int type, long commendid, ReplyVo replyVo) {
        // Linear search for the first comment whose id matches; with no match the method returns
        // before any refresh.
        CommentVo commVo = null;
        int index = -1;
        if (commentArr != null) {
            for (int i = 0; i < commentArr.size(); i++) {
                CommentVo commentVo = commentArr.get(i);
                if (commentVo.getId() == commendid) {
                    commVo = commentVo;
                    index = i;
                    break;
                }
            }
        }
        if (commVo == null)
            return;
        switch (type) {
            case RxReplyCommentMessage.LIKED:
                commVo.likeStatus = 1;
                commVo.likeNo++;
                break;
            case RxReplyCommentMessage.UNLIKE:
                commVo.likeStatus = 2;
                commVo.likeNo--;
                break;
            case RxReplyCommentMessage.ADD_REPLY:
                commVo.replyNo++;
                List<ReplyVo> replyVos = commVo.getReplyVoArr();
                if (replyVos == null) {
                    commVo.replyVoArr = new ArrayList<>();
                    replyVos = commVo.getReplyVoArr();
                }
                // New replies go to the front: with replies [r1, r2], ADD_REPLY r3 gives [r3, r1,
                // r2] and replyNo rises by one.
                if (replyVos.size() == 0)
                    replyVos.add(replyVo);
                else
                    replyVos.add(0, replyVo);
                break;
            // replyNo falls whenever the list is non-empty, even if no reply id matches; ids are
            // compared as longs, so neither id may be null.
            case RxReplyCommentMessage.DEL_REPLY:
                replyVos = commVo.getReplyVoArr();
                if (replyVos != null && replyVos.size() > 0) {
                    commVo.replyNo--;
                    for (ReplyVo reply : replyVos) {
                        if (reply.getId().longValue() == replyVo.getId().longValue()) {
                            // The break right after remove stops the for-each before its iterator
                            // steps past the change, which would throw
                            // ConcurrentModificationException.
                            replyVos.remove(reply);
                            break;
                        }
                    }
                }
                break;
            case RxReplyCommentMessage.COMMENT_HAS_INFORMAT:
                commVo.setHasInformat(true);
                break;
        }
        book_info_comments.getAdapter().notifyDataSetChanged();
        // The adapter has no head row, so comment i is row i. Only a reply change refreshes that
        // row's inner reply list.
        if ((type == RxReplyCommentMessage.ADD_REPLY || type == RxReplyCommentMessage.DEL_REPLY) && index != -1)
            updateItemListView(index);
    }


    private void initView() {
        dialogComment = new DialogComment(context);
        // 弹框关闭后恢复提示并重置回复目标
        dialogComment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                dialogComment.book_comment.setHint(hint);
                clearEdit();
            }
        });
        // The result string is ignored; commentReply reads the text from the dialog's input
        // instead.
        dialogComment.setListenser(new DialogComment.OnDialogComment() {
            @Override
            public void ChooseResult(String result) {
                commentReply(context);
            }
        });

        // Integer.valueOf throws NumberFormatException if bookId is not a whole number.
        comAdapter = new CommentRecyclerClassViewAdapter(context, type,null,true, Integer.valueOf(bookId));
        comAdapter.setListener(new CommentRecyclerClassViewAdapter.CommetListener() {
            @Override
            public void reply(int position, CommentVo vo) {
                // position is later used as an index into commentArr, so it must match the
                // comment's index in that list.
                c_comindex = position;
                c_comment_id = "" + vo.id;
                // A new pick clears any reply id left from an earlier target; the hint is set
                // directly because the dialog is about to show.
                c_reply_id = null;
                dialogComment.book_comment.setHint("回复:" + vo.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void reply(int position, CommentVo vo, ReplyVo replyVo) {

            }

            @Override
            public void notifyParentDataSetChanged() {
                // Lets the adapter ask for a full redraw of the outer list.
                book_info_comments.getAdapter().notifyDataSetChanged();
            }
        });
        book_info_comments = view.findViewById(R.id.commentListId);
        linearLayoutManager = new LinearLayoutManager(context);
        book_info_comments.setLayoutManager(linearLayoutManager);
        book_info_comments.setAdapter(comAdapter);
        // 加载更多
        book_info_comments.setLoadMoreListener(new LoadMoreRecyclerView2.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // true keeps pageNo, so the next page is appended instead of replacing the list.
                updateComment(true);
            }
        });
        book_info_comments.setAutoLoadMoreEnable(true);
    }

    /**
     * Before setData or setReply has run, both defaults are null, so the current target becomes
     * null too.
     */
    private void clearEdit() {
        c_comment_id = default_comment_id;
        c_reply_id = default_reply_id;
    }

    private void commentReply(final Activity activity) {
        // Text is trimmed, so input of spaces only counts as empty and sends nothing.
        final String info = dialogComment.book_comment.getText().toString().trim();
        if (info.equals("")) {
            ToastUtil.showMsg("请输入回复内容！");
        } else {
            ReplyReq replyReq = new ReplyReq();
            replyReq.contentType = type + 1;
            // parseLong throws NumberFormatException if no comment id has been set or it is not a
            // number.
            replyReq.id = Long.parseLong(c_comment_id);
            replyReq.content = info;
            CommonAppModel.reply(activity, replyReq, new HttpResultListener<ReplyResponseVo>() {
                @Override
                public void onSuccess(ReplyResponseVo replyResponseVo) {
                    // Nothing changes when the server reports failure, and onFailed is empty, so
                    // the typed text stays in the input for another try.
                    if (replyResponseVo.isSuccess()) {
                        // A comment with no reply list yet gets a new one holding the reply.
                        if (commentArr.get(c_comindex).replyVoArr != null) {
                            if (commentArr.get(c_comindex).replyVoArr.size() > 0)
                                commentArr.get(c_comindex).replyVoArr.add(0, replyResponseVo.getReplyVo());
                            else
                                commentArr.get(c_comindex).replyVoArr.add(replyResponseVo.getReplyVo());
                        } else {
                            commentArr.get(c_comindex).replyVoArr = new ArrayList<>();
                            commentArr.get(c_comindex).replyVoArr.add(replyResponseVo.getReplyVo());
                        }

                        // The count goes up, the whole list redraws, and then the visible row's
                        // inner reply list is told to redraw; the input is cleared last.
                        CommentVo commentVo = commentArr.get(c_comindex);
                        commentVo.replyNo++;
                        book_info_comments.getAdapter().notifyDataSetChanged();
                        updateItemListView(c_comindex);
                        dialogComment.book_comment.setText("");
                    }
                }

                @Override
                public void onFailed(Exception e, String keyID) {

                }
            });
        }
    }

    /**
     * Turns an adapter position into a child index by subtracting the first visible position:
     * position 5 with row 3 at the top gives child 2. Rows scrolled above the top give a negative
     * index and are skipped; rows below the screen give a null child and are skipped too.
     */
    private void updateItemListView(int position) {
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        position = position - first;
        if (position < 0)
            return;
        View view = book_info_comments.getChildAt(position);
        if (view != null) {
            MeasureListView reply_list = view.findViewById(R.id.reply_list);
            ((BaseAdapter) reply_list.getAdapter()).notifyDataSetChanged();
        }
    }

    public void addCommentNum() {
        comAdapter.addCommentNum();
    }

    /**
     * Always asks for POSTINGS_COMMENT with the book id parsed as a long, whatever the type field
     * holds, and sets rowSize to Integer.MAX_VALUE.
     */
    public void updateComment(final boolean isMore) {
        if (!isMore)
            pageNo = 0;
        CommentListReq commentListReq = new CommentListReq();
        commentListReq.id = Long.parseLong(bookId);
        commentListReq.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        commentListReq.pageNo = pageNo;
        commentListReq.rowSize = Integer.MAX_VALUE;
        CommonAppModel.commentList(commentListReq, new HttpResultListener<CommentListResponseVo>() {
            @Override
            public void onSuccess(CommentListResponseVo responseVo) {
                if (responseVo.isSuccess()) {
                    pageNo++;
                    boolean isLoadFinish = false;
                    // When loading more, isLoadFinish is true only if new comments arrived and
                    // were appended.
                    if (isMore) {
                        if (responseVo.commentVoArr != null && responseVo.commentVoArr.size() > 0 && commentArr != null) {
                            commentArr.addAll(responseVo.commentVoArr);
                            isLoadFinish = true;
                        }
                    } else {
                        // Replaces the list object, so commentArr becomes the response's own list,
                        // or an empty one when none came back.
                        commentArr = responseVo.commentVoArr != null ? responseVo.commentVoArr : new ArrayList<CommentVo>();
                        if (responseVo.commentVoArr != null) {
                            int size = responseVo.commentVoArr.size();
                            // Fewer than three results turn auto load-more off; an empty result
                            // then turns it back on and shows the empty tip. For example, 2
                            // comments leave it off with isLoadFinish false, and 0 comments end
                            // with it on.
                            if (size < 3) {
                                book_info_comments.setAutoLoadMoreEnable(false);
                            }
                            if (size == commentListReq.rowSize)
                                isLoadFinish = true;
                            if (size == 0) {
                                book_info_comments.setDataTips("暂无评论");
                                book_info_comments.setAutoLoadMoreEnable(true);
                            }
                        } else {
                            book_info_comments.setDataTips("暂无评论");
                            book_info_comments.setAutoLoadMoreEnable(true);
                        }
                    }
                    // Passed again even when loading more, since a refresh may have replaced the
                    // list object.
                    comAdapter.setObjects(commentArr);
                    book_info_comments.notifyMoreFinish(isLoadFinish);
                }
            }

            @Override
            public void onFailed(Exception e, String keyID) {
                // Only a failed refresh shows the empty tip; a failed load-more leaves the list as
                // it was.
                if(!isMore)
                    book_info_comments.setDataTips("暂无评论");

            }
        });
    }


    CommentManagerListener listener;

    public void setListener(CommentManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that takes a content type and the comment it concerns.
     */
    public interface CommentManagerListener {
        public void onAddComment(int type, CommentVo commentVo);
    }
}

/*
 * Drives a comment list in a LoadMoreRecyclerView. It loads pages of comments over the network
 * into commentArr and hands that list to a CommentRecyclerViewAdapter. It posts replies typed into
 * a DialogComment. The adapter's reply callback and setReply choose a target comment through the
 * c_ fields, while setData fills the default_ fields that clearEdit copies back each time the
 * dialog closes. updateItemData applies like, reply and flag changes made elsewhere to the
 * matching comment in place, then redraws.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorreza.primarylibrary.R;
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
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.CommentRecyclerViewAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogComment;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表控制类
 */
public class CommentNewManager  {

    /**
     * Read once in initView, where the adapter is built from it, so a later change only alters the
     * contentType of replies sent by commentReply, which uses type + 1.
     */
    public int type = ContentTypeEnum.BOOK_COMMENT.getNo();
    public boolean ispage = false;

    private Activity context;
    private View view;
    private DialogComment dialogComment;
    public LoadMoreRecyclerView book_info_comments;
    private CommentRecyclerViewAdapter comAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list shown by the adapter; a page refresh swaps in the response's own list, so
     * references taken earlier go stale after a refresh.
     */
    private List<CommentVo> commentArr = new ArrayList<>();
    /**
     * The c_ fields describe where the next reply goes: c_comindex is the comment's index in
     * commentArr and c_comment_id its id as text, parsed with Long.parseLong when sending.
     */
    private int c_comindex;
    private String c_comment_id;
    private String c_reply_id;
    /**
     * The default_ ids are what clearEdit copies into the c_ fields after each dialog dismissal;
     * they stay null until setData or setReply assigns them.
     */
    private String default_comment_id;
    private String default_reply_id;
    private String bookId;
    private String hint = "发表读后感";
    /**
     * Next page to request: reset to 0 on a refresh and raised by one after every successful
     * response, so the first load asks for page 0 and the next scroll-load asks for page 1.
     */
    private int pageNo = 0;
    private PostsVo headData;

    public CommentNewManager(Activity context, View view, String bookId,
                             PostsVo headData, boolean ispage) {
        this.headData=headData;
        this.ispage = ispage;
        this.bookId = bookId;
        this.context = context;
        this.view = view;
        // Runs last because it builds the adapter from type and headData, which are already set by
        // this point.
        initView();
    }

    /**
     * Appends to the backing list without notifying the adapter, so the new rows are not drawn
     * until a later notify or setObjects.
     */
    public void addAll(List<CommentVo> commentArr){
        if(this.commentArr!=null) {
            this.commentArr.addAll(commentArr);
        }
    }



    /**
     * Switches to single-comment mode: the list holds only this comment, replies default to it and
     * the hint names its author. A null argument just empties the list and leaves the defaults as
     * they were.
     */
    public void setData(CommentVo commentVo) {
        commentArr.clear();
        if (commentVo != null) {
            commentArr.add(commentVo);
            default_comment_id = "" + commentVo.id;
            hint = "回复:" + commentVo.accountVo.nickname;
            clearEdit();
        }

        comAdapter.setObjects(commentArr);
    }

    /**
     * Aims the next reply at the given reply id under the comment now held in c_comment_id, and
     * makes that the default; c_comindex is forced to 0, the first row of commentArr.
     */
    public void setReply(String name, String replyId) {
        default_reply_id = replyId;
        default_comment_id = c_comment_id;
        c_comindex = 0;
        hint = "回复:" + name;
        clearEdit();
    }


    /**
     * requestCode selects the change: 1 and 2 set likeStatus to 1 or 2 and move likeNo up or down,
     * 3 puts the reply at the front, 4 removes the reply with the same id, 5 calls
     * setHasInformat(true). An id with no match, or a null list, returns before any redraw.
     */
    public void updateItemData(int requestCode, long commentId, ReplyVo reply) {
        int index = -1;
        CommentVo commentVo = null;
        if (commentArr != null) {
            for (int i = 0; i < commentArr.size(); i++) {
                CommentVo item = commentArr.get(i);
                if (item.getId() == commentId) {
                    index = i;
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

                // Both branches leave the new reply at index 0, newest first.
                if (replyVoArr.size() == 0) {
                    replyVoArr.add(reply);
                } else {
                    replyVoArr.add(0, reply);
                }

                break;
            case 4:
                replyVoArr = commentVo.getReplyVoArr();
                if (replyVoArr != null && replyVoArr.size() > 0) {
                    // The count drops whenever the list is non-empty, whether or not an id below
                    // matches.
                    commentVo.replyNo--;
                    for (ReplyVo r : replyVoArr) {
                        if (r.getId().longValue() == reply.getId().longValue()) {
                            // Breaking right after remove ends the for-each loop before its
                            // iterator sees the changed list and throws
                            // ConcurrentModificationException.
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

        // The whole adapter is notified. For reply changes, the row's nested reply list is also
        // notified; row positions are the commentArr index plus one.
        book_info_comments.getAdapter().notifyDataSetChanged();
        if (requestCode == 3 || requestCode == 4) {
            if (index != -1) {
                updateItemListView(index + 1);
            }

        }

    }


    private void initView() {

        dialogComment = new DialogComment(context);
        // Closing the dialog restores the stored hint and the default target, so a reply aimed at
        // one row does not carry over to the next send.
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
                // Sends whatever is in the edit field; the text argument is not used.
                commentReply(context);
            }
        });

        comAdapter = new CommentRecyclerViewAdapter(context, type, headData, true);
        comAdapter.setListener(new CommentRecyclerViewAdapter.CommetListener() {
            @Override
            public void reply(int index, CommentVo item) {
                // Keeps the tapped row's index so a successful reply can be inserted into that
                // comment locally.
                c_comindex = index;
                c_comment_id = "" + item.id;
                c_reply_id = null;
                dialogComment.book_comment.setHint("回复:" + item.accountVo.nickname);
                dialogComment.show();
            }

            @Override
            public void reply(int index, CommentVo item, ReplyVo subItem) {

            }

            @Override
            public void notifyParentDataSetChanged() {
                book_info_comments.getAdapter().notifyDataSetChanged();
            }
        });
        book_info_comments = view.findViewById(R.id.commentListId);
        linearLayoutManager = new LinearLayoutManager(context);
        book_info_comments.setLayoutManager(linearLayoutManager);
        book_info_comments.setAdapter(comAdapter);
        // Scrolling to the end fetches the next page through updateComment(true).
        book_info_comments.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                updateComment(true);
            }
        });
        book_info_comments.setAutoLoadMoreEnable(true);
    }

    private void clearEdit() {
        c_comment_id = default_comment_id;
        c_reply_id = default_reply_id;
    }

    private void commentReply(final Activity activity) {
        // Empty or whitespace-only input only shows a toast. c_comment_id must hold a numeric id
        // at this point, since Long.parseLong throws on null or non-digits.
        String content = dialogComment.book_comment.getText().toString().trim();
        if (content.equals("")) {
            ToastUtil.showMsg("请输入回复内容！");
            return;
        }
        ReplyReq req = new ReplyReq();
        // contentType is one more than type; with the default type that is BOOK_COMMENT's number
        // plus one.
        req.contentType = type + 1;

        req.id = Long.parseLong(c_comment_id);

        req.content = content;
        CommonAppModel.reply(activity, req, new HttpResultListener<ReplyResponseVo>() {

            @Override
            public void onSuccess(ReplyResponseVo result) {
                // A reported failure (isSuccess false) or onFailed leaves the list and the typed
                // text as they were.
                if (result.isSuccess()) {
                    // The new reply goes to the front of the target comment's replies, and the
                    // list is created when absent; both non-null branches end with it at index 0.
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

                    book_info_comments.getAdapter().notifyDataSetChanged();

                    // The row position is the list index plus one, the same offset used in
                    // updateItemData.
                    updateItemListView(c_comindex + 1);
                    dialogComment.book_comment.setText("");
                }

            }

            @Override
            public void onFailed(Exception ex, String msg) {
            }
        });
    }

    /**
     * Turns an adapter position into a child index relative to the first visible row; for example,
     * position 5 with row 3 first visible gives child 2. Positions above the first visible row,
     * and rows with no child view, are skipped.
     */
    private void updateItemListView(int index) {
        int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
        int positon = index - firstIndex;
        if (positon >= 0) {
            View view = book_info_comments.getChildAt(positon);
            if (view != null) {
                TextView infoView = view.findViewById(R.id.comment_info);
                MeasureListView listView = view.findViewById(R.id.reply_list);
                BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void addCommentNum() {
        comAdapter.addCommentNum();

    }

    /**
     * A refresh (isNextPage false) restarts at page 0. The request always uses POSTINGS_COMMENT as
     * contentType and bookId parsed as a long, whatever type holds.
     */
    public void updateComment(final boolean isNextPage) {
        if (!isNextPage) {
            pageNo = 0;
        }
        CommentListReq req = new CommentListReq();
        req.id = Long.parseLong(bookId);
        req.contentType = ContentTypeEnum.POSTINGS_COMMENT.getNo();
        req.pageNo = pageNo;
        CommonAppModel.commentList(req, new HttpResultListener<CommentListResponseVo>() {

            @Override
            public void onSuccess(CommentListResponseVo result) {
                if (result.isSuccess()) {
                    pageNo++;
                    boolean isMore = false;

                    // A next page is appended, and isMore is true only when it brought at least
                    // one comment.
                    if (isNextPage) {
                        if (result.commentVoArr != null && result.commentVoArr.size() > 0 && commentArr != null) {
                            commentArr.addAll(result.commentVoArr);
                            isMore = true;
                        }
                    } else {
                        // A refresh replaces the backing list with the response list itself, or
                        // with an empty list when none is returned.
                        commentArr = result.commentVoArr != null ? result.commentVoArr : new ArrayList<CommentVo>();
                        // On a refresh, fewer than 3 results turns auto-load off, exactly rowSize
                        // results reports more, and 0 results shows the empty tip and turns
                        // auto-load back on. Example: 2 results disable auto-load; 0 results first
                        // disable it, then re-enable it.
                        if (result.commentVoArr != null) {
                            int s = result.commentVoArr.size();
                            if (s < 3) {
                                book_info_comments.setAutoLoadMoreEnable(false);
                            }
                            if(s==req.rowSize){
                                isMore=true;
                            }
                            if(s==0){
                                book_info_comments.setDataTips("暂无评论");
                                book_info_comments.setAutoLoadMoreEnable(true);
                            }

                        }else{
                            book_info_comments.setDataTips("暂无评论");
                            book_info_comments.setAutoLoadMoreEnable(true);
                        }

                    }

                    comAdapter.setObjects(commentArr);
                    // Ends the loading state and tells the view whether another page is expected.
                    book_info_comments.notifyMoreFinish(isMore);
                }

            }

            @Override
            public void onFailed(Exception ex, String msg) {
                // Only a failed refresh shows the empty tip; a failed next page changes nothing,
                // and pageNo is not advanced in either case.
                if (!isNextPage) {
                    book_info_comments.setDataTips("暂无评论");
                }
            }
        });
    }

    public interface CommentManagerListener {
        void onAddComment(int count,CommentVo vo);
    }

    CommentManagerListener listener;

    public void setListener(CommentManagerListener listener) {
        this.listener = listener;
    }


}

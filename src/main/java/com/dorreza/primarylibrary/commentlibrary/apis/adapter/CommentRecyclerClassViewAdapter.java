/*
 * Renders a post's comments as a RecyclerView list, with an optional head row that shows the post
 * itself, and handles taps on each comment row. When headData is non-null, adapter position 0 is
 * the head and position n shows objects[n-1]; otherwise positions map straight to list indexes. On
 * bind, each comment row gets the list index as its tag, and the click callbacks read that tag
 * back to find the comment. Likes go to CommonAppModel.bookLike and change the comment only when
 * the response arrives. Deletions edit objects and the head count and post RxBus messages, but
 * redrawing is left to the CommetListener passed to setListener.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.MoreReplyInfoActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class CommentRecyclerClassViewAdapter extends RecyclerView.Adapter<CommentViewHolder> implements CommentViewHolder.OnCommetClickListener {
    /**
     * Every comment row binds from this list, and it is always non-null because setObjects ignores
     * null.
     */
    private List<CommentVo> objects = new ArrayList<>();
    private CommetListener listener;
    /**
     * A null value means there is no head row, and every position then maps straight to a list
     * index. Its commentNo is raised by addCommentNum and lowered after a delete.
     */
    private PostsVo headData;
    private int type;
    /**
     * Passed unchanged to every comment row bind.
     */
    private boolean ispage;
    private int postId;

    /**
     * Returns the list the adapter binds from, so changes made through it show after the caller's
     * next notify call.
     */
    public List<CommentVo> getObjects() {
        return objects;
    }

    private Activity mContext;

    /**
     * Keeps the caller's list itself rather than a copy. A null argument keeps the previous list,
     * and no notify is sent, so the caller must refresh.
     */
    public void setObjects(List<CommentVo> objects) {
        if (objects != null) {
            this.objects = objects;
        }
    }

    /**
     * postId is later sent as the post id in the deletion message.
     */
    public CommentRecyclerClassViewAdapter(Activity context, int type, PostsVo headData, boolean ispage, int postId) {
        super();
        this.ispage = ispage;
        this.type = type;
        this.headData = headData;
        this.postId = postId;
        mContext = context;
    }

    /**
     * Changes only the model count, with no notify, so the head row shows the new number only
     * after a rebind. Does nothing without a head.
     */
    public void addCommentNum() {
        if (headData != null) {
            headData.commentNo = headData.commentNo + 1;
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CommentViewHolder.COMMENT_HEADER_TYPE://Info Type
                View infoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_head_info, parent, false);
                return new CommentViewHolder(infoView, viewType, mContext);
            case CommentViewHolder.COMMENT_CONTENT_TYPE://Comments Type
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_new_comment, parent, false);
                return new CommentViewHolder(itemView, viewType, mContext);
            default:
                return null;
        }


    }


    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // The type is worked out again from the position, so the head check and the index shift
        // stay the same as in getItemViewType.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CommentViewHolder.COMMENT_HEADER_TYPE:
                holder.setCommentHeadInfo(headData);
                break;
            case CommentViewHolder.COMMENT_CONTENT_TYPE:
                // Turns the adapter position into a list index. For example, with a head, position
                // 3 binds objects[2].
                if (headData != null) {
                    position--;
                }
                if (checkIndexOk(position)) {
                    holder.setCommentConent(objects.get(position), position, ispage);
                    holder.setOnCommetClickListener(this);
                    // The tag is the list index, not the adapter position, and
                    // onCommetClickListener and commentLike depend on it.
                    holder.itemView.setTag(position);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a head and 4 comments, position 0 is the head and positions 1 to 4 are content.
        if (position == 0 && headData != null) {
            return CommentViewHolder.COMMENT_HEADER_TYPE;
        } else {
            if (headData != null) {
                position--;
            }
            if (checkIndexOk(position)) {
                return CommentViewHolder.COMMENT_CONTENT_TYPE;
            }
        }
        // Positions with no matching comment fall back to the base type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, 5 comments plus a head give 6 rows.
        return (objects != null ? objects.size() : 0) + (headData != null ? 1 : 0);
    }


    /**
     * Takes a list index. It is false for negative values and for values at or past the size.
     */
    private boolean checkIndexOk(int index) {
        return objects != null && index >= 0 && index < objects.size();
    }


    /**
     * Expects a list index, not an adapter position, and returns null when it is out of range.
     */
    public CommentVo getCommentVo(int position) {

        if (checkIndexOk(position)) {
            return objects.get(position);
        }

        return null;
    }


    @Override
    public void onCommetClickListener(View view) {
        // The tag is the list index set in onBindViewHolder, so a value past the end of a list
        // that has since shrunk is ignored below.
        Integer position = (Integer) view.getTag();
        if (position >= objects.size()) {
            return;
        }
        CommentVo vo = objects.get(position);


        // Branches on the id of the tapped child view: reply, like, more replies, or the whole row
        // for report and delete.
        if (view.getId() == R.id.replyTxtId) {
            if (listener != null) {
                listener.reply(position, vo);

            }
        } else if (view.getId() == R.id.zanViewId) {

            commentLike(mContext, vo, view);

        } else if (view.getId() == R.id.reply_more) {

            if (vo != null) {
                // Hands the whole comment to MoreReplyInfoActivity as a Serializable extra under
                // the COMMENTVO_DATA key.
                Intent intent = new Intent(mContext, MoreReplyInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("COMMENTVO_DATA", vo);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

        } else if (view.getId() == R.id.rootViewId) {
            reportDel(vo, position);

        }
    }


    /**
     * Opens the report or delete dialog for a comment. It stops when the comment or its author is
     * missing, and also when MultiClickUtils.isFastClick returns false.
     */
    private void reportDel(CommentVo vo, int pos) {

        if (vo == null) {
            return;
        }

        final AccountVo accountVo = vo.getAccountVo();
        if (accountVo == null) {
            return;
        }
        // The author is set on postAccountVo before vo is passed to the dialog.
        vo.postAccountVo = accountVo;


        if (!MultiClickUtils.isFastClick()) {
            return;
        }
        ReprotDelDialogUtil.reportDelDialog(vo, mContext, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {
                // Removes the comment and lowers the head count when there is a head. The parent
                // is asked to refresh, since this adapter does not notify itself here.
                objects.remove(vo);
                if (headData != null) {
                    headData.commentNo = headData.commentNo - 1;
                }
                if (listener != null) {
                    listener.notifyParentDataSetChanged();
                }
                // Both messages are posted after the local removal. One carries postId with
                // DEC_COMMENT and the other carries the deleted comment's id.
                RxReadCircleMessage readCircleMessage = new RxReadCircleMessage();
                readCircleMessage.setMsgType(RxReadCircleMessage.DEC_COMMENT);
                readCircleMessage.setPostsVoId(postId);
                RxBus.getIntanceBus().post(readCircleMessage);

                RxCommentMessage messageCom = new RxCommentMessage();
                messageCom.setMsgType(RxCommentMessage.DEC_COMMENT);
                messageCom.setCommentVoId(vo.getId());
                RxBus.getIntanceBus().post(messageCom);
            }

            @Override
            public void onReplyEvent() {

                if (listener != null) {
                    listener.reply(pos, vo);
                }
            }
        });

    }


    /**
     * position is the index within vo.replyVoArr, not within objects. The reply's issAccountVo is
     * set to the comment's author before the dialog opens.
     */
    private void delReplyVo(CommentVo vo, final int position, final BaseAdapter adapter) {
        final ReplyVo replyVo = vo.replyVoArr.get(position);

        if (replyVo != null) {
            replyVo.issAccountVo = vo.getAccountVo();
        }


        // Replies are always sent with the POSTINGS_REPLY content type number.
        int replyType = ContentTypeEnum.POSTINGS_REPLY.getNo();
        ReprotDelDialogUtil.delReplyDialog(replyVo, mContext, replyType, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {
                // After the reply is deleted, replyNo drops by one and the reply is removed by
                // equality. Both the parent and the inner reply list redraw only when a listener
                // is set.
                vo.replyNo = vo.replyNo - 1;
                vo.getReplyVoArr().remove(replyVo);
                if (listener != null) {
                    listener.notifyParentDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReplyEvent() {
            }
        });

    }


    public void setListener(CommetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReplyItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Responds only to taps inside a comment's reply_list.
        if (parent.getId() == R.id.reply_list) {
            // Stops when getCurrentUser returns 0 and isHasDefaultStudentWithTips returns false.
            if (UserInfoManager.getInstance().getCurrentUser() == 0 && !UserInfoManager.getInstance().isHasDefaultStudentWithTips()) {
                return;
            }
            // The reply list's tag holds its comment's index in objects, and position is the
            // tapped reply's index.
            Integer comentPostion = (Integer) parent.getTag();
            delReplyVo(objects.get(comentPostion), position, (BaseAdapter) parent.getAdapter());

        }
    }

    /**
     * Sends a like toggle for one comment. likeType 2 is sent when the comment is already liked
     * (status 1), and 1 otherwise.
     */
    private void commentLike(final Activity activity, final CommentVo obj, final View view) {
        final BookLikeReq req = new BookLikeReq();
        req.id = obj.id;
        req.contentType = obj.commentType;
        if (obj.getLikeStatus() == 1) {
            req.likeType = 2;
        } else {
            req.likeType = 1;
        }

        CommonAppModel.bookLike(activity, req, new HttpResultListener<LikeResponseVo>() {
            @Override
            public void onSuccess(LikeResponseVo object) {
                // Local state and icons change only after the server reports success, and only if
                // they are not already as asked. A failure leaves everything as it was.
                if (object.isSuccess() && (obj.likeStatus == 1) == (req.likeType == 2)) {
                    ImageView zanImageView = view.findViewById(R.id.zanImgId);
                    TextView zanTextView = view.findViewById(R.id.zanTxtId);
                    // The row may have been recycled for another comment meanwhile.
                    Integer tag = (Integer) view.getTag();
                    // bound is true only when the tag still indexes this same comment object.
                    boolean bound = tag != null && tag < objects.size() && objects.get(tag) == obj;

                    if (obj.likeStatus == 1) {
                        obj.likeStatus = 2;
                        obj.likeNo = obj.likeNo - 1;
                        if (bound) {
                            zanImageView.setBackgroundResource(R.drawable.icon_like_s);
                        }
                    } else {
                        obj.likeStatus = 1;
                        obj.likeNo = obj.likeNo + 1;
                        if (bound) {
                            zanImageView.setBackgroundResource(R.drawable.icon_liked_s);
                            AnimationUtil.scaleViewAnim(zanImageView);
                        }
                    }
                    // The model's status and count are updated either way, but the text changes
                    // only on a row still bound to this comment.
                    if (!bound) {
                        return;
                    }
                    // A count of zero shows empty text, so unliking from 1 to 0 clears the label.
                    if (obj.likeNo == 0) {
                        zanTextView.setText("");
                    } else {
                        zanTextView.setText(obj.likeNo + "");
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String errMsg) {

            }
        });
    }

    /**
     * Host callbacks: reply runs for reply taps and for the dialog's reply event, and
     * notifyParentDataSetChanged runs after a comment or reply is deleted.
     */
    public interface CommetListener {
        //reply one Comment
        void reply(int pos, CommentVo commentVo);

        void reply(int pos, CommentVo commentVo, ReplyVo replyVo);

        void notifyParentDataSetChanged();
    }
}

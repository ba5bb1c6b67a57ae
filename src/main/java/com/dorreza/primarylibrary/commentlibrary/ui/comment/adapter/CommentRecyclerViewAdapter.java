/*
 * Feeds a RecyclerView with a post's comments, with an optional header row for the post itself
 * (headData). When headData is set, adapter position 0 is the header and position n maps to
 * objects[n - 1]; getItemViewType, onBindViewHolder and getItemCount all apply this same offset.
 * Row clicks come back through onCommetClickListener, which takes the list index from the clicked
 * view's tag and routes to reply, like, more-replies or the report/delete dialog. Deletes of
 * comments or replies change the data and counts, then ask the listener to refresh, since this
 * adapter does not notify itself; comment deletes also post RxBus messages.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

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

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentViewHolder> implements CommentViewHolder.OnCommetClickListener {
    private List<CommentVo> objects = new ArrayList<CommentVo>();
    /**
     * When null there is no header row and no index offset, and reportDel returns early because it
     * needs the post author's account.
     */
    private PostsVo headData;
    private int type;
    private boolean ispage;
    private Activity mContext;

    private CommetListener listener;
    public void setListener(CommetListener listener) {
        this.listener = listener;
    }

    public CommentRecyclerViewAdapter(Activity ctx, int type, PostsVo headItem, boolean ispage) {
        this.ispage = ispage;
        this.type = type;
        this.headData = headItem;
        this.mContext = ctx;

    }
    public List<CommentVo> getObjects() {
        return objects;
    }

    /**
     * Unlike a typical setter this does not notify; the caller must refresh afterwards. A null
     * argument is ignored.
     */
    public void setObjects(List<CommentVo> objects) {
        if(objects!=null){
            this.objects = objects;
        }
    }

    /**
     * Only changes the header's count field; the header row is not redrawn here.
     */
    public void addCommentNum(){
        if (headData != null) {
            headData.commentNo++;
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder;
        switch (viewType) {

            case CommentViewHolder.COMMENT_HEADER_TYPE:
                holder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_head_info, parent, false), viewType, mContext);
                break;
            case CommentViewHolder.COMMENT_CONTENT_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_new_comment, parent, false);
                holder = new CommentViewHolder(view, viewType, mContext);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case CommentViewHolder.COMMENT_HEADER_TYPE:
                holder.setCommentHeadInfo(headData);
                break;
            case CommentViewHolder.COMMENT_CONTENT_TYPE:
                // Removes the header offset. For example, with a header, adapter position 3 binds
                // objects[2].
                if (headData != null) {
                    position = position - 1;
                }
                if (checkIndexOk(position)) {
                    holder.setCommentConent(objects.get(position), position,ispage);
                    holder.setOnCommetClickListener(this);
                    // Stores the list index, not the adapter position, so click handlers can index
                    // objects directly.
                    holder.itemView.setTag(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (headData != null) {
                return CommentViewHolder.COMMENT_HEADER_TYPE;
            }
        }
        if (headData != null) {
            position = position - 1;
        }
        if (checkIndexOk(position)) {
            return CommentViewHolder.COMMENT_CONTENT_TYPE;
        }
        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        // Comments plus one header row. For example, 4 comments with a post header give 5 items.
        int size = 0;
        if (objects != null) {
            size = objects.size();
        }
        if (headData != null) {
            size++;
        }
        return size;
    }


    private boolean checkIndexOk(int i) {
        if (objects == null || i < 0 || i >= objects.size()) {
            return false;
        }
        return true;
    }

    /**
     * Takes a list index, not an adapter position, and returns null outside 0..size-1.
     */
    public CommentVo getCommentVo(int i){
        if (checkIndexOk(i)) {
           return objects.get(i);
        }
        return null;
    }

    @Override
    public void onCommetClickListener(View view) {
        // The tag holds a list index without the header offset.
        Integer pos=(Integer) view.getTag();
        final CommentVo commentVo = objects.get(pos);
        if (view.getId() == R.id.replyTxtId) {

            if (listener != null) {
                listener.reply(pos,commentVo);
            }

        } else if (view.getId() == R.id.zanViewId) {
            commentLike(mContext,commentVo,view);
        }else if (view.getId() == R.id.reply_more) {  //查看更多
            if(commentVo!=null){
                Intent intent=new Intent(mContext, MoreReplyInfoActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("COMMENTVO_DATA",commentVo);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }


        }else if (view.getId() == R.id.rootViewId) {
            reportDel(commentVo,pos);
        }
    }

    /**
     * 评论删除事件
     */
    private void reportDel(final CommentVo vo, final int pos) {
        // Nothing happens without a comment and the header's account. That account is attached to
        // the comment as postAccountVo before the dialog opens.
        if(vo==null)
            return;
        AccountVo accountVo=null;

        if (headData != null) {
            accountVo=headData.getAccountVo();
        }
        if(accountVo==null){
            return;
        }
        vo.postAccountVo = accountVo;

        // Goes on to the dialog only when isFastClick returns true. The account has already been
        // attached by this point.
        if(!MultiClickUtils.isFastClick()){
            return;
        }

        ReprotDelDialogUtil.reportDelDialog(vo, mContext, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {

                // Removes by object identity and lowers the header count. The redraw is left to
                // the listener. Two message type 4 events then carry the post id and the deleted
                // comment id on the RxBus.
                objects.remove(vo);
                headData.commentNo--;
                if (listener != null) {
                    listener.notifyParentDataSetChanged();
                }
                RxReadCircleMessage msg = new RxReadCircleMessage();
                msg.setMsgType(4);
                msg.setPostsVoId(headData.getId());

                RxBus.getIntanceBus().post(msg);


                RxCommentMessage msg2 = new RxCommentMessage();
                msg2.setMsgType(4);
                msg2.setCommentVoId(vo.getId());
                RxBus.getIntanceBus().post(msg2);

            }

            @Override
            public void onReplyEvent() {
                if (listener != null) {
                    listener.reply(pos,vo);
                }
            }
        });
    }

    @Override
    public void onReplyItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId() == R.id.reply_list){
            // Stops when getCurrentUser returns 0 and isHasDefaultStudentWithTips returns false.
            if(UserInfoManager.getInstance().getCurrentUser() == 0 && !UserInfoManager.getInstance().isHasDefaultStudentWithTips()){
                return;
            }
            Integer pos=(Integer) parent.getTag();
            final CommentVo vo = objects.get(pos);
           // The nested list's tag holds the comment's list index. Its adapter is passed on so it
           // can be refreshed after a delete.
           delReplyVo(vo,position,(BaseAdapter) parent.getAdapter());
        }
    }

    private void delReplyVo(final CommentVo vo, int position,final BaseAdapter adapter){
        // The nested position indexes replyVoArr directly. The comment author's account is set on
        // the reply as issAccountVo before the dialog.
        final ReplyVo replyVo = vo.replyVoArr.get(position);
        if(replyVo!=null){
            replyVo.issAccountVo = vo.getAccountVo();
        }
        int type = ContentTypeEnum.POSTINGS_REPLY.getNo();
        ReprotDelDialogUtil.delReplyDialog(replyVo, mContext,type, new ReportDelVoListener() {
            @Override
            public void onDelSuccess() {
                // Lowers replyNo and removes the reply by identity. Both refreshes run only when a
                // listener is set.
                vo.replyNo--;
                vo.getReplyVoArr().remove(replyVo);
                if (listener != null) {
                    listener.notifyParentDataSetChanged();
                    adapter.notifyDataSetChanged();
                }

            }

            // The reply option from this dialog is ignored.
            @Override
            public void onReplyEvent() {

            }
        });
    }


    private void commentLike(Activity ctx, final CommentVo commentVo, final View v){
        final BookLikeReq req = new BookLikeReq();
        req.id = commentVo.id;
        req.contentType = commentVo.commentType;
        // Sends likeType 2 to undo a like (likeStatus 1), otherwise 1. Counts change only after a
        // successful response, and only if they are not already as asked.
        if (commentVo.getLikeStatus() == 1) {
            req.likeType = 2;
        } else {
            req.likeType = 1;
        }

        CommonAppModel.bookLike(ctx, req, new HttpResultListener<LikeResponseVo>() {
            @Override
            public void onSuccess(LikeResponseVo dataBean) {
                if (dataBean.isSuccess() && (commentVo.likeStatus == 1) == (req.likeType == 2)) {
                    ImageView zanImg = v.findViewById(R.id.zanImgId);
                    TextView zan = v.findViewById(R.id.zanTxtId);
                    // The row may have been recycled for another comment meanwhile.
                    Integer tag = (Integer) v.getTag();
                    boolean bound = tag != null && tag < objects.size() && objects.get(tag) == commentVo;

                    // Unliking sets likeStatus to 2, and the getter and the check above treat only
                    // 1 as liked. likeNo changes by one, e.g. 1 to 0.
                    if (commentVo.likeStatus == 1) {
                        commentVo.likeStatus = 2;
                        commentVo.likeNo--;
                        if (bound) {
                            zanImg.setBackgroundResource(R.drawable.icon_like_s);
                        }
                    } else {
                        commentVo.likeStatus = 1;
                        commentVo.likeNo++;
                        if (bound) {
                            zanImg.setBackgroundResource(R.drawable.icon_liked_s);
                            AnimationUtil.scaleViewAnim(zanImg);
                        }
                    }
                    // When the row is not bound, only the model changes; the next bind of that
                    // comment shows the new state.
                    if (!bound) {
                        return;
                    }
                    if (commentVo.likeNo == 0) {
                        // At zero this shows the text label instead of an empty count.
                        zan.setText("点赞");
                    } else {
                        zan.setText("" + commentVo.likeNo);
                    }
                }
            }
            // A failed request leaves the comment and its icon untouched.
            @Override
            public void onFailed(Exception exception, String errorInfo) {

            }
        });
    }

    /**
     * The host implements these. notifyParentDataSetChanged is needed because the delete paths
     * change data without notifying this adapter.
     */
    public interface CommetListener {
        void reply(int position, CommentVo vo, ReplyVo replyVo);

        void reply(int position,CommentVo vo);
        void notifyParentDataSetChanged();
    }

}

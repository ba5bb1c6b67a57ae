/*
 * Shows one comment and its replies in a RecyclerView: position 0 is a head row built from the
 * CommentVo given to updateData, and positions 1 to n are its ReplyVo entries in list order. Both
 * view holders read the adapter's single commentVo field, so a like tap or a delete refers to the
 * comment last passed in. A tap on the like area sends a like or unlike request and, on success,
 * edits that CommentVo in place and posts an RxBookReplyMessage. A tap on a reply row opens a
 * delete dialog typed as a book reply, and its success is only handed on to the registered
 * listener. updateData must run before the list first asks for its item count.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBookReplyMessage;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

public class MoreBookReplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type codes from getItemViewType; onCreateViewHolder builds a head holder only for
     * HEAD_TYPE and a reply holder for every other value.
     */
    private static final int    ITEM_TYPE = 2;
    private static final int    HEAD_TYPE = 1;
    /**
     * Comment shown in the head row and owner of the reply list; getItemCount and checkIndexOk
     * dereference it with no null check, so it has to be set through updateData first.
     */
    private CommentVo commentVo;
    /**
     * Context for the like request and for the delete dialog.
     */
    private Activity  mActivity;
    /**
     * May be null; every call site checks it before use.
     */
    private OnReplyItemClickListener replyItemClickListener;

    public MoreBookReplyAdapter(Activity activity){
        mActivity=activity;
    }

    /**
     * Swaps the whole data set and redraws every row, so a like count or reply list changed from
     * outside shows only after this is called again.
     */
    public  void updateData(CommentVo data){
        this.commentVo = data;
        this.notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == HEAD_TYPE){
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_new_comment, parent, false);
            return new HeadViewHolder(headView);

        } else{

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_comment_reply, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    /**
     * Works the view type out again from the position, then drops one from the position for the
     * head row to get the reply index. ITEM_TYPE only arises when the reply list is non-null, so
     * in that branch the decrement always happens. Example: with 3 replies, position 2 gives index
     * 1 and binds replyVoArr.get(1). A row of any other type is left unbound.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        int index = position;
        switch (viewType) {
            case HEAD_TYPE:
                holder.setViewData(commentVo);
                break;
            case ITEM_TYPE:

                if (null != commentVo.getReplyVoArr()) {
                    --index;
                }
                if (checkIndexOk(index)) {
                    ReplyVo replyVo = commentVo.getReplyVoArr().get(index);
                    holder.setViewData(replyVo);
                }
                break;
        }
    }

    /**
     * One head row plus one row per reply; a null reply list counts as empty, so a comment with no
     * replies yields 1.
     */
    @Override
    public int getItemCount() {
        int count=0;
        if (null != commentVo.getReplyVoArr()) {
            count = commentVo.getReplyVoArr().size();
        }
        return ++count;
    }

    /**
     * Position 0 is the head whenever commentVo is set; later positions are moved down by one and
     * checked against the reply list. Example: with 2 replies, position 3 gives index 2, which
     * fails the range check and falls through to the base class default, and onCreateViewHolder
     * then builds a reply holder for it.
     */
    @Override
    public int getItemViewType(int position) {
        int index = position;
        if (null != commentVo && index == 0) {

            return HEAD_TYPE;
        }

        if (null != commentVo) {

            --index;
        }
        if (checkIndexOk(index)) {

            return ITEM_TYPE;
        }
        return super.getItemViewType(index);
    }

    /**
     * 检查数组索引是否有效.
     *
     * @param index
     * @return true:有效; false:无效.
     */
    private boolean checkIndexOk(final int index) {

        // Valid means the list exists and 0 <= index < size; a negative index such as -1 fails.
        if ((null != commentVo.getReplyVoArr()) && (index >= 0 && index < commentVo.getReplyVoArr().size())) {

            return true;
        }

        return false;
    }

    /**
     * Stores the listener for reply-label taps and for a finished delete; null turns both
     * callbacks off.
     */
    public void setOnRecItemLongClickListener(OnReplyItemClickListener listener) {
        this.replyItemClickListener = listener;
    }

    /**
     * 回复条目点击监听实现
     */
    public interface OnReplyItemClickListener{
        public void OnReplyCommentClickListener();
        public void onDelReplyListener(ReplyVo replyVo);
    }


    /**
     * 内容视图holder.
     */
    class HeadViewHolder extends BaseViewHolder implements View.OnClickListener{

        private ImageView 		 book_item_image;		// 头像
        private TextView 		 comment_nike; 			// 用户昵称
        private TextView 		 comment_time; 			// 评论时间
        private TextView 		 comment_info; 			// 评论内容

        private LinearLayout     reply_layout;			// 回复Tab
        private MeasureListView  reply_list;
        private TextView  		 reply_more;          	// 更多回复
        private TextView         tv_from;


        private RelativeLayout   zanView;					// 点赞布局
        private ImageView        zanImg;					// 赞图标
        private TextView         zanTxt;					// 赞数量
        private TextView         replyTxt;				// 添加回复
        private LinearLayout     rootView;
        public HeadViewHolder(View itemView) {
            super(itemView);
            rootView    = itemView.findViewById(R.id.rootViewId);
            book_item_image = itemView.findViewById(R.id.book_item_image);
            comment_nike	= itemView.findViewById(R.id.comment_nike);
            comment_time	= itemView.findViewById(R.id.comment_time);
            comment_info	= itemView.findViewById(R.id.comment_info);
            reply_layout	= itemView.findViewById(R.id.reply_layout);
            // The head row keeps its nested reply block hidden, since the replies are listed as
            // separate rows below it.
            reply_layout.setVisibility(View.GONE);
            reply_list		= itemView.findViewById(R.id.reply_list);
            reply_more      = itemView.findViewById(R.id.reply_more);
            tv_from         = itemView.findViewById(R.id.tv_from);

            zanView 		= itemView.findViewById(R.id.zanViewId);
            zanImg			= itemView.findViewById(R.id.zanImgId);
            zanTxt			= itemView.findViewById(R.id.zanTxtId);
            replyTxt		= itemView.findViewById(R.id.replyTxtId);
            // Both views route through onClick, which tells them apart by view id.
            zanView.setOnClickListener(this);
            replyTxt.setOnClickListener(this);
        }

        /**
         * Fills the head from the given CommentVo; null or any other type leaves the views as they
         * were. The local variable hides the adapter field, so this binds the object passed in.
         */
        @Override
        public void setViewData(final Object vo) {

            if(null != vo && vo instanceof CommentVo){
                CommentVo commentVo = (CommentVo)vo;
                comment_nike.setText(commentVo.accountVo.nickname);
                comment_info.setText(commentVo.content);
                comment_time.setText(commentVo.time);
                if (commentVo.accountVo.sexType == SexTypeEnum.MALE.getNo()) {
                    CommonUtils.loadImage(book_item_image, commentVo.accountVo.headUrl, R.drawable.defaul_head);
                } else {
                    CommonUtils.loadImage(book_item_image, commentVo.accountVo.headUrl, R.drawable.defaul_head);
                }
                // Zero replies shows the text label, otherwise the count, so replyNo 4 shows "4".
                if (commentVo.replyNo==0){
                    replyTxt.setText("回复");
                } else {
                    replyTxt.setText(""+commentVo.replyNo);
                }

                if (commentVo.likeNo==0){
                    zanTxt.setText("点赞");
                } else {
                    zanTxt.setText(""+commentVo.likeNo);
                }
                // Only status 1 counts as liked; 2, the value written after an unlike, and any
                // other value show the empty icon.
                if (commentVo.likeStatus == 1){
                    zanImg.setBackgroundResource(R.drawable.icon_liked_s);
                } else {
                    zanImg.setBackgroundResource(R.drawable.icon_like_s);
                }
            }
        }

        /**
         * v is the tapped view itself, so for the like area it is the zanViewId layout that
         * commentLike later searches for its icon and count.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.zanViewId) {
                commentLike(v);
            } else if (id == R.id.replyTxtId) {
                if (replyItemClickListener!=null){
                    replyItemClickListener.OnReplyCommentClickListener();
                }
            }
        }

        /**
         * Reads the adapter's commentVo field, not the holder's bound object, and picks the
         * request from the current local state: liked (1) asks for likeType 2, any other status
         * for likeType 1.
         */
        private void commentLike(final View view) {
            final BookLikeReq req = new BookLikeReq();
            req.id = commentVo.id;
            req.contentType = commentVo.commentType;

            if (commentVo.getLikeStatus()==1){
                req.likeType = 2;
            } else {
                req.likeType = 1;
            }
            // Local state changes only after the server reports success. A failed call, an
            // unsuccessful response or a state already as asked (a second quick tap) leaves the
            // count and icon as they were and posts nothing.
            CommonAppModel.bookLike(mActivity, req, new HttpResultListener<LikeResponseVo>() {
                @Override
                public void onSuccess(LikeResponseVo response) {
                    if (response.isSuccess()&&(commentVo.likeStatus==1)==(req.likeType==2)){
                        // Looked up inside the tapped like layout, so this changes that row's icon
                        // and text directly instead of through a rebind.
                        ImageView likeImg = view.findViewById(R.id.zanImgId);
                        TextView  likeTxt = view.findViewById(R.id.zanTxtId);
                        int msgType= 2;
                        // Flips the state in place: liked goes to status 2 with one like fewer and
                        // message type 2; otherwise status 1, one like more and type 1. Example:
                        // likeNo 1 and liked, a tap and a successful reply give status 2, likeNo
                        // 0, the "点赞" label and msgType 2.
                        if (commentVo.likeStatus == 1){
                            commentVo.likeStatus = 2;
                            commentVo.likeNo --;
                            likeImg.setBackgroundResource(R.drawable.icon_like_s);
                        } else {
                            commentVo.likeStatus=1;
                            commentVo.likeNo++;
                            msgType= 1;
                            likeImg.setBackgroundResource(R.drawable.icon_liked_s);
                            AnimationUtil.scaleViewAnim(likeImg);
                        }

                        if (commentVo.likeNo==0){
                            likeTxt.setText("点赞");
                        } else {
                            likeTxt.setText(commentVo.likeNo+"");
                        }
                        // 发送点赞或取消赞消息
                        RxBookReplyMessage message = new RxBookReplyMessage();
                        message.setMsgType(msgType);
                        message.setVoId(commentVo.getId());
                        // The message carries the comment id so anything listening on the bus can
                        // match it to this comment.
                        RxBus.getIntanceBus().post(message);
                    }
                }

                @Override
                public void onFailed(Exception ex, String message) {

                }
            });
        }
    }

    /**
     * 回复视图holder.
     */
    class ItemViewHolder extends BaseViewHolder {

        private ImageView 	book_item_image;		// 头像
        private TextView 	comment_nike; 			// 用户昵称
        private TextView 	comment_time; 			// 评论时间
        private TextView 	comment_info; 			// 评论内容
        /**
         * Whole reply row; its click listener is set again on each bind.
         */
        private LinearLayout rootView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView        = itemView.findViewById(R.id.rootViewId);
            book_item_image = itemView.findViewById(R.id.book_item_image);
            comment_nike	= itemView.findViewById(R.id.comment_nike);
            comment_time	= itemView.findViewById(R.id.comment_time);
            comment_info	= itemView.findViewById(R.id.comment_info);
        }

        /**
         * Binds a reply's author name, avatar, text and time; null or a non-ReplyVo leaves the row
         * untouched.
         */
        @Override
        public void setViewData(Object vo) {

            if(null != vo && vo instanceof ReplyVo){
                final ReplyVo replyVo = (ReplyVo)vo;
                if (replyVo.accountVo.sexType== SexTypeEnum.MALE.getNo()){

                    CommonUtils.loadImage(book_item_image,replyVo.accountVo.headUrl,R.drawable.defaul_head);
                } else {
                    CommonUtils.loadImage(book_item_image,replyVo.accountVo.headUrl,R.drawable.defaul_head);
                }
                // Replaced on every bind so a recycled row opens the dialog for the reply it now
                // shows, not the one it first held.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delReplyVo(replyVo);
                    }
                });
                comment_nike.setText(replyVo.accountVo.nickname);
                comment_info.setText(replyVo.content);
                comment_time.setText(replyVo.getTime());
            }
        }
        /**
         * 是否删除二级回复
         * @param replyVo
         */
        private void delReplyVo(final ReplyVo replyVo) {
            // Attaches the head comment's author to the reply before the dialog gets it; a null
            // reply skips this and is passed on as it is.
            if (replyVo!=null){
                replyVo.issAccountVo = commentVo.accountVo;
            }
            // Tags the item for the dialog as a book reply.
            int type = ContentTypeEnum.BOOK_REPLY.getNo();
            ReprotDelDialogUtil.delReplyDialog(replyVo, mActivity, type, new ReportDelVoListener() {
                @Override
                public void onDelSuccess() {
                    // Only hands the reply on; the adapter removes no row by itself, so the data
                    // change must come back through updateData.
                    if (replyItemClickListener!=null){
                        replyItemClickListener.onDelReplyListener(replyVo);
                    }
                }

                // This event is ignored here.
                @Override
                public void onReplyEvent() {

                }
            });
        }
    }

}

/*
 * Shows one comment and its replies in a RecyclerView, with the comment as a header at position 0
 * and each reply as a row after it. updateData installs the comment and refreshes the list.
 * getItemCount, getItemViewType and onBindViewHolder all shift positions by one to skip the
 * header. The header toggles the like through CommonAppModel.bookLike, updates its own icon and
 * count, and posts the change on RxBus. Reply taps and successful reply deletions are passed to
 * the OnReplyItemClickListener registered by the caller.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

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
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReplyCommentMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

public class MoreReplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Activity mActivity;
    private static final int HEAD_TYPE = 1;
    private static final int ITEM_TYPE = 2;
    /**
     * The comment shown in the header, whose reply list supplies the rows. getItemCount reads it
     * without a null check, so updateData must run before the list is laid out.
     */
    private CommentVo commentVo;
    private OnReplyItemClickListener replyItemClickListener;

    public MoreReplyAdapter(Activity activity){
        this.mActivity = activity;
    }

    public void updateData(CommentVo vo) {
        this.commentVo = vo;
        this.notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than HEAD_TYPE gets a reply row, including the fallback type returned by
        // getItemViewType.
        if(viewType == HEAD_TYPE) {
            View inflate =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_new_comment, parent, false);
            return new HeadViewHolder(inflate);
        }else{
            View inflate =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_comment_reply, parent, false);
            return new ItemViewHolder(inflate);
        }

    }
    //绑定ViewHolder
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType){
            //头部ViewHolder
            case HEAD_TYPE :
                holder.setViewData(commentVo);
                break;
            //内容ViewHolder
            case ITEM_TYPE:
                // Moves past the header so the adapter position maps to a reply index. For
                // example, with three replies, position 2 becomes index 1.
                if(commentVo.getReplyVoArr()!=null)
                    position--;
                // Out-of-range positions bind nothing and leave the row as it was.
                if(checkIndexOk(position)){
                    holder.setViewData(commentVo.getReplyVoArr().get(position));
                }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is always counted for the header. Three replies give 4, and a null reply
        // list gives 1.
        int count = 0;
        if(commentVo.getReplyVoArr()!=null)
            count = commentVo.getReplyVoArr().size();
        return  count+1;
    }

    @Override
    public int getItemViewType(int position) {
       if(commentVo != null &&(position == 0))
           return HEAD_TYPE;
        if(commentVo != null)
            position--;
       if(checkIndexOk(position))
           return ITEM_TYPE;
       // Positions that are neither the header nor a valid reply fall back to the base adapter's
       // type, which onCreateViewHolder treats as a reply row.
       return super.getItemViewType(position);
    }

    /**
     * True only when the reply list exists and the index lies in [0, size).
     */
    private boolean checkIndexOk(int position){
        return commentVo.getReplyVoArr()!= null && position>=0 && position<commentVo.getReplyVoArr().size();
    }
    class ItemViewHolder extends BaseViewHolder {
        private ImageView book_item_image;
        private TextView comment_nike;
        private TextView comment_time;
        private TextView comment_info;
        private LinearLayout rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView =  itemView.findViewById(R.id.rootViewId);
            book_item_image =  itemView.findViewById(R.id.book_item_image);
            comment_nike = itemView.findViewById(R.id.comment_nike);
            comment_time =  itemView.findViewById(R.id.comment_time);
            comment_info =  itemView.findViewById(R.id.comment_info);
        }

        @Override
        public void setViewData(Object vo) {
            // Ignores anything that is not a ReplyVo, so the row keeps its earlier content.
            if(vo!=null && vo instanceof ReplyVo){
                final ReplyVo replyVo = (ReplyVo)vo;
                if(replyVo.accountVo.sexType == SexTypeEnum.MALE.getNo()){
                    CommonUtils.loadImage(book_item_image,replyVo.accountVo.headUrl,R.drawable.defaul_head);
                }else{
                    CommonUtils.loadImage(book_item_image,replyVo.accountVo.headUrl,R.drawable.defaul_head);
                }
                // Tapping anywhere on a reply row opens the delete dialog for that reply.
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
         * Copies the header comment's account onto the reply as issAccountVo before opening the
         * delete dialog, and marks the content type as a posting reply. Only a successful deletion
         * reaches the listener.
         */
        private void delReplyVo(ReplyVo vo) {
            if(vo !=null){
                vo.issAccountVo = commentVo.accountVo;
            }
            int delType = ContentTypeEnum.POSTINGS_REPLY.getNo();
            ReprotDelDialogUtil.delReplyDialog(vo, mActivity, delType,new ReportDelVoListener() {
                @Override
                public void onDelSuccess(){
                    if(replyItemClickListener!=null){
                        // The adapter does not remove the reply itself. The listener must supply
                        // updated data, for example through updateData.
                        replyItemClickListener.onDelReplyListener(vo);
                    }
                }

                @Override
                public void onReplyEvent(){
                }
            });
        }
    }

    class HeadViewHolder extends BaseViewHolder implements View.OnClickListener {
        private LinearLayout rootView;
        private ImageView book_item_image;
        private TextView comment_nike;
        private TextView comment_time;
        private TextView comment_info;

        private LinearLayout reply_layout;
        private MeasureListView reply_list;
        private TextView reply_more;
        private TextView tv_from;

        private RelativeLayout zanView;
        private ImageView zanImg;
        private TextView zanTxt;
        private TextView replyTxt;

        public HeadViewHolder(View itemView) {
            super(itemView);
            rootView =  itemView.findViewById(R.id.rootViewId);
            book_item_image =  itemView.findViewById(R.id.book_item_image);
            comment_nike = itemView.findViewById(R.id.comment_nike);
            comment_time =  itemView.findViewById(R.id.comment_time);
            comment_info =  itemView.findViewById(R.id.comment_info);

            reply_layout =  itemView.findViewById(R.id.reply_layout);
            // The nested reply area of the shared comment layout is hidden, because replies appear
            // as this adapter's own rows.
            reply_layout.setVisibility(View.GONE);
            reply_list =  itemView.findViewById(R.id.reply_list);
            reply_more =  itemView.findViewById(R.id.reply_more);
            tv_from =  itemView.findViewById(R.id.tv_from);

            zanView = itemView.findViewById(R.id.zanViewId);
            zanImg = itemView.findViewById(R.id.zanImgId);
            zanTxt = itemView.findViewById(R.id.zanTxtId);
            replyTxt = itemView.findViewById(R.id.replyTxtId);

            // Both the like area and the reply text go to onClick, which tells them apart by view
            // id.
            zanView.setOnClickListener(this);
            replyTxt.setOnClickListener(this);
        }

        @Override
        public void setViewData(Object vo) {
            if(vo !=null && vo instanceof CommentVo){
                // This local variable shadows the adapter's field. The click handlers below read
                // the field, not this parameter.
                CommentVo commentVo = (CommentVo)vo;
                comment_nike.setText(commentVo.accountVo.nickname);
                comment_info.setText(commentVo.content);
                comment_time.setText(commentVo.time);
                if(commentVo.accountVo.sexType == SexTypeEnum.MALE.getNo()){
                    CommonUtils.loadImage(book_item_image,commentVo.accountVo.headUrl,R.drawable.defaul_head);
                }else{
                    CommonUtils.loadImage(book_item_image,commentVo.accountVo.headUrl,R.drawable.defaul_head);
                }
                // A zero count shows a text label instead of the number, for both replies and
                // likes.
                if(commentVo.replyNo == 0) {
                    replyTxt.setText("回复");
                } else {
                    replyTxt.setText("" + commentVo.replyNo);
                }
                if(commentVo.likeNo == 0) {
                    zanTxt.setText("点赞");
                } else {
                    zanTxt.setText("" + commentVo.likeNo);
                }
                // A likeStatus of 1 means liked. Any other value draws the unliked icon.
                if(commentVo.likeStatus == 1){
                    zanImg.setBackgroundResource(R.drawable.icon_liked_s);
                }else{
                    zanImg.setBackgroundResource(R.drawable.icon_like_s);
                }
            }
        }

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if(vId == R.id.zanViewId){
                commentLike(v);
            }else if(vId == R.id.replyTxtId){
                if(replyItemClickListener!=null){
                    replyItemClickListener.OnReplyCommentClickListener();
                }
            }
        }

        /**
         * Builds a like request from the adapter's current comment. likeType 2 removes a like and
         * 1 adds one, chosen from the current likeStatus. For example, with status 1 and 5 likes
         * the request has likeType 2, and on success the status becomes 2, the count 4, the icon
         * unliked, and a message of type 2 is posted.
         */
        private void commentLike(View v) {
            final BookLikeReq bookReq = new BookLikeReq();
            bookReq.id=commentVo.id;
            bookReq.contentType = commentVo.commentType;
            if(commentVo.getLikeStatus()==1){
                bookReq.likeType = 2;
            }else{
                bookReq.likeType = 1;
            }
            CommonAppModel.bookLike(mActivity, bookReq, new HttpResultListener<LikeResponseVo>() {
                @Override
                public void onSuccess(LikeResponseVo obj) {
                    // The icon and count change only after the server reports success. On failure
                    // the view stays as it was, as it does when it is already as asked (a second
                    // quick tap), and then nothing is posted.
                    if(obj.isSuccess()&&(commentVo.likeStatus==1)==(bookReq.likeType==2)){
                        // Looked up inside the tapped like area, which holds both the icon and the
                        // count text.
                        ImageView zanImgView = v.findViewById(R.id.zanImgId);
                        TextView zanTxtView  = v.findViewById(R.id.zanTxtId);
                        int msgType;
                        if(commentVo.likeStatus == 1){
                            msgType=2;
                            commentVo.likeStatus=2;
                            commentVo.likeNo--;
                            zanImgView.setBackgroundResource(R.drawable.icon_like_s);
                        }else{
                            msgType=1;
                            commentVo.likeStatus=1;
                            commentVo.likeNo++;
                            zanImgView.setBackgroundResource(R.drawable.icon_liked_s);
                            // Only adding a like plays the scale animation; removing one does not.
                            AnimationUtil.scaleViewAnim(zanImgView);
                        }
                        if(commentVo.likeNo == 0) {
                            zanTxtView.setText("点赞");
                        } else {
                            zanTxtView.setText("" + commentVo.likeNo);
                        }
                        // Posted on RxBus with the new state (1 liked, 2 unliked) and the comment
                        // id, for subscribers on the bus to update their copy.
                        RxReplyCommentMessage rcMsg = new RxReplyCommentMessage();
                        rcMsg.setMsgType(msgType);
                        rcMsg.setVoId(commentVo.getId());
                        RxBus.getIntanceBus().post(rcMsg);
                    }
                }

                @Override
                public void onFailed(Exception e, String error) {

                }
            });
        }
    }

    /**
     * The only setter for the reply and delete callbacks. Without it, taps and deletions are not
     * reported.
     */
    public void setOnRecItemLongClickListener(OnReplyItemClickListener onItemClickListener) {
        this.replyItemClickListener = onItemClickListener;
    }

    //回复与删除回复的监听
    public interface OnReplyItemClickListener {
        /**
         * Called when the reply text in the header is tapped.
         */
        void OnReplyCommentClickListener();
        /**
         * Called after the delete dialog reports success, with the deleted reply.
         */
        void onDelReplyListener(ReplyVo replyVo);
    }
}

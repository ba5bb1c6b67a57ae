/*
 * Builds each comment row of a list: avatar, nickname, time, body, like and reply counts, a star
 * rating or a source line, and a preview of up to two replies through a nested
 * CommentReplyAdapter. Each clickable row view stores its position as a tag, and the shared click
 * handlers read it back to find the comment in the list. Reply and delete-reply clicks go to a
 * registered CommetListener, and the more-replies link opens MoreSubJectReplyInfoActivity with the
 * comment. A like click sends a like or unlike request and updates the comment and row once the
 * server confirms.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.ContentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookLikeReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LikeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.MoreSubJectReplyInfoActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的
 */
public class CommentSubAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Holds the very list passed to setObjects, not a copy, and getObjects returns that same list,
     * so changes made through it show up only after notifyDataSetChanged.
     */
    private List<CommentVo> objects = new ArrayList<CommentVo>();
    private CommetListener listener;
    private Activity mContext;
    /**
     * Content type sent with like requests when a comment has no commentType of its own.
     */
    private int type;

    public void setListener(CommetListener listener) {
        this.listener = listener;
    }

    public CommentSubAdapter(Activity mContext,int type) {
    this.type=type;
        this.mContext=mContext;
    }

    public List<CommentVo> getObjects() {
        return objects;
    }

    /**
     * A null list is ignored and triggers no refresh.
     */
    public void setObjects(List<CommentVo> objects) {
        if (objects != null) {
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated rows get their views looked up, listeners attached and a nested reply
            // adapter created once; recycled rows reuse all of them from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_comment, null);
            holder = new ViewHolder();
            holder.book_item_image = convertView.findViewById(R.id.book_item_image);
            holder.comment_nike = convertView.findViewById(R.id.comment_nike);
            holder.comment_time = convertView.findViewById(R.id.comment_time);
            holder.comment_info = convertView.findViewById(R.id.comment_info);
            holder.reply_layout = convertView.findViewById(R.id.reply_layout);
            holder.reply_list = convertView.findViewById(R.id.reply_list);
            holder.reply_list.setAdapter(new CommentReplyAdapter(mContext));
            // Inner reply clicks come back to onItemClick, which reads the inner list's tag to
            // find the comment.
            holder.reply_list.setOnItemClickListener(CommentSubAdapter.this);
            holder.comment_school = convertView.findViewById(R.id.comment_school);
            holder.rb_star=convertView.findViewById(R.id.rb_star);
            holder.reply_more=convertView.findViewById(R.id.reply_more);
            holder.zanView=convertView.findViewById(R.id.zanViewId);
            holder.zanImg=convertView.findViewById(R.id.zanImgId);
            holder.zanTxt=convertView.findViewById(R.id.zanTxtId);
            holder.replyTxt=convertView.findViewById(R.id.replyTxtId);
            holder.reply_more.setOnClickListener(this);
            holder.zanView.setOnClickListener(this);
            holder.replyTxt.setOnClickListener(this);
            holder.tv_from=convertView.findViewById(R.id.tv_from);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        CommentVo vo = objects.get(position);
        holder.comment_nike.setText(vo.accountVo.nickname);
        holder.comment_info.setText(vo.content);
        holder.comment_school.setText(vo.userRemark);
        holder.comment_time.setText(CommonUtils.getFormatTimeStr(vo.timestamp));
        if (vo.accountVo.sexType == SexTypeEnum.MALE.getNo()) {
            CommonUtils.loadImage(holder.book_item_image, vo.accountVo.headUrl, R.drawable.defaul_head);
        } else{
            CommonUtils.loadImage(holder. book_item_image, vo.accountVo.headUrl, R.drawable.defaul_head);
        }



        // A zero count shows a label in place of the number; the like count below works the same
        // way.
        if(vo.replyNo==0){
            holder.replyTxt.setText("回复");
        }else{
            holder.replyTxt.setText(""+vo.replyNo);
        }
        if(vo.likeNo==0){
            holder.zanTxt.setText("点赞");
        }else{
            holder.zanTxt.setText(""+vo.likeNo);
        }
        // Each clickable view carries this row's position, reset on every bind because recycled
        // rows move between positions; onClick and onItemClick index objects with it.
        holder.zanView.setTag(position);
        holder.replyTxt.setTag(position);
        holder.reply_list.setTag(position);
        holder.reply_more.setTag(position);
        // likeStatus 1 means liked; commentLike flips it between 1 and 2.
        if(vo.likeStatus==1){
            holder.zanImg.setBackgroundResource(R.drawable.icon_liked_s);
        }else{
            holder.zanImg.setBackgroundResource(R.drawable.icon_like_s);
        }
        // Book comments show a star rating from markNo and hide the source line; other types hide
        // the stars and show userRemark only when it is non-empty.
        if (vo.commentType == ContentTypeEnum.BOOK_COMMENT.getNo()) {
            holder.tv_from.setVisibility(View.GONE);
            holder.rb_star.setVisibility(View.VISIBLE);
            holder.rb_star.setRating(LogicUtil.getStar(vo.markNo));
        }else{
            holder.rb_star.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(vo.userRemark)) {
                holder.tv_from.setVisibility(View.VISIBLE);
                holder.tv_from.setText(vo.userRemark);
            }
            else {
                holder.tv_from.setVisibility(View.GONE);
            }
        }

        // Shows at most two replies: with five, the first two are listed and the link reads 共5条回复;
        // with one or two, all are listed and the link is hidden. The preview is always a prefix
        // of replyVoArr.
        if (vo.replyVoArr != null && vo.replyVoArr.size() > 0) {
            holder.reply_layout.setVisibility(View.VISIBLE);
            int number  = vo.replyVoArr.size();
                    List<ReplyVo> listData = new ArrayList<ReplyVo>();
            if (number > 2){
                listData.addAll(vo.replyVoArr.subList(0, 2));
                holder.reply_more.setVisibility(View.VISIBLE);
                holder.reply_more.setText("共"+number+"条回复");
            }else{
                listData.addAll(vo.replyVoArr);
                holder.reply_more.setVisibility(View.GONE);
            }

            ((CommentReplyAdapter) holder.reply_list.getAdapter()).setList(listData);
        } else {
            holder.reply_layout.setVisibility(View.GONE);
        }

        return convertView;
    }



    @Override
    public void onClick(View v) {
        // The tag is the position set in getView, so the comment is taken from the current list.
        Integer tag=(Integer) v.getTag();
        CommentVo vo= objects.get(tag);
        if (v.getId() == R.id.replyTxtId) { //回复
            if(listener!=null) {
             listener.reply(tag, vo);
            }
        }else if (v.getId() == R.id.zanViewId) { //点赞
            this.commentLike(mContext,vo,v);

        }else if (v.getId() == R.id.reply_more) { //更多回复
            if(vo!=null) {
                // Opens the full reply screen, passing the whole comment as a serializable extra
                // under COMMENTVO_DATA.
                Intent intent = new Intent(mContext, MoreSubJectReplyInfoActivity.class);
                Bundle b=new Bundle();
                b.putSerializable("COMMENTVO_DATA",vo);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * 对评论或短评点赞
     */
    private void commentLike(final Activity activity, final CommentVo obj,final View view) {
        // Builds the request from the comment's current state: likeType 2 asks to unlike when
        // likeStatus is 1, otherwise 1 asks to like; contentType comes from the comment or, when
        // that is null, from the adapter's type.
        final BookLikeReq req = new BookLikeReq();
        req.id = obj.id;
        if (obj.getCommentType() != null) {
            req.contentType = obj.commentType;
        } else {
            req.contentType = type;
        }
        if (obj.getLikeStatus() == 1) {
            req.likeType = 2;
        } else {
            req.likeType = 1;
        }
        // The local count and icon change only after the server confirms, and only if they are not
        // already as asked. On failure nothing changes, and the next click sends the same request
        // again.
        CommonAppModel.bookLike(activity, req, new HttpResultListener<LikeResponseVo>() {
            @Override
            public void onSuccess(LikeResponseVo data) {
                // Example: sent with likeStatus 1 and likeType 2; if likeStatus is still 1, the
                // check passes and it becomes 2 with likeNo one lower, but if another confirmed
                // click already set it to 2, nothing is applied twice.
                if(data.isSuccess()&&(obj.likeStatus==1)==(req.likeType==2)){
                    ImageView zanImage=view.findViewById(R.id.zanImgId);
                    TextView zanText=view.findViewById(R.id.zanTxtId);
                    // The row may have been recycled for another comment meanwhile.
                    Integer rowTag=(Integer) view.getTag();
                    // The views are touched only if the tag still points at a valid position
                    // holding this same comment object; the comment's own fields change either
                    // way, so a later bind shows the new state.
                    boolean sameRow=rowTag!=null && rowTag<objects.size() && objects.get(rowTag)==obj;
                   if(obj.likeStatus ==1){
                       obj.likeStatus =2;
                       obj.likeNo--;
                       if(sameRow) {
                           zanImage.setBackgroundResource(R.drawable.icon_like_s);
                       }
                   }else{
                       obj.likeStatus =1;
                       obj.likeNo++;
                       if(sameRow) {
                           zanImage.setBackgroundResource(R.drawable.icon_liked_s);
                           AnimationUtil.scaleViewAnim(zanImage);
                       }

                   }
                   // For a recycled row only the data was updated, leaving the count text to the
                   // next bind.
                   if(!sameRow){
                       return;
                   }
                   if( obj.likeNo==0){
                       zanText.setText("点赞");
                   }else{
                       zanText.setText(""+obj.likeNo);
                   }
                }

            }

            @Override
            public void onFailed(Exception error, String msg) {
            }
        });
    }


    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        ImageView book_item_image;
        TextView comment_nike;
        TextView comment_time;
        TextView comment_info;
        TextView comment_school;
        LinearLayout reply_layout;
        MeasureListView reply_list;
        RelativeLayout zanView;
        ImageView zanImg;
        TextView zanTxt;
        TextView replyTxt;
        RatingBar rb_star;
        TextView reply_more;
        TextView tv_from;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Proceeds only when MultiClickUtils.isFastClick() returns true; otherwise the click is
        // dropped.
        if(!MultiClickUtils.isFastClick()) {
            return;
        }
        if (parent.getId() == R.id.reply_list) { //删除回复
            Integer tag = (Integer) parent.getTag();
            CommentVo vo = objects.get(tag);
            if ( listener != null) {
                // position counts rows of the inner reply list, and since that list is a prefix of
                // replyVoArr it selects the same reply there.
                listener.delReply(position,vo,vo.replyVoArr.get(position));
            }
        }
    }


    /**
     * Callbacks for the hosting screen: reply gets the comment's position in this list, while
     * delReply gets the reply's position in the inner list along with both objects.
     */
    public interface CommetListener {
        void reply(int position, CommentVo vo);
        void delReply(int position, CommentVo vo, ReplyVo obj);
    }
}

/*
 * Shows a list of comments in a ListView, each row with author, time, text, avatar, like and reply
 * counts, and either a star rating or a source line, plus up to two replies in a nested list.
 * Every click lands in onClick or onItemClick, which recover the comment from the row position
 * stored in the clicked view's tag during getView. Reply taps and nested reply taps are passed to
 * the listener. Like taps send a request through CommonAppModel.bookLike and change the CommentVo
 * only after success. The "more" button opens MoreBookReplyInfoActivity with the whole comment.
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
import com.dorreza.primarylibrary.commentlibrary.ui.comment.MoreBookReplyInfoActivity;
import com.dorreza.primarylibrary.commentlibrary.util.AnimationUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class CommentBookAdapter extends BaseAdapter implements View.OnClickListener ,AdapterView.OnItemClickListener{

    /**
     * Starts empty so getCount works before setObjects. setObjects replaces the reference, and
     * getObjects returns this same list, so changes a caller makes through it show on the next
     * notifyDataSetChanged.
     */
    private List<CommentVo> objects = new ArrayList<CommentVo>();
    private int type;
    private Activity mContext;

    /**
     * May stay null; every callback call checks it first.
     */
    private CommetListener listener;
    public void setListener(CommetListener listener) {
        this.listener = listener;
    }

    public CommentBookAdapter(Activity ctx, int type) {
        this.type=type;
        this.mContext = ctx;
    }


    public List<CommentVo> getObjects() {
        return objects;
    }

    /**
     * A null argument is ignored: the old list is kept and no refresh happens.
     */
    public void setObjects(List<CommentVo> objects) {
        if(objects!=null){
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int index) {
        return objects.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are found and listeners set only when a row is first inflated. Later binds reuse
        // the holder and only refresh data and tags, so one listener per view serves every comment
        // that row shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_comment, null);
            holder = new ViewHolder();
            holder.book_item_image = convertView.findViewById(R.id.book_item_image);
            holder.comment_nike = convertView.findViewById(R.id.comment_nike);
            holder.comment_time = convertView.findViewById(R.id.comment_time);

            holder.comment_info = convertView.findViewById(R.id.comment_info);
            holder.reply_layout = convertView.findViewById(R.id.reply_layout);
            holder.reply_list = convertView.findViewById(R.id.reply_list);
            // Each row view gets one reply adapter for its lifetime. Every bind pushes a fresh
            // list into it through setList.
            holder.reply_list.setAdapter(new CommentReplyAdapter(mContext));
            holder.reply_list.setOnItemClickListener(this);
            holder.comment_school = convertView.findViewById(R.id.comment_school);

            holder.rb_star = convertView.findViewById(R.id.rb_star);
            holder.reply_more = convertView.findViewById(R.id.reply_more);
            holder.zanView = convertView.findViewById(R.id.zanViewId);
            holder.zanImg = convertView.findViewById(R.id.zanImgId);
            holder.zanTxt = convertView.findViewById(R.id.zanTxtId);
            holder.replyTxt = convertView.findViewById(R.id.replyTxtId);
            holder.reply_more.setOnClickListener(this);
            holder.zanView.setOnClickListener(this);
            holder.replyTxt.setOnClickListener(this);
            holder.tv_from=convertView.findViewById(R.id.tv_from);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Assumes position is inside objects and that accountVo is non-null, since its fields are
        // read without checks.
        CommentVo infoObject = objects.get(position);
        holder.comment_nike.setText(infoObject.accountVo.nickname);
        holder.comment_info.setText(infoObject.content);
        holder.comment_school.setText(infoObject.userRemark);
        holder.comment_time.setText(CommonUtils.getFormatTimeStr(infoObject.timestamp));
        if(infoObject.accountVo.sexType == SexTypeEnum.MALE.getNo()){
            CommonUtils.loadImage(holder.book_item_image, infoObject.accountVo.headUrl, R.drawable.defaul_head);
        }else{
            CommonUtils.loadImage(holder.book_item_image, infoObject.accountVo.headUrl, R.drawable.defaul_head);
        }
        // A zero count is shown as empty text rather than "0".
        if (infoObject.replyNo == 0) {
            holder.replyTxt.setText("");
        } else {
            holder.replyTxt.setText("" + infoObject.replyNo);
        }
        if (infoObject.likeNo == 0) {
            holder.zanTxt.setText("");
        } else {
            holder.zanTxt.setText("" + infoObject.likeNo);
        }
        // Tags are rewritten on every bind so that a recycled row's click handlers resolve the
        // comment it shows now. onItemClick reads the reply_list tag through parent.getTag().
        holder.zanView.setTag(position);
        holder.replyTxt.setTag(position);
        holder.reply_list.setTag(position);
        holder.reply_more.setTag(position);

        // Only likeStatus 1 shows the liked icon; any other value, including the 2 that
        // commentLike sets on unlike, shows the plain icon.
        if(infoObject.likeStatus==1){//已点赞
            holder.zanImg.setBackgroundResource(R.drawable.icon_liked_s);
        }else{
            holder.zanImg.setBackgroundResource(R.drawable.icon_like_s);
        }
        //是否是读书星评
        if(infoObject.commentType==ContentTypeEnum.BOOK_COMMENT.getNo()){
            holder.tv_from.setVisibility(View.GONE);
            holder.rb_star.setVisibility(View.VISIBLE);
            // The rating bar gets markNo converted by LogicUtil.getStar, and is used only for book
            // comments; other types show userRemark as the source instead.
            holder.rb_star.setRating(LogicUtil.getStar(infoObject.markNo));
        }else{
            holder.rb_star.setVisibility(View.GONE);
            //来源
            if(!TextUtils.isEmpty(infoObject.userRemark)){
                holder.tv_from.setVisibility(View.VISIBLE);
                holder.tv_from.setText(infoObject.userRemark);
            }else{
                holder.tv_from.setVisibility(View.GONE);
            }
        }
          // With more than two replies only the first two are copied out and the total is shown.
          // For example, 5 replies show items 0 and 1 and "共5条回复". Copying into a new ArrayList
          // gives the nested adapter its own list on each bind.
          if (infoObject.replyVoArr!=null && infoObject.replyVoArr.size() > 0) {
            holder.reply_layout.setVisibility(View.VISIBLE);
              int total = infoObject.replyVoArr.size();
              List<ReplyVo> data = new ArrayList<>();
              if (total > 2){
                  data.addAll(infoObject.replyVoArr.subList(0,2));
                  holder.reply_more.setVisibility(View.VISIBLE);
                  holder.reply_more.setText("共"+total+"条回复");
              }else{
                  data.addAll(infoObject.replyVoArr);
                  holder.reply_more.setVisibility(View.GONE);
              }
              ((CommentReplyAdapter) holder.reply_list.getAdapter()).setList(data);
        } else {
            holder.reply_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        ImageView book_item_image;
        TextView comment_nike;
        TextView comment_time;
        TextView comment_info;//评论内容
        TextView comment_school;
        RatingBar rb_star;//读书星评

        RelativeLayout zanView;
        LinearLayout reply_layout;
        MeasureListView reply_list;
        TextView reply_more;

        ImageView zanImg;
        TextView zanTxt;
        TextView replyTxt;
        TextView tv_from;
    }



    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in getView. Reading it at click time follows
        // recycling.
        Integer pos=(Integer) (v.getTag());
        final CommentVo commentVo = objects.get(pos);
        if (v.getId() == R.id.replyTxtId) {

            if (listener != null) {
                listener.reply(pos,commentVo);
            }

        } else if (v.getId() == R.id.zanViewId) {
            commentLike(mContext,commentVo,v);
        }else if (v.getId() == R.id.reply_more) {  //查看更多
             if(commentVo!=null){
                 // CommentVo travels as a Serializable extra under "COMMENTVO_DATA", so the opened
                 // screen works on a copy, not this list's object.
                 Intent intent=new Intent(mContext, MoreBookReplyInfoActivity.class);
                 Bundle bundle=new Bundle();
                 bundle.putSerializable("COMMENTVO_DATA",commentVo);
                 intent.putExtras(bundle);
                 mContext.startActivity(intent);
             }


        }
    }

    /**
     * Sends likeType 2 when the comment is liked (likeStatus 1), otherwise 1. Local state changes
     * only after the server reports success, and only if it is not already as asked.
     */
    private void commentLike(Activity ctx, final CommentVo commentVo, final View v){
        final BookLikeReq req = new BookLikeReq();
        req.id = commentVo.id;
        req.contentType = commentVo.commentType;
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
                    // v is the zanView. Its tag is re-read at response time, and it holds whatever
                    // position the row shows now. bound is true only if that position still holds
                    // this same comment instance, so icon and count are never drawn onto another
                    // comment's row.
                    Integer tag = (Integer) v.getTag();
                    boolean bound = tag != null && tag < objects.size() && objects.get(tag) == commentVo;

                    if (commentVo.likeStatus == 1) {
                        // Unliking sets likeStatus to 2, not 0, and lowers likeNo, e.g. 3 to 2.
                        // The model changes even when the row is no longer bound.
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
                    if (!bound) {
                        return;
                    }
                    // At zero this shows the text label, while getView shows empty text for zero.
                    if (commentVo.likeNo == 0) {
                        zan.setText("点赞");
                    } else {
                        zan.setText("" + commentVo.likeNo);
                    }
                }
            }
            // Failures are ignored: the comment and its icon stay as they were.
            @Override
            public void onFailed(Exception exception, String errorInfo) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Proceeds only when MultiClickUtils.isFastClick returns true.
        if(!MultiClickUtils.isFastClick()){
            return;
        }
        if(parent.getId() == R.id.reply_list){
            Integer pos=(Integer) parent.getTag();
            final CommentVo vo = objects.get(pos);
            // The nested position indexes replyVoArr directly. This holds because the nested list
            // shows the first replies in the same order.
            ReplyVo replyVo = vo.replyVoArr.get(position);
            if(listener!=null){
                listener.delReply(position,vo,replyVo);
            }
        }
    }



    /**
     * Callbacks to the host screen: reply for the reply count, delReply for a tapped nested reply.
     */
    public interface CommetListener {
        void reply(int position, CommentVo commentVo);
        void delReply(int position, CommentVo commentVo, ReplyVo replyVo);

    }

}

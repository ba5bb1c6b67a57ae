/*
 * Binds one RecyclerView row in one of two layouts: a post header (author, role badge, title,
 * text, linked book, topic tags, comment count, star rating) or a single comment with a preview of
 * its first replies. The constructor looks up only the views for the given type, so
 * setCommentHeadInfo may be called only on a header holder and setCommentConent only on a content
 * holder; the other group of fields stays null. Clicks on the book card are handled here and start
 * a book detail activity. Every other click, and each reply-list item click, is passed to the
 * OnCommetClickListener, which finds the comment through the adapter position stored as each
 * view's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentTargetVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.CommentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.SexTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.UserRemarkTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookCustomDetailsActivity2;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter.CommentReplyAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.LogicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Values for the constructor's type argument. Any other value binds no views, so a later bind
     * call on that holder fails with a NullPointerException.
     */
    public static final int COMMENT_HEADER_TYPE = 1;
    public static final int COMMENT_CONTENT_TYPE = 2;

    private Context mContext;
    //评论 内容
    private LinearLayout rootView;
    private android.widget.ImageView book_item_image;
    private android.widget.TextView comment_nike;
    private android.widget.TextView comment_time;
    private android.widget.TextView comment_info;
    private LinearLayout reply_layout;
    private MeasureListView reply_list;
    private TextView reply_more;
    private android.widget.TextView tv_from;
    private RelativeLayout zanView;
    private ImageView zanImg;
    private TextView zanTxt;
    private TextView replyTxt;

    //header头
    private android.widget.LinearLayout markNoParent;
    private android.widget.RatingBar rb_star;
    private CircleImageView iv_header;
    private android.widget.TextView tv_nick_name;
    public TextView remarkIcon;//老师
    private android.widget.TextView tv_comment_title;
    private android.widget.TextView tv_comment;
    private android.widget.TextView remarkTxt;//家长描述
    private android.widget.TextView tv_time;
    private me.next.tagview.TagCloudView rcid_tag;
    private android.widget.LinearLayout book_layout;
    private android.widget.ImageView iv_book;
    private android.widget.TextView tv_book;
    private RelativeLayout commentNumParent;
    private TextView commentNumTxt;

    /**
     * The type decides which view ids are looked up. Views of the other layout are never searched,
     * because the inflated layout only contains one of the two sets.
     */
    public CommentViewHolder(View view, int type, Context context) {
        super(view);

        mContext = context;
        switch (type) {
            case COMMENT_HEADER_TYPE :
                markNoParent = view.findViewById(R.id.markNoParentId);
                rb_star = view.findViewById(R.id.rb_star);
                iv_header = view.findViewById(R.id.iv_header);
                tv_nick_name = view.findViewById(R.id.tv_nick_name);
                remarkIcon = view.findViewById(R.id.remarkIconId);
                tv_comment_title = view.findViewById(R.id.tv_comment_title);
                tv_comment = view.findViewById(R.id.tv_comment);
                remarkTxt = view.findViewById(R.id.remarkTxtId);
                tv_time = view.findViewById(R.id.tv_time);
                rcid_tag = view.findViewById(R.id.rcid_tag);

                book_layout = view.findViewById(R.id.book_layout);
                // The book card is the only header view with a click handler; onClick opens the
                // book itself instead of passing the click to the listener.
                book_layout.setOnClickListener(this);
                iv_book = view.findViewById(R.id.iv_book);
                tv_book = view.findViewById(R.id.tv_book);

                commentNumParent = view.findViewById(R.id.commentNumParentId);
                commentNumTxt = view.findViewById(R.id.commentNumTxtId);

                break;

            case COMMENT_CONTENT_TYPE :
                rootView = view.findViewById(R.id.rootViewId);
                book_item_image = view.findViewById(R.id.book_item_image);
                comment_nike = view.findViewById(R.id.comment_nike);
                comment_time = view.findViewById(R.id.comment_time);
                comment_info = view.findViewById(R.id.comment_info);
                reply_layout = view.findViewById(R.id.reply_layout);

                reply_list = view.findViewById(R.id.reply_list);
                reply_list.setOnItemClickListener(this);
                // Each content holder owns one CommentReplyAdapter for its whole life. Each bind
                // replaces the adapter's list through setList instead of creating a new adapter.
                reply_list.setAdapter(new CommentReplyAdapter(context));
                reply_more = view.findViewById(R.id.reply_more);
                reply_more.setOnClickListener(this);

                tv_from = view.findViewById(R.id.tv_from);
                zanView = view.findViewById(R.id.zanViewId);
                zanImg = view.findViewById(R.id.zanImgId);
                zanTxt = view.findViewById(R.id.zanTxtId);
                replyTxt = view.findViewById(R.id.replyTxtId);
                zanView.setOnClickListener(this);
                replyTxt.setOnClickListener(this);
                // The root row, the like area and the reply counter all go through the else branch
                // of onClick to the listener, and each carries the comment position as its tag.
                rootView.setOnClickListener(this);
                break;
        }
    }


    /**
     * A null post leaves the recycled views exactly as the previous bind set them. A non-null post
     * must have a non-null getAccountVo(), which is read without a check.
     */
    public void setCommentHeadInfo(final PostsVo postsVo) {
        if (postsVo == null) {
            return;
        }

        if (postsVo.commentTargetVo != null) {
            // The tag is set only when there is a target. In every other case the card is set to
            // GONE below, and GONE views receive no clicks, so a stale tag left over from an
            // earlier bind is never read.
            book_layout.setTag(postsVo);
        }
        CommonUtils.loadImage(iv_header, postsVo.getAccountVo().headUrl);
        tv_nick_name.setText(postsVo.getAccountVo().nickname);
        tv_time.setText(postsVo.getTime());
        tv_comment_title.setText(postsVo.getTitle());
        tv_comment.setText(postsVo.getContent());

        //用户角色
        Integer userRole = postsVo.getUserRemarkType();
        // The Integer role is compared with equals to the enum number. A null role takes the
        // non-teacher branch.
        if (userRole != null && userRole.equals(UserRemarkTypeEnum.TEACHER.getNo())) {//老师
            // Each branch sets the visibility of both views explicitly because holders are
            // recycled. Otherwise a teacher badge from a previous row could stay visible.
            remarkIcon.setVisibility(View.VISIBLE);
            remarkTxt.setVisibility(View.GONE);

        } else {
            remarkIcon.setVisibility(View.GONE);

            // The remark is shown only for non-teacher authors, and only when the viewing user
            // also passes the role check below.
            String remark = postsVo.getUserRemark();
            // 1: current user is a parent
            if (!TextUtils.isEmpty(remark) && UserInfoManager.getInstance().getCurrentUser() == 1) {
                remarkTxt.setVisibility(View.VISIBLE);
                remarkTxt.setText(remark);

            } else {
                remarkTxt.setVisibility(View.GONE);
            }
        }


        //贴书信息
        if (postsVo.commentTargetVo != null) {
            book_layout.setVisibility(View.VISIBLE);
            tv_book.setText(postsVo.commentTargetVo.getName());
            CommonUtils.loadImage(iv_book, postsVo.commentTargetVo.getPictureUrl());
        } else {
            book_layout.setVisibility(View.GONE);
        }

        //话题
        List<PostsCommonVo> topic = postsVo.getLabelVoArr();
        if (topic != null && topic.size() > 0) {
            rcid_tag.setVisibility(View.VISIBLE);
            ArrayList<String> topicList = new ArrayList<>();
            // Only the label names are copied into a new list for the tag view; any other label
            // data is not displayed.
            for (int i = 0; i < topic.size(); i++) {
                topicList.add(topic.get(i).getName());
            }
            rcid_tag.setTags(topicList);

        } else {
            rcid_tag.setVisibility(View.GONE);
        }

        //评论数
        if (postsVo.getCommentNo() != null && postsVo.getCommentNo() != 0) {
            // A null count and a zero count both hide the row. For example, a count of 5 shows
            // "5条".
            commentNumParent.setVisibility(View.VISIBLE);
            commentNumTxt.setText(postsVo.getCommentNo() + "条");
        } else {
            commentNumParent.setVisibility(View.GONE);
        }

        //评分
        if (postsVo.getMarkNo() != null && postsVo.getMarkNo() > 0) {
            markNoParent.setVisibility(View.VISIBLE);
            // LogicUtil.getStar converts the numeric mark into the rating bar's value. A null mark
            // or a mark of 0 or less hides the whole rating row instead of showing empty stars.
            rb_star.setRating(LogicUtil.getStar(postsVo.getMarkNo()));
        } else {
            markNoParent.setVisibility(View.GONE);
        }

    }

    /**
     * The comment and its accountVo must be non-null. The position is the row's adapter position
     * and is stored as a tag on every clickable view.
     */
    public void setCommentConent(CommentVo commentVo, int position, boolean isTagetAuth) {
        comment_nike.setText(commentVo.accountVo.nickname);
        comment_info.setText(commentVo.content);
        comment_time.setText(commentVo.time);
        if (commentVo.accountVo.sexType == SexTypeEnum.MALE.getNo()) {
            CommonUtils.loadImage(book_item_image, commentVo.accountVo.headUrl, R.drawable.defaul_head);
        } else {
            CommonUtils.loadImage(book_item_image, commentVo.accountVo.headUrl, R.drawable.defaul_head);
        }

        // A count of zero shows empty text instead of "0"; the like count below follows the same
        // rule.
        if (commentVo.replyNo == 0) {
            replyTxt.setText("");
        } else {
            replyTxt.setText(commentVo.replyNo + "");
        }
        if (commentVo.likeNo == 0) {
            zanTxt.setText("");
        } else {
            zanTxt.setText(commentVo.likeNo + "");
        }
        // Only a likeStatus of 1 shows the liked icon; every other value shows the unliked icon.
        if (commentVo.likeStatus == 1) {
            zanImg.setBackgroundResource(R.drawable.icon_liked_s);
        } else {
            zanImg.setBackgroundResource(R.drawable.icon_like_s);
        }
        // The same position tag is set on all five clickable views, so the listener can find the
        // comment whichever of them was clicked.
        zanView.setTag(position);//赞按钮tag 评论position
        replyTxt.setTag(position);
        reply_list.setTag(position);
        reply_more.setTag(position);
        rootView.setTag(position);

        if (commentVo.replyVoArr != null && commentVo.replyVoArr.size() > 0) {
            reply_layout.setVisibility(View.VISIBLE);
            int total = commentVo.replyVoArr.size();
            List<ReplyVo> recentReplyVoArr = new ArrayList<ReplyVo>();

            // At most two replies are previewed. For example, 5 replies show the first two plus
            // the link "共5条回复"; at exactly 2 replies both are shown and the link is hidden.
            if (total > 2) {
                // The sublist is copied into a new list, so the adapter does not keep a view that
                // is backed by the comment's own reply list.
                recentReplyVoArr.addAll(commentVo.replyVoArr.subList(0, 2));
                reply_more.setVisibility(View.VISIBLE);
                reply_more.setText("共" + total + "条回复");
            } else {
                recentReplyVoArr.addAll(commentVo.replyVoArr);
                reply_more.setVisibility(View.GONE);
            }
            ((CommentReplyAdapter)reply_list.getAdapter()).setList(recentReplyVoArr);
        } else {
            reply_layout.setVisibility(View.GONE);
        }
    }

    /**
     * When the current user role is 0 and isHasDefaultStudentWithTips() returns false, the click
     * is dropped completely, including clicks on the book card.
     */
    @Override
    public void onClick(View v) {
        // 0: no current user role yet
        if (UserInfoManager.getInstance().getCurrentUser() == 0
                && !UserInfoManager.getInstance().isHasDefaultStudentWithTips()) {
            return;
        }

        // Book-card clicks are consumed here. Every other view id goes to the listener.
        if (v.getId() == R.id.book_layout)  {
            Object tag = v.getTag();
            if (tag != null && tag instanceof PostsVo) {
                PostsVo vo = (PostsVo) tag;
                CommentTargetVo target = vo.getCommentTargetVo();
                try {
                    // Books with the ACTIVITY_ADD_AROUND_BOOK channel open the custom detail
                    // screen under the keys "book_id" and "book_Channel". All other books use
                    // "bookId" on BookDetailsActivity. A null channel opens BookDetailsActivity.
                    if (target != null && target.getAddBookChannel() != null
                            && target.getAddBookChannel().equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())) {
                        Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);
                        intent.putExtra("book_id", target.getId());
                        intent.putExtra("book_Channel", target.getAddBookChannel());
                        intent.putExtra("is_ShowShare", false);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BookDetailsActivity.class);
                        intent.putExtra("bookId", vo.commentTargetVo.getId());
                        mContext.startActivity(intent);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // With no listener set, the click is ignored.
            if(listener!=null) {
                listener.onCommetClickListener(v);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item click is forwarded only when MultiClickUtils.isFastClick() returns true;
        // otherwise it is ignored.
        if (!MultiClickUtils.isFastClick()) {
            return ;
        }

        if(listener!=null) {
            listener.onReplyItemClick(parent, view, position,id);
        }
    }

    /**
     * The first callback receives the clicked view, whose tag is the comment position. The second
     * receives the raw list-item arguments, and its parent's tag is the comment position.
     */
    public interface OnCommetClickListener {
        void onCommetClickListener(View view);
        void onReplyItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Only one listener is held at a time; setting a new one replaces the previous listener.
     */
    private CommentViewHolder.OnCommetClickListener listener;

    public void setOnCommetClickListener(CommentViewHolder.OnCommetClickListener listener) {
        this.listener = listener;
    }
}

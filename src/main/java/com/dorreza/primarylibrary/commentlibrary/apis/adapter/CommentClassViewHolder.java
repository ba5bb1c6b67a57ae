/*
 * Binds the RecyclerView rows of a comment screen in two forms, chosen when the holder is built. A
 * header row shows a post's author, title, content, remark, book card, tags, comment count and
 * stars. A content row shows one comment with its likes and at most two replies. The constructor
 * looks up only the views of its own type, so a header holder must be filled with
 * setCommentHeadInfo and a content holder with setCommentConent. Clicks on the book card open a
 * book page directly. Other clicks, and clicks on reply items, go to the OnCommetClickListener,
 * with the row position stored as each view's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.adapter;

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

public class CommentClassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	/**
	 * These are the two type values the constructor accepts. Any other value binds no views and
	 * leaves every view field null.
	 */
	public static final int COMMENT_HEADER_TYPE = 1 ;
	public static final int COMMENT_CONTENT_TYPE = 2 ;
	//评论内容
	private LinearLayout rootView;
	private ImageView book_item_image;
	private TextView comment_nike ;
	private TextView comment_time ;
	private TextView comment_info ;
	private LinearLayout reply_layout;
	private MeasureListView reply_list;
	private TextView reply_more;
	private TextView tv_from;
	private RelativeLayout zanView;
	private ImageView zanImg;
	private TextView zanTxt,replyTxt;
	private Context mContext;

	/**
	 * 评论头部或评论内容视图
	 * @param view
	 */
	public CommentClassViewHolder(View view,int type ,Context context) {
		super(view);
		mContext = context;
		// The views of the other type stay null, so calling the other type's set method on this
		// holder throws a NullPointerException.
		switch (type) {
		case COMMENT_HEADER_TYPE:
			//基本信息头部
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
			// The card's tag is set to the PostsVo in setCommentHeadInfo, and onClick reads it
			// back to pick the book page.
			book_layout.setOnClickListener(this);
			iv_book = view.findViewById(R.id.iv_book);
			tv_book = view.findViewById(R.id.tv_book);
			commentNumParent = view.findViewById(R.id.commentNumParentId);
			commentNumTxt = view.findViewById(R.id.commentNumTxtId);
			break;
		case COMMENT_CONTENT_TYPE:
			//评论信息
			rootView = view.findViewById(R.id.rootViewId);
			book_item_image = view.findViewById(R.id.book_item_image);
			comment_nike = view.findViewById(R.id.comment_nike);
			comment_time = view.findViewById(R.id.comment_time) ;
			comment_info = view.findViewById(R.id.comment_info);
			reply_layout = view.findViewById(R.id.reply_layout);
			reply_list = view.findViewById(R.id.reply_list);
			// The reply list gets one CommentReplyAdapter here. setCommentConent later casts
			// getAdapter() back to that class to replace its list, so no other adapter may be put
			// on reply_list.
			reply_list.setOnItemClickListener(this);
			reply_list.setAdapter(new CommentReplyAdapter(context));
			reply_more = view.findViewById(R.id.reply_more);
			reply_more.setOnClickListener(this);
			tv_from= view.findViewById(R.id.tv_from);
			zanView = view.findViewById(R.id.zanViewId);
			zanImg = view.findViewById(R.id.zanImgId);
			zanTxt = view.findViewById(R.id.zanTxtId);
			replyTxt = view.findViewById(R.id.replyTxtId);
			// These views, and reply_more above, are routed by onClick to the listener, which
			// finds the comment through the position tag.
			zanView.setOnClickListener(this);
			replyTxt.setOnClickListener(this);
			rootView.setOnClickListener(this);
			break;
		default:
			break;
		}
	}



	/**
	 * These header-row fields are assigned only when the holder is built with COMMENT_HEADER_TYPE.
	 */
	private LinearLayout markNoParent ;
	private RatingBar rb_star ;
	private CircleImageView iv_header ;
	public TextView remarkIcon;
	private TextView tv_nick_name ,tv_comment_title,tv_comment,remarkTxt,tv_time;
	private TagCloudView rcid_tag;
	private LinearLayout book_layout;
	private ImageView iv_book;
	private TextView tv_book ;
	private RelativeLayout commentNumParent ;
	private TextView commentNumTxt ;
	/**
	 * 设置评论头部信息
	 * @param postsVo
	 */
	public void setCommentHeadInfo(PostsVo postsVo){
		if(postsVo==null){
			return ;
		}
		// The tag is set only when there is a target. With no target the card is hidden further
		// down, so any tag left over from a recycled row cannot be clicked.
		if(postsVo.commentTargetVo != null){
			book_layout.setTag(postsVo);
		}
		// 显示评论头像
		CommonUtils.loadImage(iv_header, postsVo.getAccountVo().headUrl);
		tv_nick_name.setText(postsVo.getAccountVo().nickname);
		tv_time.setText(postsVo.getTime());
		tv_comment_title.setText(postsVo.getTitle());
		//显示评论内容
		tv_comment.setText(postsVo.getContent());
		Integer userRemarkType = postsVo.getUserRemarkType();
		// For the teacher remark type, only the icon shows, and the remark text is hidden whatever
		// it holds.
		if(userRemarkType != null && userRemarkType.equals(UserRemarkTypeEnum.TEACHER.getNo())) {
			remarkIcon.setVisibility(View.VISIBLE);
			remarkTxt.setVisibility(View.GONE);
		} else {
			remarkIcon.setVisibility(View.GONE);
			String userRemark = postsVo.getUserRemark();
			// Otherwise the remark text shows only when it is non-empty and getCurrentUser()
			// returns 1. Every other case hides it, so a recycled row never keeps old remark text.
			if (!TextUtils.isEmpty(userRemark)
					&& 1 == UserInfoManager.getInstance().getCurrentUser()) {
				remarkTxt.setVisibility(View.VISIBLE);
				remarkTxt.setText(userRemark);
			} else {
				remarkTxt.setVisibility(View.GONE);
			}
		}

		//显示评论书相关信息
		if(postsVo.commentTargetVo != null){
			book_layout.setVisibility(View.VISIBLE);
			tv_book.setText(postsVo.commentTargetVo.getName());
			CommonUtils.loadImage(iv_book, postsVo.commentTargetVo.getPictureUrl());
		}else{
			book_layout.setVisibility(View.GONE);
		}
		//显示标签
		List<PostsCommonVo> labelVoArr = postsVo.getLabelVoArr();
		// One tag is built from each label's name, in list order. A null or empty list hides the
		// tag view.
		if(labelVoArr !=null&&labelVoArr.size()>0){
			rcid_tag.setVisibility(View.VISIBLE);
			ArrayList<String> strs = new ArrayList<>();
			for (int i = 0; i < labelVoArr.size(); i++) {
				strs.add(labelVoArr.get(i).getName());
			}
			rcid_tag.setTags(strs);
		}else{
			// 未设置标签默认不显示
			rcid_tag.setVisibility(View.GONE);
		}
		// 显示评论数量
		if (postsVo.getCommentNo() == null || postsVo.getCommentNo() == 0) {
			commentNumParent.setVisibility(View.GONE);
		} else {
			commentNumParent.setVisibility(View.VISIBLE);
			commentNumTxt.setText(postsVo.getCommentNo() + "条");
		}
		// 显示星级
		if (null == postsVo.getMarkNo() || postsVo.getMarkNo() <= 0) {
			markNoParent.setVisibility(View.GONE);
		} else {
			markNoParent.setVisibility(View.VISIBLE);
			rb_star.setRating(LogicUtil.getStar(postsVo.getMarkNo()));
		}
	}




	/**
	 * 为视图设置数据
	 * 
	 * @param commentVo
	 */
	public void setCommentConent(CommentVo commentVo ,int position, boolean firstChoice) {

		// The commentVo and its accountVo are read without null checks, so both must be present.
		comment_nike.setText(commentVo.accountVo.nickname);
		comment_info.setText(commentVo.content);
		comment_time.setText(commentVo.time);
		if (commentVo.accountVo.sexType==SexTypeEnum.MALE.getNo()){
			CommonUtils.loadImage(book_item_image, commentVo.accountVo.headUrl, R.drawable.defaul_head);
		}else{
			CommonUtils.loadImage(book_item_image, commentVo.accountVo.headUrl,R.drawable.defaul_head);
		}
		// A zero count shows the label "回复" or "点赞". Any other count shows the number as text, so
		// a likeNo of 3 shows "3".
		if(commentVo.replyNo==0){
			replyTxt.setText("回复");
		}else{
			replyTxt.setText(commentVo.replyNo+"");
		}
		if(commentVo.likeNo ==0 ){
			zanTxt.setText("点赞");
		}else{
			zanTxt.setText(commentVo.likeNo+"");
			
		}
		// A likeStatus of 1 picks the liked icon. Any other value picks the unliked one.
		if(commentVo.likeStatus==1){
			zanImg.setBackgroundResource(R.drawable.icon_liked_s);
		}else{
			zanImg.setBackgroundResource(R.drawable.icon_like_s);
		}
		// The row position is stored on each clickable view at every bind, because holders are
		// recycled across positions. The listener reads this tag to find the comment.
		zanView.setTag(position);
		replyTxt.setTag(position);
		reply_list.setTag(position);
		reply_more.setTag(position);
		rootView.setTag(position);
		if(commentVo.replyVoArr!=null&& commentVo.replyVoArr.size()>0){
			reply_layout.setVisibility(View.VISIBLE);
			int replycount = commentVo.replyVoArr.size();
			List<ReplyVo> replyVoArr = new ArrayList<ReplyVo>();
			// At most two replies are shown. With 5 replies the first two are copied and
			// reply_more shows "共5条回复". With two or fewer, all are copied and reply_more is
			// hidden. Copying into a new ArrayList means the adapter holds a separate list, not a
			// subList view of commentVo.replyVoArr.
			if(replycount>2){
				replyVoArr.addAll(commentVo.replyVoArr.subList(0, 2));
				reply_more.setVisibility(View.VISIBLE);
				reply_more.setText("共"+replycount+"条回复");
			}else{
				replyVoArr.addAll(commentVo.replyVoArr);
				reply_more.setVisibility(View.GONE);
			}
			((CommentReplyAdapter)reply_list.getAdapter()).setList(replyVoArr);
		}else{
			reply_layout.setVisibility(View.GONE);
		}
	}
	/**
	 * This stays null until setOnCommetClickListener is called, and clicks meant for it are
	 * dropped until then.
	 */
	private OnCommetClickListener listener;
	@Override
	public void onClick(View v) {

		// This guard covers every click routed through onClick, including the book card, but not
		// reply-item clicks, which come through onItemClick.
		if(UserInfoManager.getInstance().getCurrentUser()==0
				&& !UserInfoManager.getInstance().isHasDefaultStudentWithTips()) {
			return;
		}
		if(v.getId() == R.id.book_layout){
			Object tag = v.getTag();
			if(tag!=null&&tag instanceof PostsVo ){
				PostsVo postsVo =(PostsVo) tag;
				CommentTargetVo commentTargetVo = postsVo.getCommentTargetVo();
				// Any exception thrown while building or starting the activity is printed and
				// swallowed.
				try {
					// A null channel falls to the ordinary book page.
					if(commentTargetVo!=null&&commentTargetVo.getAddBookChannel()!=null
							&&commentTargetVo.getAddBookChannel()
							.equals(AddBookChannelEnum.ACTIVITY_ADD_AROUND_BOOK.getNo())){
						Intent intent = new Intent(mContext, BookCustomDetailsActivity2.class);
						// The custom page receives the id and channel under "book_id" and
						// "book_Channel", with sharing turned off. The ordinary page below
						// receives only "bookId".
						intent.putExtra("book_id", commentTargetVo.getId());
						intent.putExtra("book_Channel", commentTargetVo.getAddBookChannel());
						intent.putExtra("is_ShowShare",false);
						mContext.startActivity(intent);
					}else{
						Intent intent=new Intent(mContext, BookDetailsActivity.class);
						intent.putExtra("bookId",postsVo.commentTargetVo.getId());
						mContext.startActivity(intent);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}else{
			// Every other registered view (the like area, reply text, reply_more and the row root)
			// is passed on unchanged, and its tag holds the row position.
			if(listener!=null){
				listener.onCommetClickListener(v);
			}
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A reply click is forwarded only when MultiClickUtils.isFastClick() returns true.
		if (MultiClickUtils.isFastClick()) {
			if(listener!=null){
				listener.onReplyItemClick(parent,view,position,id);
			}
		}
	}

	public void setOnCommetClickListener(OnCommetClickListener listener){
		this.listener =listener;
	}
	/**
	 * In onReplyItemClick, position is the index inside the reply list, which is 0 or 1 because at
	 * most two replies are shown. The parent's tag holds the comment's row position.
	 */
	public interface OnCommetClickListener{
		void onReplyItemClick(AdapterView<?> parent, View view, int position, long id);
		void onCommetClickListener(View v);
	}

}

/*
 * Shows a list of replies in a ListView, one row per ReplyVo with the replier's avatar, nickname,
 * reply text and time. setObjects swaps in a new list and redraws, and a null list is ignored.
 * getView inflates a row only when no recycled view is passed in, and keeps a ViewHolder in the
 * view's tag so later binds skip the view lookups. The avatar is loaded with Glide,
 * center-cropped.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentAdapter extends BaseAdapter {

	private List<ReplyVo> objects = new ArrayList<ReplyVo>();
	private Activity mContext;

	public ReplyCommentAdapter(Activity context) {
		this.mContext = context;

	}
	public List<ReplyVo> getObjects() {
		return objects;
	}
	/**
	 * Only the reference is stored, so the caller and the adapter share one list: later changes
	 * the caller makes to it show up after notifyDataSetChanged. ReplyListActivity relies on this.
	 */
	public void setObjects(List<ReplyVo> objects) {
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

	/**
	 * Every row reports id 0, so item-click handlers must work from the position, not the id.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		// ListView passes a previously used row when it can, and that row already carries its
		// ViewHolder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_replylist_comment, null);
			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		// Every bind overwrites all four views, because a recycled row still shows the previous
		// reply.
		viewHolder.initView(objects.get(position));

		return convertView;

	}

	private class ViewHolder implements View.OnClickListener {

		private ImageView headView;
		private TextView nickNameTxt;
		private TextView textContentTxt;
		private TextView  commentTimeTxt;

		public ViewHolder(View convertView) {
			headView = convertView.findViewById(R.id.head_image);
			nickNameTxt = convertView.findViewById(R.id.nick_name);
			textContentTxt = convertView.findViewById(R.id.textContentId);
			commentTimeTxt = convertView.findViewById(R.id.comment_time);
		}

		public void initView(ReplyVo replyVo) {

			nickNameTxt.setText(replyVo.getAccountVo().nickname);
			textContentTxt.setText(replyVo.getContent());
			commentTimeTxt.setText(replyVo.getTime());

			RequestOptions options = new RequestOptions()
					.centerCrop();

			// Loading through the application instance ties the image request to the application
			// rather than to the hosting activity's lifecycle.
			Glide.with(FFApplication.instance).load(replyVo.getAccountVo().headUrl)
					.apply(options)
					.into(headView);
		}

		@Override
		public void onClick(View v) {

		}
	}
}

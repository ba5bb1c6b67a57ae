/*
 * Shows picked image paths as grid cells, with one extra "add" cell after them while the list is
 * shorter than maxSize. getView inflates the layout chosen by layoutStyle, caches its two image
 * views in a ViewHolder, and binds each recycled cell as either a picture or the add cell. The
 * delete button appears only once a delete listener is set.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PicChooseGridAdapter extends BaseAdapter
{

	private List<String> objects = new ArrayList<String>();

	private Context mContext;
	public static final int LAYOUT_STYLE_DEFAULT = 0;
	public static final int LAYOUT_STYLE_3 = 1;
	private int layoutStyle = LAYOUT_STYLE_DEFAULT;


	private OnItemDelPicClickListener mOnItemDelPicClickListener;

	/**
	 * Static, so every adapter shares one cap; it counts the add cell too.
	 */
	public static int maxSize = 9;




	public int showType;

	/**
	 * Keeps the caller's list itself rather than a copy.
	 */
	public void updatePics(List<String> list) {
		objects = list;
		notifyDataSetChanged();
	}

	/**
	 * Only affects cells inflated afterwards, because recycled cells keep the layout they were
	 * first built with.
	 */
	public void setLayoutStyle(int layoutStyle) {
		this.layoutStyle = layoutStyle;
	}

	public PicChooseGridAdapter(Context mContext, List<String> list)
	{
		this.mContext = mContext;
		objects = list;
	}

	@Override
	public int getCount()
	{
		//根据指定图片个数获取pictureControl图片控件个数
		if (objects.size() < maxSize) {
			return objects.size() + 1;
		}else{
			return maxSize;
		}
	}

	@Override
	public String getItem(int position)
	{
		return objects.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View retval = convertView;
		ViewHolder viewholder = null;
		if (retval == null)
		{
			LayoutInflater layoutinflater = LayoutInflater.from(mContext);
			if(layoutStyle == LAYOUT_STYLE_DEFAULT){
				retval = layoutinflater.inflate(R.layout.item_list_pic_grid, null);
			}
			 else if (layoutStyle == LAYOUT_STYLE_3){
				retval = layoutinflater.inflate(R.layout.item_list_pic_grid3, null);
			}

			viewholder = new ViewHolder();

			viewholder.camera_img = retval.findViewById(R.id.camera_img);
			viewholder.picDelBtn = retval.findViewById(R.id.picDelId);

			retval.setTag(viewholder);
		} else
		{
			viewholder = (ViewHolder) retval.getTag();
		}

		// Positions below the list size are pictures; the next position is the add cell.
		if(position< objects.size()) {
			if(mOnItemDelPicClickListener == null){
				viewholder.picDelBtn.setVisibility(View.GONE);

			}else{
				viewholder.picDelBtn.setVisibility(View.VISIBLE);
				// Rebound on every bind so a recycled cell reports its current position.
				viewholder.picDelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemDelPicClickListener.onItemDelClick(position);
					}
				});
			}
			String url = objects.get(position);
			CommonUtils.loadImageLocal(mContext,viewholder.camera_img,url);
		}else {
			viewholder.picDelBtn.setVisibility(View.GONE);
			RequestOptions options = new RequestOptions().centerCrop();
			Glide.with(mContext)
					.load(R.drawable.add_pic)
                    .apply(options)
					.into(viewholder.camera_img);
			// Clears any listener left from this view's earlier use as a picture cell, so the add
			// cell cannot trigger a delete.
			viewholder.picDelBtn.setOnClickListener(null);
		}


		return retval;
	}

	static class ViewHolder
	{
		ImageView camera_img;
		ImageView picDelBtn;
	}

	public void setOnItemDelPicClickListener(OnItemDelPicClickListener l) {
		mOnItemDelPicClickListener = l;
	}

	public interface OnItemDelPicClickListener {
		void onItemDelClick(int position);
	}
}

/*
 * Grid adapter that shows one image per path string. An empty string draws the add_pic drawable,
 * center-cropped through Glide, while any other path is loaded as a local image through
 * CommonUtils.
 */
package com.smart.reading.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

public class PicChooseGridAdapter extends BaseAdapter {

	private Context mContext;

	private List<String> objects = new ArrayList<>();

	public int showType;

	public PicChooseGridAdapter(Context context, List<String> bookObjects) {

		mContext = context;
		// The caller's list is kept by reference, so changes made to it later show up after the
		// grid refreshes.
		objects = bookObjects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public String getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id, 0.
		return 0;
	}

	// 提高GridView的效率
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// 当View为空的时候再创建实例并进行缓存
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_pic_grid, null);
			// 初始化holder
			holder = new ViewHolder();
			holder.camera_img = convertView.findViewById(R.id.camera_img);
			convertView.setTag(holder);
		}
		// The holder is read back from the tag on every call, which covers both freshly inflated
		// and recycled views.
		holder = (ViewHolder) convertView.getTag();
		String path = objects.get(position);
		// Paths must not be null, since equals is called on each of them; the empty string marks
		// the add-picture tile.
		if (path.equals("")) {
			RequestOptions option = new RequestOptions().centerCrop();
			Glide.with(mContext).load(R.drawable.add_pic).apply(option).into(holder.camera_img);
		} else {
			CommonUtils.loadImageLocal(mContext, holder.camera_img, path);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView camera_img;
	}

	

	
}

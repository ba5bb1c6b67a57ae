/*
 * Shows a row's image links as pictures loaded with Glide and center-cropped. Tapping a picture
 * builds an ImageInfo list from every link in the adapter and finds the tapped one's position. It
 * then starts PicBrowserActivity with that list, the index and editing turned off. The list is
 * held by reference from updateData and read again at tap time.
 */
package com.smart.reading.app.ui.studylesson.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.smart.reading.app.R;

import java.util.ArrayList;
import java.util.List;

public class PictureListAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Replaced by reference in updateData; null gives zero rows, and getItem then returns null.
     */
    private List<LinkUrlGroupVo> linkUrlGroupListVo = new ArrayList<>();

    public PictureListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void updateData(List<LinkUrlGroupVo> linkUrlGroupListVo) {
        this.linkUrlGroupListVo = linkUrlGroupListVo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return linkUrlGroupListVo != null ? linkUrlGroupListVo.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View v = convertView;
        if (convertView == null) {
            // Inflated against parent without attaching, so the parent's layout params apply.
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_theme_record_pic_item, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Rebinding on each call reloads the image and resets the click listener, so a recycled
        // cell shows and opens its current item.
        viewHolder.initData(linkUrlGroupListVo.get(position));

        return v;
    }

    public class ViewHolder {
        private ImageView picFileImg;

        public ViewHolder(View v) {
            picFileImg = v.findViewById(R.id.picFileId);
        }

        public void initData(final LinkUrlGroupVo vo) {
            if (vo == null) {
                return;
            }
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            // Glide is given the application instance rather than the Activity, so the request is
            // not tied to this screen's lifecycle.
            Glide.with(FFApplication.instance).load(vo.getUrl()).apply(requestOptions).into(picFileImg);
            picFileImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read at tap time, so it reflects the latest updateData rather
                    // than the list present at bind.
                    if (linkUrlGroupListVo == null) {
                        return;
                    }
                    ArrayList<ImageInfo> lst = new ArrayList<>();
                    // position mirrors i, and index keeps the last entry whose URL equals the
                    // tapped one. For example, links [a, b, a] with a tapped give index 2. If no
                    // URL matches, including when URLs are null, the browser opens at 0.
                    int position = 0;
                    int index = 0;
                    for (int i = 0; i < linkUrlGroupListVo.size(); i++) {
                        LinkUrlGroupVo tempPath = linkUrlGroupListVo.get(i);
                        ImageInfo info = new ImageInfo();
                        info.url = tempPath.getUrl();
                        lst.add(info);
                        if (vo != null && vo.getUrl() != null && tempPath.getUrl() != null
                                && vo.getUrl().equals(tempPath.getUrl())) {
                            index = position;
                        }
                        position++;
                    }
                    Intent intent = new Intent(mActivity, PicBrowserActivity.class);
                    intent.putExtra("data", lst);
                    intent.putExtra("index", index);
                    intent.putExtra("isEdit", false);
                    mActivity.startActivity(intent);
                }
            });
        }


    }
}

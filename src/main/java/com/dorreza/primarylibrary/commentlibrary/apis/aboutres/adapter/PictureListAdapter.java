/*
 * Shows pictures loaded with Glide, and tapping one opens PicBrowserActivity over every picture in
 * the current list, starting at the tapped one. updateData replaces the list by reference and
 * redraws. getView reuses row views, keeping a ViewHolder in each view's tag. The browser list and
 * the start position are rebuilt on each tap, so they follow the latest data.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.ImageInfo;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureListAdapter extends BaseAdapter{

    private List<LinkUrlGroupVo> linkUrlGroupListVo=new ArrayList<>();
    private Activity mActivity;

    public PictureListAdapter(Activity activity){
        this.mActivity=activity;
    }

    public void updateData(List<LinkUrlGroupVo> linkUrlGroupListVo){
        this.linkUrlGroupListVo=linkUrlGroupListVo;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return linkUrlGroupListVo!=null?linkUrlGroupListVo.size():0;
    }

    @Override
    public Object getItem(int i) {
        return linkUrlGroupListVo!=null?linkUrlGroupListVo.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh=null;
        if(convertView==null){
            // A new row is inflated only when no recycled view is offered; later calls reuse the
            // holder from the tag.
            convertView=LayoutInflater.from(mActivity).inflate(R.layout.item_theme_record_pic_item2,viewGroup,false);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh=(ViewHolder)convertView.getTag();
        }

        vh.initData(linkUrlGroupListVo.get(i));
        return convertView;


    }

    public class ViewHolder{
        private ImageView picFileImg;

        public ViewHolder(View itemView) {

            picFileImg= itemView.findViewById(R.id.picFileId);

        }

        public void initData(LinkUrlGroupVo vo){
            // A null entry leaves the recycled image and its old listener in place.
            if (vo!=null){
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                // The load uses the application-wide Glide context with center crop, so the
                // request is tied to the application lifecycle rather than to this activity.
                Glide.with(FFApplication.instance).load(vo.getUrl()).apply(options).into(picFileImg);
                picFileImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (linkUrlGroupListVo == null) {
                            return;
                        }
                        // The whole browser list is rebuilt from the adapter's current list, one
                        // ImageInfo per entry, in display order.
                        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                        int index = 0;
                        // The start index is the position whose URL equals the tapped one. The
                        // loop never stops at a match, so with duplicates the last one wins: for
                        // URLs a, b, a with the first a tapped, the index is 2. With no match it
                        // stays 0.
                        for (int i = 0; i < linkUrlGroupListVo.size(); i++) {
                            LinkUrlGroupVo linkUrl = linkUrlGroupListVo.get(i);
                            ImageInfo impageInfo = new ImageInfo();
                            impageInfo.url = linkUrl.getUrl();
                            imageInfos.add(impageInfo);//放置到list集合中
                            if (vo != null && vo.getUrl() != null && linkUrl.getUrl() != null && vo.getUrl().equals(linkUrl.getUrl())) {
                                index = i;//索引的计算
                            }
                        }

                        Intent intent = new Intent(mActivity, PicBrowserActivity.class);
                        intent.putExtra("data",imageInfos);
                        intent.putExtra("index", index);
                        intent.putExtra("isEdit", false);
                        mActivity.startActivity(intent);
                    }
                });
            }
        }
    }

}

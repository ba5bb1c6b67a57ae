/*
 * Lists videos as cover images with a duration label, and tapping a cover starts
 * StarVideoPlayerActivity with that video's URL. updateData swaps the list by reference and
 * redraws. getView reuses row views through a ViewHolder kept in each view's tag.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoNewListAdapter extends BaseAdapter{

    private List<LinkUrlGroupVo> linkUrlGroupListVo=new ArrayList<>();
    private Activity mActivity;

    public VideoNewListAdapter(Activity activity){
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
            // Inflation happens only without a recycled view; the tag carries the holder for
            // reuse.
            convertView=LayoutInflater.from(mActivity).inflate(R.layout.item_theme_record_video_new_item2,viewGroup,false);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh=(ViewHolder)convertView.getTag();
        }

        vh.initData(linkUrlGroupListVo.get(i));
        return convertView;


    }

    public class ViewHolder{
        private ImageView videoCover_Img;
        private TextView videoTime_Txt;

        public ViewHolder(View itemView) {

            videoCover_Img= itemView.findViewById(R.id.videoCoverImg_Id);
            videoTime_Txt= itemView.findViewById(R.id.videoTimeTxt_Id);
        }

        public void initData(LinkUrlGroupVo vo){
            // A null entry keeps whatever the recycled row showed before.
            if (vo!=null){

                CommonUtils.loadImgNoPlaceholder(videoCover_Img,vo.getCoverUrl());
                // The stored duration is multiplied by 1000 before formatting, so it is treated as
                // seconds and passed on as milliseconds; for example, 95 becomes 95000.
                videoTime_Txt.setText(MediaTimeUtils.stringForTime(vo.getMediaDuration().intValue()*1000));
                videoCover_Img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent=new Intent(mActivity, StarVideoPlayerActivity.class);
                        // Concatenating with an empty string always makes the extra a String; a
                        // null URL becomes the text "null".
                        intent.putExtra("video_url",""+vo.getUrl());
                        mActivity.startActivity(intent);
                    }
                });
            }
        }
    }

}

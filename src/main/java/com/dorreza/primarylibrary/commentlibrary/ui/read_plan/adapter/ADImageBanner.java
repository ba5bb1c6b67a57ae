/*
 * Builds the pages of an image carousel from a list of home entries. The banner base class asks
 * onCreateItemView for each position, which inflates a simple image layout and fills it from that
 * entry's cover URL. One shared solid-color drawable is shown while an image loads, or alone when
 * there is no URL. Titles are never drawn.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.HomeListVo;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

public class ADImageBanner extends BaseIndicatorBanner<HomeListVo, ADImageBanner> {


    /**
     * One drawable instance shared by every page, used both as the Glide placeholder and as the
     * image itself when the URL is empty.
     */
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public ADImageBanner(Context context) {
        this(context, null, 0);
    }

    public ADImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_simple_image, null);
        ImageView iv = inflate.findViewById(R.id.iv);
        String url = mDatas.get(position).getCoverUrl();
        // A null or empty URL skips Glide entirely and shows only the shared color.
        if(!TextUtils.isEmpty(url)){
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .placeholder(colorDrawable);
            Glide.with(mContext).load(url).apply(requestOptions).into(iv);
        }else{
            iv.setImageDrawable(colorDrawable);
        }
        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }
}

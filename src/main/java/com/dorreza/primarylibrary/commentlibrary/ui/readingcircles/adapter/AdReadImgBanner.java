/*
 * Shows each advert's cover image as one page of an indicator banner, inflating a fresh item view
 * per position from the banner's data list. Glide loads the cover centre-cropped. One shared grey
 * drawable is the placeholder while loading and the whole image when there is no URL. The title
 * callback is empty, so this banner never sets title text.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter;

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
import com.dorreza.primarylibrary.commentlibrary.commentbean.AdvertVo;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

public class AdReadImgBanner extends BaseIndicatorBanner<AdvertVo, AdReadImgBanner> {

    /**
     * Created once per banner and shared by every page, both as Glide's placeholder and as the
     * fallback image.
     */
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    public AdReadImgBanner(Context context) {
        this(context, null);
    }

    public AdReadImgBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdReadImgBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_read_ad_image, null);
        ImageView adImgId = inflate.findViewById(R.id.adImgId);
        String coverUrl = mDatas.get(position).getCoverUrl();

        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(colorDrawable);
        // A null or empty cover URL skips Glide entirely and shows the grey fill straight away.
        if(!TextUtils.isEmpty(coverUrl)){
            Glide.with(mContext).load(coverUrl).apply(myOptions).into(adImgId);
        }else{
            adImgId.setImageDrawable(colorDrawable);
        }
        return inflate;
    }

    /**
     * Left empty, so the banner's title view receives no text for any position.
     */
    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

}

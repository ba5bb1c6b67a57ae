/*
 * Static Glide loaders tied to the given context: plain loads by URL or resource id, and rounded
 * loads. The rounded loads center-crop first and round second, so the corners are cut on the
 * cropped image.
 */
package com.example.yougusdk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Description : 图片加载（Glide）：网络地址或资源图，可带圆角
 */
public class ImageUtils {

    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void showImage(Context context, int imageRes, ImageView imageView) {
        Glide.with(context).load(imageRes).into(imageView);
    }

    public static void showRadiusRectImage(Context context, String url, int radius, ImageView imageView) {
        // Glide's RoundedCorners requires a radius above 0, so a radius of 0 or less becomes 1 px.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(imageView);
    }

    public static void showRadiusRectImage(Context context, int imageRes, int radius, ImageView imageView) {
        Glide.with(context).load(imageRes).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(imageView);
    }
}

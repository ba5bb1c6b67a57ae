/*
 * A subclass of the RoundedImageView library class that adds nothing; its three constructors pass
 * through for creation in code, XML inflation and inflation with a default style.
 */
package com.dorreza.primarylibrary.commentlibrary.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述:
 * 圆角图片，圆角、边框与椭圆由 com.makeramen 的 RoundedImageView 完成
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

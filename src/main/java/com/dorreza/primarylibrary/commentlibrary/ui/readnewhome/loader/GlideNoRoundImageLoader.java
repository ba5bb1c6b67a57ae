/*
 * Banner image loader that has Glide load the given path into the ImageView with no transform,
 * showing the cc_book_no drawable as a placeholder until the image arrives.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorreza.primarylibrary.R;
import com.youth.banner.loader.ImageLoader;

public class GlideNoRoundImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cc_book_no);
        // The application context keeps this request on the application lifecycle rather than on
        // the caller's screen.
        Glide.with ( context.getApplicationContext ( ) )
                .load ( path )
                .apply ( options )
                .into ( imageView );
    }
}

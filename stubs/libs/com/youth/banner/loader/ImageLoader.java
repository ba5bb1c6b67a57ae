// Stand-in for youth banner 1.x (com.youth.banner.loader.ImageLoader), which no registry serves:
// the app's way of putting a banner item's picture into an image view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

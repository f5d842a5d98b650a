/** Stand-in for ImageSelector's ImageLoader (the library is not served here): how the picker shows an image file in an ImageView (the app plugs in Glide). */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}

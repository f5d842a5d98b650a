/*
 * Loads an avatar image from a URL with Glide and shows it cropped to a circle.
 */
package com.telrerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telrerio.driver.R;

public class CircleHeadPortraitUtils {

    public static void loadHeadPortrait(final Context context, String url, final ImageView imageView) {
        // Shows oval_33x until loading finishes, keeps the transformed result rather than the
        // original download in the disk cache, and center-crops the image to the view's size
        // before the circle is applied.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.oval_33x)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }
}

/**
 * Stand-in for ImageSelector's ISNav (the library is not served here): keeps the app's
 * ImageLoader and opens the image list screen (ui.ISListActivity) for a result from an Activity or
 * a Fragment. The chosen paths come back as the String list extra "result".
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static ISNav instance;
    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    /** Shows an image file with the app's loader (nothing without one). */
    public void displayImage(Context context, String path, ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.displayImage(context, path, imageView);
        }
    }

    /** {@code source}: an Activity, a support Fragment or a platform Fragment. */
    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(intent(activity, config), reqCode);
        } else if (source instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) source;
            fragment.startActivityForResult(intent(fragment.getActivity(), config), reqCode);
        } else if (source instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) source;
            fragment.startActivityForResult(intent(fragment.getActivity(), config), reqCode);
        } else {
            throw new IllegalArgumentException("source must be an Activity or a Fragment: " + source);
        }
    }

    private static Intent intent(Context context, ISListConfig config) {
        Intent intent = new Intent(context, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        return intent;
    }
}

/** Stand-in for U-Share's UMImage (the share SDK is not served here): an image to share, here given by URL. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}

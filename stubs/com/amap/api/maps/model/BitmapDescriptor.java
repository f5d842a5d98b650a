/** Stand-in for the AMap 3D map SDK's BitmapDescriptor (the real SDK is not served here): the image of a marker, kept but never drawn. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, or null for a resource descriptor. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable id given to fromResource, or 0 for a bitmap descriptor. */
    public int getResourceId() {
        return resourceId;
    }
}

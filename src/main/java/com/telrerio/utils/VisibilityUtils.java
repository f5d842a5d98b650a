/*
 * Tells whether a view is VISIBLE; a null view counts as not visible.
 */
package com.telrerio.utils;

import android.view.View;

public class VisibilityUtils {

    public static boolean isVisibility(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

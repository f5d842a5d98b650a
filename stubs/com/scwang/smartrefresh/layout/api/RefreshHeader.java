/** Stand-in for SmartRefreshLayout 1.x's RefreshHeader (the library is not served here): a header view shown while refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view placed at the top of the layout. */
    View getView();

    /** The refresh started; the header is shown at {@code height} px. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh ended; returns how long (ms) the finish animation takes. */
    int onFinish(RefreshLayout layout, boolean success);
}

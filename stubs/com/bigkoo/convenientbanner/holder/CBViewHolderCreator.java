/** Stand-in for ConvenientBanner 2.1.x's CBViewHolderCreator (the library is not served here): names a page's layout and makes the Holder for an inflated page. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}

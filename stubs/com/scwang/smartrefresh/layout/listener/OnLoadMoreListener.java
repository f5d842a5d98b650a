/** Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (the library is not served here): called when the user pulls up at the end of the content, or scrolls to it. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

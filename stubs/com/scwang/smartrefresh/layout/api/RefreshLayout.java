/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout (the library is not served here): what the refresh and load-more listeners get to finish their state. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether reaching the end of the content by scrolling starts a load-more (default true). */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** How far (times the footer height) the content must be dragged up to load more (default 1). */
    RefreshLayout setFooterTriggerRate(float rate);

    /** Ends the refresh after {@code delayed} ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after {@code delayed} ms. */
    RefreshLayout finishLoadMore(int delayed);
}

/**
 * Stand-in for SmartRefreshLayout 1.x (the library is not served here): a FrameLayout around one
 * content view (e.g. a RecyclerView or ListView).
 * <ul>
 * <li>Pull down while the content can't scroll up: when released after dragging the header's
 * height (60 dp; the content follows the finger at half speed) the header is shown and the refresh
 * listener is called.</li>
 * <li>Pull up while the content can't scroll down, by the footer height (60 dp) times the footer
 * trigger rate: the load-more listener is called. With auto load-more (the default) scrolling the
 * content to its end calls it too. Load-more works only once a load-more listener is set.</li>
 * <li>Only one refresh or load-more runs at a time; finishRefresh/finishLoadMore end it after the
 * given delay. A refresh without a listener ends by itself after 3 s.</li>
 * </ul>
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private final ProgressBar footer;
    private RefreshHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableAutoLoadMore = true;
    private float footerTriggerRate = 1f;
    private int state = STATE_NONE;
    /** Counts refreshes and load-mores, so a late finish call can't end a newer one. */
    private int generation;
    private int drag = DRAG_NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);
        footer = new ProgressBar(context);
        footer.setIndeterminate(true);
        footer.setVisibility(GONE);
        int size = (int) (30 * density);
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                setRefreshHeader((RefreshHeader) child);
                break;
            }
        }
        findContent();
        footer.bringToFront();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContent();
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null && this.header.getView() != header.getView()) {
            removeView(this.header.getView());
        }
        this.header = header;
        View view = header.getView();
        if (view.getParent() == this) {
            removeView(view);
        }
        view.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        this.footerTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        finishLater(STATE_REFRESHING, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        finishLater(STATE_LOADING, delayed);
        return this;
    }

    private void finishLater(final int which, int delayed) {
        if (state != which) {
            return;
        }
        final int current = generation;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != which || generation != current) {
                    return;
                }
                if (which == STATE_REFRESHING) {
                    if (header != null) {
                        header.onFinish(SmartRefreshLayout.this, true);
                        header.getView().setVisibility(GONE);
                    }
                } else {
                    footer.setVisibility(GONE);
                }
                state = STATE_NONE;
            }
        }, Math.max(0, delayed));
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        generation++;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.onStartAnimator(this, headerHeight, headerHeight * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        generation++;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    /** The content: the first child that is neither the header nor the loading footer. */
    private View findContent() {
        View found = null;
        for (int i = 0; i < getChildCount() && found == null; i++) {
            View child = getChildAt(i);
            if (child != footer && (header == null || child != header.getView()) && !(child instanceof RefreshHeader)) {
                found = child;
            }
        }
        if (found != null && found != content) {
            content = found;
            watchContentEnd(found);
        }
        return content;
    }

    private void watchContentEnd(final View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && view == content) {
                        autoLoadMoreIfAtEnd();
                    }
                }
            });
        } else {
            view.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (view == content) {
                        autoLoadMoreIfAtEnd();
                    }
                }
            });
        }
    }

    private void autoLoadMoreIfAtEnd() {
        if (enableAutoLoadMore && canLoadMore() && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private boolean canRefresh() {
        return state == STATE_NONE;
    }

    private boolean canLoadMore() {
        return state == STATE_NONE && loadMoreListener != null;
    }

    private boolean contentCanScroll(int direction) {
        View view = findContent();
        return view != null && view.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = DRAG_NONE;
                break;
            default:
                break;
        }
        return drag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    startDragIfPulled(ev.getY());
                }
                if (drag != DRAG_NONE && content != null) {
                    float offset = (ev.getY() - downY) * DRAG_RATE;
                    content.setTranslationY(drag == DRAG_DOWN ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
                release(ev.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                drag = DRAG_NONE;
                return true;
            default:
                return drag != DRAG_NONE;
        }
    }

    private void startDragIfPulled(float y) {
        float dy = y - downY;
        if (drag != DRAG_NONE) {
            return;
        }
        if (dy > touchSlop && canRefresh() && !contentCanScroll(-1)) {
            drag = DRAG_DOWN;
        } else if (dy < -touchSlop && canLoadMore() && !contentCanScroll(1)) {
            drag = DRAG_UP;
        }
    }

    private void release(float y) {
        float offset = (y - downY) * DRAG_RATE;
        if (content != null) {
            content.setTranslationY(0);
        }
        int was = drag;
        drag = DRAG_NONE;
        if (was == DRAG_DOWN && offset >= headerHeight && canRefresh()) {
            startRefresh();
        } else if (was == DRAG_UP && -offset >= footerHeight * footerTriggerRate && canLoadMore()) {
            startLoadMore();
        }
    }
}

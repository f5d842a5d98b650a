/*
 * Keeps one pixel offset, scrollPos, from which drawing, touch and animation all work: onDraw
 * derives the middle row and each row's fade from it, drags move it directly, and a lifted finger
 * turns it into a target index. animateTo selects that index at once, then drives a Scroller
 * through the tick runnable on the main-thread handler until scrollPos rests on a multiple of
 * itemHeight. setItems, a new touch and detaching each stop the running animation first.
 */
package com.telrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of strings that scrolls by drag or fling and settles on one item,
 * shown in the middle between two lines. A tap on another visible item scrolls to it. The item is
 * selected (and the listener told, if it changed) when the finger lifts; setItems does not call
 * the listener.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    /**
     * Used only for the measured height: five rows tall.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    /**
     * Kept in 0..size-1 by clamp, and 0 while the list is empty.
     */
    private int selectedIndex;
    // scroll position in px: item i is in the middle when scrollPos == i * itemHeight
    private float scrollPos;
    /**
     * Twice the text size; e.g. 16sp at a scaled density of 2 gives 32px text and 64px rows.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF333333;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFE5E5E5);
        // At least 1px, otherwise one density unit, e.g. 3px on a density-3 screen.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Replaces the items and selects the one at index (clamped to the list).
     */
    public void setItems(List<String> list, int index) {
        // Stopping the scroller before the list changes keeps an old animation from moving
        // scrollPos after it is reset below.
        handler.removeCallbacks(tick);
        scroller.forceFinished(true);
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = clamp(index);
        scrollPos = selectedIndex * itemHeight;
        // The measured width depends on the widest item, so a new list needs a new layout.
        requestLayout();
        invalidate();
    }

    /**
     * The selected item, "" while there are no items.
     */
    public String getSelectedItem() {
        if (items.isEmpty()) {
            return "";
        }
        // selectedIndex is re-clamped whenever the list is replaced, so it is in range here.
        return items.get(selectedIndex);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        scroller.forceFinished(true);
        // Drops any mid-animation offset so a reattached view draws the selected item centred.
        scrollPos = selectedIndex * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onDraw leaves the paint at the last drawn row's size (1.1x for the selected one), so the
        // base size is set again before measuring.
        textPaint.setTextSize(textSize);
        int width = 0;
        for (String item : items) {
            width = Math.max(width, (int) textPaint.measureText(item));
        }
        // One itemHeight of extra width leaves room beside the widest text.
        width += getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // lines above and below the middle item
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        // Nearest row to the centre; e.g. scrollPos 100 with 64px rows gives 1.56, rounded to 2.
        int middle = Math.round(scrollPos / itemHeight);
        // Rows drawn on each side; a 320px view with 64px rows gives 320/64/2+1 = 3, one more than
        // fits, so partly visible rows at the edges are drawn too.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            // e.g. centerY 160, i 2, scrollPos 100: 160 + 128 - 100 = 188, a little below the
            // centre.
            float y = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY) / itemHeight; // 0 in the middle
            boolean selected = i == middle;
            textPaint.setColor(selected ? selectedTextColor : textColor);
            textPaint.setTextSize(selected ? textSize * 1.1f : textSize);
            // Opacity falls by a quarter per row from the centre, down to 30%: distance 0 gives
            // 255, 1 gives 191, 2.8 or more gives 76.
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance * 0.25f)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent+descent puts the text's vertical
            // middle on y.
            canvas.drawText(items.get(i), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty: fall back to View's handling and track no velocity.
        if (!isEnabled() || items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger landing on a moving wheel stops it where it is; selectedIndex already
                // holds the animation's target.
                handler.removeCallbacks(tick);
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Only moves beyond touchSlop count as a drag, so a slightly shaky tap is still a
                // tap.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving up (y shrinking) raises scrollPos; clamped to half a row
                    // past either end, so rounding on lift lands on the first item or, after
                    // clamp, the last.
                    scrollPos = Math.max(-itemHeight / 2f, Math.min(maxScroll() + itemHeight / 2f, scrollPos + lastY - y));
                    invalidate();
                }
                // Updated even before dragging starts, so the distance covered within the slop is
                // not applied as a jump.
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // where the fling would stop decides the item; then scroll onto it
                        scroller.fling(0, (int) scrollPos, 0, -velocity, 0, 0, 0, maxScroll());
                        int finalY = scroller.getFinalY();
                        int duration = Math.min(scroller.getDuration(), 800);
                        // e.g. finalY 300 with 64px rows: 4.69, rounded to item 5.
                        animateTo(Math.round((float) finalY / itemHeight), duration);
                    } else {
                        settleTo(Math.round(scrollPos / itemHeight));
                    }
                } else {
                    // tap: the item under the finger
                    int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // e.g. a 320px view tapped at y 40: (40 - 160) / 64 = -1.875, rounded to -2,
                    // two rows above; animateTo clamps the result.
                    settleTo(Math.round(scrollPos / itemHeight) + offset);
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(scrollPos / itemHeight));
                recycleTracker();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settleTo(int index) {
        animateTo(index, 200);
    }

    /**
     * Selects the item at once (the listener hears of it) and scrolls there in duration ms.
     */
    private void animateTo(int index, int duration) {
        index = clamp(index);
        // The listener hears of the new index before the scroll starts.
        select(index);
        handler.removeCallbacks(tick);
        scroller.forceFinished(true);
        // Truncated to whole pixels; e.g. index 3, 64px rows, scrollPos 150.4: 192 - 150.4 = 41.6,
        // so 41.
        int dy = (int) (index * itemHeight - scrollPos);
        // Less than a pixel away: snap and redraw without animating.
        if (dy == 0) {
            scrollPos = index * itemHeight;
            invalidate();
            return;
        }
        scroller.startScroll(0, (int) scrollPos, 0, dy, duration);
        handler.post(tick);
    }

    // one animation frame of the scroll onto the selected item
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The call that reaches the end leaves isFinished true, so that frame goes to the else
            // branch, which snaps to the exact row rather than the scroller's integer position.
            if (scroller.computeScrollOffset() && !scroller.isFinished()) {
                scrollPos = scroller.getCurrY();
                handler.postDelayed(this, 16);
            } else {
                scrollPos = selectedIndex * itemHeight;
            }
            invalidate();
        }
    };

    private void select(int index) {
        // Re-selecting the same index is silent.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    private int maxScroll() {
        // Top of the last row; e.g. 5 items of 64px give 256, and 0 for one item or none.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private int clamp(int index) {
        if (items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // Cleared here so the next gesture starts as a tap until it passes the slop.
        dragging = false;
    }
}

/*
 * A horizontal list row that slides sideways to reveal a trailing button. A touch listener records
 * where each gesture starts, decides once per gesture whether it is a horizontal swipe, and then
 * scrolls the row's content with the finger. Past either end the scroll is damped. On release or
 * cancel it animates to fully open or fully closed. The fields downX, downY, lastScrollX,
 * touchMode and slide carry state across the events of one gesture and are reset when the gesture
 * ends.
 */
package com.telrerio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerio.driver.R;

//紧急联系人列表项视图
public class EmergencyContactListItemLayout extends LinearLayout {
    private TextView name;
    private TextView num;
    private Button button;

    /**
     * Raw screen coordinates of the ACTION_DOWN, so movement is measured independent of the row's
     * own scroll offset.
     */
    private float downX;
    private float downY;
    private float touchSlop;
    private float lastScrollX;
    /**
     * Set once movement first exceeds the slop; from then on the gesture's direction is not
     * re-evaluated until UP or CANCEL.
     */
    private boolean touchMode;
    private boolean slide;

    public EmergencyContactListItemLayout(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_tv_channel, this);
        name = (TextView) view.findViewById(R.id.security_item_name);
        num = (TextView) view.findViewById(R.id.security_item_num);
        button = (Button) view.findViewById(R.id.security_item_button);

        // Minimum movement in pixels before a gesture counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private boolean isIntercept;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // 记录当前滑动位置，下次滑动从此处继续
                        lastScrollX = getScrollX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = event.getRawX();
                        float currentY = event.getRawY();
                        // Only a move past the slop horizontally while staying within it
                        // vertically starts a slide; any other first move locks touchMode without
                        // sliding, so the row stays still for the rest of that gesture.
                        if (!touchMode
                                && (Math.abs(currentX - downX) > touchSlop || Math
                                .abs(currentY - downY) > touchSlop)) {
                            touchMode = true;
                            if (Math.abs(currentX - downX) > touchSlop
                                    && Math.abs(currentY - downY) <= touchSlop) {
                                slide = true;
                                // Stops the parent container from taking over the gesture, for
                                // example to scroll vertically, while the row slides.
                                getParent().requestDisallowInterceptTouchEvent(true);
                                MotionEvent childMotionEvent = MotionEvent.obtain(event);
                                // A copy of this event turned into a cancel is fed to the row's
                                // own onTouchEvent so it drops any pending tap handling once a
                                // swipe begins.
                                childMotionEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex()<<8));

                                onTouchEvent( childMotionEvent);
                                childMotionEvent.recycle();
                            }
                        }
                        if (slide) {

                            // With downX 300, currentX 100, lastScrollX 0 and a button width of
                            // 120, offetX is 200. That exceeds 120, so it becomes (200-120)/3+120
                            // ≈ 146. A negative offset of -30 becomes -10. Overshoot at either end
                            // moves at one third speed.
                            float offetX = downX - currentX + lastScrollX;
                            if (offetX < 0) {
                                offetX /= 3f;
                            } else if (offetX > button.getWidth()) {
                                offetX = (offetX - button.getWidth()) / 3f
                                        + button.getWidth();
                            }

                            scrollTo((int) offetX, 0);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (slide) {
                            ValueAnimator animator;
                            // With a button width of 120 the threshold is 60. A release at scroll
                            // 70 animates to 120 (open); a release at 50 animates to 0 (closed).
                            if (getScrollX() > button.getWidth() / 2) {
                                animator = ValueAnimator.ofInt(getScrollX(), button.getWidth());
                            } else {
                                animator = ValueAnimator.ofInt(getScrollX(), 0);
                            }
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
                                }

                            });
                            animator.start();
                            slide = false;
                        }
                        // Cleared on every gesture end, even when no slide happened, so the next
                        // gesture decides its direction afresh.
                        touchMode = false;
                        break;
                }

                // Consuming every event, including ACTION_DOWN, keeps the later MOVE and UP events
                // of the gesture coming to this listener.
                return true;
            }
        });
    }

    public EmergencyContactListItemLayout(Context context) {
        this(context, null, 0);
    }

    public EmergencyContactListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //设置显示数据
    public void setData() {
        this.name.setText("张三");
        this.num.setText("13800000000");
    }
}

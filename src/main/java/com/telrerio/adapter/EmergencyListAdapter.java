/*
 * Shows two contact rows in a RecyclerView, each with a name, a number and a delete button at its
 * right edge, and lets each row be swiped left to reveal that button. Binding fills the rows with
 * fixed text and installs a touch listener through slide. The gesture state (down point, starting
 * scroll, and the slide and touchMode flags) lives in adapter fields, so all rows share one set.
 */
package com.telrerio.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telrerio.driver.R;

public class EmergencyListAdapter extends RecyclerView.Adapter<EmergencyListAdapter.EmergencyViewHolder> {
    private Context context;
    private float downY,touchSlop,downX;
    private boolean slide,touchMode;
    private float lastScrollX;
    private View inflate;
    public EmergencyListAdapter(Context context) {
        this.context=context;
        // System touch slop in pixels; movement below it counts as no movement when deciding a
        // gesture's direction.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    @Override
    public EmergencyListAdapter.EmergencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Keeps the most recently inflated row in inflate; binding attaches the swipe handler
         // to the holder's own row.
         inflate = LayoutInflater.from(context).inflate(R.layout.widget_tv_channel,parent,false);
        EmergencyViewHolder mRcholder = new EmergencyViewHolder(inflate);
        return mRcholder;
    }
    @Override
    public void onBindViewHolder(EmergencyViewHolder holder, int position) {
        holder.name.setText("张三");
        holder.num.setText("13000000000");
        slide(holder,holder.itemView);
    }
    class EmergencyViewHolder extends RecyclerView.ViewHolder{
        TextView name,num;Button delete;

        public EmergencyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.security_item_name);
            num = view.findViewById(R.id.security_item_num);
            delete = view.findViewById(R.id.security_item_button);
        }
    }
    /**
     * Direction is fixed once per gesture: the first move past touchSlop sets touchMode until
     * ACTION_UP or ACTION_CANCEL clears it.
     */
    private void slide(final EmergencyViewHolder viewHolder, final View view){
        view.setOnTouchListener(new View.OnTouchListener() {
            private boolean isIntercept;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x, y;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The row's current scroll is saved so that a swipe on an already open row
                        // continues from where it was.
                        lastScrollX = view.getScrollX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = event.getRawX();
                        y = event.getRawY();
                        if (!touchMode && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                            touchMode = true;
                            // Only a mostly horizontal move starts a slide. A move that crosses
                            // the slop vertically first leaves slide false for the rest of the
                            // gesture, so the row does not scroll sideways.
                            if (Math.abs(x - downX) > touchSlop && Math.abs(y - downY) <= touchSlop) {
                                slide = true;
                                // Keeps the RecyclerView from intercepting the rest of the
                                // gesture. The row itself then receives an ACTION_CANCEL copy of
                                // the current event, which is recycled after use.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                MotionEvent cancelEvent = MotionEvent.obtain(event);
                                cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                                view.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                        }
                        if (slide) {
                            // Dragging left raises the scroll. Past either end, the excess moves
                            // at a third of the finger's speed: with a 90 px delete button, a
                            // target of 150 becomes 90 + 60/3 = 110, and a target of -30 becomes
                            // -10.
                            float destScrollX = downX - x + lastScrollX;
                            if (destScrollX < 0) {
                                destScrollX /= 3;
                            } else if (destScrollX > viewHolder.delete.getWidth()) {
                                destScrollX = viewHolder.delete.getWidth() + (destScrollX - viewHolder.delete.getWidth()) / 3;
                            }
                            view.scrollTo((int) destScrollX, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release, the row snaps open or shut from wherever it is. With a 90 px
                        // button, a scroll of 50 animates to 90 and a scroll of 40 animates back
                        // to 0.
                        if (slide) {
                            ValueAnimator valueAnimator;
                            if (view.getScrollX() > viewHolder.delete.getWidth() / 2) {
                                valueAnimator = ValueAnimator.ofInt(view.getScrollX(), viewHolder.delete.getWidth());
                            } else {
                                valueAnimator = ValueAnimator.ofInt(view.getScrollX(), 0);
                            }
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    view.scrollTo((Integer) animation.getAnimatedValue(), 0);
                                }
                            });
                            valueAnimator.start();
                            slide = false;
                        }
                        touchMode = false;
                        break;
                }
                // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this listener
                // after ACTION_DOWN; the row's own onTouchEvent only sees the cancel sent above.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows, independent of any data.
        return 2;
    }
}

/*
 * Shows the driver's emergency contacts as rows built in code, and lets the driver add, edit or
 * delete them through server calls. Each onResume fetches the list again, clears the old rows and
 * rebuilds them, so changes made in AddContactActivity appear on return. Swiping a row left
 * scrolls it to reveal a delete button, and a plain tap opens the edit screen. The gesture state
 * in touchMode, slide, downX, downY and lastScrollX lives in the activity, so all rows share it.
 * The add row is hidden once five or more contacts exist.
 */
package com.telrerio.activity.emergencyContact;

import com.telrerio.interfaces.NetConfig;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.DeleteDriverUrgentContactsBean;
import com.telrerio.bean.GetDriverUrgentContactsBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DRIVER_GET_DRIVER_URGENT_CONTACTS;
import com.telrerio.interfaces.DeleteDriverUrgentContact;
import com.telrerio.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmergencyContactListActivity extends BaseActivity {
    private static final String TAG = EmergencyContactListActivity.class.getSimpleName();
    private ConstraintLayout constraintLayout;
    private LinearLayout linearLayout;
    private Retrofit retrofit;
    /**
     * Latest list from the server; it is replaced on each successful reload, and the row handlers
     * read entries from it by position.
     */
    private List<GetDriverUrgentContactsBean.DataBean.DatabodyBean.DriverUrgentContactsListBean> list;
    private Button button;
    /**
     * Distance in pixels the finger must move sideways before a gesture is classified as a swipe
     * or not.
     */
    private float touchSlop = 5;
    private float downX, downY, lastScrollX;
    /**
     * touchMode marks that the current gesture has already been classified; slide marks it as a
     * horizontal swipe that scrolls the row.
     */
    private boolean touchMode, slide;
    private TextView num, name;
    private LinearLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_list);
        initView();
    }

    private void initView() {
        linearLayout = (LinearLayout) findViewById(R.id.emergency_contact_list);
        constraintLayout = (ConstraintLayout) findViewById(R.id.emergency_contact_list_layout);
        findViewById(R.id.emergency_contact_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EmergencyContactListActivity.this, AddContactActivity.class));
            }
        });
        progressLayout = (LinearLayout) findViewById(R.id.emergency_progress);
        retrofit = new Retrofit.Builder()
                .baseUrl(NetConfig.SERVER + "service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private void getDriverUrgentContacts() {
        // Shown here and hidden in both callbacks, whatever the result.
        progressLayout.setVisibility(View.VISIBLE);
        retrofit.create(DRIVER_GET_DRIVER_URGENT_CONTACTS.class)
                .call(MainActivity.sessionId, MainActivity.did)
                .enqueue(new Callback<GetDriverUrgentContactsBean>() {
                    @Override
                    public void onResponse(Call<GetDriverUrgentContactsBean> call, Response<GetDriverUrgentContactsBean> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getRet() == 200) {
                                // Rows from an earlier load are removed before rebuilding, so the
                                // refresh on each resume does not duplicate them.
                                if (list != null) {
                                    linearLayout.removeAllViews();
                                    list.clear();
                                }
                                list = response.body().getData().getDatabody().getDriverUrgentContactsList();
                                // With 5 contacts the add row is hidden; after a reload that
                                // returns 4 it shows again.
                                if (list.size() >= 5) {
                                    constraintLayout.setVisibility(View.GONE);
                                } else {
                                    constraintLayout.setVisibility(View.VISIBLE);
                                }
                                setData(list);
                            } else {
                                // A ret other than 200 shows the server's msg text, while an HTTP
                                // failure shows the response status message instead.
                                ToastUtils.showShortToast(EmergencyContactListActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.showShortToast(EmergencyContactListActivity.this, response.message());
                        }
                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<GetDriverUrgentContactsBean> call, Throwable t) {
                        ToastUtils.showShortToast(EmergencyContactListActivity.this, "网络连接失败，请稍后重试。");
                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the list after returning from the
        // add or edit screen.
        getDriverUrgentContacts();
    }

    private void setData(List<GetDriverUrgentContactsBean.DataBean.DatabodyBean.DriverUrgentContactsListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // Each contact gets its own inflated row; the local name, num and button shadow the
            // activity fields of the same names, and the handlers below use these locals.
            final View view = View.inflate(this, R.layout.widget_tv_channel, null);
            final TextView name = (TextView) view.findViewById(R.id.security_item_name);
            name.setText(list.get(i).getContactName());
            final TextView num = (TextView) view.findViewById(R.id.security_item_num);
            num.setText(list.get(i).getContactPhone());
            final Button button = (Button) view.findViewById(R.id.security_item_button);
            button.setBackgroundColor(0xFFFF2F2F);
            button.setText("删除");
            button.setTextColor(0xFFFFFFFF);
            // Copy of the index that the anonymous listeners can capture.
            final int finalI = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the contact's ducid as a string and passes the row view so it can be
                    // removed on success.
                    deleteContact(String.valueOf(list.get(finalI).getDucid()), view);
                }
            });
            // 左滑露出删除按钮，点击条目进入编辑
            view.setOnTouchListener(new View.OnTouchListener() {
                private boolean isIntercept;

                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    // This listener always returns true, so the row receives the whole gesture and
                    // taps are detected on ACTION_UP instead of through a click listener.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getRawX();
                            float moveY = event.getRawY();
                            float dx = Math.abs(moveX - downX);
                            // Classified once per gesture: the first move beyond touchSlop decides
                            // swipe or not, and touchMode blocks a second check until ACTION_UP.
                            if (!touchMode && dx > touchSlop) {
                                touchMode = true;
                                float dy = Math.abs(moveY - downY);
                                if (dx > dy) {
                                    slide = true;
                                    lastScrollX = v.getScrollX();
                                    // Stops the parent from taking over the horizontal drag, then
                                    // passes a cancel copy of the event to the activity's
                                    // onTouchEvent; the copy is recycled right after.
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                                    onTouchEvent(cancelEvent);
                                    cancelEvent.recycle();
                                }
                            }
                            if (slide) {
                                // The scroll follows the finger from where the row already was;
                                // past 0 or past the button width, the excess is divided by 5 to
                                // resist. With a 200 px button, downX 500, moveX 200 and
                                // lastScrollX 0 give 300, reduced to (300-200)/5+200 = 220; a
                                // rightward drag to -100 becomes -20.
                                float newScrollX = downX - moveX + lastScrollX;
                                if (newScrollX < 0) {
                                    newScrollX = newScrollX / 5f;
                                } else if (newScrollX > button.getWidth()) {
                                    newScrollX = (newScrollX - button.getWidth()) / 5f + button.getWidth();
                                }
                                v.scrollTo((int) newScrollX, 0);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (slide) {
                                ValueAnimator valueAnimator;
                                // Snaps fully open to the button width when more than half of it
                                // is revealed, otherwise closes; with a 200 px button, scrollX 120
                                // opens and 80 closes.
                                if (v.getScrollX() > button.getWidth() / 2) {
                                    valueAnimator = ValueAnimator.ofInt(v.getScrollX(), button.getWidth());
                                } else {
                                    valueAnimator = ValueAnimator.ofInt(v.getScrollX(), 0);
                                }

                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        v.scrollTo((Integer) animation.getAnimatedValue(), 0);
                                    }
                                });
                                valueAnimator.start();
                                slide = false;
                            } else {
                                // With no swipe the gesture counts as a tap: the editor opens with
                                // the row's shown name and phone and its ducid, which puts
                                // AddContactActivity in edit mode.
                                Intent intent = new Intent(EmergencyContactListActivity.this, AddContactActivity.class);
                                intent.putExtra("name", name.getText().toString());
                                intent.putExtra("num", num.getText().toString());
                                intent.putExtra("ducid", list.get(finalI).getDucid());
                                startActivity(intent);
                            }
                            // Resets the classification so the next gesture on any row starts
                            // fresh.
                            touchMode = false;
                            break;
                    }
                    return true;
                }
            });
            linearLayout.addView(view);
        }
    }

    /**
     * On success only the row view is removed; the list field keeps the entry until the next
     * reload.
     */
    private void deleteContact(String ducid, final View item) {
        retrofit.create(DeleteDriverUrgentContact.class)
                .call(MainActivity.sessionId, MainActivity.did, ducid)
                .enqueue(new Callback<DeleteDriverUrgentContactsBean>() {
                    @Override
                    public void onResponse(Call<DeleteDriverUrgentContactsBean> call, Response<DeleteDriverUrgentContactsBean> response) {
                        if (response.isSuccessful() && response.body().getRet() == 200) {
                            ToastUtils.showShortToast(EmergencyContactListActivity.this, "删除成功");
                            linearLayout.removeView(item);
                            // A deletion brings the count below the limit, so the add row is shown
                            // again.
                            constraintLayout.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShortToast(EmergencyContactListActivity.this, "删除失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteDriverUrgentContactsBean> call, Throwable t) {
                        ToastUtils.showShortToast(EmergencyContactListActivity.this, "网络连接失败，请稍后重试。");
                    }
                });
    }
}

/*
 * Lists the driver's reassignment records for one month, ten per page, with pull-to-refresh,
 * manual load-more and a year/month picker. The month string date and the page counter are shared
 * state: refresh resets page to 1, load-more advances it, and picking a month sets both before
 * requesting. A response is dropped if its month no longer matches date. Page 1 replaces the list
 * and the adapter, and later pages append to it. A failed request calls rollBackPage, so the
 * counter returns to the last page that loaded.
 */
package com.telrerio.activity.Reassign;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.WheelView;
import com.telrerio.activity.BaseActivity;
import com.telrerio.adapter.DriverReassignListAdapter;
import com.telrerio.bean.DriverReassignmentRecordBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverReassignmentRecord;
import com.telrerio.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReassignListActivity extends BaseActivity {

    private static final String TAG = ReassignListActivity.class.getSimpleName();
    /**
     * Month currently shown, in yyyy-MM form. Responses for any other month are ignored.
     */
    private String date;

    private TextView title; // 标题
    private CardView myorder_picker; // 日期选择控件
    private WheelView wheelView1; // 日期选择器
    private WheelView wheelView2; // 日期选择器
    private RecyclerView recyclerView;
    /**
     * 1-based page number shared by refresh, load-more and the picker. Load-more advances it and
     * picking a month starts again from 1.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private DriverReassignListAdapter adapter;
    /**
     * Null until the first page-1 success. Later pages append into this same list object, which
     * the adapter also holds.
     */
    private List<DriverReassignmentRecordBean.DataBean.DatabodyBean.RideInfoListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reassign_list);
        initView();
        // Starts on the current month. initView runs first, so the RecyclerView exists when the
        // response arrives.
        date = DateUtils.dateToString("yyyy-MM", new Date(System.currentTimeMillis()));
        driverReassignmentRecord(page, date);

    }

    /**
     * 初始化布局
     */
    private void initView() {
        findViewById(R.id.activity_reassign_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReassignListActivity.this.finish();
            }
        });
        title = findViewById(R.id.activity_reassign_list_title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists are rebuilt on every tap of the title, so they follow the
                // current year and month.
                initPicker();
                showPicker();
            }
        });
        recyclerView = findViewById(R.id.activity_reassign_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout = findViewById(R.id.activity_reassign_list_srl);
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        //触发加载的滚动比例（假设Footer高度为100，滚动100触发，150则滚动150触发，默认为1）
        smartRefreshLayout.setFooterTriggerRate(1f);
        //禁止自动加载功能
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the current month from page 1. The spinner closes after a
                // fixed 1000 ms, whether or not the response has arrived.
                page = 1;
                driverReassignmentRecord(page, date);
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request, or restarts at 1 while no list has loaded,
                // and a failed load rolls it back.
                page = list == null ? 1 : page + 1;
                driverReassignmentRecord(page, date);
                // As with refresh, the footer closes after 1000 ms whether or not the response has
                // arrived.
                refreshlayout.finishLoadMore(1000);
            }
        });

        myorder_picker = findViewById(R.id.activity_reassign_list_picker);
        wheelView1 = (WheelView) findViewById(R.id.wv1);
        wheelView2 = (WheelView) findViewById(R.id.wv2);
        findViewById(R.id.activity_reassign_list_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK applies the selection and then toggles the picker closed. Cancel only toggles
                // it.
                getSelectDate();
                showPicker();
            }
        });
        findViewById(R.id.activity_reassign_list_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    /**
     * 获取改派记录列表
     *
     * @param page 页码
     * @param date 月份（yyyy-MM）
     */
    private void driverReassignmentRecord(final int page, final String date) {
        DriverReassignmentRecord driverReassignmentRecord = MainActivity.retrofit.create(DriverReassignmentRecord.class);
        // Page size is fixed at 10. The session and driver ids come from MainActivity's static
        // fields.
        Call<DriverReassignmentRecordBean> call = driverReassignmentRecord.call(MainActivity.sessionId, MainActivity.did, page, 10, date);
        call.enqueue(new Callback<DriverReassignmentRecordBean>() {
            @Override
            public void onResponse(Call<DriverReassignmentRecordBean> call, Response<DriverReassignmentRecordBean> response) {
                // Compares against the field, not the argument. If the user picked another month
                // while this call was in flight, its rows would mix two months, so the result is
                // dropped.
                if (!date.equals(ReassignListActivity.this.date)) {
                    return;
                }
                if (response.isSuccessful()) {
                    int ret = response.body().getRet();
                    response.body().getMsg();
                    if (ret == 200) {
                        // Page 1 builds a new adapter around the returned list. The field then
                        // refers to that list object, which later pages extend.
                        if (page == 1) {
                            list = response.body().getData().getDatabody().getRideInfoList();
                            adapter = new DriverReassignListAdapter(list, ReassignListActivity.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            List<DriverReassignmentRecordBean.DataBean.DatabodyBean.RideInfoListBean> morelist = response.body().getData().getDatabody().getRideInfoList();
                            // Items of a later page go after the existing rows, and
                            // notifyDataSetChanged redraws every row.
                            for (int i = 0; i < morelist.size(); i++) {
                                list.add(morelist.get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The click listener is set again after each successful response. It reads
                        // list at click time, so positions map to the merged list.
                        adapter.setOnItemClieckLinster(new DriverReassignListAdapter.OnItemClieckLinster() {
                            @Override
                            public void onItemClickListener(View v, int position) {
                                Intent intent = new Intent(ReassignListActivity.this, ReassignDetailActivity.class);
                                // Sends the record id and its state as extras. No source extra is
                                // passed, so the detail screen reads orid.
                                intent.putExtra("orid", list.get(position).getOrid());
                                intent.putExtra("isReassignment", list.get(position).getOrState());
                                startActivity(intent);
                            }
                        });
                    } else {
                        rollBackPage(page, date);
                    }
                } else {
                    rollBackPage(page, date);
                }
            }

            @Override
            public void onFailure(Call<DriverReassignmentRecordBean> call, Throwable t) {
                // Logs the request and the error, then rolls back the page this call asked for.
                Log.e(TAG, "onFailure: " + call.request().toString());
                Log.e(TAG, "onFailure: " + t.toString());
                rollBackPage(page, date);
            }
        });
    }

    /**
     * Undoes a failed load-more, but only when the failed page is above 1 and both page and date
     * still match that request. For example, load-more moves page from 2 to 3; if page 3 fails,
     * page goes back to 2. If a refresh has since reset page to 1, nothing changes.
     */
    private void rollBackPage(int failedPage, String failedDate) {
        if (failedPage > 1 && failedPage == page && failedDate.equals(date)) {
            page--;
        }
    }

    /**
     * 初始化选择器
     */
    private void initPicker() {
        // Today's year and month from DateUtils, parsed into integers.
        Integer year = Integer.valueOf(DateUtils.getTodayYear());
        Integer month = Integer.valueOf(DateUtils.getTodayMonth());
        List<String> year_list = new ArrayList<>();
        List<String> month_showlist = new ArrayList<>();
        List<String> month_list = new ArrayList<>();
        // Three years, newest first: the current year and the two before it.
        for (int i = 0; i < 3; i++) {
            year_list.add(String.valueOf(year - i));
        }
        for (int i = 12; i > 0; i--) {
            month_list.add(i + "月");
        }
        // For the current year, only months up to today are offered, counting down. Past years get
        // 12 down to 1. For example, in month 4 the current year shows 4, 3, 2, 1.
        for (int i = month; i > 0; i--) {
            month_showlist.add(i + "月");
        }
        Log.e(TAG, "initView: " + year_list + month_list);
        wheelView1.setItems(year_list, 0);
        wheelView2.setItems(month_showlist, 0);
        wheelView1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Position 0 is always the current year, because year_list starts with it.
                if (position == 0) {
                    wheelView2.setItems(month_showlist, 0);
                } else {
                    wheelView2.setItems(month_list, 0);
                }
            }
        });
    }

    /**
     * 获取选择器日期并显示，按所选月份（如2015-12）加载记录
     *
     * @return 显示的标题文字
     */
    private String getSelectDate() {
        // The year item is a plain number string. The month item is the month's digits plus a
        // suffix, which getMonth strips.
        int year = Integer.parseInt(wheelView1.getSelectedItem());
        String selectedItem = wheelView2.getSelectedItem();
        String showDate = "改派记录" + "  " + year + "年" + selectedItem;
        title.setText(showDate);
        // Pads the month to two digits, so 3月 becomes 03 and 12月 stays 12. This matches the
        // yyyy-MM form used at start-up.
        String month = getMonth(selectedItem) >= 10 ? getMonth(selectedItem) + "" : "0" + getMonth(selectedItem);
        String SelectDate = year + "-" + month;
        Log.e(TAG, "SelectDate》》》》》》》》》》" + SelectDate);
        // The picked month is kept for refresh and load-more, from its first page.
        date = SelectDate;
        page = 1;
        driverReassignmentRecord(page,SelectDate);
        return showDate;
    }

    /**
     * 从选项中截取月份数字
     *
     * @param selectedItem 选中的月份文字（如12月）
     * @return 月份
     */
    private int getMonth(String selectedItem) {
        // Keeps only the ASCII digits, so 12月 gives 12. A text with no digits would leave an empty
        // string, and parseInt would throw NumberFormatException.
        String month = "";
        for (int i = 0; i < selectedItem.length(); i++) {
            if (selectedItem.charAt(i) >= '0' && selectedItem.charAt(i) <= '9')
                month += selectedItem.charAt(i);
        }
        return Integer.parseInt(month);
    }

    /**
     * 日期选择器的展示和影藏
     */
    private void showPicker() {
        // Toggles between GONE and VISIBLE with a slide animation and swaps the title arrow. A
        // picker that is INVISIBLE is left untouched.
        int state = myorder_picker.getVisibility();
        Log.e(TAG, "getState: ================" + state);
        if (View.GONE == state) {
            //动画
            Animation myorder_in_top = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_in_top);
            Drawable drawable = getResources().getDrawable(R.mipmap.shang);
            // setCompoundDrawables draws only within explicit bounds, so the drawable's minimum
            // size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawable, null);
            myorder_picker.startAnimation(myorder_in_top);
            myorder_picker.setVisibility(View.VISIBLE);
        } else if (state == View.VISIBLE) {
            //动画
            Animation myorder_out_top = AnimationUtils.loadAnimation(this, R.anim.actionsheet_dialog_out_top);
            Drawable drawable = getResources().getDrawable(R.mipmap.xia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawable, null);
            myorder_picker.startAnimation(myorder_out_top);
            myorder_picker.setVisibility(View.GONE);
        }
    }
}

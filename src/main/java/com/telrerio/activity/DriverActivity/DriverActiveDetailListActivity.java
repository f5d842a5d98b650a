/*
 * Lists the orders counted toward one reward activity, fetched ten per page from the
 * AppActiveOrderDetail service with the session and driver id held on MainActivity. The activity
 * id arrives as the "activeid" intent extra. onCreate loads page 1, and each pull-up on the
 * SmartRefreshLayout increments page and loads the next one. Each successful response merges its
 * rows into list and sets a fresh DriverActiveListAdapter over the whole list.
 */
package com.telrerio.activity.DriverActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.AppActiveOrderDetailBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.AppActiveOrderDetail;
import com.telrerio.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverActiveDetailListActivity extends BaseActivity {
    private static final String TAG = DriverActiveDetailListActivity.class.getSimpleName();
    private SmartRefreshLayout srl;
    private RecyclerView recyclerView;
    private TextView textView;
    /**
     * Next page to request, starting at 1; in this class only onLoadMore increments it, and
     * nothing resets it.
     */
    private int page = 1;
    /**
     * Rows shown so far across all loaded pages; page 1 replaces it and later pages append to it.
     */
    private List<AppActiveOrderDetailBean.DataBean.DatabodyBeanX.DatabodyBean> list;
    private String activeid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_active_detail_list);
        activeid = getIntent().getStringExtra("activeid");
        initView();
        appActiveOrderDetail(page, activeid);
    }

    private void initView() {
        TextView titleText = (TextView) findViewById(R.id.all_title_text);
        titleText.setText("订单明细");
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView = (TextView) findViewById(R.id.active_list_text);
        srl = (SmartRefreshLayout) findViewById(R.id.active_list_srl);
        recyclerView = (RecyclerView) findViewById(R.id.active_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        srl.setRefreshHeader(new MaterialHeader(this));
        // A trigger rate of 1 means the footer must be pulled its full height to start loading.
        // With auto load-more off, reaching the end of the list alone does not load the next page.
        srl.setFooterTriggerRate(1f);
        srl.setEnableAutoLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1000);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                appActiveOrderDetail(page, activeid);
                // The request is asynchronous, so the footer closes after 1000 ms whether or not
                // the response has arrived.
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * The page parameter shadows the field, so the callback checks the page number this request
     * was made for, not the field's current value.
     */
    private void appActiveOrderDetail(int page, String activeid) {
        MainActivity.retrofit.create(AppActiveOrderDetail.class)
                .call(MainActivity.sessionId, MainActivity.did, page, 10, activeid)
                .enqueue(new Callback<AppActiveOrderDetailBean>() {

                    @Override
                    public void onResponse(@NonNull Call<AppActiveOrderDetailBean> call,@NonNull Response<AppActiveOrderDetailBean> response) {
                        if (response.isSuccessful()) {
                            int ret = response.body().getRet();
                            String msg = response.body().getMsg();
                            if (ret == 200) {
                                List<AppActiveOrderDetailBean.DataBean.DatabodyBeanX.DatabodyBean> rows = response.body().getData().getDatabody().getDatabody();
                                // For example, page 1 returns 10 rows, so list becomes those rows.
                                // The next pull sends page 2, which returns 4, and addAll makes
                                // list 14 rows. On page 1, or when either list is null, list is
                                // replaced by rows, which may itself be null.
                                if (page > 1 && list != null && rows != null) {
                                    list.addAll(rows);
                                } else {
                                    list = rows;
                                }
                                // A null or empty result reveals active_list_text instead; this
                                // class only ever makes it visible and never hides it again.
                                if (list != null && list.size() > 0) {
                                    // Each response builds a new adapter; a later page's rows are
                                    // appended to the ones already shown.
                                    DriverActiveListAdapter adapter = new DriverActiveListAdapter(list, DriverActiveDetailListActivity.this);
                                    recyclerView.setAdapter(adapter);
                                }else {
                                    textView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A body whose ret is not 200 shows its msg as a short toast; an
                                // unsuccessful HTTP response takes neither branch.
                                ToastUtils.showShortToast(DriverActiveDetailListActivity.this, msg);
                            }

                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<AppActiveOrderDetailBean> call,@NonNull Throwable t) {
                        // Failures are only logged, with the request line and the exception.
                        Log.e(TAG, "onFailure: " + call.request().toString());
                        Log.e(TAG, "onFailure: " + t.toString());
                    }
                });
    }
}

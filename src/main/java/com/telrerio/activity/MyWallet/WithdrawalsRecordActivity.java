/*
 * Lists the driver's withdrawal records and opens the detail screen for a tapped one. onCreate
 * binds the views, then initData issues the first request. Pull-to-refresh and load-more reissue
 * the identical request, so the list is replaced rather than extended. Each successful reply
 * builds a fresh adapter whose click handler launches TiXianContentActivity with source 1, the
 * entry's flow number and the bank card number received from this activity's intent.
 */
package com.telrerio.activity.MyWallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.ExtractCashListBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetDriverExtractCash;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalsRecordActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout srl;
    private LinearLayout loading;
    /**
     * Card number read from the intent and forwarded unchanged to every detail screen opened from
     * here.
     */
    private String bcNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_record);
        bcNumber = this.getIntent().getStringExtra("bcNumber");
        initView();
        initData();
    }

    private void initData() {
        getDriverExtractCash();
    }

    private void initView() {
        ((TextView)findViewById(R.id.all_title_text)).setText("提现记录");
        ((ImageView)findViewById(R.id.all_title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView)findViewById(R.id.withdrawals_record_recyclerView);
        srl = (SmartRefreshLayout)findViewById(R.id.withdrawals_record_srl);
        findViewById(R.id.withdrawals_record_noData);
        loading = (LinearLayout)findViewById(R.id.withdrawals_record_ll);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setFooterTriggerRate(1f);
        // Load-more is not triggered automatically on reaching the end; it fires only on a footer
        // pull.
        srl.setEnableAutoLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDriverExtractCash();
                // The refresh animation is closed after a fixed 1500 ms, independent of when the
                // request completes.
                refreshlayout.finishRefresh(1500);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDriverExtractCash();
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * Passes 1 and 99 with every optional argument null, so each call fetches the same result; no
     * page counter is kept.
     */
    private void getDriverExtractCash() {
        GetDriverExtractCash getDriverExtractCash = MainActivity.retrofit.create(GetDriverExtractCash.class);
        Call<ExtractCashListBean> call = getDriverExtractCash
                .getDriverExtractCash(MainActivity.sessionId,MainActivity.did,
                        1,99,null,null,null,null,
                        null,null);
        call.enqueue(new Callback<ExtractCashListBean>() {
            @Override
            public void onResponse(Call<ExtractCashListBean> call, Response<ExtractCashListBean> response) {
                if (response.isSuccessful()) {
                    ExtractCashListBean bean = response.body();
                    int ret = bean.getRet();
                    // A non-200 ret or unsuccessful HTTP status changes no view, so the loading
                    // view stays visible.
                    if (200 == ret) {
                        // The list container is shown after a ret-200 response or a failed request.
                        srl.setVisibility(View.VISIBLE);
                        final List<ExtractCashListBean.DataBean.DatabodyBean.DriverExtractCashStreamListBean> driverExtractCashStreamList = bean.getData().getDatabody().getDriverExtractCashStreamList();
                        // The loading view is hidden for both empty and non-empty lists. An empty
                        // list sets no adapter, so any adapter from an earlier reply stays in
                        // place.
                        if (driverExtractCashStreamList.size() > 0) {
                            loading.setVisibility(View.GONE);
                            WithdrawalsRecordAdapter adapter = new WithdrawalsRecordAdapter(WithdrawalsRecordActivity.this,driverExtractCashStreamList);
                            recyclerView.setAdapter(adapter);
                            // The listener captures this reply's list, so a tapped position
                            // indexes the same list the adapter shows.
                            adapter.setOnItemClieckLinster(new WithdrawalsRecordAdapter.OnItemClickLinster() {
                                @Override
                                public void onClick(int position) {
                                    Intent intent = new Intent(WithdrawalsRecordActivity.this, TiXianContentActivity.class);
                                    intent.putExtra("decsFlowNumber", driverExtractCashStreamList.get(position).getDecsFlowNumber());
                                    intent.putExtra("bcNumber",bcNumber);
                                    intent.putExtra("source", 1);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            loading.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ExtractCashListBean> call, Throwable t) {
                // On a transport failure the loading view is hidden, the list container is shown
                // and a short toast is raised; any earlier adapter stays.
                loading.setVisibility(View.GONE);
                srl.setVisibility(View.VISIBLE);
                Toast.makeText(WithdrawalsRecordActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

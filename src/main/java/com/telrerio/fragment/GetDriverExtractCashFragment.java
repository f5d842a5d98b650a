/*
 * Lists the driver's account-flow records filtered by the extra request argument "1", 10 rows per
 * page, with pull-to-refresh and pull-up load-more. Refresh sets page to 1 and load-more raises
 * it; each then calls initData. The callback stores page 1 as a new base list or appends a later
 * page to it, and setData regroups everything into data1 with a header row per day. Only HTTP
 * success with ret 200 touches the views; onFailure hides the loading view and may roll page back.
 */
package com.telrerio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.MyWallet.TiXianContentActivity;
import com.telrerio.adapter.ExtractCashListAdapter;
import com.telrerio.adapter.RecyclerViewAdapter;
import com.telrerio.bean.GetAccountFlowListBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.AccountFlowList;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDriverExtractCashFragment extends Fragment {
    private static final String TAG = GetDriverExtractCashFragment.class.getSimpleName();
    private RecyclerView record_tixian_lv;
    private SmartRefreshLayout record_tixian_srl;
    private double droPaymentJinE;
    private String num;
    private ExtractCashListAdapter adapter;
    /**
     * 1-based page for the next request; onFailure can lower it after a failed load-more.
     */
    private int page = 1;
    /**
     * Day string from setData's last comparison, read through getTime; null until setData handles
     * a list of two or more rows.
     */
    private String date;
    private View loading;
    /**
     * Every raw row received since the last page-1 success, kept in arrival order.
     */
    private List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> listBeans = new ArrayList<>();
    /**
     * The list the adapter is built on, with day headers mixed in. It is emptied and refilled on
     * each success and never replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> data1 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_record_tixian, container, false);
        // initData is called before initView. enqueue returns at once and Retrofit runs the
        // callback later on the main thread, by which time initView has set loading and
        // record_tixian_lv.
        initData();
        initView(view);
        return view;
    }

    /**
     * Points at whichever raw row setData appended most recently.
     */
    private GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean;

    private void initView(View view) {
        loading = view.findViewById(R.id.record_tixian_ll);
        record_tixian_lv = (RecyclerView) view.findViewById(R.id.record_tixian_lv);
        record_tixian_srl = (SmartRefreshLayout) view.findViewById(R.id.record_tixian_srl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_tixian_lv.setLayoutManager(layoutManager);
        record_tixian_srl.setRefreshHeader(new MaterialHeader(getContext()));
        record_tixian_srl.setFooterTriggerRate(1);
        // Auto load-more is off, so the next page loads only when the user actually pulls up the
        // footer.
        record_tixian_srl.setEnableAutoLoadMore(false);
        record_tixian_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1, so the reply replaces listBeans and a new adapter is bound.
                page = 1;
                initData();
                // The header closes after 1000 ms without waiting for the reply.
                refreshLayout.finishRefresh(1000);
            }
        });
        //设置上拉加载
        record_tixian_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing to append to until the first page has been shown.
                if (adapter == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Moved ahead before the request goes out; onFailure moves it back if this page
                // cannot be fetched.
                page++;
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void initData() {
        // Fixes the page this request is for, since a refresh or another load-more may change page
        // first. Example: page 2 is sent, then a refresh sets page to 1; the page-2 reply sees 2 >
        // 1 and returns early.
        final int requestPage = page;
        // Requests 10 rows of this page with MainActivity's sessionId and did, passing "1" as the
        // last argument where GetDriverCTAllFragment passes "".
        MainActivity.retrofit.create(AccountFlowList.class).call(MainActivity.sessionId, page, 10, MainActivity.did, "1")
                .enqueue(new Callback<GetAccountFlowListBean>() {
                    @Override
                    public void onResponse(Call<GetAccountFlowListBean> call, Response<GetAccountFlowListBean> response) {
                        // A later page asked for before a refresh is dropped.
                        if (requestPage > page) {
                            return;
                        }
                        // Only an HTTP success with ret 200 changes anything. Other results
                        // leave the loading view and the rows as they were.
                        if (response.isSuccessful()) {
                            if (response.body().getRet() == 200) {
                                loading.setVisibility(View.GONE);
                                // Regrouping starts from an empty data1 each time, so headers are
                                // worked out over all pages together.
                                data1.clear();
                                if (requestPage == 1) {
                                    listBeans.clear();
                                    // Page 1 replaces the stored rows with the response's list,
                                    // which later pages extend.
                                    listBeans = response.body().getData().getDatabody().getAccountflowList();
                                    setData(listBeans, data1);
                                    // A fresh adapter is bound to the same data1 object on each
                                    // page-1 success.
                                    adapter = new ExtractCashListAdapter(getContext(), GetDriverExtractCashFragment.this.data1);
                                    record_tixian_lv.setAdapter(adapter);
                                } else {
                                    // A later page's rows are added behind the ones already
                                    // stored.
                                    for (int i = 0; i < response.body().getData().getDatabody().getAccountflowList().size(); i++) {
                                        listBeans.add(response.body().getData().getDatabody().getAccountflowList().get(i));
                                    }
                                    setData(listBeans, data1);
                                    adapter.notifyDataSetChanged();
                                }
                                // Re-registered after each success. A tap takes the data1 entry at
                                // that position and opens TiXianContentActivity with it serialized
                                // by GsonUtils, its ntype, and source 2.
                                adapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                                    @Override
                                    public void onItemClickListener(View view, int positon) {
                                        if (data1.get(positon) instanceof GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean) {
                                            GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean1 = (GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean) data1.get(positon);
                                            int nType = bean1.getNtype();
                                            Intent intent = new Intent(getContext(), TiXianContentActivity.class);
                                            intent.putExtra("json", GsonUtils.toJson(bean1, true));
                                            intent.putExtra("nType", nType);
                                            intent.putExtra("source", 2);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAccountFlowListBean> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        // A failed load-more gives its page back only while it is still the latest
                        // page requested. Example: page 4 fails while page is still 4, so page
                        // returns to 3 and the next pull-up retries 4; after a refresh to 1,
                        // nothing is undone.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Adds listBeans to data1 in order and places a holderType 1 header before the first row and
     * before each row that starts a new yyyy-MM-dd day. Each header copies createdate and amount
     * from the row it introduces. Day breaks are found by comparing each row with the next, with
     * the 0/1 pair checked at i 1 and the last row checked against the one before. Example: days
     * A,B,B give H(r0) r0 H(r1) r1 r2. One row yields H(r0) r0, and an empty list adds nothing.
     */
    private void setData(List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> listBeans, List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> data1) {
        for (int i = 0; i < listBeans.size(); i++) {
            if (i == 0) {
                String Time = listBeans.get(i).getCreatedate();
                GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean = new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                bean.setCreatedate(Time);
                bean.setAmount(listBeans.get(i).getAmount());
                bean.setHolderType(1);
                // data1 is empty at this point because the caller clears it, so index 0 is also
                // the end.
                data1.add(0, bean);
                this.bean = listBeans.get(0);
                data1.add(this.bean);
            } else if (i == listBeans.size() - 1) {
                // Last row, when there are at least two: a header goes before it only if its day
                // differs from the previous row's.
                date = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i - 1).getCreatedate()));
                String TimeNext = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i).getCreatedate()));
                if (date.equals(TimeNext)) {
                    this.bean = listBeans.get(i);
                    data1.add(this.bean);
                } else {
                    String Time1 = listBeans.get(i).getCreatedate();
                    GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean = new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                    bean.setCreatedate(Time1);
                    bean.setAmount(listBeans.get(i).getAmount());
                    bean.setHolderType(1);
                    data1.add(bean);
                    this.bean = listBeans.get(i);
                    data1.add(this.bean);
                }
            } else {
                // The first row never compares forward, so the break between rows 0 and 1 is
                // handled here.
                if (i == 1) {
                    String Time = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(0).getCreatedate()));
                    String TimeNext = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(1).getCreatedate()));
                    if (!Time.equals(TimeNext)) {
                        String Time1 = listBeans.get(1).getCreatedate();
                        GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean = new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                        bean.setCreatedate(Time1);
                        bean.setAmount(listBeans.get(i).getAmount());
                        bean.setHolderType(1);
                        data1.add(bean);
                    }
                }
                // A change of day adds the next row's header right after this row, except when the
                // next row is last, since the last-row branch adds that header itself.
                date = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i).getCreatedate()));
                String dateNext = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i + 1).getCreatedate()));
                if (date.equals(dateNext)) {
                    this.bean = listBeans.get(i);
                    data1.add(this.bean);
                } else {
                    if (i + 1 != listBeans.size() - 1) {
                        this.bean = listBeans.get(i);
                        data1.add(this.bean);
                        String Time1 = listBeans.get(i + 1).getCreatedate();
                        GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean = new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                        bean.setCreatedate(Time1);
                        bean.setAmount(listBeans.get(i + 1).getAmount());
                        bean.setHolderType(1);
                        data1.add(bean);
                    } else {
                        this.bean = listBeans.get(i);
                        data1.add(this.bean);
                    }
                }
            }
        }
    }

    /**
     * Returns the day last computed by setData, not the present time.
     */
    public String getTime() {
        return date;
    }

    public String getNum() {
        return num;
    }

    public String getJinE() {
        return String.valueOf(droPaymentJinE);
    }
}

/*
 * Lists the driver's account-flow records 10 per page, with pull-to-refresh and pull-up load-more.
 * Both gestures set page and call initData. Its callback either replaces listBeans with page 1 or
 * appends a later page, then setData rebuilds the whole display list data1 with a header row
 * before each new day. The adapter is created only on page-1 loads and merely notified afterwards,
 * so data1 must be refilled in place and never replaced.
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

public class GetDriverCTAllFragment extends Fragment {
    private static final String TAG = GetDriverCTAllFragment.class.getSimpleName();
    private RecyclerView record_all_lv;
    private SmartRefreshLayout record_all_srl;
    private ExtractCashListAdapter adapter;
    private double jiner;
    private String num;
    private int type;
    /**
     * Next page to request, counted from 1. Refresh resets it, load-more raises it, and
     * onLoadFailed may lower it.
     */
    private int page = 1;
    /**
     * Last yyyy-MM-dd day that setData compared, returned by getTime. It stays null until a
     * setData call sees two or more rows.
     */
    private String date;
    private View loading;
    /**
     * Raw rows of every page loaded since the last successful page 1, in the order received.
     */
    private List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> listBeans = new ArrayList<>();
    /**
     * Display list with header rows mixed in. The adapter holds this same list object, so it is
     * cleared and refilled but never reassigned.
     */
    private List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> data1 = new ArrayList<>();

    private GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_record_all, container, false);
        // initView runs first, so loading and record_all_lv are assigned before any callback can
        // reach them.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        loading = view.findViewById(R.id.record_all_ll);
        record_all_lv = (RecyclerView) view.findViewById(R.id.record_all_lv);
        record_all_srl = (SmartRefreshLayout) view.findViewById(R.id.record_all_srl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_all_lv.setLayoutManager(layoutManager);
        record_all_srl.setRefreshHeader(new MaterialHeader(getContext()));
        record_all_srl.setFooterTriggerRate(1);
        // With auto load-more off, the next page is fetched only on a deliberate pull-up, not when
        // scrolling reaches the end.
        record_all_srl.setEnableAutoLoadMore(false);
        record_all_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to 1 so the response replaces listBeans and binds a fresh adapter instead
                // of appending.
                page = 1;
                initData();
                // Closes the header after 2000 ms whatever the request does; the rows change only
                // when the callback arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        //设置上拉加载
        record_all_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing to append to until the first page has been shown.
                if (adapter == null) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Raised before the request so initData fetches the next page; onLoadFailed lowers
                // it again if that fetch fails.
                page++;
                initData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private void initData() {
        // page can change before the callback runs, so the page this request is for is kept here.
        // Example: load-more sends page 3, then a refresh sets page to 1. When page 3 answers, 3 >
        // 1 and the result is ignored.
        final int requestPage = page;
        // Requests 10 rows of this page using sessionId and did from MainActivity; the last
        // argument is empty here but "1" in GetDriverExtractCashFragment.
        MainActivity.retrofit.create(AccountFlowList.class).call(MainActivity.sessionId, page, 10, MainActivity.did, "")
                .enqueue(new Callback<GetAccountFlowListBean>() {
                    @Override
                    public void onResponse(Call<GetAccountFlowListBean> call, Response<GetAccountFlowListBean> response) {
                        // Only an HTTP success with ret 200 changes the rows. Other results and
                        // onFailure hide the loading view and undo the page increment.
                        if (response.isSuccessful()) {
                            if (response.body().getRet() == 200) {
                                // A later page asked for before a refresh is dropped.
                                if (requestPage > page) {
                                    return;
                                }
                                loading.setVisibility(View.GONE);
                                // data1 is rebuilt from all of listBeans on every success rather
                                // than extended, so a day that spans two pages still gets only one
                                // header.
                                data1.clear();
                                if (requestPage == 1) {
                                    // The old list is emptied, then listBeans takes the response's
                                    // list; later pages append into that list.
                                    listBeans.clear();
                                    listBeans = response.body().getData().getDatabody().getAccountflowList();
                                    setData(listBeans, data1);
                                    // Each page-1 success binds a new adapter on data1; later
                                    // pages only call notifyDataSetChanged.
                                    adapter = new ExtractCashListAdapter(getContext(), GetDriverCTAllFragment.this.data1);
                                    record_all_lv.setAdapter(adapter);
                                } else {
                                    for (int i = 0; i < response.body().getData().getDatabody().getAccountflowList().size(); i++) {
                                        listBeans.add(response.body().getData().getDatabody().getAccountflowList().get(i));
                                    }
                                    setData(listBeans, data1);
                                    adapter.notifyDataSetChanged();
                                }
                                // Set again after every success. A tap reads data1 at the tapped
                                // position and opens TiXianContentActivity with that entry
                                // serialized by GsonUtils, its ntype, and source 2.
                                adapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                                    @Override
                                    public void onItemClickListener(View view, int positon) {
                                        if (data1.get(positon) instanceof GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean) {
                                            GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean1 = (GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean) data1.get(positon);
                                            bean1.getTrnumber();
                                            int nType = bean1.getNtype();
                                            Intent intent = new Intent(getContext(), TiXianContentActivity.class);
                                            intent.putExtra("json", GsonUtils.toJson(bean1, true));
                                            intent.putExtra("nType", nType);
                                            intent.putExtra("source", 2);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                onLoadFailed(requestPage);
                            }
                        } else {
                            onLoadFailed(requestPage);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAccountFlowListBean> call, Throwable t) {
                        onLoadFailed(requestPage);
                    }
                });
    }

    /**
     * Appends the rows of listBeans to data1 in order, and puts a header row before the first row
     * and before every row whose yyyy-MM-dd day differs from the row before it. A header has
     * holderType 1 and copies the createdate and amount of the row it precedes. Row i is compared
     * with row i+1, except that the pair 0/1 is checked at i 1 and the last pair in the last row's
     * own branch. Example: days A,A,B,C give H(r0) r0 r1 H(r2) r2 H(r3) r3. An empty list adds
     * nothing, and one row gives H(r0) r0.
     */
    private void setData(List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> listBeans, List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> data1) {
        for (int i = 0; i < listBeans.size(); i++) {
            if (i == 0) {
                String Time = listBeans.get(i).getCreatedate();
                GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean = new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                bean.setCreatedate(Time);
                bean.setAmount(listBeans.get(i).getAmount());
                bean.setHolderType(1);
                // The caller has just cleared data1, so inserting at 0 is the same as appending.
                data1.add(0, bean);
                this.bean = listBeans.get(0);
                data1.add(this.bean);
            } else if (i == listBeans.size() - 1) {
                // Last row, reached only with two or more rows: it gets a header when its day
                // differs from the row before it.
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
                // Row 0 never looks ahead, so whether row 1 starts a new day is decided here.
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
                // On a day change, the next row's header is added right after this row, unless the
                // next row is the last one, whose branch adds its own header.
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
     * Steps page back only when the failed request was for a page past 1 and is still the newest
     * page asked for. Example: load-more moves page to 3 and that request fails, so page becomes 2
     * and the next pull-up asks for 3 again. If a refresh had already reset page to 1, nothing
     * changes.
     */
    private void onLoadFailed(int requestPage) {
        loading.setVisibility(View.GONE);
        if (requestPage > 1 && requestPage == page) {
            page--;
        }
    }

    /**
     * Returns the day string setData wrote last, not the current time.
     */
    public String getTime() {
        return date;
    }

    public String getNum() {
        return num;
    }

    public String getJinE() {
        return String.valueOf(jiner);
    }

    public int getType() {
        return type;
    }
}

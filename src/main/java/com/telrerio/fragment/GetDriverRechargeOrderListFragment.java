/*
 * Shows the driver's recharge records as a paged list grouped by day. onCreateView starts the
 * first request through initData and then wires the views in initView. Pull-to-refresh resets page
 * to 1 and load-more advances it, and both call initData again. A successful reply either replaces
 * (page 1) or extends (later pages) listBeans, and setData then rebuilds data1 from all of
 * listBeans with a date header row before each day, for ExtractCashListAdapter to show. Tapping a
 * row opens TiXianContentActivity with that row passed as JSON.
 */
package com.telrerio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

/*
 * 充值记录
 * */
public class GetDriverRechargeOrderListFragment extends Fragment {
    /**
     * Hidden on the first successful reply and never shown again by this class.
     */
    private View loading;
    private static final String TAG=GetDriverRechargeOrderListFragment.class.getSimpleName();
    private RecyclerView record_recharge_lv;
    /**
     * All raw records fetched so far across pages; data1 below is the display list of headers plus
     * records that the adapter holds.
     */
    private List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> listBeans=new ArrayList<>();
    private List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean>data1=new ArrayList<>();
    /**
     * Last record appended by setData; only written here.
     */
    private GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean;
    private SmartRefreshLayout record_recharge_srl;
    /**
     * 1-based page of the newest request; load-more raises it before requesting and a failed later
     * page lowers it back.
     */
    private int page=1;
    /**
     * Stays null until the first page-1 reply succeeds; load-more uses this to do nothing before
     * then.
     */
    private ExtractCashListAdapter adapter;
    private double droPaymentJinE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {


        View inflate = inflater.inflate(R.layout.fragment_transaction_record_recharge, group, false);
        // Calling initData before initView still works because Retrofit delivers the callback on
        // the main thread after this method returns, and by then initView has set loading and
        // record_recharge_lv.
        initData();
        initView(inflate);


        return inflate;
    }


    private void initView(View view) {
        loading = view.findViewById(R.id.record_recharge_ll);
        record_recharge_lv=view.findViewById(R.id.record_recharge_lv);
        record_recharge_srl=view.findViewById(R.id.record_recharge_srl);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_recharge_lv.setLayoutManager(linearLayoutManager);
        record_recharge_srl.setRefreshHeader(new MaterialHeader(getContext()));
        record_recharge_srl.setFooterTriggerRate(1.0f);
        // Load-more fires only on an explicit pull-up, not when the list is scrolled to its end.
        record_recharge_srl.setEnableAutoLoadMore(false);



        //刷新加载
        record_recharge_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                initData();
                // Closes the header after 1000 ms whether or not the request has returned.
                refreshlayout.finishRefresh(1000);
            }
        });
        //加载更多
        record_recharge_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Nothing to append to until the first page has been shown.
                if (adapter==null) {
                    refreshlayout.finishLoadMore(0);
                    return;
                }
                // Raised before initData so the request picks it up as requestPage.
                page++;

                initData();
                refreshlayout.finishLoadMore(1000);
            }
        });

    }

    private void initData() {
        final AccountFlowList accountFlowList=MainActivity.retrofit.create(AccountFlowList.class);
        // Captured so the callback can compare its own page with page, which a refresh or
        // load-more may change while the call is in flight.
        final int requestPage=page;
        // Asks for 10 records per page.
        Call<GetAccountFlowListBean> call=accountFlowList.call(MainActivity.sessionId,requestPage,10,MainActivity.did,"2");
        call.enqueue(new Callback<GetAccountFlowListBean>() {
            @Override
            public void onResponse(Call<GetAccountFlowListBean> call, Response<GetAccountFlowListBean> response) {
                // The body is read only for a successful HTTP response whose ret is 200; any other
                // reply leaves the list and the loading view unchanged.
                // A reply for a page beyond the current one was requested before a refresh and is dropped.
                if (requestPage>page) {
                    return;
                }
                if (response.isSuccessful()&&response.body().getRet()==200) {
                    loading.setVisibility(View.GONE);
                    // setData rebuilds data1 from the whole of listBeans every time, so without
                    // this clear earlier rows would appear twice.
                    data1.clear();
                    if (requestPage==1) {
                        listBeans.clear();
                        // The field now refers to the reply's list, and later pages are appended
                        // to that list.
                        listBeans =response.body().getData().getDatabody().getAccountflowList();
                        setData(listBeans,data1);
                        // A page-1 reply installs a new adapter over data1; later pages only call
                        // notifyDataSetChanged, since data1 stays the same list object.
                        adapter=new ExtractCashListAdapter(getContext(),data1);
                        record_recharge_lv.setAdapter(adapter);
                    }else {
                        for (int i = 0; i <response.body().getData().getDatabody().getAccountflowList().size() ; i++) {
                            listBeans.add(response.body().getData().getDatabody().getAccountflowList().get(i));
                        }
                        setData(listBeans,data1);
                        adapter.notifyDataSetChanged();
                    }
                    /***
                     * 充值提现详情
                     */
                    adapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            // position indexes data1, which holds header rows as well as records.
                            Object o = data1.get(position);
                            if (o instanceof GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean) {
                                GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean dataBean=((GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean) o);
                                String trnumber=dataBean.getTrnumber();//交易流水号
                                int ntype=dataBean.getNtype();
                                Intent intent=new Intent(getContext(), TiXianContentActivity.class);
                                String particulars= GsonUtils.toJson(dataBean,true);
                                // Sends the tapped row as JSON plus its ntype, with source fixed
                                // at 2.
                                intent.putExtra("json",particulars);
                                intent.putExtra("nType",ntype);
                                intent.putExtra("source",2);//2充值
                                startActivity(intent);
                            }
                        }
                    });
                } else if (requestPage==page&&requestPage>1) {
                    // Same rollback as onFailure for a reply that is not HTTP-successful or has
                    // ret other than 200. For example, if page 3 fails while page is 3, page
                    // becomes 2 and the next load-more asks for 3 again. A reply for an older page
                    // leaves page alone.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<GetAccountFlowListBean> call, Throwable t) {
                // A failure is logged; the list and the loading view stay as they are, and a failed
                // later page is requested again on the next load-more.
                Log.e(TAG,t.toString());
                if (requestPage==page&&requestPage>1) {
                    page--;
                }

            }
        });
    }

    /***
     * 按日期分组：每组前插入一条日期头（holderType 为 1）
     */
    private void setData(List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> listBeans, List<GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean> data1) {

        // Days are compared by formatting createdate as yyyy-MM-dd, and a header copies createdate
        // and amount from the first record of its day. Example with days A,A,B,B,C: i=0 gives H(A)
        // a0; i=1 adds a1 then H(B) by look-ahead; i=2 adds a2; i=3 adds a3 only; i=4 adds H(C)
        // a4. An empty list adds nothing, and one record gives H a0.
        for (int i = 0; i <listBeans.size() ; i++) {
            if (i==0){
                String createdate=listBeans.get(i).getCreatedate();
                GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean1=new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();

                bean1.setCreatedate(createdate);
                bean1.setAmount(listBeans.get(i).getAmount());
                bean1.setHolderType(1);
                // Index 0 is the front because data1 was cleared before this call.
                data1.add(0, bean1);
                bean =listBeans.get(0);
                data1.add(bean);
            }else if (i==listBeans.size()-1){
                // The last record is compared with the one before it. A header is added here only
                // when its day changes, because the look-ahead at index i skips that header when
                // i+1 is last.
                String time = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i - 1).getCreatedate()));
                String time1 = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i).getCreatedate()));
                if (time.equals(time1)){
                    bean =listBeans.get(i);
                    data1.add(bean);
                }else {
                    String createdate=listBeans.get(i).getCreatedate();
                    GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean1=new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                    bean1.setCreatedate(createdate);
                    bean1.setAmount(listBeans.get(i).getAmount());
                    bean1.setHolderType(1);
                    data1.add(bean1);
                    bean =listBeans.get(i);
                    data1.add(bean);
                }

            }else {
                // The i==0 branch adds no header for the second record, so i==1 adds it here when
                // its day differs. Later headers are added one step early by the look-ahead below.
                if (i==1) {
                    String time = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(0).getCreatedate()));
                    String time1 = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(1).getCreatedate()));
                    if (time.equals(time1)){
                    }else {
                        String createdate=listBeans.get(i).getCreatedate();
                        GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean1=new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                        bean1.setCreatedate(createdate);
                        bean1.setAmount(listBeans.get(i).getAmount());
                        bean1.setHolderType(1);
                        data1.add(bean1);
                    }
                }
                // Writes the field returned by getTime. This branch runs only for middle records,
                // so a list needs three or more records to set it.
                date = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i).getCreatedate()));
                String nextDate = DateUtils.dateToString("yyyy-MM-dd", DateUtils.toDate(listBeans.get(i + 1).getCreatedate()));
                if (date.equals(nextDate)){
                    bean =listBeans.get(i);
                    data1.add(bean);
                }else {
                    // When the next record is the last one, its header is left to the last-record
                    // branch so it is not added twice.
                    if (i+1==listBeans.size()-1){
                        bean =listBeans.get(i);
                        data1.add(bean);
                    }else {
                        bean =listBeans.get(i);
                        data1.add(bean);
                        String createdate=listBeans.get(i+1).getCreatedate();
                        GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean bean1=new GetAccountFlowListBean.DataBean.DatabodyBean.AccountflowListBean();
                        bean1.setCreatedate(createdate);
                        bean1.setAmount(listBeans.get(i+1).getAmount());
                        bean1.setHolderType(1);
                        data1.add(bean1);
                    }
                }
            }
        }
    }


    private String num;
    private String date;
    private String date1;

    /**
     * Returns the yyyy-MM-dd day of the last middle record grouped by setData, or null if setData
     * has not reached that branch.
     */
    public String getTime() {
        return date;
    }

    public String getNum() {
        return num;
    }

    /**
     * Formats droPaymentJinE with String.valueOf, e.g. 12.5 becomes "12.5".
     */
    public String getJinE() {
        return String.valueOf(droPaymentJinE);
    }
}

/*
 * Shows the driver's passenger reviews in a paged RecyclerView with pull-to-refresh and pull-up
 * load-more, under a header of review count and score read from static MainFragment fields.
 * initData is the single entry point for fetching: it runs when the view is created, on refresh
 * after page is reset to 1 and the list is cleared, and on load-more, and it picks the page from
 * page and whether a list is already loaded. The Retrofit callback either builds a new adapter
 * around the first page's list or appends a later page to that same list. When a later page fails,
 * the callback rolls page back so the next pull asks for it again. The identity of the list object
 * is the shared state that separates a current response from one made stale by a refresh.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.adapter.AppraiseListAdapter;
import com.telrerio.adapter.AppraiseRecyclerViewAdapter;
import com.telrerio.bean.AppraiseListBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.AppraiseList;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppraiseListFragment extends Fragment {
    private static final String TAG = "AppraiseListFragment";
    private TextView pasCount, pingFeng;
    private View loading;
    private RecyclerView appraise_listview;
    private AppraiseListAdapter appraiseListAdapter;
    private int page = 1, position;
    private SmartRefreshLayout appraise_srl;
    private List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> userforDriverPassengerList;
    private AppraiseRecyclerViewAdapter adapter;

    private String rideorderid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appraise_list, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        loading = view.findViewById(R.id.appraise_loading_ll);
        // The loading view stays up until page 1 arrives or a request fails (see the callback).
        loading.setVisibility(View.VISIBLE);
        pasCount = view.findViewById(R.id.appraise_pasCount);
        // Count and score are read from static fields of MainFragment once, here, so refreshing
        // the list does not update them; a count of 12 shows as 全部评价(12次).
        pasCount.setText("全部评价(" + MainFragment.PasCount + "次)");
        pingFeng = view.findViewById(R.id.appraise_pingfeng);
        pingFeng.setText(MainFragment.pingfeng + "分");
        view.findViewById(R.id.fragment_appraise_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        appraise_listview = view.findViewById(R.id.fragment_appraise_recyclerView);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        appraise_listview.setLayoutManager(manager);

        appraise_srl = view.findViewById(R.id.fragment_appraise_srl);
        appraise_srl.setRefreshHeader(new MaterialHeader(getContext()));
        // With auto load-more off, load-more fires only when the user drags the footer, and a
        // trigger rate of 1.0 means the full footer height must be pulled.
        appraise_srl.setFooterTriggerRate(1.0f);
        appraise_srl.setEnableAutoLoadMore(false);
        //刷新
        appraise_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // keeps initData from advancing past the first page
                userforDriverPassengerList = null;
                initData();
                // finishRefresh(1000) closes the header after one second, whether or not the
                // response has come back.
                refreshLayout.finishRefresh(1000);
            }
        });
        //加载
        appraise_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is not changed here, because initData advances it itself once a list is
                // loaded.
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void initData() {
        // For example, after page 1 has loaded reviews the list is non-empty, so this call fetches
        // page 2; after a refresh the list is null and page 1 is fetched. If page 1 came back
        // empty, page stays 1 and load-more fetches page 1 again, building a fresh adapter.
        if (userforDriverPassengerList != null && userforDriverPassengerList.size() > 0) {
            page++;
        }
        // Snapshots the page and the list object this request belongs to, since both fields can
        // change before the callback runs.
        final int requestPage = page;
        final List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> requestList = userforDriverPassengerList;
        MainActivity.retrofit.create(AppraiseList.class).call(MainActivity.sessionId, MainActivity.did, page, 10).enqueue(new Callback<AppraiseListBean>() {
            @Override
            public void onResponse(Call<AppraiseListBean> call, Response<AppraiseListBean> response) {
                // A refresh since this request replaced the list, so this answer is stale.
                if (requestList != userforDriverPassengerList) {
                    return;
                }
                if (response.isSuccessful()) {
                    AppraiseListBean appraiseListBean = response.body();
                    // Any ret other than 200 leaves the list as it is (a later page is asked for
                    // again), and on page 1 the loading view then stays visible.
                    if (200 == appraiseListBean.getRet()) {
                        // Loading page 1 replaces the list object, and by the identity check above
                        // this makes any older request still in flight stale.
                        if (requestPage == 1) {
                            loading.setVisibility(View.GONE);
                            appraise_listview.setVisibility(View.VISIBLE);
                            userforDriverPassengerList = appraiseListBean.getData().getDatabody().getUserforDriverPassengerList();//列表数据源
                            adapter = new AppraiseRecyclerViewAdapter(getActivity(), userforDriverPassengerList);
                            adapter.setHasStableIds(true);
                            appraise_listview.setAdapter(adapter);//第一次，给listview绑定adapter
                        } else {
                            // Later pages are appended to the same list the adapter already holds,
                            // so notifyDataSetChanged is enough and no new adapter is created.
                            List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> moreList = appraiseListBean.getData().getDatabody().getUserforDriverPassengerList();
                            for (int i = 0; i < moreList.size(); i++) {
                                userforDriverPassengerList.add(moreList.get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (requestPage == page && requestPage > 1) {
                        page--;
                    }
                } else {
                    try {
                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (requestPage == page && requestPage > 1) {
                        page--;
                    }
                    // On an HTTP error the loading view is hidden whatever the page, which differs
                    // from the case of a ret other than 200.
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AppraiseListBean> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                // Applies the same rollback rule as onResponse, with the list check added because
                // onFailure has no early stale return; the loading view is hidden in every case.
                if (requestList == userforDriverPassengerList && requestPage > 1 && requestPage == page) {
                    page--;
                }
                loading.setVisibility(View.GONE);
            }
        });
    }

    public void changeState() {
    }

    public String getRideOrderId() {
        return rideorderid;
    }
}

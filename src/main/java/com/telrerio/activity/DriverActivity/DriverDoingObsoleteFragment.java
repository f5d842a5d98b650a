/*
 * Shows the driver's trips in state 2 (已过时) as a vertical list that can be reloaded by pulling
 * down and extended by pulling up. After onCreateView sets up the views, it asks for page 1. Both
 * gestures call addAppActiveInfo, which sends one request for ten items using the Retrofit client,
 * session and driver id held statically in MainActivity. A successful reply is merged into bean
 * and bound through a fresh adapter. Tapping a row starts DriverDoingDetailActivity for that row's
 * activeid.
 */
package com.telrerio.activity.DriverActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.bean.AddAppActiveInfoBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.AddAppActiveInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待出行的 已过时的状态
 * 0待通知 1进行中 2已过时
 */

public class DriverDoingObsoleteFragment extends Fragment {

    /**
     * Grows by one on each pull-up and goes back to 1 whenever the first page is asked for
     * again.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private RefreshLayout srl;
    /**
     * Holds the rows on screen; the reply handler replaces or extends it, and the click listener
     * reads it.
     */
    private List<AddAppActiveInfoBean.DataBean.DatabodyBeanX.DatabodyBean> bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doing_fragment_layout, container, false);
        initView(view);
        // Resetting here matters because the field survives when only the view is rebuilt, such as
        // on returning to this fragment.
        page = 1;
        addAppActiveInfo(1);
        return view;
    }

    private void initView(View view) {
        srl = view.findViewById(R.id.fragment_doing_srl);
        recyclerView = view.findViewById(R.id.fragment_doing_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        srl.setRefreshHeader(new MaterialHeader(getContext()));
        // Load-more fires only on a full manual pull-up of the footer, never automatically at the
        // list's end.
        srl.setFooterTriggerRate(1);
        srl.setEnableAutoLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1, so the reply replaces rather than
                // appends.
                page = 1;
                addAppActiveInfo(1);
                // Closes the header after a fixed one-second delay, independent of when the reply
                // comes back.
                refreshlayout.finishRefresh(1000);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 (20 items), this makes page 3, and its reply brings
                // the total to 30.
                page++;
                addAppActiveInfo(page);
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    private void addAppActiveInfo(final int page) {
        AddAppActiveInfo call = MainActivity.retrofit.create(AddAppActiveInfo.class);
        // The last argument, 2, selects the outdated trips; 10 is the page size.
        Call<AddAppActiveInfoBean> addAppActiveInfoBeanCall = call.call(MainActivity.sessionId, MainActivity.did, page, 10, 2);
        addAppActiveInfoBeanCall.enqueue(new Callback<AddAppActiveInfoBean>() {
            @Override
            public void onResponse(Call<AddAppActiveInfoBean> call, Response<AddAppActiveInfoBean> response) {
                // Replies with a non-success status or a ret other than 200 are ignored.
                if (response.isSuccessful() && response.body().getRet() == 200) {
                    List<AddAppActiveInfoBean.DataBean.DatabodyBeanX.DatabodyBean> data = response.body().getData().getDatabody().getDatabody();
                    // Uses the page the request was sent for. A first-page reply, or any reply
                    // arriving while no list exists, replaces bean; a later page with data is
                    // added to its end.
                    if (page > 1 && bean != null && data != null) {
                        bean.addAll(data);
                    } else {
                        bean = data;
                    }
                    // A new adapter is built on every reply; a later page is appended to the
                    // items already shown.
                    AddAppActiveInfoAdapter infoAdapter = new AddAppActiveInfoAdapter(bean, getContext());
                    recyclerView.setAdapter(infoAdapter);
                    infoAdapter.setOnItemClieckLinster(new AddAppActiveInfoAdapter.ActiveInfoItemClieckLinster() {
                        @Override
                        public void onItemClickListener(View v, int position) {
                            Intent intent = new Intent(getContext(), DriverDoingDetailActivity.class);
                            // Looks up bean at tap time, so the id comes from the list as last
                            // updated.
                            intent.putExtra("activeid", bean.get(position).getActiveid());
                            startActivity(intent);
                        }
                    });
                }
            }

            // Network failures are silently dropped, leaving the current rows and the page counter
            // as they are.
            @Override
            public void onFailure(Call<AddAppActiveInfoBean> call, Throwable t) {

            }
        });

    }
}

/*
 * Shows the appraise entries for the driver as a paged list, ten per request, with pull-to-refresh
 * and pull-up load-more. initView wires the views and both gestures, then initData fetches a page
 * through the Retrofit AppraiseList service, using session and driver ids held statically in
 * MainActivity. The page counter and the shared entry list are the state that the gestures and the
 * asynchronous callbacks all touch. A refresh resets both, a load-more advances the counter, and
 * each successful answer either replaces the list (page 1) or appends to it.
 */
package com.telrerio.activity;

import android.os.Bundle;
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
import com.telrerio.adapter.AppraiseListAdapter;
import com.telrerio.adapter.AppraiseRecyclerViewAdapter;
import com.telrerio.bean.AppraiseListBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.fragment.MainFragment;
import com.telrerio.interfaces.AppraiseList;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppraiseListActivity extends BaseActivity{

    private static final String TAG = AppraiseListActivity.class.getSimpleName();
    private View loading;
    private TextView pasCount, pingFeng;
    /**
     * Page most recently requested. It stays 1 until page 1 has loaded, and is rolled back after a
     * later page fails so that the same page is asked for again.
     */
    private int page = 1;
    private SmartRefreshLayout appraise_srl;
    private RecyclerView appraise_listview;
    /**
     * Backing list handed to the adapter. A page-1 answer replaces it and later pages append to
     * it. A refresh sets it to null, which also lets callbacks of older requests see that they are
     * stale.
     */
    private List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> userforDriverPassengerList;
    private AppraiseListAdapter appraiseListAdapter;
    /**
     * Created anew for every page-1 answer. A later page is only requested after page 1 has filled
     * the list, so the adapter is non-null whenever entries are appended.
     */
    private AppraiseRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_appraise_list);
        initView();
        initData();
    }

    /**
     * Requests the next page and applies the answer in the Retrofit callback; it runs once from
     * onCreate and again on each refresh and load-more gesture.
     */
    private void initData() {
        // The counter only advances once entries are loaded. The first call and a refresh (list
        // null) ask for page 1, and a load-more after a full page 1 asks for page 2. An empty page
        // 1 leaves the counter at 1, so load-more repeats page 1.
        if (userforDriverPassengerList != null && userforDriverPassengerList.size() > 0) {
            page++;
        }
        // Snapshot of the counter and the list reference at request time; the callbacks compare
        // them with the live fields to tell whether a refresh or another load came in between.
        final int requestPage = page;
        final List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> requestList = userforDriverPassengerList;
        // Page size is fixed at 10; the page argument equals requestPage at this moment.
        MainActivity.retrofit.create(AppraiseList.class)
                .call(MainActivity.sessionId, MainActivity.did, page, 10)
                .enqueue(new Callback<AppraiseListBean>() {
                    @Override
                    public void onResponse(Call<AppraiseListBean> call, Response<AppraiseListBean> response) {
                        // A refresh since this request replaced the list, so this answer is stale.
                        if (requestList != userforDriverPassengerList) {
                            return;
                        }
                        if (response.isSuccessful()){
                            AppraiseListBean appraiseListBean = response.body();
                            // Any other ret value leaves the list as it is (a later page is
                            // asked for again), and the loading view stays visible.
                            if (200 == appraiseListBean.getRet()){
                                // Branches on the live counter, which equals the requested page
                                // unless another request advanced it meanwhile.
                                if (page == 1){
                                    loading.setVisibility(View.GONE);
                                    appraise_listview.setVisibility(View.VISIBLE);
                                    userforDriverPassengerList = appraiseListBean.getData().getDatabody().getUserforDriverPassengerList();
                                    adapter = new AppraiseRecyclerViewAdapter(AppraiseListActivity.this, userforDriverPassengerList);
                                    adapter.setHasStableIds(true);
                                    appraise_listview.setAdapter(adapter);
                                }else {
                                    List<AppraiseListBean.DataBean.DatabodyBean.UserforDriverPassengerListBean> userforDriverPassengerList1 = appraiseListBean.getData().getDatabody().getUserforDriverPassengerList();
                                    for (int i=0;i<userforDriverPassengerList1.size();i++){
                                        userforDriverPassengerList.add(userforDriverPassengerList1.get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (requestPage == page && requestPage > 1) {
                                // Rolls back only if no other load moved the counter. For example,
                                // page 2 is requested and ret is not 200, so page goes from 2 to 1
                                // and the next load-more asks for page 2 again.
                                page--;
                            }
                        }else {
                            try {
                                Log.e(TAG, "onResponse: "+response.errorBody().string() );
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The loading view is hidden on an HTTP error as well; entries already
                            // shown stay in place.
                            loading.setVisibility(View.GONE);
                            if (requestPage == page && requestPage > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AppraiseListBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: "+t );
                        loading.setVisibility(View.GONE);
                        // onFailure has no stale check of its own, so the list comparison is part
                        // of the rollback condition; after a refresh the counter stays at 1.
                        if (requestList == userforDriverPassengerList && requestPage == page && requestPage > 1) {
                            page--;
                        }
                    }
        });
    }

    /**
     * Must run before initData, whose callbacks use loading and appraise_listview.
     */
    private void initView() {
        loading = findViewById(R.id.appraise_loading_ll);
        loading.setVisibility(View.VISIBLE);
        pasCount = findViewById(R.id.appraise_pasCount);
        // Both header values come from static MainFragment fields and are read once here; a
        // refresh does not update them.
        pasCount.setText("全部评价("+ MainFragment.PasCount + "次)");
        pingFeng = findViewById(R.id.appraise_pingfeng);
        pingFeng.setText(MainFragment.pingfeng + "分");
        findViewById(R.id.fragment_appraise_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appraise_listview = findViewById(R.id.fragment_appraise_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        appraise_listview.setLayoutManager(linearLayoutManager);
        appraise_srl = findViewById(R.id.fragment_appraise_srl);
        appraise_srl.setRefreshHeader(new MaterialHeader(this));
        appraise_srl.setFooterTriggerRate(1);
        // Load-more runs only when the user pulls up the footer, never on reaching the end of the
        // list.
        appraise_srl.setEnableAutoLoadMore(false);
        appraise_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page at 1 and the list cleared, initData skips its increment and requests
                // page 1.
                page = 1;
                // drop the loaded list so initData requests the first page again
                userforDriverPassengerList = null;
                initData();
                // The header closes after a fixed 1000 ms delay, however long the response takes.
                refreshLayout.finishRefresh(1000);
            }
        });
        appraise_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // initData advances the page itself when entries exist, so the handler needs no
                // page logic.
                initData();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }
}

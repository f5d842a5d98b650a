/*
 * Shows a paged list of classroom categories and opens a category's detail screen on tap. onCreate
 * requests page 1. Pull-to-refresh resets page to 1 and requests it again. Load-more increments
 * page and requests the next page of 10. Each successful response either replaces the list (page
 * 1) or appends to it, then builds a fresh DriverClassTableAdapter around it. A failed request
 * rolls page back by one. page and list are shared by the listeners and the Retrofit callback, so
 * the callback sees the page value current at the time the response arrives.
 */
package com.telrerio.activity.DriverClassroom;

import com.telrerio.interfaces.NetConfig;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.BaseActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverClassList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 司机课堂
 */
public class DriverClassroomActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout srl;
    private RecyclerView recyclerView;
    /**
     * One-based page number sent with each request. Changed by the refresh and load-more
     * listeners, and rolled back on failure.
     */
    private int page=1;
    /**
     * Accumulated rows across pages. The adapter and the click handler both index into this list.
     */
    private List<DriverClassListBean.DataBean.DatabodyBean.DriverClassroomCategoriesBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_classroom);
        initView();
        getClassList();
    }

    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(this);
        TextView title=findViewById(R.id.all_title_text);
        title.setText("司机课堂");

        srl = findViewById(R.id.driver_classroom_srl);
        recyclerView = findViewById(R.id.driver_classroom_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        srl.setRefreshHeader(new MaterialHeader(this));
        //上拉加载的触发距离比率
        srl.setFooterTriggerRate(1f);
        //关闭自动加载更多
        srl.setEnableAutoLoadMore(false);
        //刷新回调
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getClassList();
                // Closes the refresh header after 1500 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(1500);
            }
        });
        //加载更多回调
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the request asks for the next page.
                page++;
                getClassList();
                // Like the refresh path, hides the footer after 1500 ms independent of the
                // response.
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The only registered view is the title back button, which closes the screen.
            case R.id.all_title_back:finish();
            break;
        }
    }

    private void getClassList() {
        DriverClassList classList = MainActivity.retrofit.create(DriverClassList.class);
        // Requests pages of 10 entries, identified by the session id and driver id held in
        // MainActivity.
        Call<DriverClassListBean> call=classList.call(MainActivity.sessionId,MainActivity.did,page,10);
        call.enqueue(new Callback<DriverClassListBean>() {
            @Override
            public void onResponse(Call<DriverClassListBean> call, Response<DriverClassListBean> response) {
                // Any non-2xx response, or a ret other than 200, is dropped without a message.
                if (response.isSuccessful() && response.body().getRet()==200){
                    List<DriverClassListBean.DataBean.DatabodyBean.DriverClassroomCategoriesBean> data = response.body().getData().getDatabody().getDriverClassroomCategories();
                    // Page 1, or a list not yet set, replaces the contents. Otherwise the new page
                    // is appended, so pages 1 and 2 of 10 entries give 20 rows.
                    if (page == 1 || list == null) {
                        list = data;
                    } else if (data != null) {
                        list.addAll(data);
                    }
                    // A new adapter is bound after every successful page, so its click listener is
                    // set before any row binds.
                    DriverClassTableAdapter adapter=new DriverClassTableAdapter(DriverClassroomActivity.this,list);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClieckLinster(new DriverClassTableAdapter.onItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            Intent intent=new Intent(DriverClassroomActivity.this,DriverClassroomDetailActivity.class);
                            // Reads the entry at click time from the shared list, using the
                            // position the row was bound with.
                            intent.putExtra("dccid",list.get(position).getDccid());
                            // Builds the same URL as DriverClassTableAdapter, so the detail screen
                            // shows the same image.
                            intent.putExtra("categoryPhoto",NetConfig.SERVER + "driverapp/"+list.get(position).getCategoryPhoto());
                            intent.putExtra("categoryName",list.get(position).getCategoryName());
                            intent.putExtra("classroomNumber","共"+list.get(position).getClassroomNumber()+"课");
                            intent.putExtra("categoryExplain",list.get(position).getCategoryExplain());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<DriverClassListBean> call, Throwable t) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. For example, a failed page 3 sets page back to 2, and the next try
                // requests 3. Page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(DriverClassroomActivity.this, "网络请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Shows one category of driver-classroom lessons. The category id and the header photo and texts
 * come from the launching intent, and initView fills the header and sets up the refresh layout.
 * driverClassDeatil then fetches the lesson list with a Retrofit service built from the static
 * retrofit, sessionId and did held on MainActivity. Pull-to-refresh and load-more both rerun that
 * same request. Each successful response installs a new adapter, and tapping a row opens
 * DriverClassH5Activity for that row's dcid.
 */
package com.telrerio.activity.DriverClassroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.BaseActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverClassroom;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DriverClassroomDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private int dccid;
    private String url;
    private SmartRefreshLayout srl;
    private String categoryName;
    private String classroomNumber;
    private String categoryExplain;
    /**
     * Items of the latest successful response. The row click listener indexes this field by
     * position, so it must stay in step with the adapter's list; each success replaces both
     * together.
     */
    private List<DriverClassroomDetailBean.DataBean.DatabodyBean.DriverClassroomBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_classroom_detail);

        Intent intent = getIntent();
        // A missing extra yields -1, and the request is still sent with that value.
        dccid = intent.getIntExtra("dccid", -1);
        url = intent.getStringExtra("categoryPhoto");
        categoryName = intent.getStringExtra("categoryName");
        classroomNumber = intent.getStringExtra("classroomNumber");
        categoryExplain = intent.getStringExtra("categoryExplain");

        // initView assigns recyclerView, which the response callback later gives an adapter, so it
        // has to run before the first request.
        initView();
        driverClassDeatil(dccid);
    }

    private void initView() {
        srl = findViewById(R.id.classroom_detail_srl);
        recyclerView = findViewById(R.id.classroom_detail_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        srl.setRefreshHeader(new MaterialHeader(this));
        // With auto load-more off, the footer only triggers on an explicit pull, never just by
        // scrolling to the end.
        srl.setFooterTriggerRate(1f);
        srl.setEnableAutoLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                driverClassDeatil(dccid);
                // The spinner closes after a fixed 1500 ms delay, whether or not the request has
                // answered by then.
                refreshLayout.finishRefresh(1500);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the same request with the same fixed arguments, so it replaces
                // the list instead of appending a next page.
                driverClassDeatil(dccid);
                refreshLayout.finishLoadMore(1500);
            }
        });
        ImageView img = findViewById(R.id.classroom_detail_img);
        Glide.with(this).load(url).into(img);
        TextView classTitle = findViewById(R.id.classroom_detail_title);
        classTitle.setText(categoryName);
        TextView classNum = findViewById(R.id.classroom_detail_classNum);
        classNum.setText(classroomNumber);
        TextView classExplain = findViewById(R.id.classroom_detail_img_title1);
        classExplain.setText(categoryExplain);

        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.all_title_text)).setText("司机课堂");

    }

    private void driverClassDeatil(int dccid) {
        // A service proxy is created from the shared Retrofit instance on every call.
        DriverClassroom driverClassroom = MainActivity.retrofit.create(DriverClassroom.class);
        // The last two arguments are always 1 and 99, whichever listener triggers the call.
        Call<DriverClassroomDetailBean> classroomDetailBeanCall = driverClassroom.call(MainActivity.sessionId, MainActivity.did, dccid, 1, 99);
        classroomDetailBeanCall.enqueue(new retrofit2.Callback<DriverClassroomDetailBean>() {
            @Override
            public void onResponse(Call<DriverClassroomDetailBean> call, Response<DriverClassroomDetailBean> response) {
                // A non-2xx response, or a body whose ret is not 200, changes nothing and shows no
                // message.
                if (response.isSuccessful()) {
                    if (response.body().getRet() == 200) {
                        list = response.body().getData().getDatabody().getDriverClassroom();
                        // A fresh adapter replaces the old one on every success, so the earlier
                        // rows and their click listener are dropped.
                        DriverClassDetailAdapter adapter = new DriverClassDetailAdapter(DriverClassroomDetailActivity.this, list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClieckLinster(new DriverClassDetailAdapter.onItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                Intent intent = new Intent(DriverClassroomDetailActivity.this, DriverClassH5Activity.class);
                                // The position is resolved against the list field at tap time, so
                                // it reads the newest response's items.
                                int dcid = list.get(position).getDcid();
                                intent.putExtra("dcid", dcid);
                                intent.putExtra("resource",1);//resource:1司机课堂
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            // A failure leaves the previously shown list on screen and tells the driver to retry.
            @Override
            public void onFailure(Call<DriverClassroomDetailBean> call, Throwable t) {
                Toast.makeText(DriverClassroomDetailActivity.this, "网络请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Shows one reward activity's details for the driver: name, dates, whether the driver qualifies,
 * the rules, an HTML remark and a node progress bar of order-count tiers. The activity id comes in
 * the "activeid" intent extra. onCreate binds the views, then appActiveDetail fetches the details
 * asynchronously, and on a ret of 200 initData fills the views. The detail link passes the same id
 * on to DriverActiveDetailListActivity, which lists the counted orders.
 */
package com.telrerio.activity.DriverActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.bean.AppActiveDetailBean;
import com.telrerio.bean.IDataBean;
import com.telrerio.bean.NodeDataBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.AppActiveDetail;
import com.telrerio.utils.ToastUtils;
import com.telrerio.view.NodeProgressView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @function : 司机奖励活动详情页面
 */
public class DriverDoingDetailActivity extends BaseActivity {
    private final static String TAG= DriverDoingDetailActivity.class.getSimpleName();
    private LinearLayout layout;//进度表布局
    private NodeProgressView view;
    /**
     * Node labels for the progress view, two per rule tier; created in initView and filled by
     * initData.
     */
    private List<IDataBean> list;
    private TextView activeName;
    private TextView activeTime;
    private ImageView isOK;
    private TextView content;
    private TextView yiwancheng;
    private TextView activeRule;
    private TextView detail;
    private TextView remark;
    private LinearLayout wancheng_layout;
    private String activeid;
    private AppActiveDetailBean.DataBean.DatabodyBean bean;
    /**
     * Order-count rule tiers of the activity; initData replaces this list with the server's.
     */
    private List<AppActiveDetailBean.DataBean.DatabodyBean.ActiveCountRuleBean> ruleBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_doing_detail);
        activeid = getIntent().getStringExtra("activeid");
        initView();
        appActiveDetail();
    }

    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView allTitleText = (TextView) findViewById(R.id.all_title_text);
        allTitleText.setText("奖励活动");
        //进度表
        layout = (LinearLayout) findViewById(R.id.driver_doing_detail_progress_layout);
        view = (NodeProgressView) findViewById(R.id.driver_doing_detail_progress_node);
        list = new ArrayList<>();
        //其他
        activeName = (TextView) findViewById(R.id.driver_doing_detail_activename);
        activeTime = (TextView) findViewById(R.id.driver_doing_detail_activetime);
        isOK = (ImageView) findViewById(R.id.driver_doing_detail_isok);
        content = (TextView) findViewById(R.id.driver_doing_detail_content);
        yiwancheng = (TextView) findViewById(R.id.driver_doing_detail_progress_wancheng);
        activeRule = (TextView) findViewById(R.id.driver_doing_detail_progress_activerule);
        wancheng_layout = (LinearLayout) findViewById(R.id.driver_doing_detail_progress_wancheng_layout);
        detail = (TextView) findViewById(R.id.driver_doing_detail_progress_detail);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(DriverDoingDetailActivity.this, DriverActiveDetailListActivity.class);
                mIntent.putExtra("activeid", activeid);
                startActivity(mIntent);
            }
        });
        remark = (TextView) findViewById(R.id.driver_doing_detail_progress_remark);
    }

    private void initData(AppActiveDetailBean.DataBean.DatabodyBean bean) {
        activeName.setText(bean.getActivename());
        activeTime.setText("活动时间："+bean.getActivestartdate() + "至" + bean.getActiveendate());
        // Only the exact text "符合" counts as qualifying, and it shows the order count. Any other
        // value swaps the icon and hides both the count row and the link to the order list.
        if(bean.getIsok().equals("符合")){
            isOK.setImageResource(R.drawable.accord);
            yiwancheng.setText(bean.getOrdernum() + "");
        }else {
            isOK.setImageResource(R.drawable.unaccord);
            wancheng_layout.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
        }
        content.setText(bean.getDrivertype()+","+bean.getCartype());
        activeRule.setText(bean.getActiverule());
        // The remark is rendered from HTML markup rather than shown as plain text.
        remark.setText(Html.fromHtml(bean.getRemark()));

        ruleBeanList = bean.getActive_count_rule();
        int pos = 0;
        int num = bean.getOrdernum();
        // Each tier adds a start node and an end node. pos ends as the index of the end node of
        // the last tier whose end number the order count strictly exceeds, or 0 if none. For
        // example, tiers 0–10 and 10–20 give nodes "0单", "10单", "10单", "20单"; 15 orders give pos
        // 1, 25 give pos 3, and exactly 10 give pos 0.
        for (int i = 0; i < ruleBeanList.size(); i++) {
            list.add(new NodeDataBean(ruleBeanList.get(i).getStartnum()+"单"));
            list.add(new NodeDataBean(ruleBeanList.get(i).getEndnum()+"单"));
            if(num > ruleBeanList.get(i).getEndnum()){
                pos = i *2 + 1;
            }
        }
        // onCreate issues the request once, so initData runs at most once and list holds a single
        // set of nodes.
        view.setData(list, pos);
    }

    private void appActiveDetail() {
        MainActivity.retrofit.create(AppActiveDetail.class)
                .call(MainActivity.sessionId, MainActivity.did, activeid)
                .enqueue(new Callback<AppActiveDetailBean>() {
                    @Override
                    public void onResponse(@NonNull Call<AppActiveDetailBean> call, @NonNull Response<AppActiveDetailBean> response) {
                        if (response.isSuccessful()) {
                            int ret = response.body().getRet();
                            String msg = response.body().getMsg();
                            if (ret == 200) {
                                // Details are shown only for a successful HTTP response with ret
                                // 200. Other ret values toast msg, and HTTP errors toast the
                                // response message.
                                bean = response.body().getData().getDatabody();
                                initData(bean);
                            } else {
                                ToastUtils.showShortToast(DriverDoingDetailActivity.this, msg);
                            }
                        } else {
                            ToastUtils.showShortToast(DriverDoingDetailActivity.this, response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AppActiveDetailBean> call, @NonNull Throwable t) {
                        // Failures are only logged, so the views keep what the layout set.
                        Log.e(TAG, "onFailure: " + t.toString());
                    }

                });
    }
}

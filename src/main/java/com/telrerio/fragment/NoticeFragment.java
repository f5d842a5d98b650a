/*
 * Lists notices in a pull-to-refresh RecyclerView, loading them through MainActivity's shared
 * Retrofit instance. initListView runs on creation, on pull-down, on pull-up and each time the
 * fragment is shown again. The first successful non-empty load builds the adapter; later loads
 * refill that same list object and notify the adapter. Tapping an item reports it as read, hides
 * its unread marker on success and opens NoticeDetailsActivity with the item's URL.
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
import com.telrerio.activity.NoticeDetailsActivity;
import com.telrerio.adapter.GetAllNoticeAdapter;
import com.telrerio.adapter.RecyclerViewAdapter;
import com.telrerio.bean.DetailsReadBean;
import com.telrerio.bean.GetAllNoticeBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetAllNotice;
import com.telrerio.interfaces.ReadNoticeOrNewsDetails;
import com.telrerio.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeFragment extends Fragment implements View.OnClickListener {


    private static final String TAG = NoticeFragment.class.getSimpleName();
    private RecyclerView message_lv;
    private View loading;
    /**
     * URL of the last tapped notice, also returned by getNdH5url.
     */
    private String ndH5Url;
    private View end_line;
    /**
     * The list the adapter holds. Later loads clear and refill this same object, so the adapter's
     * reference stays valid.
     */
    private List<GetAllNoticeBean.DataBean.DatabodyBean.NoticeListBean> noticeListBeans;
    /**
     * Holds each later response's items before they are copied into noticeListBeans.
     */
    private List<GetAllNoticeBean.DataBean.DatabodyBean.NoticeListBean> noticeListBeans1;
    private GetAllNoticeAdapter getAllNoticeAdapter;

    /**
     * 定义下拉刷新控件变量
     */
    private SmartRefreshLayout message_srl;
    /**
     * Starts at 1 and only grows. It sets the request size, not an offset.
     */
    private int page = 1;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);

        initView(view);
        initListView();

        return view;
    }

    private void initView(View view) {
        message_lv = (RecyclerView) view.findViewById(R.id.fragment_message_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        message_lv.setLayoutManager(linearLayoutManager);
        // A view made again for a list already loaded shows it at once; later pages only notify.
        message_lv.setAdapter(getAllNoticeAdapter);

        /**
         * 下拉刷新控件绑定
         */
        message_srl = (SmartRefreshLayout) view.findViewById(R.id.fragment_message_srl);

        /**
         * 下拉刷新
         */
        //设置 Header 为 Material风格
        message_srl.setRefreshHeader(new MaterialHeader(getContext()));
        //设置触发距离
        message_srl.setFooterTriggerRate(1f);
        //禁止自动加载更多
        message_srl.setEnableAutoLoadMore(false);
        //刷新和加载监听
        message_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Pull-down goes through the same initListView, so once data is loaded it also
                // increments page rather than going back to 1.
                initListView();

                // Closes the header after one second, whether or not the response has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        message_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                initListView();

                refreshLayout.finishLoadMore(1000);

            }
        });
    }

    private void initListView() {
        // Only a non-empty earlier result advances the page. An empty first response keeps page at
        // 1, so the next call builds the adapter again.
        if (noticeListBeans != null && noticeListBeans.size() > 0) {
            page++;
        }
        // The first argument stays 1 and the second is page*20, so page 3 requests 60 items. The
        // other arguments are fixed apart from MainActivity.did.
        MainActivity.retrofit.create(GetAllNotice.class).getAllNotice(1, page * 20, 1, MainActivity.did, "", "").enqueue(new Callback<GetAllNoticeBean>() {
            @Override
            public void onResponse(Call<GetAllNoticeBean> call, Response<GetAllNoticeBean> response) {
                if (response.isSuccessful()) {
                    GetAllNoticeBean getAllNoticeBean = response.body();
                    int ret = getAllNoticeBean.getRet();
                    String msg = getAllNoticeBean.getMsg();
                    if (200 == ret) {
                        if (1 == page) {
                            GetAllNoticeBean.DataBean data = getAllNoticeBean.getData();
                            GetAllNoticeBean.DataBean.DatabodyBean databody = data.getDatabody();
                            noticeListBeans = databody.getNoticeList();

                            //1.创建adapter
                            getAllNoticeAdapter = new GetAllNoticeAdapter(noticeListBeans, getContext());
                            //2.设置adapter
                            message_lv.setAdapter(getAllNoticeAdapter);
                        } else {
                            // Clearing before copying replaces the shown items with this
                            // response's items instead of appending to them.
                            noticeListBeans.clear();
                            GetAllNoticeBean.DataBean data = getAllNoticeBean.getData();
                            GetAllNoticeBean.DataBean.DatabodyBean databody = data.getDatabody();
                            noticeListBeans1 = databody.getNoticeList();
                            for (int i = 0; i < noticeListBeans1.size(); i++) {
                                noticeListBeans.add(noticeListBeans1.get(i));
                            }
                            getAllNoticeAdapter.notifyDataSetChanged();

                        }
                        //3.设置每行点击事件
                        getAllNoticeAdapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                            @Override
                            public void onItemClickListener(View view, int position) {
                                // The unread marker inside the tapped row is passed on so the read
                                // call can hide it.
                                View notice_first_read = view.findViewById(R.id.notice_item_first_read);
                                GetAllNoticeBean.DataBean.DatabodyBean.NoticeListBean noticeListBean = noticeListBeans.get(position);
                                ndH5Url = noticeListBean.getNturl();
                                int ntid = noticeListBean.getNtid();
                                setMessageRead(ntid, notice_first_read);
                                Intent intent = new Intent(getContext(), NoticeDetailsActivity.class);
                                intent.putExtra("ndH5Url", ndH5Url);
                                intent.putExtra("source", 1);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // A non-200 ret shows the server's message and leaves the list as it was.
                        // page has already been incremented before the request.
                        ToastUtils.showShortToast(getActivity(), msg);
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());

                }


            }

            @Override
            public void onFailure(Call<GetAllNoticeBean> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // A network failure also keeps the already incremented page and leaves the current
                // list on screen.
                ToastUtils.showShortToast(getActivity(), "网络访问失败，请稍后重试。");
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Reports notice ntid as read. Only a successful HTTP response with ret 200 hides the marker
     * view; a failed call does nothing.
     */
    private void setMessageRead(int ntid, final View view) {
        MainActivity.retrofit.create(ReadNoticeOrNewsDetails.class).readNoticeOrNewsDetails(MainActivity.did, ntid + "", "").enqueue(new Callback<DetailsReadBean>() {
            @Override
            public void onResponse(Call<DetailsReadBean> call, Response<DetailsReadBean> response) {
                if (response.isSuccessful()) {
                    DetailsReadBean detailsReadBean = response.body();
                    int ret = detailsReadBean.getRet();
                    String msg = detailsReadBean.getMsg();
                    if (200 == ret) {
                        view.setVisibility(View.GONE);
                        Log.e(TAG, "setMessageRead: >>>>>>>>>>" + msg);
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<DetailsReadBean> call, Throwable t) {

            }
        });


    }

    public String getNdH5url() {
        return ndH5Url;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, which with a non-empty list also advances
        // page.
        if (!hidden) {
            initListView();  //刷新数据
        }
    }
}

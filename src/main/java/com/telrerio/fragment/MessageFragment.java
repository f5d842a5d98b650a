/*
 * Shows the driver's message list in a RecyclerView inside a SmartRefreshLayout. initListView
 * loads it on creation, on pull-to-refresh, on load-more and each time the fragment is shown
 * again. Each load asks for the first page with a size that grows by 10 per call once data exists,
 * then rebuilds the list in place. Tapping an item marks it read on the server through
 * setMessageRead, which hides its unread marker, and opens NoticeDetailsActivity with the item's
 * H5 URL.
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
import com.telrerio.adapter.GetAllMessageAdapter;
import com.telrerio.adapter.RecyclerViewAdapter;
import com.telrerio.bean.DetailsReadBean;
import com.telrerio.bean.GetAllMessageBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetAllMessage;
import com.telrerio.interfaces.ReadNoticeOrNewsDetails;
import com.telrerio.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息界面
 */

public class MessageFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = MessageFragment.class.getSimpleName();
    private RecyclerView message_lv;
    private View loading, end_line;
    /**
     * Size multiplier for the list request: it starts at 1 and initListView increments it on every
     * call once the list holds data.
     */
    private int page = 1;
    private String ndH5Url;
    /**
     * Backing list of the adapter; later loads clear and refill this same object so the adapter
     * keeps a valid reference.
     */
    private List<GetAllMessageBean.DataBean.DatabodyBean.NewsDetailsListBean> newsDetailsList;
    private GetAllMessageAdapter getAllMessageAdapter;
    /**
     * Holds the freshly fetched items only while they are copied into newsDetailsList.
     */
    private List<GetAllMessageBean.DataBean.DatabodyBean.NewsDetailsListBean> newsDetailsList1;
    private SmartRefreshLayout message_srl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        initView(view);
        // First load; page is still 1 here because newsDetailsList is null.
        initListView();
        return view;
    }

    private void initView(View view) {
        message_lv = view.findViewById(R.id.fragment_message_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        message_lv.setLayoutManager(linearLayoutManager);

        message_srl = view.findViewById(R.id.fragment_message_srl);
        message_srl.setRefreshHeader(new MaterialHeader(getContext()));
        // The footer must be pulled its full height to trigger, and auto load-more is off, so more
        // items load only on an explicit pull-up.
        message_srl.setFooterTriggerRate(1.0f);
        message_srl.setEnableAutoLoadMore(false);
        message_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initListView();
                // The header closes after 1000 ms no matter when the request finishes; load-more
                // below does the same with its footer.
                refreshlayout.finishRefresh(1000);
            }
        });
        message_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initListView();
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    private void initListView() {
        // Any call after items exist (refresh, load-more or becoming visible) increments page, so
        // the next request covers 10 more rows.
        if (newsDetailsList != null && newsDetailsList.size() > 0) {
            page++;
        }
        MainActivity.retrofit.create(GetAllMessage.class)
                .getAllMessage(1, page * 10, 1, MainActivity.did)
                .enqueue(new Callback<GetAllMessageBean>() {
                    @Override
                    public void onResponse(Call<GetAllMessageBean> call, Response<GetAllMessageBean> response) {
                        if (response.isSuccessful()) {
                            GetAllMessageBean getAllMessageBean = response.body();
                            int ret = getAllMessageBean.getRet();
                            String msg = getAllMessageBean.getMsg();
                            if (200 == ret) {
                                // The first response creates the adapter. Later responses reuse it
                                // and notify it after refilling the list; they require
                                // newsDetailsList and the adapter to exist.
                                if (1 == page) {
                                    newsDetailsList = getAllMessageBean.getData().getDatabody()
                                            .getNewsDetailsList();
                                    getAllMessageAdapter = new GetAllMessageAdapter(newsDetailsList, getContext());
                                    message_lv.setAdapter(getAllMessageAdapter);
                                } else {
                                    newsDetailsList.clear();
                                    newsDetailsList1 = getAllMessageBean.getData().getDatabody()
                                            .getNewsDetailsList();
                                    for (int i = 0; i < newsDetailsList1.size(); i++) {
                                        newsDetailsList.add(newsDetailsList1.get(i));
                                    }
                                    getAllMessageAdapter.notifyDataSetChanged();
                                }
                                //消息详情
                                getAllMessageAdapter.setOnItemClieckLinster(new RecyclerViewAdapter.OnItemClieckLinster() {
                                    @Override
                                    public void onItemClickListener(View view, int position) {
                                        View first_read = view.findViewById(R.id.message_first_read);
                                        GetAllMessageBean.DataBean.DatabodyBean.NewsDetailsListBean newsDetailsListBean = newsDetailsList.get(position);
                                        ndH5Url = newsDetailsListBean.getNdH5Url();
                                        int ndid = newsDetailsListBean.getNdid();
                                        // Marking as read is asynchronous and does not delay
                                        // opening the detail screen.
                                        setMessageRead(ndid, first_read);
                                        Intent intent = new Intent(getContext(), NoticeDetailsActivity.class);
                                        intent.putExtra("ndH5Url", ndH5Url);
                                        // Source 2 is sent with the URL so that
                                        // NoticeDetailsActivity gets both extras.
                                        intent.putExtra("source", 2);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                ToastUtils.showShortToast(getActivity(), msg);
                            }
                        } else {
                            Log.e(TAG, "onResponse: " + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAllMessageBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        ToastUtils.showShortToast(getActivity(), "网络访问失败，请稍后重试。");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 设置已读
     *
     * @param ndid 消息id
     * @param view 未读标记，设置成功后隐藏
     */
    private void setMessageRead(int ndid, final View view) {
        MainActivity.retrofit.create(ReadNoticeOrNewsDetails.class)
                .readNoticeOrNewsDetails(MainActivity.did, "", ndid + "")
                .enqueue(new Callback<DetailsReadBean>() {
                    @Override
                    public void onResponse(Call<DetailsReadBean> call, Response<DetailsReadBean> response) {
                        if (response.isSuccessful()) {
                            DetailsReadBean detailsReadBean = response.body();
                            int ret = detailsReadBean.getRet();
                            String msg = detailsReadBean.getMsg();
                            if (200 == ret) {
                                // The unread marker of the clicked row is hidden only when the
                                // server answers ret 200.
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

    /**
     * Returns the URL of the item most recently tapped, or null if none has been tapped.
     */
    public String getNdH5url() {
        return ndH5Url;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment becomes visible, which also advances page by one if items are
        // already loaded.
        if (!hidden) {
            initListView();
        }
    }
}

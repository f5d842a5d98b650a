/*
 * Runs the home screen. It shows the daily figures passed in through setData, keeps a per-minute
 * counter of online seconds, and fills a RecyclerView with a paged notice list from the server.
 * onCreateView and onResume call setNotice, pull-to-refresh resets page to 1, and load-more
 * advances it; the shared page field decides whether a response replaces listBeans or extends it.
 * Tapping a notice opens a screen chosen by its ntype and marks it read, while its delete button
 * removes it on the server and in the list. setData restarts the Timer task, whose ticks reach the
 * Handler, and onDestroyView stops them.
 */
package com.telrerio.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telrerio.activity.AppraiseListActivity;
import com.telrerio.activity.DriverActivity.DriverDoingDetailActivity;
import com.telrerio.activity.DriverClassroom.DriverClassroomActivity;
import com.telrerio.activity.MyWallet.TiXianContentActivity;
import com.telrerio.activity.NoticeActivity;
import com.telrerio.activity.Reassign.ReassignDetailActivity;
import com.telrerio.activity.ReceiptOrderSettingActivity;
import com.telrerio.activity.ShareActivity;
import com.telrerio.adapter.HomeNoticeAdapter;
import com.telrerio.bean.DelNoticeBean;
import com.telrerio.bean.NotifiListBean;
import com.telrerio.bean.ReadNoticeBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DelNotice;
import com.telrerio.interfaces.NotifiList;
import com.telrerio.interfaces.ReadNotification;
import com.telrerio.others.BaseDialog;
import com.telrerio.utils.DateUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;
import com.telrerio.view.RingProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页面
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private TextView todayIcome;
    private RingProgressView ringProgress;
    private TextView wcdd;
    private TextView zxsc;
    private TextView home_rate;
    private GridView home_gv;
    private ScrollView home_sv;
    private TextView jrsr;
    private TextView ggsl;

    private ListView home_zxgg_lv;
    private TextView home_tip;
    private LinearLayout home_ll_zxgg;

    private RecyclerView recyclerView;
    /**
     * Page number sent with the list request. Refresh, load-more, the response callback (which
     * treats 1 as a full reload) and the failure rollback all read or change it.
     */
    private int page = 1;
    /**
     * Data behind the adapter. After a page-1 load, index 0 holds an empty placeholder bean used
     * as the header row, so adapter positions index straight into this list.
     */
    private List<NotifiListBean.DataBean.DatabodyBean.NotificationListBean> listBeans = new ArrayList<>();
    private HomeNoticeAdapter adapter;
    private SmartRefreshLayout srl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        // initView must run before setNotice, because the response callback uses recyclerView and
        // srl.
        initView(inflate);
        initListView();
        setNotice();
        return inflate;
    }

    /**
     * 初始化界面
     *
     * @param inflate
     */
    private void initView(View inflate) {
        todayIcome = inflate.findViewById(R.id.fragment_home_today_income);
        wcdd = inflate.findViewById(R.id.fragment_home_wcdd);
        zxsc = inflate.findViewById(R.id.fragment_home_zxsc);
        jrsr = inflate.findViewById(R.id.fragment_home_jrsr);
        jrsr.setOnClickListener(this);
        ggsl = inflate.findViewById(R.id.fragment_home_gg_red_point);

        inflate.findViewById(R.id.fragment_home_sjhd).setOnClickListener(this);
        inflate.findViewById(R.id.fragment_home_jdsz).setOnClickListener(this);
        inflate.findViewById(R.id.fragment_home_sjkt).setOnClickListener(this);


        srl = inflate.findViewById(R.id.fragment_home_srl);
        recyclerView = inflate.findViewById(R.id.fragment_home_recyclerView);
        recyclerView.setItemAnimator(new FadeInUpAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //设置 Header 为 Material風格
        srl.setRefreshHeader(new MaterialHeader(getContext()));
        srl.setFooterTriggerRate(1f);

        // Load-more runs only when the user pulls up, not when the list is scrolled to its end.
        srl.setEnableAutoLoadMore(false);

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, so the response replaces the whole list instead of
                // appending to it.
                page = 1;
                setNotice();
                // Closes the header after 1000 ms whether or not the request has returned.
                refreshLayout.finishRefresh(1000);
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances only when something is loaded; with an empty list the same page is
                // asked for again.
                if (listBeans != null && listBeans.size() > 0) {
                    page++;
                }
                setNotice();
                // Closes the footer after 1000 ms, independent of the request.
                refreshLayout.finishLoadMore(1000);
            }
        });


    }

    /**
     * 填充数据
     *
     * @param daycarincome 今日收入
     * @param monthoder    月完成订单
     * @param daydayrate   今日在线时长（秒）
     */
    public void setData(double daycarincome, double monthoder, int daydayrate, double daydayincome) {
        // The double is concatenated as is, so 12.5 shows "12.5" and 12.0 shows "12.0".
        todayIcome.setText(daycarincome + "");
        // The cast truncates, so 3.9 shows "3".
        wcdd.setText((int) monthoder + "");


        // Seeds the seconds counter that the timer adds to, so each setData call resets the shown
        // online time to the passed value.
        this.driverOnlintimeToday = daydayrate;
        String s = DateUtils.setTimeToHourMinute(daydayrate);
        zxsc.setText(s);
        jrsr.setText(daydayincome + "");
        // Restarts the minute ticks from now, then reloads the notices with whatever page is
        // current.
        addTime();
        setNotice();
        // The badge is hidden only at exactly 0; any other value, negative included, is shown as a
        // number.
        if (MainFragment.isHaveNoReadNotice == 0) {
            ggsl.setVisibility(View.GONE);
        } else {
            ggsl.setVisibility(View.VISIBLE);
            ggsl.setText(MainFragment.isHaveNoReadNotice + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_home_sjhd:
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                // Tells NoticeActivity through the "notice" extra that it was opened from here.
                intent.putExtra("notice", true);
                startActivity(intent);
                break;
            case R.id.fragment_home_jrsr:
                startActivity(new Intent(getContext(), AppraiseListActivity.class));
                break;
            case R.id.fragment_home_jdsz:
                startActivity(new Intent(getContext(), ReceiptOrderSettingActivity.class));
                break;
            case R.id.fragment_home_sjkt:
                startActivity(new Intent(getContext(), DriverClassroomActivity.class));
                break;
        }

    }

    /**
     * Online seconds for today. setData sets it, and each timer tick while working adds 60.
     */
    private int driverOnlintimeToday;
    /**
     * A daemon Timer, so it does not keep the process alive. The same timer is reused for each new
     * task.
     */
    private Timer timer = new Timer(true);
    private TimerTask task;
    /**
     * Receives the timer ticks (what == 1) and updates zxsc on the thread that created the
     * fragment, not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (MainFragment.working) {//判断是否开工，仅在开工后计算，按照每分钟秒数叠加
                    // For example, 3600 becomes 3660 after one tick while working. Ticks while not
                    // working change nothing and are not made up later.
                    driverOnlintimeToday += 60;
                    String s = DateUtils.setTimeToHourMinute(driverOnlintimeToday);
                    zxsc.setText(s);
                }

            }
        }
    };

    /**
     * Cancels the earlier task first. Without that, every setData call would add another schedule,
     * and the counter would gain 60 more seconds per minute for each call.
     */
    private void addTime() {
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick fires one minute after setData. If working, 60 s is added then, and again
        // every 60000 ms.
        timer.schedule(task, 1000 * 60, 1000 * 60);
    }

    /**
     * 获取通知列表
     */
    private void setNotice() {
        // Keeps the page this request is for, so onFailure can tell whether page has changed
        // since.
        final int requestedPage = page;
        // Asks for the current page with 10 per page, plus the fixed argument 1 and the driver id.
        MainActivity.retrofit.create(NotifiList.class)
                .call(MainActivity.sessionId, page, 10, 1, MainActivity.did)
                .enqueue(new Callback<NotifiListBean>() {
                    @Override
                    public void onResponse(Call<NotifiListBean> call, Response<NotifiListBean> response) {
                        // Only a successful HTTP reply with ret 200 changes the list; any other
                        // reply leaves listBeans and page as they are.
                        if (response.isSuccessful() && response.body().getRet() == 200) {
                            NotifiListBean notifiListBean = response.body();
                            // Reads page as it is when the reply arrives, not requestedPage.
                            if (page == 1) {
                                listBeans.clear();
                                // The field now points to the server's list object. The blank bean
                                // inserted at 0 becomes the header row, and a new adapter is built
                                // for every page-1 load.
                                listBeans = response.body().getData().getDatabody().getNotificationList();
                                listBeans.add(0, new NotifiListBean.DataBean.DatabodyBean.NotificationListBean());
                                adapter = new HomeNoticeAdapter(getContext(), listBeans);
                                recyclerView.setAdapter(adapter);
                            } else {
                                List<NotifiListBean.DataBean.DatabodyBean.NotificationListBean> notificationList = notifiListBean.getData().getDatabody().getNotificationList();
                                // Later pages are appended after the items already shown.
                                listBeans.addAll(notificationList);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Listeners are set again after every successful load, so the adapter
                            // built in the page-1 branch also gets them.
                            adapter.setOnItemClieckLinster(new HomeNoticeAdapter.OnItemClieckLinster() {
                                @Override
                                public void onItemClickListener(View view, int position) {
                                    // position indexes listBeans directly, matching the header at
                                    // index 0.
                                    String trnumber = listBeans.get(position).getTrnumber();
                                    int ntype = listBeans.get(position).getNtype();
                                    if (view.getId() == R.id.home_notice_delete) {
                                        // The first delete tap only shows the warning dialog and
                                        // deletes nothing. Its button closes the dialog and stores
                                        // the flag, and from then on a delete tap calls delNotice
                                        // at once.
                                        if (!SharedPreferencesUtils.getBooleanValue(getContext(), "温馨提示", false)) {
                                            final Dialog emagerDialog3 = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.notice_dialog);
                                            emagerDialog3.show();
                                            //点击确定按钮事件
                                            TextView notice_dialog_title = emagerDialog3.findViewById(R.id.notice_dialog_title);
                                            TextView notice_dialog_content = emagerDialog3.findViewById(R.id.notice_dialog_content);
                                            TextView notice_dialog_btn = emagerDialog3.findViewById(R.id.notice_dialog_btn);
                                            notice_dialog_title.setText("温馨提示");
                                            notice_dialog_content.setText("该操作执行后，不可撤回，删除前请确认。");
                                            notice_dialog_btn.setText("不再提示");
                                            notice_dialog_btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    emagerDialog3.dismiss();
                                                    SharedPreferencesUtils.setBooleanValue(getContext(), "温馨提示", true);
                                                }
                                            });
                                        } else {
                                            delNotice(trnumber, position);
                                        }
                                    } else if (ntype == 12 || ntype == 13 || ntype == 16) {
                                        Intent intent = new Intent(getContext(), ReassignDetailActivity.class);
                                        intent.putExtra("trnumber", Integer.valueOf(trnumber));
                                        //标识由哪个界面跳转过去（消息中心）
                                        intent.putExtra("source", 5);
                                        startActivity(intent);
                                        // The read request is sent after the new screen is
                                        // started; the read mark appears only once its reply
                                        // arrives.
                                        resdNotice(trnumber, position);
                                    } else if (ntype == -1) {
                                        // ntype -1 passes trnumber unchanged as "activeid" to
                                        // DriverDoingDetailActivity.
                                        Intent intent = new Intent(getContext(), DriverDoingDetailActivity.class);
                                        intent.putExtra("activeid", trnumber);
                                        intent.putExtra("source", 5);
                                        startActivity(intent);
                                        resdNotice(trnumber, position);
                                    } else {
                                        // Every other ntype goes to TiXianContentActivity, with
                                        // source 3 and the ntype passed along.
                                        Intent intent = new Intent(getContext(), TiXianContentActivity.class);
                                        intent.putExtra("trnumber", trnumber);
                                        intent.putExtra("source", 3);
                                        intent.putExtra("nType", ntype);
                                        startActivity(intent);
                                        resdNotice(trnumber, position);
                                    }
                                }
                            });
                            adapter.setOnHeaderClickListener(new HomeNoticeAdapter.OnHeaderClickListener() {
                                @Override
                                public void onHeaderClickListener(View view, int position) {
                                    // A tap on the header row opens ShareActivity with isActivity
                                    // false.
                                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                                    intent.putExtra("isActivity", false);
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<NotifiListBean> call, Throwable t) {
                        // Undoes a load-more increment, so the next pull asks for the same page
                        // again. For example, if page 3 fails, page goes back to 2. It is left
                        // alone if a refresh or another load moved page meanwhile, and when page 1
                        // fails.
                        if (requestedPage > 1 && page == requestedPage) {
                            page = requestedPage - 1;
                        }
                    }
                });
    }

    /**
     * 阅读
     *
     * @param trnumber
     * @param position
     */
    private void resdNotice(String trnumber, int position) {
        // Marks one notice as read on the server, using the fixed argument 1, the driver id and
        // the notice's trnumber.
        MainActivity.retrofit.create(ReadNotification.class)
                .call(MainActivity.sessionId, 1, MainActivity.did, trnumber)
                .enqueue(new Callback<ReadNoticeBean>() {
                    @Override
                    public void onResponse(Call<ReadNoticeBean> call, Response<ReadNoticeBean> response) {
                        if (response.isSuccessful() && response.body().getRet() == 200) {
                            // Uses the position captured at the tap, then redraws the whole list.
                            listBeans.get(position).setIsRead(1);
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(Call<ReadNoticeBean> call, Throwable t) {

                    }
                });
    }

    /**
     * 删除
     */
    private void delNotice(String trnumber, int position) {
        // A progress dialog covers the request and is dismissed on every reply and on failure.
        final Dialog mMaterialDialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        mMaterialDialog.show();
        MainActivity.retrofit.create(DelNotice.class)
                .call(MainActivity.sessionId, 1, MainActivity.did, trnumber)
                .enqueue(new Callback<DelNoticeBean>() {
                    @Override
                    public void onResponse(Call<DelNoticeBean> call, Response<DelNoticeBean> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getRet() == 200) {
                                ToastUtils.showShortToast(getContext(), "删除成功");
                                // Logs the adapter count before the removal.
                                int itemCount = adapter.getItemCount();
                                Log.e(TAG, "delNotice: " + itemCount);
                                // Removes the row, then rebinds the rows after it so that their
                                // positions stay right. For example, with 7 items and position 2,
                                // the size becomes 6 and the range is (2, 4).
                                listBeans.remove(position);
                                adapter.notifyItemRemoved(position);
                                adapter.notifyItemRangeChanged(position,listBeans.size()-position);
                            } else {
                                ToastUtils.showShortToast(getContext(), "删除失败");
                            }
                        } else {
                            ToastUtils.showShortToast(getContext(), "删除失败");
                        }
                        mMaterialDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<DelNoticeBean> call, Throwable t) {
                        ToastUtils.showShortToast(getContext(), "删除失败");
                        mMaterialDialog.dismiss();
                    }
                });
    }

    private String nturl;


    private void initListView() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the notices each time the fragment resumes, using the current page.
        setNotice();
    }

    @Override
    public void onDestroyView() {
        // Stops future ticks, purge drops cancelled tasks from the timer's queue, and
        // removeMessages discards ticks already posted, so zxsc is not touched after the view is
        // gone.
        if (task != null) {
            task.cancel();
            task = null;
        }
        timer.purge();
        handler.removeMessages(1);
        super.onDestroyView();
    }

    public String getNturl() {
        return nturl;
    }
}

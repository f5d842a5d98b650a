/*
 * Shows the details of one ride order. setResouce stores the order id and a source tag before the
 * view is built, and initView schedules getOrderDetails 50 ms later through a Handler on the same
 * thread. The reply fills the passenger's avatar and nickname, the planned time, the start and end
 * addresses, and a type label chosen from stid. The back button hands off to the Activity's own
 * back handling.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetRideInfoAllByRideOrderId;
import com.telrerio.utils.CircleHeadPortraitUtils;
import com.telrerio.utils.DateUtils;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 行程界面
 */
public class JourneyInformationFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = JourneyInformationFragment.class.getSimpleName();
    private ImageView touxiang;
    private TextView nicheng;
    private TextView time1;
    private TextView time;
    private TextView type;
    private TextView start;
    private TextView end;
    private TextView noticePassenger;
    /**
     * Source tag set through setResouce; here it is only logged and returned by getResouce.
     */
    private String resouce;
    /**
     * Order id sent as the lookup key in getOrderDetails.
     */
    private String rideorderid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_journey_information, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {

        // Logs the source tag, which is still null if setResouce was not called first.
        Log.e(TAG, "initView: " +
                resouce);
        View back = inflate.findViewById(R.id.fragment_journey_information_back);
        back.setOnClickListener(this);

        touxiang = inflate.findViewById(R.id.fragment_journey_information_touxiang);
        nicheng = inflate.findViewById(R.id.fragment_journey_information_nicheng);
        type = inflate.findViewById(R.id.fragment_journey_information_type);
        time = inflate.findViewById(R.id.fragment_journey_information_time);
        start = inflate.findViewById(R.id.fragment_journey_information_start);
        end = inflate.findViewById(R.id.fragment_journey_information_end);


        TextView state = inflate.findViewById(R.id.fragment_journey_information_state);
        TextView reason = inflate.findViewById(R.id.fragment_journey_information_reason);

        // The request starts 50 ms after the view is created, on the thread that built the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getOrderDetails();
            }
        }, 50);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_journey_information_back:
                // Uses the Activity's back handling instead of removing the fragment directly.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * 原界面标识
     *
     * @param resouce
     */
    public void setResouce(String resouce, String rideorderid) {
        // Has to run before the view is created: initView logs resouce, and the delayed request
        // reads rideorderid.
        this.resouce = resouce;
        this.rideorderid = rideorderid;
    }

    public String getResouce() {
        return resouce;
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetails() {
        MainActivity.retrofit.create(GetRideInfoAllByRideOrderId.class)
                .call(MainActivity.sessionId, MainActivity.did, rideorderid)
                .enqueue(new Callback<GetRideInfoAllByRideOrderIdBean>() {
                    @Override
                    public void onResponse(Call<GetRideInfoAllByRideOrderIdBean> call, Response<GetRideInfoAllByRideOrderIdBean> response) {

                        GetRideInfoAllByRideOrderIdBean getRideInfoAllByRideOrderId = response.body();
                        // A reply without a body leaves every field as it was.
                        if (getRideInfoAllByRideOrderId == null) {
                            return;
                        }
                        // 返回码
                        int ret = getRideInfoAllByRideOrderId.getRet();
                        // 成功
                        if (200 == ret) {
                            GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfo = getRideInfoAllByRideOrderId.getData().getDatabody().getRideInfo();
                            rideInfo.getUserinfoTaxiPayMentOrder();
                            // 补差订单
                            rideInfo.getUserinfoTaxiPayMentOrderSup();
                            // 乘客信息头像、昵称
                            GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean.UserInfoBean userInfo = rideInfo.getUserInfo();
                            rideInfo.getRidechufadi();

                            // Loads the passenger's avatar from its URL into touxiang.
                            CircleHeadPortraitUtils.loadHeadPortrait(getContext(), userInfo.getUsportraiturl(), touxiang);
                            nicheng.setText(userInfo.getUsname());

                            // getRideplantime is used as milliseconds since the epoch, which is
                            // what the Date constructor expects.
                            time.setText(DateUtils.dateToString("yyyy年MM月dd日 HH:mm",
                                    new Date(rideInfo.getRideplantime())));
                            start.setText(rideInfo.getRidechufadi());
                            end.setText(rideInfo.getRidemudidi());
                            // 订单类型
                            int stid = rideInfo.getStid();
                            // stid 0 to 4 each set one label; any other value leaves type's text
                            // as it was.
                            switch (stid) {
                                // 普通网约车
                                case 0:
                                    type.setText("普通网约车");
                                    break;
                                // 接机/站服务
                                case 1:
                                    type.setText("接机/站服务");
                                    break;
                                // 送机/站服务
                                case 2:
                                    type.setText("送机/站服务");
                                    break;
                                // 日租服务
                                case 3:
                                    type.setText("日租服务");
                                    break;
                                // 半日租服务
                                case 4:
                                    type.setText("半日租服务");
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<GetRideInfoAllByRideOrderIdBean> call, Throwable t) {

                    }
                });
    }
}

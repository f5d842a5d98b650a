/*
 * Shows the driver's point history. onCreateView builds the view and requests the stream list
 * right away, and the reply fills the ListView through a JiFenAdapter. The total at the top comes
 * from setIntegral, which has to be called before the view is created, because initView reads the
 * field only once. The back button posts a MessageEvent "back" on the default EventBus.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telrerio.adapter.JiFenAdapter;
import com.telrerio.bean.DriverIntegralStreamBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.DriverIntegralStream;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JifenFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = JifenFragment.class.getSimpleName();
    private ListView jifen_listview;
    /**
     * Point total shown at the top; read only once, in initView.
     */
    private String integral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jifen, container, false);
        initView(inflate);
        getDriverIntegralStream();
        return inflate;
    }

    private void initView(View inflate) {
        View back = inflate.findViewById(R.id.fragment_jifen_back);
        back.setOnClickListener(this);
        jifen_listview = inflate.findViewById(R.id.fragment_jifen_listview);
        TextView fragment_jifen_integral = inflate.findViewById(R.id.fragment_jifen_integral);
        // If setIntegral was not called, the field is null and the TextView shows empty text.
        fragment_jifen_integral.setText(integral);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_jifen_back:
                // The fragment does not close itself; whichever subscriber receives the "back"
                // event handles it.
                EventBus.getDefault().post(new MessageEvent("back"));
                break;
        }
    }

    /**
     * 获取积分明细信息
     */
    private void getDriverIntegralStream() {
        MainActivity.retrofit.create(DriverIntegralStream.class)
                .getDriverIntegralStream(MainActivity.sessionId, MainActivity.did, 1, 99, "", "")
                .enqueue(new Callback<DriverIntegralStreamBean>() {
                    @Override
                    public void onResponse(Call<DriverIntegralStreamBean> call, Response<DriverIntegralStreamBean> response) {
                        DriverIntegralStreamBean driverIntegralStreamBean = response.body();
                        // A reply without a body, such as a non-2xx response, is dropped with no
                        // message shown.
                        if (driverIntegralStreamBean == null) {
                            return;
                        }
                        int ret = driverIntegralStreamBean.getRet();
                        String msg = driverIntegralStreamBean.getMsg();
                        if (200 == ret) {
                            List<DriverIntegralStreamBean.DataBean.DatabodyBean.DriverIntegralStreamListBean> list = driverIntegralStreamBean.getData().getDatabody().getDriverIntegralStreamList();
                            // The fragment may have been detached by the time the reply arrives,
                            // and the adapter needs the Activity as its context.
                            if (getActivity() == null) {
                                return;
                            }
                            JiFenAdapter jiFenAdapter = new JiFenAdapter(getActivity());
                            jiFenAdapter.setData(list);
                            jifen_listview.setAdapter(jiFenAdapter);
                        } else {
                            // A ret other than 200 shows the server's own message.
                            ToastUtils.showShortToast(getActivity(), msg);
                        }


                    }

                    @Override
                    public void onFailure(Call<DriverIntegralStreamBean> call, Throwable t) {
                        // Skips the toast when the fragment is no longer attached.
                        if (getActivity() != null) {
                            ToastUtils.showShortToast(getActivity(), "网络错误，请稍后重试");
                        }

                    }
                });


    }


    /**
     * Must be called before onCreateView to affect the shown total.
     */
    public void setIntegral(String integral) {
        this.integral = integral;
    }
}

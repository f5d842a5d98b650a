/*
 * Shows the application-submission info screen and turns its taps into EventBus messages. initView
 * registers this fragment as the click listener of six views, and onClick switches on the tapped
 * view's id. The back and submit buttons each post a MessageEvent carrying a fragment name, while
 * the four info entries only show short toasts. Any screen change is left to whatever subscriber
 * handles MessageEvent on the default bus.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telrerio.driver.R;
import com.telrerio.others.MessageEvent;

import org.greenrobot.eventbus.EventBus;

//提交申请
public class GoSubmitInfoFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_go_submit_info, container, false);
        initView(inflate);



        return inflate;
    }

    private void initView(View view) {
        view.findViewById(R.id.fragment_go_sunmit_info_back).setOnClickListener(this);
        view.findViewById(R.id.fragment_go_sunmit_info_guanyu).setOnClickListener(this);
        view.findViewById(R.id.fragment_go_sunmit_info_youshi).setOnClickListener(this);
        view.findViewById(R.id.fragment_go_sunmit_info_yaoqiu).setOnClickListener(this);
        view.findViewById(R.id.fragment_go_sunmit_info_liucheng).setOnClickListener(this);
        view.findViewById(R.id.fragment_go_sunmit_info_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the six views registered in initView reach here, and each has its own case.
        switch (v.getId()){
            case R.id.fragment_go_sunmit_info_back://返回
                // Posts "AuditingFragment" and does nothing else itself; it does not pop or finish
                // anything.
                EventBus.getDefault().post(new MessageEvent("AuditingFragment"));
                break;
            case R.id.fragment_go_sunmit_info_guanyu:
                // Each info entry shows a fixed marker text for a short time.
                Toast.makeText(getActivity(), ">>>>>>>>>>11111>>>>>>>>>>", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_go_sunmit_info_youshi:
                Toast.makeText(getActivity(), ">>>>>>>>>>22222>>>>>>>>>>", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_go_sunmit_info_yaoqiu:
                Toast.makeText(getActivity(), ">>>>>>>>>>33333>>>>>>>>>>", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_go_sunmit_info_liucheng:
                Toast.makeText(getActivity(), ">>>>>>>>>>444444>>>>>>>>>>", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_go_sunmit_info_btn://提交申请

                // Posts only the name "SubmitInfoFragment"; no form data goes with the event.
                EventBus.getDefault().post(new MessageEvent("SubmitInfoFragment"));
                break;
        }
    }
}

/*
 * Shows a waiting screen with a cancel control that finishes the host activity and a support phone
 * number that starts a call when tapped. The number comes from shared preferences under the key
 * "kfphone", which WelcomeFragment writes after a successful general-info request; if nothing has
 * written it, the empty default is used. This fragment is the single click listener for both views
 * and tells them apart by view id.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerio.driver.R;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

public class WaitForAuditFragment extends Fragment implements View.OnClickListener {


    /**
     * Read once in initView, so a value stored later is only picked up when the view is created
     * again.
     */
    private String kfphone;
    private TextView kf_phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_for_audit,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        kfphone = SharedPreferencesUtils.getStringValue(getActivity(), "kfphone", "");
        view.findViewById(R.id.fragment_wait_for_audit_cancel).setOnClickListener(this);
        kf_phone = (TextView) view.findViewById(R.id.fragment_wait_for_audit_phone);
        kf_phone.setText(kfphone);
        kf_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_wait_for_audit_cancel:
                getActivity().finish();
                break;
            case R.id.fragment_wait_for_audit_phone:
                // An empty number means the key was never stored, so a short toast saying the
                // support info could not be fetched is shown instead of dialing.
                if (kfphone.length() > 0) {
                    IntentToCallUtils.byAuto(getActivity(),kfphone);
                } else {
                    ToastUtils.showShortToast(getActivity(), "获取客服信息失败");
                }
                break;
        }
    }
}

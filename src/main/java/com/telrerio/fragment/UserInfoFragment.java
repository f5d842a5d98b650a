/*
 * Profile page that shows the values handed to setInfo, with a masked phone number and a text
 * label for ziying. setInfo must be called before the view is created, since initView reads the
 * fields only once. Tapping the phone opens ModifyPhoneNumber with the full number. The support
 * entry dials a number stored in preferences, and the back button posts a "back" MessageEvent.
 */
package com.telrerio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.activity.ModifyPhone.ModifyPhoneNumber;
import com.telrerio.driver.R;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.CircleHeadPortraitUtils;
import com.telrerio.utils.IntentToCallUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends Fragment implements View.OnClickListener {

    private String nicheng, shoujihao, chexing, chepaihao, touxiang, carModel;
    private int ziying;
    private int fragment_userinfo_nicheng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {

        view.findViewById(R.id.fragment_userinfo_back).setOnClickListener(this);
        view.findViewById(R.id.fragment_userinfo_lianxikefu).setOnClickListener(this);

        TextView tvName = (TextView) view.findViewById(R.id.fragment_userinfo_nicheng);
        tvName.setText(nicheng);

        TextView tvZy = (TextView) view.findViewById(R.id.fragment_userinfo_ziying);
        // 0 and 1 have their own labels; any other value, such as 2 or -1, gets the third label.
        if (0 == ziying)
            tvZy.setText("非自营");
        else if (1 == ziying)
            tvZy.setText("自营");
        else
            tvZy.setText("高星自营");

        TextView tvPhone = (TextView) view.findViewById(R.id.fragment_userinfo_shoujihao);
        tvPhone.setOnClickListener(this);
        // Characters at indices 3 to 6 become "****"; for example, "12345678901" shows as
        // "123****8901". A number of 3 to 6 characters is masked from index 3 to its end.
        StringBuilder stringBuffer = new StringBuilder(shoujihao);
        stringBuffer.replace(3, 7, "****");
        tvPhone.setText(stringBuffer.toString());

        TextView tvType = (TextView) view.findViewById(R.id.fragment_userinfo_leixing);
        tvType.setText(carModel);

        TextView tvCX = (TextView) view.findViewById(R.id.fragment_userinfo_chexing);
        tvCX.setText(chexing);

        TextView tvCPH = (TextView) view.findViewById(R.id.fragment_userinfo_chepaihao);
        tvCPH.setText(chepaihao);

        ImageView imageView = (ImageView) view.findViewById(R.id.fragment_userinfo_touxiang);
        CircleHeadPortraitUtils.loadHeadPortrait(getActivity(), touxiang, imageView);
    }

    /**
     * Keeps the phone number unmasked: the masked form is built only for display, and the full
     * number is what ModifyPhoneNumber receives.
     */
    public void setInfo(String nc, String sj, String cx, String cph, String tx, int zy, String type) {

        this.nicheng = nc;
        this.shoujihao = sj;
        this.chexing = cx;
        this.chepaihao = cph;
        this.touxiang = tx;
        this.carModel = type;
        this.ziying = zy;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fragment_userinfo_back:
                EventBus.getDefault().post(new MessageEvent("back"));
                break;
            case R.id.fragment_userinfo_shoujihao:
                Intent intent = new Intent(getContext(), ModifyPhoneNumber.class);
                intent.putExtra("phone", shoujihao);
                startActivity(intent);
                break;
            case R.id.fragment_userinfo_lianxikefu:

                String kfphone = SharedPreferencesUtils.getStringValue(getActivity(), "kfphone", "");
                // An empty value, which is also the default when the key is missing, shows a toast
                // instead of dialing.
                if (kfphone.length() > 0)
                    IntentToCallUtils.byAuto(getActivity(), kfphone);
                else
                    ToastUtils.showShortToast(getActivity(), "获取客服信息失败");
                break;
        }
    }
}

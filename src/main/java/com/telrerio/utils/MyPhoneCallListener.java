package com.telrerio.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听: reports an incoming call (ringing) to the CallListener.
 */
public class MyPhoneCallListener extends PhoneStateListener {

    private CallListener callListener;

    public interface CallListener {
        void onCallRinging();
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (state == TelephonyManager.CALL_STATE_RINGING && callListener != null) {
            callListener.onCallRinging();
        }
    }

    /**
     * True while the phone rings or a call is going on. Without READ_PHONE_STATE the state cannot
     * be read and false is returned.
     */
    public static boolean isTelephonyCalling(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        try {
            return tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            return false;
        }
    }
}

/*
 * Countdown that shows the whole seconds left followed by msg1 while keeping the view unclickable,
 * then shows msg2 and re-enables clicks when done; for example, 59500 ms left shows 59 followed by
 * msg1.
 */
package com.telrerio.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private String msg1;
    private String msg2;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String msg1, String msg2) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.msg1 = msg1;
        this.msg2 = msg2;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText((millisUntilFinished / 1000) + msg1);
    }

    @Override
    public void onFinish() {
        mTextView.setText(msg2);
        mTextView.setClickable(true);
    }
}

/*
 * Subclasses the Umeng social library's WXCallbackActivity and shows the activity_wxentry2 layout
 * after the inherited onCreate has run.
 */
package com.telrerio.driver.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.telrerio.driver.R;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry2);
    }


}

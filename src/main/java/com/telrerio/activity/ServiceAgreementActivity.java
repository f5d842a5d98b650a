/*
 * Shows the service agreement page in a WebView, with a back button that finishes the activity.
 * Before the page loads, the status bar is styled according to the device model.
 */
package com.telrerio.activity;

import com.telrerio.interfaces.NetConfig;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.telrerio.driver.R;
import com.telrerio.utils.StatusBarUtils;
import com.telrerio.utils.SystemUtil;

public class ServiceAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        // A single exact model string gets initStatusBar, and every other model gets a transparent
        // bar; light mode is applied in both cases.
        if ("SCL-TL00".equals(SystemUtil.getSystemModel())) {
            StatusBarUtils.initStatusBar(this);
        } else {
            StatusBarUtils.transParencyBar(this);
        }
        StatusBarUtils.StatusBarLightMode(this);
        initView();
    }

    private void initView() {

        ImageView serviceActivityBack = findViewById(R.id.service_activity_back);
        WebView serviceActivityWv = findViewById(R.id.service_activity_wv);
        // The page comes from the NetConfig.SERVER base plus a fixed agreement path. LOAD_DEFAULT
        // lets the WebView use its cache as the HTTP headers allow.
        serviceActivityWv.loadUrl(NetConfig.SERVER + "carservice/AppH5/agreement/customer.html");
        serviceActivityWv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        serviceActivityWv.getSettings().setJavaScriptEnabled(true);

        serviceActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

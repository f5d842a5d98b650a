/*
 * Shows a server-hosted page describing the emergency alarm service in a WebView, with a back
 * button that closes the activity.
 */
package com.telrerio.activity.securityCenter;

import com.telrerio.interfaces.NetConfig;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.driver.R;

/**
 * Describe:关于紧急报警服务说明
 */
public class DescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);

        initView();
    }

    private void initView() {

        findViewById(R.id.description_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView mWebView = findViewById(R.id.description_webView);
        // Cache is cleared and bypassed so the page always reflects the current server content.
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(NetConfig.SERVER + "carservice/driverAppH5/aqzn.html");

    }
}

/*
 * Displays one announcement or message detail page in a WebView, loading the relative path from
 * the "ndH5Url" extra against NetConfig.SERVER plus "app/". On creation it posts a
 * "shuaxingonggao" MessageEvent on the default EventBus for subscribers elsewhere.
 */
package com.telrerio.activity;

import com.telrerio.interfaces.NetConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrerio.driver.R;
import com.telrerio.others.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class NoticeDetailsActivity extends BaseActivity {
    private String ndH5Url;
    private WebView webView;
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        Intent intent = getIntent();
        // Defaults to 1; 1 titles the page as an announcement detail, any other value as a message
        // detail.
        source = intent.getIntExtra("source", 1);
        ndH5Url = intent.getStringExtra("ndH5Url");
        EventBus.getDefault().post(new MessageEvent("shuaxingonggao"));
        initView();
    }

    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.all_title_text);
        if (source == 1) {
            textView.setText("公告详情");
        } else {
            textView.setText("消息详情");
        }
        webView = (WebView) findViewById(R.id.notice_details_webView);
        // Plain concatenation, so a missing extra ends the URL with the literal text "null".
        webView.loadUrl(NetConfig.SERVER + "app/" + ndH5Url);
        WebSettings webSettings=webView.getSettings();
        // Wide viewport together with overview mode makes the page fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 允许执行JS
        webSettings.setJavaScriptEnabled(true);
    }
}

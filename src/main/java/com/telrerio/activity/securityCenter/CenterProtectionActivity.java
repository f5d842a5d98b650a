/*
 * Shows one of two server-hosted web pages, chosen by the integer "from" extra. 1 loads the
 * privacy-number page under the normal title bar. 2 loads the FAQ page with the title bar hidden
 * and a separate back icon shown. Any other value, including the default 0, loads nothing.
 */
package com.telrerio.activity.securityCenter;

import com.telrerio.interfaces.NetConfig;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.driver.R;

public class CenterProtectionActivity extends BaseActivity {

    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_protection);
        // Defaults to 0 when the caller omits the extra; that value falls to the default branch
        // and leaves the WebView empty.
        from = getIntent().getIntExtra("from", 0);


        // Both back views close the activity. Which one the user sees depends on the case chosen
        // below.
        findViewById(R.id.center_protection_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //activity_center_protection 上使用的
        TextView h5Title = findViewById(R.id.h5_title);
        FrameLayout titleView = findViewById(R.id.center_protection_titleView);
        ImageView backImgView = findViewById(R.id.center_protection_back1);
        backImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView mWebView = findViewById(R.id.center_protection_webView);
        // Clearing the cache and disabling cache use makes every visit fetch the page from the
        // server again.
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //根据页面需求来切换URL
        //1.隐私号码保护
        //2.常见问题
        switch (from) {
            case 1:
                h5Title.setText("隐私号码保护");
                mWebView.loadUrl(NetConfig.SERVER + "carservice/zzsource/Privacy/");
                break;
            case 2:
                h5Title.setText("常见问题");
                // Case 2 hides the whole title container, so the back icon inside it is
                // unreachable. The second back image is shown instead so the page can still be
                // closed.
                titleView.setVisibility(View.GONE);
                backImgView.setVisibility(View.VISIBLE);
                mWebView.loadUrl(NetConfig.SERVER + "carservice/AppH5/changjianwenti/problem.html");
                break;
            default:
                break;
        }


    }
}

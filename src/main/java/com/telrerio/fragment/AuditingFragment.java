/*
 * Shows a help page from the server in a WebView placed inside a ScrollView. Tapping the join view
 * posts a "GoSubmitInfoFragment" MessageEvent on the default EventBus. The back key walks back
 * through the page history first, and once no history is left it hands over to
 * ExitUtils.exitByToast. When the fragment is shown again it scrolls back to the top.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import com.telrerio.driver.R;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.ExitUtils;

import org.greenrobot.eventbus.EventBus;

public class AuditingFragment extends Fragment {
    private static final String TAG = AuditingFragment.class.getSimpleName();
    private WebView auditing_webview;
    private ScrollView auditing_sv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auditing, container, false);
        initView(view);
        initWebView();
        return view;
    }

    /**
     * Only posts the event; whichever subscriber receives it decides what happens next.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new MessageEvent("GoSubmitInfoFragment"));
        }
    };

    /**
     * 点击返回
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting on ACTION_DOWN alone keeps one press from being handled twice, once on down
            // and once on up. Both back cases return true, so the key is consumed here and goes no
            // further.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (auditing_webview.canGoBack()) {//当webview不是处于第一页面时，返回上一个页面
                        auditing_webview.goBack();
                        return true;
                    } else {//结束这个activity，即退出app
                        ExitUtils.exitByToast(getActivity());
                        return true;
                    }
                }
            }
            return false;
        }
    };


    private void initView(View view) {
        View auditing_join_us = view.findViewById(R.id.fragment_auditing_join_us);
        auditing_join_us.setOnClickListener(clickListener);
        auditing_webview = (WebView) view.findViewById(R.id.fragment_auditing_webview);
        auditing_sv = (ScrollView) view.findViewById(R.id.fragment_auditing_sv);
    }

    /**
     * webview设置
     */
    private void initWebView() {
        auditing_webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app.
        auditing_webview.setWebViewClient(new WebViewClient());
        auditing_webview.loadUrl(NetConfig.SERVER + "example/file/registerguide/drgFAQurl.html");
        // The listener sits on the WebView, so it only sees keys while the WebView has focus.
        auditing_webview.setOnKeyListener(keyListener);
        auditing_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onHiddenChanged fires on show and hide transactions; each return to this fragment resets
        // the scroll to the top.
        if (!hidden) {
            auditing_sv.scrollTo(0, 0);
        }
        super.onHiddenChanged(hidden);
    }
}

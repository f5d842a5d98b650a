/*
 * Shows a screen with a back control and an embedded WebView that loads a page from the server
 * under NetConfig.SERVER. The back control hands control to the host activity's own back handling,
 * so this fragment does no navigation of its own.
 */
package com.telrerio.fragment;

import com.telrerio.interfaces.NetConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telrerio.driver.R;

public class UserItemFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_item, container, false);
        view.findViewById(R.id.fragment_useritem_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity so the same back-stack or finish logic runs as for the
                // hardware back key.
                getActivity().onBackPressed();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.fragment_useritem_webview);
        // The relative path is appended directly, so NetConfig.SERVER must end with a slash for
        // the URL to be well formed.
        webView.loadUrl(NetConfig.SERVER + "carservice/AppH5/agreement/driver.html");
        // No cached copy is used, so each load fetches the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        return view;
    }
}

/*
 * Shows a web page in a WebView and sends the user back to whichever screen opened it. setData
 * stores the page path and a source tag. onResume loads the page each time the fragment resumes,
 * so setData must be called before that. The back button posts "back" when the source tag is
 * "notice" and "MessageFragment" when it is "message"; any other tag posts nothing.
 */
package com.telrerio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telrerio.driver.R;
import com.telrerio.others.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class DetailsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "DetailsFragment";
    private WebView details_wv;
    private String url;
    /**
     * Holds the source tag from setData; onClick uses it to pick the event to post, and getResouce
     * exposes it.
     */
    private String resouce;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: >>>>>>>>>>>>>>>>>>>>>");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        details_wv = (WebView) view.findViewById(R.id.fragment_details_wv);
        view.findViewById(R.id.fragment_details_back).setOnClickListener(this);
    }

    private void initWebView() {
        // The page path from setData is appended to a fixed base address; a null path is
        // concatenated as "null".
        String setUrl = "https://portal.example/webapp/"+url;
        details_wv.loadUrl(setUrl);
        Log.e("url", "url: "+url);
        WebSettings settings = details_wv.getSettings();
        // These settings fit wide pages to the screen and turn on JavaScript.
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);//支持js
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fragment_details_back:
                if ("notice".equals(resouce)) {
                    EventBus.getDefault().post(new MessageEvent("back"));
                } else if ("message".equals(resouce)) {
                    EventBus.getDefault().post(new MessageEvent("MessageFragment"));
                }
                break;

            default:
                break;

        }

    }

    public void setData(String url, String resource) {
        this.url = url;
        this.resouce = resource;

    }

    public String getResouce() {
        return resouce;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Runs on every resume, so coming back to this fragment reloads the current path.
        initWebView();
    }
}

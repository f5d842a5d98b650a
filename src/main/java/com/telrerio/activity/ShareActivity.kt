/*
 * Shows a web page in a WebView with a title bar, and can share a fixed promotional link through
 * the Umeng share SDK. onCreate reads the isActivity extra before initView, because initView uses
 * it to choose between the launching intent's url extra and a fixed home page, and to set up the
 * title bar. Tapping share builds a UMWeb link tagged with MainActivity.did and opens a share
 * panel. Outcomes arrive in shareListener, and onActivityResult passes activity results on to
 * UMShareAPI.
 */
package com.telrerio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.telrerio.driver.MainActivity
import com.telrerio.driver.R
import com.telrerio.utils.StatusBarUtils
import kotlinx.android.synthetic.main.activity_share.*

class ShareActivity : BaseActivity() {
    private var webChromeClient: WebChromeClient? = null
    // Set once in onCreate from the intent. When true, the intent's URL is shown, the share button
    // is hidden and the title depends on the instructions extra.
    private var isActivity: Boolean = false
    private var url : String = ""
    // Share payload rebuilt on every share tap by shareH5.
    private var web: UMWeb? = null

    // Only cancel and error show a toast. Success and start do nothing, so a completed share gives
    // no feedback.
    private val shareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            Toast.makeText(this@ShareActivity, "取消了", Toast.LENGTH_LONG).show()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            // String concatenation turns a null message into the text "null".
            Toast.makeText(this@ShareActivity, "失败" + t.message, Toast.LENGTH_LONG).show()
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        StatusBarUtils.StatusBarLightMode(this)
        isActivity = intent.getBooleanExtra("isActivity", false)
        initView()
    }

    private fun initView() {
        // Read once here and captured by the onReceivedTitle closure below.
        val instructions = intent.getBooleanExtra("instructions", false)
        share_activity_h5.clearCache(true)
        if (isActivity) {
            url = intent.getStringExtra("url")
        } else {
            url = "https://h5.rideshare.example/"
        }
        share_activity_h5.clearCache(true)
        // Together with the clearCache calls, this makes each load fetch from the network instead
        // of reusing cached content.
        share_activity_h5.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        share_activity_h5.settings.javaScriptEnabled = true//支持js
        share_activity_h5.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        share_activity_h5.settings.useWideViewPort = true
        share_activity_h5.settings.loadWithOverviewMode = true
        share_activity_h5.settings.setSupportZoom(true)
        share_activity_h5.settings.setAppCacheEnabled(true)
        share_activity_h5.settings.domStorageEnabled = true
        share_activity_h5.settings.databaseEnabled = true
        share_activity_h5.settings.allowFileAccess = false
        share_activity_h5.settings.builtInZoomControls = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            share_activity_h5.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        share_activity_h5.loadUrl(url)
        share_activity_h5.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Example: with isActivity true and instructions false, the bar shows fixed text
                // whatever the page title is, and the share button is hidden.
                if (isActivity) {
                    if (instructions) {
                        share_title_text.text = title
                    } else {
                        share_title_text.text = "共筑安全出行环境"
                    }
                    share_title_share.visibility = View.GONE
                } else {
                    share_title_text.text = title
                }
            }
        }

        share_title_back.setOnClickListener {
            // Back steps through the WebView history first and closes the screen only when there
            // is no earlier page.
            if (share_activity_h5.canGoBack()) {
                share_activity_h5.goBack();//返回上一页面
            } else {
                this.finish()
            }
        }
        share_title_cancel.setOnClickListener {
            this.finish()
        }
        share_title_share.setOnClickListener {
            shareH5()
        }

    }

    private fun shareH5() {
        web = UMWeb("https://h5.rideshare.example/?did=${MainActivity.did}")
        web?.title = "租车买车更省钱"
        web?.setThumb(UMImage(this, "https://cdn.rideshare.example/logo.png"))
        web?.description = "推荐购车成功，得千元现金奖励"
        // The panel offers only WeChat chat and WeChat moments, and shareListener receives the
        // outcome.
        ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(shareListener).open()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands activity results to the share SDK so it can complete the share flow and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}

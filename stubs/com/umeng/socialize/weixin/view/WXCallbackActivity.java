/** Stand-in for U-Share's WXCallbackActivity (the share SDK and WeChat are not available here): the activity WeChat would call back after a share; here a plain Activity, as no WeChat answer ever arrives. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}

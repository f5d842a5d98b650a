/*
 * Shows one server-hosted page in a WebView, chosen by the "resource" extra. The value 1 opens a
 * course detail page for the "dcid" extra. The value 2 opens reassignment rules for the city code
 * kept in shared preferences. Any other value opens billing rules, built from the session id, the
 * "rideorderid" extra and that city code. The page loads with the cache cleared and JavaScript on.
 */
package com.telrerio.activity.DriverClassroom;

import com.telrerio.interfaces.NetConfig;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrerio.activity.BaseActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.utils.SharedPreferencesUtils;

/**
 * 课堂的H5
 */
public class DriverClassH5Activity extends BaseActivity {

    private String url;
    private int dcid,resource;
    private static final String TAG=DriverClassH5Activity.class.getSimpleName();
    private String  rideorderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_class_h5);
        Intent intent = getIntent();
        // Both extras default to -1 when absent. A missing "resource" therefore falls through to
        // the billing branch.
        dcid = intent.getIntExtra("dcid", -1);
        resource = intent.getIntExtra("resource", -1);
        // May be null when the extra is absent; string concatenation then puts the text "null"
        // into the query.
        rideorderid = intent.getStringExtra("rideorderid");
        initView();
    }

    private void initView() {
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebView wvw=findViewById(R.id.driver_class_h5);
        // Clearing the cache and setting LOAD_NO_CACHE makes each visit fetch the page from the
        // server again.
        wvw.clearCache(true);
        wvw.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebSettings webSettings = wvw.getSettings();//获取设置对象
        webSettings.setJavaScriptEnabled(true);//与js交互

        TextView title=findViewById(R.id.all_title_text);
        // Falls back to an empty string, so the CityCode/citycode parameter is then sent with no
        // value.
        String adCode = SharedPreferencesUtils.getStringValue(DriverClassH5Activity.this, "adCode", "");//区域

        if (resource==1){
            title.setText("课程详情");
                url=NetConfig.SERVER + "driverapp/AppH5/classroom/driverClassroom.html?dcid="+dcid;
        }else if (resource==2){
            title.setText("改派规则");
            url=NetConfig.SERVER + "driverapp/AppH5/Reassignment/ReassignmentExplain.html?CityCode="+adCode;
        }else {
            title.setText("计价规则");
            url=NetConfig.SERVER + "driverapp/AppH5/xy/driverbilling.html?"
                    +"sessionId="+MainActivity.sessionId+"&rideorderid="+rideorderid+"&citycode="+adCode;
        }
        //地址里带有sessionId，不写入日志
        Log.e(TAG, "initView: resource="+resource );

        wvw.loadUrl(url);
    }
}

package com.telrerio.driver;

import android.os.Bundle;

import com.telrerio.activity.BaseActivity;
import com.telrerio.interfaces.NetConfig;
import com.telrerio.utils.SharedPreferencesUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主页: one container for the welcome, login, home, in-service and bill pages, and the side
 * drawer. Its statics are the session and the driver's state that the other screens read.
 */
public class MainActivity extends BaseActivity {

    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(NetConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    public static String sessionId = "";
    public static int did;
    public static String rideorderid = "";
    public static double latitude;
    public static double longitude;
    public static String adCode = "";
    public static String poiName = "";
    public static String dName = "";
    public static int fulltimedriver;
    public static double platformPoints;
    public static double distanceTotal;
    public static int timeTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sessionId = SharedPreferencesUtils.getStringValue(this, "sessionId", "");
        String didPref = SharedPreferencesUtils.getStringValue(this, "did", "");
        did = didPref.isEmpty() ? 0 : Integer.parseInt(didPref);
    }
}

package com.telrerio.driver;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telrerio.activity.BaseActivity;
import com.telrerio.activity.DriverActivity.DriverDoingActivity;
import com.telrerio.activity.MyWallet.MyWalletActivity;
import com.telrerio.activity.SettingActivity;
import com.telrerio.activity.inviteDriver.InviteDriverActivity;
import com.telrerio.activity.invitePassenger.InvitePassengerActivity;
import com.telrerio.activity.securityCenter.SecurityCenterActivity;
import com.telrerio.bean.AMapListBean;
import com.telrerio.bean.AMapTrackBean;
import com.telrerio.bean.AddDriverLocationBean;
import com.telrerio.bean.DriverInfoBean;
import com.telrerio.bean.GetCharteredBusBean;
import com.telrerio.fragment.AuditingFragment;
import com.telrerio.fragment.BillFragment;
import com.telrerio.fragment.GoSubmitInfoFragment;
import com.telrerio.fragment.INSERVFragment;
import com.telrerio.fragment.JifenFragment;
import com.telrerio.fragment.LoginFragment;
import com.telrerio.fragment.MainFragment;
import com.telrerio.fragment.SubmitInfoFragment;
import com.telrerio.fragment.UserInfoFragment;
import com.telrerio.fragment.UserItemFragment;
import com.telrerio.fragment.WaitForAuditFragment;
import com.telrerio.fragment.WelcomeFragment;
import com.telrerio.interfaces.AMapAddTrack;
import com.telrerio.interfaces.AMapQueryTrack;
import com.telrerio.interfaces.AddDriverlocation;
import com.telrerio.interfaces.GetCharteredBus;
import com.telrerio.interfaces.GetDriverInfo;
import com.telrerio.interfaces.MileageCallback;
import com.telrerio.interfaces.NetConfig;
import com.telrerio.others.MessageEvent;
import com.telrerio.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主页: one container for the welcome, login, home, in-service and bill pages, and the side
 * drawer. Its statics are the session and the driver's state that the other screens read; the
 * pages talk to it by EventBus messages.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener {

    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(NetConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    public static String sessionId = "";
    public static int did;
    public static String rideorderid = "";
    public static double latitude;
    public static double longitude;
    public static String adCode = "0";
    public static String poiName = "";
    public static String dName = "";
    public static int fulltimedriver;
    public static double platformPoints;
    public static double distanceTotal;
    public static int timeTotal;
    public static List<GetCharteredBusBean.DataBean.DatabodyBean.CharteredBusListBean> charteredBusList = new ArrayList<>();

    private DrawerLayout drawer;
    private WelcomeFragment welcomeFragment;
    private LoginFragment loginFragment;
    private UserItemFragment userItemFragment;
    private MainFragment mainFragment;
    private INSERVFragment inservFragment;
    private BillFragment billFragment;
    private Fragment pageFragment;
    private final Map<Class<?>, Fragment> signUpPages = new HashMap<>();
    private MileageCallback mileageCallback;
    private DriverInfoBean.DataBean.DatabodyBean.DriverBean driver;
    /** The driver info request that failed, sent again on the next location fix. */
    private Call<DriverInfoBean> driverInfoRetry;
    private Callback<DriverInfoBean> driverInfoCallback;
    private AMapLocationClient locationClient;
    /** Fixes taken while the passenger is on board (osid 5): the driven route. */
    private final List<Location> route = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.main_drawer);
        int[] entries = {R.id.main_drawer_userinfo, R.id.main_drawer_jifen, R.id.main_drawer_wallet,
                R.id.main_drawer_setting, R.id.main_drawer_invite_driver, R.id.main_drawer_invite_passenger,
                R.id.main_drawer_security, R.id.main_drawer_doing};
        for (int entry : entries) {
            findViewById(entry).setOnClickListener(this);
        }
        sessionId = SharedPreferencesUtils.getStringValue(this, "sessionId", "");
        String didPref = SharedPreferencesUtils.getStringValue(this, "did", "");
        did = didPref.isEmpty() ? 0 : Integer.parseInt(didPref);
        EventBus.getDefault().register(this);

        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setInterval(2000));
        locationClient.setLocationListener(this);
        locationClient.startLocation();

        welcomeFragment = new WelcomeFragment();
        show(welcomeFragment);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        locationClient.onDestroy();
        super.onDestroy();
    }

    /** Shows one page of the container and hides the others. */
    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            if (added != fragment) {
                transaction.hide(added);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }

    private void remove(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    private void showMain() {
        remove(billFragment);
        remove(inservFragment);
        remove(pageFragment);
        billFragment = null;
        inservFragment = null;
        pageFragment = null;
        mileageCallback = null;
        show(mainFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "welcome_finish":
                // Posted by the skip button, the end of the countdown and onResume: only the
                // first one counts.
                if (welcomeFragment != null) {
                    remove(welcomeFragment);
                    welcomeFragment = null;
                    mainFragment = new MainFragment();
                    if (sessionId.isEmpty()) {
                        show(mainFragment);
                        showLogin();
                    } else {
                        show(mainFragment);
                        startSession();
                        EventBus.getDefault().post(new MessageEvent("showPop"));
                    }
                }
                break;
            case "login_success":
                remove(loginFragment);
                loginFragment = null;
                show(mainFragment);
                startSession();
                break;
            case "fuwuxieyi":
                userItemFragment = new UserItemFragment();
                show(userItemFragment);
                break;
            case "open_drawer":
                drawer.openDrawer(GravityCompat.START);
                break;
            case "main_unfinished":
                showInserv("main");
                break;
            case "unfinished_unfinished":
                showInserv("unfinished");
                break;
            case "inserv_back":
            case "back":
                showMain();
                break;
            case "get_mileage":
                mileage(1);
                break;
            case "get_mileage_finish":
                mileage(0);
                break;
            case "back_to_inserv":
                remove(billFragment);
                billFragment = null;
                show(inservFragment);
                break;
            case "addDriverLocation":
                addDriverLocation();
                break;
            // the sign-up pages of a driver not audited yet
            case "AuditingFragment":
                showSignUp(AuditingFragment.class);
                break;
            case "GoSubmitInfoFragment":
            case "GoSubmitInfoFragment0":
                showSignUp(GoSubmitInfoFragment.class);
                break;
            case "SubmitInfoFragment":
                showSignUp(SubmitInfoFragment.class);
                break;
            case "WaitForAuditFragment":
                showSignUp(WaitForAuditFragment.class);
                break;
            default:
                if (message.endsWith("_BillFragment") && inservFragment != null) {
                    showBill();
                }
                break;
        }
    }

    /** The login page, over the (hidden) home page that then takes "login_success". */
    public void showLogin() {
        loginFragment = new LoginFragment();
        show(loginFragment);
    }

    /** Logout and a change of phone come back here (singleTask) with the session gone from the prefs. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (welcomeFragment == null && loginFragment == null
                && SharedPreferencesUtils.getStringValue(this, "sessionId", "").isEmpty()) {
            sessionId = "";
            did = 0;
            showLogin();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (userItemFragment != null) {
            remove(userItemFragment);
            userItemFragment = null;
            show(loginFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        drawer.closeDrawer(GravityCompat.START);
        switch (v.getId()) {
            case R.id.main_drawer_userinfo:
                if (driver != null) {
                    UserInfoFragment userInfoFragment = new UserInfoFragment();
                    DriverInfoBean.DataBean.DatabodyBean.DriverBean.CarMessageBean car = driver.getCarMessage();
                    userInfoFragment.setInfo(driver.getDNickName(), driver.getDphone(),
                            car.getCarInfo().getCarmodels(), car.getCarnumber(), driver.getDtouxiangurl(),
                            driver.getFulltimedriver(), car.getCartype().getCtype());
                    showPage(userInfoFragment);
                }
                break;
            case R.id.main_drawer_jifen:
                if (driver != null) {
                    JifenFragment jifenFragment = new JifenFragment();
                    jifenFragment.setIntegral(String.valueOf(driver.getIntegralSum()));
                    showPage(jifenFragment);
                }
                break;
            case R.id.main_drawer_wallet:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.main_drawer_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.main_drawer_invite_driver:
                startActivity(new Intent(this, InviteDriverActivity.class));
                break;
            case R.id.main_drawer_invite_passenger:
                startActivity(new Intent(this, InvitePassengerActivity.class));
                break;
            case R.id.main_drawer_security:
                startActivity(new Intent(this, SecurityCenterActivity.class));
                break;
            case R.id.main_drawer_doing:
                startActivity(new Intent(this, DriverDoingActivity.class));
                break;
        }
    }

    private void showPage(Fragment fragment) {
        remove(pageFragment);
        pageFragment = fragment;
        show(fragment);
    }

    /**
     * A sign-up page: added once, then hidden and shown again, as its pages expect (they act on
     * after posting the next page's name, AuditingFragment scrolls up when shown again, and the
     * uploaded photos count while SubmitInfoFragment lives).
     */
    private void showSignUp(Class<? extends Fragment> page) {
        Fragment fragment = signUpPages.get(page);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, page.getName());
            signUpPages.put(page, fragment);
        }
        show(fragment);
    }

    private void showInserv(String resouce) {
        remove(billFragment);
        remove(inservFragment);
        billFragment = null;
        inservFragment = new INSERVFragment();
        inservFragment.setResouce(resouce);
        show(inservFragment);
    }

    private void showBill() {
        INSERVFragment i = inservFragment;
        billFragment = new BillFragment();
        billFragment.setData(i.getRidechufadi(), i.getRidemudidi(), i.getRideid(), i.getUsid(), i.getStid(),
                i.getCarid(), i.getTimeTotal(), distanceTotal, i.getPay_first(), i.getDriverFinalIncome(),
                i.getWaitTime(), i.getRidecflongitude(), i.getRidecflatitude(), i.getRidemdlongitude(),
                i.getRidemdlatitude(), rideorderid, i.getPlanTime(), i.getRideSource(), i.getCpRatio(),
                i.getWhetherSetPrice(), i.getRideIsNow(), i.getDockingOrderType(), i.getCtid(), i.getRideRemarks());
        show(billFragment);
    }

    public void setMileageCallback(MileageCallback mileageCallback) {
        this.mileageCallback = mileageCallback;
    }

    /** The driven distance in metres: the route of the fixes taken with the passenger on board. */
    private void mileage(int flag) {
        if (mileageCallback == null) {
            return;
        }
        if (route.isEmpty()) {
            mileageCallback.mileageFail(flag);
            return;
        }
        double metres = 0;
        for (int i = 1; i < route.size(); i++) {
            metres += route.get(i - 1).distanceTo(route.get(i));
        }
        mileageCallback.mileageSucceed(metres, flag);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        if (driverInfoRetry != null && !sessionId.isEmpty()) {
            Call<DriverInfoBean> retry = driverInfoRetry;
            driverInfoRetry = null;
            retry.enqueue(driverInfoCallback);
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        poiName = location.getPoiName();
        // the prefs are written when the area changes, not on every fix
        if (!location.getAdCode().equals(adCode)) {
            adCode = location.getAdCode();
            SharedPreferencesUtils.setStringValue(this, "adCode", adCode);
            SharedPreferencesUtils.setStringValue(this, "locationCity", location.getCity());
        }
        if (inservFragment != null && INSERVFragment.osid == 5) {
            route.add(location);
        } else {
            route.clear();
        }
        if (inservFragment != null) {
            addDriverLocation();
        }
        EventBus.getDefault().post(new MessageEvent("changeLocation"));
    }

    private void addDriverLocation() {
        if (sessionId.isEmpty()) {
            return;
        }
        retrofit.create(AddDriverlocation.class).addDriverlocation(sessionId, did, rideorderid, longitude, latitude,
                poiName, adCode, 0d, 0d, distanceTotal, timeTotal).enqueue(new Callback<AddDriverLocationBean>() {
            @Override
            public void onResponse(Call<AddDriverLocationBean> call, Response<AddDriverLocationBean> response) {
            }

            @Override
            public void onFailure(Call<AddDriverLocationBean> call, Throwable t) {
            }
        });
    }

    /** After login, or at start with a kept session: the driver, the rental packages, the track. */
    private void startSession() {
        driverInfoRetry = null;
        retrofit.create(GetDriverInfo.class).getDriverInfo(sessionId, did).enqueue(new Callback<DriverInfoBean>() {
            @Override
            public void onResponse(Call<DriverInfoBean> call, Response<DriverInfoBean> response) {
                if (response.isSuccessful() && response.body().getRet() == 200) {
                    driver = response.body().getData().getDatabody().getDriver();
                    dName = driver.getDname();
                    fulltimedriver = driver.getFulltimedriver();
                    platformPoints = driver.getPlatformAPoints();
                    SharedPreferencesUtils.setStringValue(MainActivity.this, "didCard", driver.getDidcard());
                    if (driver.getBankcard() != null) {
                        SharedPreferencesUtils.setStringValue(MainActivity.this, "bcnumber", driver.getBankcard().getBcnumber());
                    }
                    SharedPreferencesUtils.setFloatValue(MainActivity.this, "extractRatio", driver.getExtractARatio());
                    SharedPreferencesUtils.setStringValue(MainActivity.this, "whetherAllowDispatch", String.valueOf(driver.getWhetherAllowDispatch()));
                    ((TextView) findViewById(R.id.main_drawer_name)).setText(driver.getDname());
                    // 1: registered, not audited yet: the driver signs up first
                    if (driver.getDriverCountState().getDcsid() == 1) {
                        showSignUp(AuditingFragment.class);
                    }
                }
            }

            @Override
            public void onFailure(Call<DriverInfoBean> call, Throwable t) {
                driverInfoRetry = call.clone();
                driverInfoCallback = this;
            }
        });
        retrofit.create(GetCharteredBus.class).call().enqueue(new Callback<GetCharteredBusBean>() {
            @Override
            public void onResponse(Call<GetCharteredBusBean> call, Response<GetCharteredBusBean> response) {
                if (response.isSuccessful() && response.body().getRet() == 200) {
                    charteredBusList = response.body().getData().getDatabody().getCharteredBusList();
                }
            }

            @Override
            public void onFailure(Call<GetCharteredBusBean> call, Throwable t) {
            }
        });
        startTrack();
    }

    /** The driver's service of the track service: its id is sent with "start service". */
    private void startTrack() {
        final Retrofit track = new Retrofit.Builder().baseUrl(NetConfig.AMAP_TRACK)
                .addConverterFactory(GsonConverterFactory.create()).build();
        final String name = "driver" + did;
        SharedPreferencesUtils.setLongValue(this, "terminalId", did);
        track.create(AMapQueryTrack.class).call(NetConfig.AMAP_KEY).enqueue(new Callback<AMapListBean>() {
            @Override
            public void onResponse(Call<AMapListBean> call, Response<AMapListBean> response) {
                if (response.isSuccessful() && response.body().getData() != null) {
                    for (AMapListBean.DataBean.ResultsBean service : response.body().getData().getResults()) {
                        if (name.equals(service.getName())) {
                            SharedPreferencesUtils.setLongValue(MainActivity.this, "serviceId", service.getSid());
                            return;
                        }
                    }
                }
                track.create(AMapAddTrack.class).call(NetConfig.AMAP_KEY, name, "司机" + did).enqueue(new Callback<AMapTrackBean>() {
                    @Override
                    public void onResponse(Call<AMapTrackBean> call, Response<AMapTrackBean> response) {
                        if (response.isSuccessful() && response.body().getData() != null) {
                            SharedPreferencesUtils.setLongValue(MainActivity.this, "serviceId", response.body().getData().getSid());
                        }
                    }

                    @Override
                    public void onFailure(Call<AMapTrackBean> call, Throwable t) {
                    }
                });
            }

            @Override
            public void onFailure(Call<AMapListBean> call, Throwable t) {
            }
        });
    }
}

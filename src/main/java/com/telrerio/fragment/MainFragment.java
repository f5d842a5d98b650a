/*
 * Drives the driver's main screen: a two-page tab pager, an on-duty/off-duty button, a draggable
 * floating icon, a promotional popup and the order-grab popup. initDetails fetches the driver's
 * details through Retrofit, fills the home page, and stores the driver state code dsid and the
 * doosid value. dsid picks the button's look and the dialog showChangeDilog opens, and doosid is
 * sent by changeState. getEventMessage routes EventBus messages into order popups, state changes
 * and detail refreshes; popups are built either from saved push JSON in newOrderDialog or from a
 * server fetch in getOrderInfo. The static popwindow is the shared guard that keeps at most one
 * grab popup open, and the bus registration made in onCreateView is undone in onDestroy.
 */
package com.telrerio.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrerio.activity.DisinfectionPointActivity;
import com.telrerio.activity.MyOrderActivity;
import com.telrerio.activity.NoticeActivity;
import com.telrerio.activity.ShareActivity;
import com.telrerio.adapter.MainPagerAdapter;
import com.telrerio.bean.ChangeStateBean;
import com.telrerio.bean.DriverMangerControllerBean;
import com.telrerio.bean.DriverShowDetailsBean;
import com.telrerio.bean.GetRideInfoAllByRideOrderIdBean;
import com.telrerio.bean.GrabOrderIntentBean;
import com.telrerio.bean.JPushBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.ChangeDriverState;
import com.telrerio.interfaces.DriverMangerController;
import com.telrerio.interfaces.DriverShowDetails;
import com.telrerio.interfaces.GetRideInfoAllByRideOrderId;
import com.telrerio.jpush.JPushReceiver;
import com.telrerio.others.BankCardDialog;
import com.telrerio.others.BaseDialog;
import com.telrerio.others.ChucheDialog;
import com.telrerio.others.MessageEvent;
import com.telrerio.popwindow.GrabOrderPopwindow;
import com.telrerio.utils.BannerImageHolderView;
import com.telrerio.utils.CountDownTimerUtils;
import com.telrerio.utils.DensityUtil;
import com.telrerio.utils.IsNeedFaceproveUtil;
import com.telrerio.utils.RideInfoPopUtils;
import com.telrerio.utils.SharedPreferencesUtils;
import com.telrerio.utils.ToastUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = MainFragment.class.getSimpleName();
    /**
     * Distance and time totals for the current ride order, filled by getDriverMangerController
     * from the driver location part of its response; they stay 0 until a 200 response arrives.
     */
    public static double orderMeters = 0;
    public static int orderSeconds = 0;
    /**
     * Root view inflated in onCreateView; the "login_success" message uses it as the anchor for
     * the coupon popup.
     */
    private View mainFragment;
    /**
     * Restyles tab labels as the selection moves. The selected tab gets bold white 18sp text and
     * the pager scrolls smoothly to it; the tab losing selection goes back to normal 16sp
     * translucent white.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            main_vp.setCurrentItem(tab.getPosition(), true);
            View customView = tab.getCustomView();
            View customView2;
            if (customView == null) {
                // A tab without a custom view gets one inflated from tab_item_layout, so the label
                // TextView can be looked up inside it.
                customView2 = View.inflate(getContext(), R.layout.tab_item_layout, null);
            } else {
                customView2 = customView;
            }
            TextView textView = customView2.findViewById(R.id.tab_item_textView);
            textView.setTextSize(18f);
            textView.setTextColor(Color.WHITE);
            textView.setText(tab.getText());
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The TextView itself, not the inflated root, becomes the custom view. On the next
            // call getCustomView returns that TextView, and findViewById still finds it because a
            // View matches its own id.
            tab.setCustomView(textView);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View customView = tab.getCustomView();
            View customView2;
            if (customView == null) {
                customView2 = View.inflate(getContext(), R.layout.tab_item_layout, null);
            } else {
                customView2 = customView;
            }
            TextView textView = customView2.findViewById(R.id.tab_item_textView);
            textView.setTextSize(16f);
            // ARGB colour: alpha 0xcc is 204 of 255, about 80% opaque white, so unselected labels
            // look dimmer than the selected one.
            textView.setTextColor(0xccffffff);
            textView.setText(tab.getText());
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab.setCustomView(textView);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Navigation callback that only logs events or does nothing; each of the three custom view
     * hooks returns null.
     */
    INaviInfoCallback naviInfoCallback = new INaviInfoCallback() {
        @Override
        public void onInitNaviFailure() {
            Log.e(TAG, "onInitNaviFailure: ");
        }

        @Override
        public void onGetNavigationText(String text) {
            Log.e(TAG, "onGetNavigationText: " + text);
        }

        @Override
        public void onArriveDestination(boolean isArrived) {
            Log.e(TAG, "目的地: ");
        }

        @Override
        public void onStartNavi(int type) {
            Log.e(TAG, "onStartNavi: ");
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            Log.e(TAG, "onCalculateRouteSuccess: ");
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
            Log.e(TAG, "onCalculateRouteFailure: ");
        }

        @Override
        public void onStopSpeaking() {
            Log.e(TAG, "onStopSpeaking: ");
        }

        @Override
        public void onReCalculateRoute(int type) {
            Log.e(TAG, "onReCalculateRoute: ");
        }

        @Override
        public void onExitPage(int type) {
            Log.e(TAG, "onExitPage: ");
        }

        @Override
        public void onStrategyChanged(int strategy) {
            Log.e(TAG, "onStrategyChanged: ");
        }

        @Override
        public View getCustomNaviBottomView() {
            Log.e(TAG, "getCustomNaviBottomView: ");
            return null;
        }

        @Override
        public View getCustomNaviView() {
            Log.e(TAG, "getCustomNaviView: ");
            return null;
        }

        @Override
        public void onArrivedWayPoint(int index) {
            Log.e(TAG, "onArrivedWayPoint: ");
        }

        @Override
        public View getCustomMiddleView() {
            return null;
        }

        @Override
        public void onBroadcastModeChanged(int mode) {

        }

        @Override
        public void onDayAndNightModeChanged(int mode) {

        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {

        }

        @Override
        public void onMapTypeChanged(int type) {

        }

        @Override
        public void onNaviDirectionChanged(int direction) {

        }

        @Override
        public void onScaleAutoChanged(boolean isScaleAuto) {

        }
    };
    private ViewPager main_vp;
    private HomeFragment homeFragment;
    private ReceiptFragment receiptFragment;
    private TextView home_chuche;
    private TextView num;
    /**
     * Last suspended-frame object received in initDetails; onResume and onHiddenChanged rebuild
     * the floating icon from it when it is present and state is 0.
     */
    private DriverShowDetailsBean.DataBean.DatabodyBean.SuspendedFrame suspendedFrame;
    /**
     * State of the suspended frame; initDetails adds the floating icon only when it is 0.
     */
    private int state;
    /**
     * Ratio read from preferences in initView (0 if never stored) and passed to both popup
     * builders in RideInfoPopUtils.
     */
    private float extractRatio;
    public static int PasCount;
    /**
     * Driver state code from the server. initDetails and changeState set it, and showChangeDilog
     * branches on it: 2, 1 and 0 each give a different dialog, and the "xdd" message opens a popup
     * only when it is 0.
     */
    public static int dsid;
    private int driverOnlintimeToday;//出车时间
    private double yuzhifu;//预支付费
    /**
     * Raw screen coordinates of the previous touch event; ACTION_MOVE measures each step from
     * them, not from the press point.
     */
    private int lastMoveX;
    private int startDownX;
    private int lastMoveY;
    private int startDownY;
    /**
     * Time of ACTION_DOWN; ACTION_UP treats a press shorter than 200 ms as a tap.
     */
    private long firstTime;
    /**
     * Id taken from the suspended frame and passed as the "bcid" extra when the floating icon is
     * tapped.
     */
    private int bcid;
    /**
     * Value from the server, kept as a string; changeState sends it and then replaces it with the
     * doosid in its own response.
     */
    private String doosid;
    /**
     * Shared grab-order popup. Every path that builds one first checks it is null, and the
     * "dismiss" message resets it so a later order can open a new one.
     */
    public static GrabOrderPopwindow popwindow;
    /**
     * Saved instance state captured in onCreateView and passed to each GrabOrderPopwindow.
     */
    public static Bundle bundle;
    private String ridemudidi;
    private String ridechufadi;
    private GetRideInfoAllByRideOrderIdBean.DataBean.DatabodyBean.RideInfoBean rideInfoBean;
    public static int isHaveNoReadNotice;
    private ImageView message;
    /**
     * Current bounds of the floating icon during a drag, written on ACTION_MOVE and read on
     * ACTION_UP to snap and save the position.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;
    private String url;
    private String content;
    public static double pingfeng;
    public static String orderId;
    private int usid;
    private int rideid;
    private int ridisnow;
    private double cpRatio;
    private String rideorderid;
    private BaseDialog dialog;
    private int carId;
    private ImageView imageView;
    private CountDownTimerUtils count_czc_time;
    private RelativeLayout relativeLayou;
    /**
     * Set to false when dsid is 2 and to true when it is 0 (and to true for 1 in initDetails),
     * matching the button label.
     */
    public static boolean working;
    /**
     * Starts false and is set by the "showPop" and "login_success" messages; the delayed check in
     * initView shows the coupon popup only when it is true.
     */
    private boolean showPop = false;
    private PopupWindow popupWindow;
    private ConvenientBanner<Integer> activityCb;
    private View popView;
    long begin_time = 0;
    /**
     * Page list for the coupon banner; showCouponsPop clears it before adding, so repeated calls
     * do not pile up pages.
     */
    private List<Integer> data  = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a static field so popups built later in response to bus messages can receive it.
        bundle = savedInstanceState;
        mainFragment = inflater.inflate(R.layout.fragment_main, container, false);
        // Registered before initView so messages posted while the first requests run are received;
        // onDestroy makes the matching unregister call.
        EventBus.getDefault().register(this);
        initView(mainFragment);
        return mainFragment;
    }

    private void initView(View view) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        homeFragment = new HomeFragment();
        receiptFragment = new ReceiptFragment();

        // Read once here; a value saved later is not picked up until the view is built again.
        extractRatio = SharedPreferencesUtils.getFloatValue(getContext(), "extractRatio", 0);

        // A non-empty stored session id is taken as logged in, and only then are details fetched;
        // otherwise "login_success" triggers the fetch later.
        if (SharedPreferencesUtils.getStringValue(getActivity(), "sessionId", "").length() > 0) {
            initDetails();
        }
        TabLayout tabLayout = view.findViewById(R.id.fragment_main_tab);
        // The listener is added before setupWithViewPager, so the pager's tabs are styled through
        // it from the start.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        main_vp = view.findViewById(R.id.fragment_main_vp);

        fragmentList.add(homeFragment);
        fragmentList.add(receiptFragment);

        // Pages are home then receipt, titled in order from the titles_main array; the array needs
        // at least two entries to title both tabs.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(),
                fragmentList,
                getResources().getStringArray(R.array.titles_main)
        );
        main_vp.setAdapter(mainPagerAdapter);

        tabLayout.setupWithViewPager(main_vp);

        num = view.findViewById(R.id.fragment_main_num);
        message = view.findViewById(R.id.fragment_main_message);

        view.findViewById(R.id.fragment_main_drawer).setOnClickListener(this);
        view.findViewById(R.id.fragment_main_message).setOnClickListener(this);
        view.findViewById(R.id.fragment_home_wwcdd).setOnClickListener(this);
        home_chuche = view.findViewById(R.id.fragment_home_chuche);
        home_chuche.setOnClickListener(this);
        relativeLayou = view.findViewById(R.id.fragment_main_relativeLayout);
        relativeLayou.setEnabled(false);

        // After 500 ms the coupon popup appears only if the "isPopup" preference is true (default
        // true), MainActivity.sessionId is non-empty, and showPop was set by a message within that
        // time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferencesUtils.getBooleanValue(getContext(), "isPopup", true) && !TextUtils.isEmpty(MainActivity.sessionId)) {
                    if (showPop) {
                        showCouponsPop(view);
                    }

                }
            }
        }, 500);
    }

    /**
     * 设置悬浮框
     */
    private void setImageView(DriverShowDetailsBean.DataBean.DatabodyBean.SuspendedFrame suspendedFrame) {
        // The previous icon is removed first, so repeated calls from initDetails, onResume and
        // onHiddenChanged leave a single icon in the layout.
        relativeLayou.removeView(imageView);
        imageView = new ImageView(getContext());
        imageView.setClickable(true);
        if (state == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            // The icon image is loaded from the suspended frame's iconUrl, which initDetails
            // stored in url.
            Glide.with(getContext()).load(url).into(imageView);
        }

        // Position saved on drag release as "left,top" in pixels, e.g. "930,640" gives leftMargin
        // 930 and topMargin 640. The default "0,0" means never moved and centres the icon
        // vertically; a drop exactly at 0,0 is treated the same way.
        String marginLeftAndTop = SharedPreferencesUtils.getStringValue(getContext(), "marginLeftAndTop", "0,0");
        String[] split = marginLeftAndTop.split(",");
        int marginLeft = Integer.parseInt(split[0]);
        int marginTop = Integer.parseInt(split[1]);

        // The icon is a 50dp square; layoutParams is the same object later passed to addView, so
        // margins set after setLayoutParams still apply.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 50), DensityUtil.dip2px(getContext(), 50));
        imageView.setLayoutParams(layoutParams);
        if (!marginLeftAndTop.equals("0,0")) {
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        relativeLayou.addView(imageView, layoutParams);
        // The icon stays clickable, so its own touch handling consumes ACTION_DOWN when the
        // listener returns false, and MOVE and UP still reach the listener below.
        moveSecurityCenter(imageView);
    }

    /**
     * Makes the icon draggable within the screen, keeps it out of a 128dp band at the bottom,
     * snaps it to the nearer side on release and saves the result. A short press opens the linked
     * page.
     */
    private void moveSecurityCenter(final ImageView imageView) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int widthPixels = display.getWidth();
        int height = display.getHeight();
        // Height reserved at the bottom: with a 1920px display and density 3, 128dp is 384px, so
        // the icon's bottom edge is clamped at 1536.
        int margin = DensityUtil.dip2px(getContext(), 128);

        final int finalWidthPixels = widthPixels;

        imageView.setOnTouchListener(new View.OnTouchListener() {
            // Returned from onTouch. It becomes true after a tap and false after a longer press,
            // and keeps that value until the next ACTION_UP.
            private boolean isIntercept = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ViewGroup parent = (ViewGroup) v.getParent();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //记录按下时的位置和时间
                        startDownX = lastMoveX = (int) event.getRawX();
                        firstTime = System.currentTimeMillis();
                        startDownY = lastMoveY = (int) event.getRawY();
                        left = v.getLeft();
                        top = v.getTop();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Stops parents such as the pager from taking over the gesture while the
                        // icon is dragged.
                        parent.requestDisallowInterceptTouchEvent(true);
                        int moveX = (int) event.getRawX() - lastMoveX;
                        int moveY = (int) event.getRawY() - lastMoveY;

                        // The new bounds are the current ones shifted by this step's delta; the
                        // checks below clamp them.
                        left = v.getLeft() + moveX;
                        top = v.getTop() + moveY;
                        right = v.getRight() + moveX;
                        bottom = v.getBottom() + moveY;

                        //越界情况处理 4个角
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if (right > widthPixels) {
                            right = widthPixels;
                            left = widthPixels - v.getWidth() ;
                        }
                        if (bottom > height - margin) {
                            bottom = height - margin;
                            top =  height - margin - v.getHeight();
                        }
                        // layout moves the view immediately without touching its LayoutParams, so
                        // the next layout pass would move it back unless ACTION_UP re-adds it with
                        // margins.
                        v.layout(left, top, right, bottom);
                        lastMoveX = (int) event.getRawX();
                        lastMoveY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:

                        // Removed and re-added with margin-based params so the dropped position
                        // survives later layout passes.
                        relativeLayou.removeView(v);

                        int moveXTotal = (int) (event.getRawX()) - startDownX;
                        int moveYTotal =  (int) (event.getRawY()) - startDownY;

                        //松手后贴到较近的一侧
                        if (left <= (finalWidthPixels / 2 - v.getWidth() / 2)) {
                            left = 0;
                            right = left + v.getWidth();
                        } else {
                            right = finalWidthPixels;
                            left = finalWidthPixels - v.getWidth() ;
                        }

                        // Saved here and read back by setImageView and the lifecycle methods to
                        // place the icon on rebuild.
                        SharedPreferencesUtils.setStringValue(getContext(), "marginLeftAndTop", left + "," + top);
                        //将这个控件重新添加到 父容器中
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        relativeLayou.addView(v, layoutParams);

                        //按下时间很短时视为点击,跳转页面
                        long time = System.currentTimeMillis() - firstTime;
                        if (time < 200) {
                            isIntercept = true;
                            Intent intent = new Intent(getContext(), DisinfectionPointActivity.class);
                            intent.putExtra("bcid", bcid);
                            startActivity(intent);
                        } else {
                            isIntercept = false;
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Gives interception back to the parents when the gesture is cancelled.
                        parent.requestDisallowInterceptTouchEvent(false);

                        break;

                }
                return isIntercept;
            }
        });
    }

    /**
     * Loads driver details behind a progress dialog. Both callbacks dismiss the dialog, and UI
     * fields change only on HTTP success with ret 200 while the fragment is still added.
     */
    private void initDetails() {
        Dialog infoDialog = new BaseDialog(getContext(), R.style.MyDialogStyle, R.layout.customize_progress_dialog);
        infoDialog.show();
        Call<DriverShowDetailsBean> details = MainActivity.retrofit.create(DriverShowDetails.class).showDetails(MainActivity.sessionId, MainActivity.did);
        Log.e(TAG, "initDetails: " + MainActivity.did);
        details.enqueue(new Callback<DriverShowDetailsBean>() {
            @Override
            public void onResponse(Call<DriverShowDetailsBean> call, Response<DriverShowDetailsBean> response) {
                if (response.isSuccessful()) {
                    DriverShowDetailsBean body = response.body();
                    int ret = body.getRet();
                    body.getMsg();
                    // isAdded prevents touching views and getActivity after the fragment has been
                    // detached while the request was running.
                    if (200 == ret && isAdded()) {
                        DriverShowDetailsBean.DataBean data = body.getData();
                        DriverShowDetailsBean.DataBean.DatabodyBean databody = data.getDatabody();
                        double allCount = databody.getAllCount();
                        double allNum = databody.getAllNum();
                        driverOnlintimeToday = databody.getDriverOnlintimeToday();
                        // The good-review rate is truncated toward zero, e.g. 97.8 becomes 97.
                        int driverGoodBackRate = new Double(databody.getDriverGoodBackRate()).intValue();
                        // Rounds the rating to two decimals: 4.876 formats as "4.88" and parses to
                        // 4.88. US symbols keep the decimal point a dot, so parseDouble accepts it
                        // under any device locale.
                        pingfeng = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(databody.getDriverPingFenAve()));

                        Log.e("driverGoodBackRate", "driverGoodBackRate: " + driverGoodBackRate);

                        databody.getDriverGoodBackTip();
                        int isHaveNoReadNewsDetails = databody.getIsHaveNoReadNewsDetails();
                        // With 0 unread news the message icon is swapped; any other value leaves
                        // the icon from the layout.
                        if (0 == isHaveNoReadNewsDetails) {
                            message.setImageResource(R.drawable.wxx_ico);
                        }

                        isHaveNoReadNotice = databody.getIsHaveNoReadNotice();

                        databody.getImpressionHomeList();

                        // Passes totals, today's online time and the rounded rating to the home
                        // page.
                        homeFragment.setData(allCount, allNum, driverOnlintimeToday, pingfeng);

                        int waitServiceNum = databody.getWaitServiceNum();
                        // The pending-service badge is hidden at 0 and shows the count otherwise.
                        if (waitServiceNum == 0) {
                            num.setVisibility(View.GONE);
                        } else {
                            num.setVisibility(View.VISIBLE);
                            num.setText(waitServiceNum + "");
                        }
                        PasCount = databody.getPasCount();

                        // dsid and doosid are kept for showChangeDilog and changeState, and the
                        // receipt page gets the same dsid.
                        dsid = databody.getDriverState().getDsid();
                        doosid = databody.getDoosid() + "";

                        Log.e(TAG, "onResponse: >>>>>dsid>>>>>" + dsid + ">>>>>doosid>>>>>" + doosid);
                        receiptFragment.setDsid(dsid);
                        // 2 shows the off-duty style (orange text on a light background); 1 and 0
                        // show the on-duty style (white on orange). Any other code leaves the
                        // button as it was.
                        if (2 == dsid) {
                            working = false;
                            home_chuche.setText(R.string.chuche);
                            home_chuche.setTextColor(getActivity().getResources().getColor(R.color.colorOrange));
                            home_chuche.setBackgroundResource(R.drawable.bg_rect_6ffffff);
                        }
                        if (1 == dsid) {
                            working = true;
                            home_chuche.setText(R.string.shouche);
                            home_chuche.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                            home_chuche.setBackgroundResource(R.drawable.btn_bg_orange);
                        }
                        if (0 == dsid) {
                            working = true;
                            home_chuche.setText(R.string.shouche);
                            home_chuche.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                            home_chuche.setBackgroundResource(R.drawable.btn_bg_orange);
                        }
                        DriverShowDetailsBean.DataBean.DatabodyBean.SuspendedFrame suspendedFrame = body.getData().getDatabody().getSuspendedFrame();
                        // A null suspended frame leaves the previously stored frame, state, url,
                        // content and bcid in place.
                        if (body.getData().getDatabody().getSuspendedFrame() != null) {
                            MainFragment.this.suspendedFrame = suspendedFrame;
                            state = MainFragment.this.suspendedFrame.getState();

                            url = MainFragment.this.suspendedFrame.getIconUrl();
                            content = MainFragment.this.suspendedFrame.getContent();
                            bcid = MainFragment.this.suspendedFrame.getBcid();

                            if (state == 0) {
                                setImageView(suspendedFrame);
                            }
                        }

                    }
                } else {
                    // On HTTP failure the error body is only logged; the dialog is still dismissed
                    // below.
                    try {
                        Log.e(TAG, "onResponse: >>>>> error" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                infoDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DriverShowDetailsBean> call, Throwable t) {
                // Network failure: shows a toast and closes the progress dialog, with no retry.
                ToastUtils.showShortToast(getContext(), "请求数据失败，请退出重试。");
                infoDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fragment_main_drawer:
                // The drawer is not opened here; the message is posted for a bus subscriber to act
                // on.
                EventBus.getDefault().post(new MessageEvent("open_drawer"));
                break;
            case R.id.fragment_home_wwcdd:
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case R.id.fragment_home_chuche:

                // Opens the dialog that matches the current dsid.
                showChangeDilog();

                break;
            case R.id.fragment_main_message:
                intent = new Intent(getContext(), NoticeActivity.class);
                // Opens notices with the "notice" extra set to false.
                intent.putExtra("notice", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Central handler for bus messages; MAIN thread mode lets each case update views and start
     * popups directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();

        switch (message) {
            case "xdd":
                // A new-order push opens a popup only when receiveJPush allows it, no popup is
                // open and dsid is 0. The receipt list refresh is posted in every case.
                if (receiveJPush()) {
                    if (popwindow == null && dsid == 0) {
                        // The popup is created 10 ms later instead of inside the event callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                newOrderDialog("zc");
                            }
                        }, 10);
                    }
                }
                EventBus.getDefault().post(new MessageEvent("refresh_receipt"));
                break;
            case "xdd_qp":
                // A grab push replaces any open popup. It copies the order id from the push
                // receiver and builds the popup from the stored push payload, without checking
                // dsid.
                if (receiveJPush()) {
                    if (popwindow != null) {
                        popwindow.cancelPop();
                        popwindow = null;

                    }
                    MainActivity.rideorderid = JPushReceiver.rideorderid;
                    newOrderDialog("xdd_qp");

                    EventBus.getDefault().post(new MessageEvent("addDriverLocation"));

                }
                break;
            case "zhipai":
                // Both reassignment messages close any open popup and fetch the order from the
                // server as "reassign_order_b"; only the second one also posts addDriverLocation
                // and refreshes the ride totals.
                if (popwindow != null) {
                    popwindow.cancelPop();
                    popwindow = null;

                }
                MainActivity.rideorderid = JPushReceiver.rideorderid;
                getOrderInfo("reassign_order_b", MainActivity.rideorderid);
                break;
            case "reassign_order_b":
                if (popwindow != null) {
                    popwindow.cancelPop();
                    popwindow = null;
                }
                MainActivity.rideorderid = JPushReceiver.rideorderid;
                getOrderInfo("reassign_order_b", MainActivity.rideorderid);
                EventBus.getDefault().post(new MessageEvent("addDriverLocation"));
                getDriverMangerController();

                break;
            case "chuche":
                showChangeDilog();

                break;
            case "ChangeType":
                getDriverMangerController();
                break;
            case "user_canceled":
            case "regain_order_a":
                initDetails();
                break;
            case "passCheck":
                // Sends the state change straight away with the last known doosid and position,
                // without the confirm dialog.
                changeState(doosid, MainActivity.longitude, MainActivity.latitude);

                break;
            case "refresh_details":
                initDetails();
                EventBus.getDefault().post(new MessageEvent("refresh_receipt"));
                break;
            case "login_success":
                // Sets showPop and shows the coupon popup at once, then loads details, since
                // initView may have skipped the fetch for lack of a session.
                showPop = true;
                showCouponsPop(mainFragment);
                LoginFragment.isOnLoginFragment = false;
                initDetails();
                break;
            case "gonggao":
            case "shuaxingonggao":
            case "refresh_main":
                initDetails();
                break;
            case "dismiss":
                // Only clears the reference so the next order can open a popup; it does not close
                // any window.
                popwindow = null;
                break;
            case "fuwuzhong":
                // The dialog uses the dsid known before the refresh below completes.
                showChangeDilog();
                initDetails();
                break;
            case "showPop":
                showPop = true;
                break;
        }
    }

    /**
     * Fetches distance and time totals for MainActivity.rideorderid. A null body, a non-200 ret or
     * a failure leaves orderMeters and orderSeconds unchanged.
     */
    private void getDriverMangerController() {
        Log.e(TAG, "orderMeters: " + MainActivity.rideorderid);
        Call<DriverMangerControllerBean> call = MainActivity.retrofit.create(DriverMangerController.class).
                call(MainActivity.sessionId, MainActivity.rideorderid, MainActivity.did);

        call.enqueue(new Callback<DriverMangerControllerBean>() {
            @Override
            public void onResponse(Call<DriverMangerControllerBean> call, Response<DriverMangerControllerBean> response) {
                DriverMangerControllerBean body = response.body();
                if (body != null && 200 == body.getRet()) {
                    DriverMangerControllerBean.DataBean.DatabodyBean databody = body.getData().getDatabody();
                    orderMeters = databody.getDriverLocationBean().getDistanceTotal();
                    orderSeconds = databody.getDriverLocationBean().getTimeTotal();
                    Log.e(TAG, "orderMeters:  " + orderMeters + "   " + orderSeconds);
                }
            }

            @Override
            public void onFailure(Call<DriverMangerControllerBean> call, Throwable t) {

            }
        });

    }

    /**
     * New-order pushes are ignored while the in-service order state osid is 3, 5 or 11; any other
     * value, including 0, lets them through.
     */
    private boolean receiveJPush() {
        int osid = INSERVFragment.osid;
        return 3 != osid && 5 != osid && 11 != osid;


    }

    /**
     * Fetches full ride info for an order and, if no popup is open when the response arrives,
     * builds a grab popup of the given order type from it. A null body, a non-200 ret or a failure
     * does nothing.
     */
    private void getOrderInfo(String orderType, String rideorderid) {
        Log.e("a11111111111", "12451");
        GetRideInfoAllByRideOrderId getRideInfoAllByRideOrderId = MainActivity.retrofit.create(GetRideInfoAllByRideOrderId.class);
        getRideInfoAllByRideOrderId.call(MainActivity.sessionId,
                MainActivity.did,
                rideorderid
        ).enqueue(new Callback<GetRideInfoAllByRideOrderIdBean>() {
            @Override
            public void onResponse(Call<GetRideInfoAllByRideOrderIdBean> call, Response<GetRideInfoAllByRideOrderIdBean> response) {
                GetRideInfoAllByRideOrderIdBean body = response.body();
                if (body == null) {
                    return;
                }

                int ret = body.getRet();
                if (ret == 200) {
                    rideInfoBean = body.getData().getDatabody().getRideInfo();

                    // Checked again at response time, because another popup may have opened while
                    // the request was running.
                    if (popwindow == null) {
                        GrabOrderIntentBean grabOrderIntentBean = RideInfoPopUtils.RecepitPopUtils(rideInfoBean, extractRatio, orderType, getContext());
                        // The fragment's root view anchors the popup, and the saved state bundle
                        // from onCreateView is passed on.
                        popwindow = new GrabOrderPopwindow(getContext(), getView(), bundle);
                        popwindow.setData(grabOrderIntentBean);
                        popwindow.initGrabPop();
                    }
                }

            }

            @Override
            public void onFailure(Call<GetRideInfoAllByRideOrderIdBean> call, Throwable t) {

            }
        });
    }

    /**
     * 新订单弹窗
     */
    private void newOrderDialog(String orderType) {

        // Reads the last push payload saved as JSON under "objectString" and parses it into a
        // JPushBean for the popup builder.
        String jPushBean = SharedPreferencesUtils.getStringValue(getContext(), "objectString", "");
        JPushBean bean = new Gson().fromJson(jPushBean, JPushBean.class);

        // An open popup is left alone; callers that want to replace it cancel and clear popwindow
        // first.
        if (popwindow == null) {
            GrabOrderIntentBean grabOrderIntentBean = RideInfoPopUtils.RideInfoPopUtils(bean, extractRatio, orderType, getContext());
            popwindow = new GrabOrderPopwindow(getContext(), getView(), bundle);
            popwindow.setData(grabOrderIntentBean);
            popwindow.initGrabPop();
        }

    }


    /**
     * 改变当前车辆状态弹框
     */
    private void showChangeDilog() {
        // Picks the dialog by dsid: 2 asks to confirm and then hands off to IsNeedFaceproveUtil; 1
        // shows a notice dialog with no state change; 0 asks to confirm and then calls
        // changeState. Any other code opens nothing.
        switch (dsid) {
            case 2:
                ChucheDialog chucheDialog = new ChucheDialog(getActivity(), "您现在是收车状态，确定要出车吗？", "确定",
                        "取消");
                chucheDialog.show();
                chucheDialog
                        .setClicklistener(new ChucheDialog.ClickListenerInterface() {

                            @Override
                            public void leftBtn() {
                                //出车 刷脸接口
                                IsNeedFaceproveUtil.isNeedFaceprove(MainActivity.sessionId,MainActivity.did,1,getContext(),2);
                                chucheDialog.dismiss();
                            }

                            @Override
                            public void rightBtn() {
                                chucheDialog.dismiss();
                            }

                        });

                break;
            case 1:
                BankCardDialog bankCardDialog = new BankCardDialog(getActivity(), "服务期间不可以接单/修改出车状态");
                bankCardDialog.show();
                bankCardDialog
                        .setClicklistener(new BankCardDialog.ClickListenerInterface() {

                            @Override
                            public void dismiss() {
                                bankCardDialog.dismiss();
                            }

                        });

                break;
            case 0:
                ChucheDialog chucheDialogNew = new ChucheDialog(getActivity(), "您现在是出车状态，确定要收车吗？", "确定",
                        "取消");
                chucheDialogNew.show();
                chucheDialogNew
                        .setClicklistener(new ChucheDialog.ClickListenerInterface() {

                            @Override
                            public void leftBtn() {
                                // Sends the change with the current doosid and MainActivity's last
                                // longitude and latitude.
                                changeState(doosid, MainActivity.longitude, MainActivity.latitude);
                                chucheDialogNew.dismiss();
                            }

                            @Override
                            public void rightBtn() {
                                chucheDialogNew.dismiss();
                            }

                        });

                break;

        }


    }


    /**
     * 车辆收车/出车
     */
    private void changeState(String doosid, double longitude, double latitude) {
        String versionName = null;//版本号
        try {
            // The version code, not the version name, is sent as a string; if the package lookup
            // fails, null is passed to the call.
            int versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            versionName = versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Call<ChangeStateBean> call = MainActivity.retrofit.create(ChangeDriverState.class).
                changeDriverState(MainActivity.sessionId, MainActivity.did, doosid, longitude, latitude, versionName);

        Log.e(TAG, "changeState: " + longitude + latitude);
        call.enqueue(new Callback<ChangeStateBean>() {
            @Override
            public void onResponse(Call<ChangeStateBean> call, Response<ChangeStateBean> response) {
                if (response.isSuccessful()) {
                    ChangeStateBean body = response.body();
                    int ret = body.getRet();
                    String msg = body.getMsg();
                    Log.e(TAG, "onResponse: >>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + msg);
                    if (200 == ret) {
                        ChangeStateBean.DataBean.DatabodyBean databody = body.getData().getDatabody();

                        MainFragment.this.doosid = databody.getDoosid() + "";

                        // The returned dsid replaces the shared value and is passed to the receipt
                        // page so both stay in step.
                        dsid = databody.getDriver().getDsid();
                        receiptFragment.setDsid(dsid);
                        Log.e(TAG, "onResponse: <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + dsid);

                        // Only codes 2 and 0 restyle the button here; any other code leaves the
                        // label and the working flag unchanged.
                        if (dsid == 2) {
                            home_chuche.setText(R.string.chuche);
                            working = false;
                            home_chuche.setTextColor(getActivity().getResources().getColor(R.color.colorOrange));
                            home_chuche.setBackgroundResource(R.drawable.bg_rect_6ffffff);
                        } else if (dsid == 0) {
                            home_chuche.setText(R.string.shouche);
                            working = true;
                            home_chuche.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                            home_chuche.setBackgroundResource(R.drawable.btn_bg_orange);
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeStateBean> call, Throwable t) {

            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // On becoming visible, the session id is reloaded from preferences into
            // MainActivity.sessionId so later requests use the stored value.
            MainActivity.sessionId = SharedPreferencesUtils.getStringValue(getContext(), "sessionId", "");
        }

        relativeLayou.removeView(imageView);

        String marginLeftAndTop = SharedPreferencesUtils.getStringValue(getContext(), "marginLeftAndTop", "0,0");
        String[] split = marginLeftAndTop.split(",");
        int marginLeft = Integer.parseInt(split[0]);
        int marginTop = Integer.parseInt(split[1]);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (!marginLeftAndTop.equals("0,0")) {
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // The floating icon is rebuilt from the stored suspended frame and the saved position each
        // time visibility changes, once a suspended frame with state 0 has loaded.
        if (suspendedFrame != null && state == 0) {
            setImageView(suspendedFrame);
        }
        Log.e(TAG, "onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        relativeLayou.removeView(imageView);

        String marginLeftAndTop = SharedPreferencesUtils.getStringValue(getContext(), "marginLeftAndTop", "0,0");
        String[] split = marginLeftAndTop.split(",");
        int marginLeft = Integer.parseInt(split[0]);
        int marginTop = Integer.parseInt(split[1]);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (!marginLeftAndTop.equals("0,0")) {
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Rebuilds the floating icon on resume, once a suspended frame with state 0 has loaded, so
        // the saved position is applied. The root view then takes focus in touch mode.
        if (suspendedFrame != null && state == 0) {
            setImageView(suspendedFrame);
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    /**
     * Delegates to the home page; homeFragment exists only after onCreateView has run initView.
     */
    public String getNturl() {
          return  homeFragment.getNturl();
    }


    @Override
    public void onDestroy() {
        // Matches the register call in onCreateView; without it the bus would keep a reference to
        // this fragment and keep delivering messages to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The icon is removed here and re-added by onResume, which runs after onStart, when a
        // state-0 suspended frame is stored.
        relativeLayou.removeView(imageView);

        String marginLeftAndTop = SharedPreferencesUtils.getStringValue(getContext(), "marginLeftAndTop", "0,0");
        String[] split = marginLeftAndTop.split(",");
        int marginLeft = Integer.parseInt(split[0]);
        int marginTop = Integer.parseInt(split[1]);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (!marginLeftAndTop.equals("0,0")) {
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        Log.e(TAG, "onStart: ");

    }


    /**
     * 活动弹框
     */
    private void showCouponsPop(View v){
        data.clear();
        data.add(R.drawable.note_title);
        popView = getLayoutInflater().inflate(R.layout.coupons_pop, null);
        // -1 is MATCH_PARENT for both width and height; with clipping disabled the window may
        // extend past the screen bounds.
        popupWindow = new PopupWindow(popView, -1, -1);
        popupWindow.setClippingEnabled(false);
        popView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
         // The banner gets the holder layout, the two-dot indicator and the click handler set
         // below.
         activityCb =   popView.findViewById(R.id.activity_cb);
        activityCb.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_banner;
            }
        }, data).setPageIndicator(new int[]{R.drawable.gray_dot_shape, R.drawable.white_dot_shape})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                      String session =  SharedPreferencesUtils.getStringValue(getActivity(),"sessionId","");
                        // With no stored session a toast is shown instead of opening the page.
                        if(session.isEmpty()){
                            ToastUtils.showShortToast(getActivity(),"请先登录");
                        }else{
                            Intent intent = new Intent(getActivity(), ShareActivity.class);
                            intent.putExtra("url","https://activity.example/share");
                            // isActivity is set to true so ShareActivity receives the flag with
                            // the url extra.
                            intent.putExtra("isActivity",true);
                            getActivity().startActivity(intent);
                        }
                    }
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Shown centred on the given view's window; each call creates a new window and replaces
        // the reference held in popupWindow.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    }


}

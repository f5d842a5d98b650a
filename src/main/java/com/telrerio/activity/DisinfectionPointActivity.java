/*
 * Shows fixed service sites and mobile vehicles for the intent's bcid as markers on an AMap, and
 * shows a bottom panel for the tapped marker. initView starts the GetSite request, creates the
 * MapView and turns on the location dot; the lifecycle overrides forward to the MapView. When data
 * arrives, drawPoint adds a marker per record, with its kind as title and its id as snippet.
 * setLayout uses that pair to find the record again. The site panel offers a call and in-app
 * driving navigation, and the vehicle panel offers a call button.
 */
package com.telrerio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrerio.bean.GetSiteBean;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.interfaces.GetSite;
import com.telrerio.utils.IntentToCallUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisinfectionPointActivity extends BaseActivity implements AMap.InfoWindowAdapter {

    private static final String TAG = DisinfectionPointActivity.class.getSimpleName();
    private AMap aMap;
    private MapView mapView;
    private Bitmap bitmap;
    /**
     * Read from the intent extra "bcid" and sent as-is to GetSite; it is 0 when the extra is
     * absent.
     */
    private int bcid;
    /**
     * Passed to the navigation page opened from a site panel; every event callback is empty and
     * each custom-view getter returns null.
     */
    INaviInfoCallback iNaviInfoCallback = new INaviInfoCallback() {
        @Override
        public void onInitNaviFailure() {

        }

        @Override
        public void onGetNavigationText(String s) {

        }

        @Override
        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

        }

        @Override
        public void onArriveDestination(boolean b) {

        }

        @Override
        public void onStartNavi(int i) {

        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {

        }

        @Override
        public void onCalculateRouteFailure(int i) {

        }

        @Override
        public void onStopSpeaking() {

        }

        @Override
        public void onReCalculateRoute(int i) {

        }

        @Override
        public void onExitPage(int i) {

        }

        @Override
        public void onStrategyChanged(int i) {

        }

        @Override
        public View getCustomNaviBottomView() {
            return null;
        }

        @Override
        public View getCustomNaviView() {
            return null;
        }

        @Override
        public View getCustomMiddleView() {
            return null;
        }

        @Override
        public void onArrivedWayPoint(int i) {

        }

        @Override
        public void onMapTypeChanged(int i) {

        }

        @Override
        public void onNaviDirectionChanged(int i) {

        }

        @Override
        public void onDayAndNightModeChanged(int i) {

        }

        @Override
        public void onBroadcastModeChanged(int i) {

        }

        @Override
        public void onScaleAutoChanged(boolean b) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disinfection_point);
        bcid = getIntent().getIntExtra("bcid", 0);
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to follow the activity lifecycle, so each override forwards the matching
        // call; the state saved in onSaveInstanceState reaches mapView.onCreate on recreation.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private void initView(Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.all_title_text)).setText("查看防疫保障点");
        findViewById(R.id.all_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts before aMap is assigned. This works because Retrofit on Android
        // delivers the callback later on the main thread, after initView has set aMap.
        getData();
        mapView = findViewById(R.id.dis_point_mapView);
        // Must receive the saved state before getMap and any map setup.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        setMapAtt(aMap);
        TextView instructions = findViewById(R.id.dis_point_text3);
        instructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the instructions page in ShareActivity; the two boolean extras are flags
                // read by that activity.
                Intent intent = new Intent(DisinfectionPointActivity.this, ShareActivity.class);
                intent.putExtra("url","http://info.example/guide/instructions.html");
                intent.putExtra("isActivity",true);
                intent.putExtra("instructions",true);
                startActivity(intent);
            }
        });

    }

    /**
     * 获取服务点数据
     */
    private void getData() {
        MainActivity.retrofit.create(GetSite.class)
                .call(MainActivity.sessionId, bcid)
                .enqueue(new Callback<GetSiteBean>() {
                    @Override
                    public void onResponse(Call<GetSiteBean> call, Response<GetSiteBean> response) {
                        // A code of exactly 200 is required, which is narrower than
                        // isSuccessful(). Any other answer draws no markers.
                        if (response.isSuccessful() && response.code() == 200){
                            GetSiteBean getSiteBean = response.body();
                            GetSiteBean.DataBean data = getSiteBean.getData();
                            drawPoint(aMap, data);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSiteBean> call, Throwable t) {
                        Log.e(TAG, "onFailure: "+call.request().toString() );
                        Log.e(TAG, "onFailure: "+call );
                    }
                });
    }

    /**
     * 设置地图属性
     */
    private void setMapAtt(AMap aMap) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_marker));
        // Location update interval in milliseconds.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Zoom 12 is set once here; drawPoint adds markers without moving the camera.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    /**
     * 绘制点
     */
    private void drawPoint(AMap aMap, GetSiteBean.DataBean data) {
        // Each site becomes a marker titled "site" with its scid as text in the snippet; setLayout
        // relies on this pair to choose the panel and find the record.
        for (int i = 0; i < (data.getDatabody().getSiteConfigurations()).size(); i++){
            // Coordinates arrive as strings. A value Double.parseDouble cannot read throws
            // NumberFormatException out of drawPoint, so later markers are not drawn.
            double latitude = Double.parseDouble(data.getDatabody().getSiteConfigurations().get(i).getLatitude());
            double longitude = Double.parseDouble(data.getDatabody().getSiteConfigurations().get(i).getLongitude());
            LatLng latLng = new LatLng(latitude,longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title("site").snippet(""+data.getDatabody().getSiteConfigurations().get(i).getScid());
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            Bitmap iconUrl = toBitmap(data.getDatabody().getSiteConfigurations().get(i).getIconUrl());
            // Every site marker uses the same bundled drawable.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_dis_zd));
            markerOptions.setFlat(true);
            aMap.addMarker(markerOptions);
            // Every listener set in either loop calls setLayout with the tapped marker's title and
            // snippet and the same data, so whichever one is in force behaves identically.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    setLayout(marker.getTitle(),marker.getSnippet(),data);
                    // Returning true marks the click as handled, so the map skips its default
                    // marker-click behaviour.
                    return true;
                }
            });

        }
        // Vehicles are drawn in a second pass, after all sites.
        for (int i = 0; i < data.getDatabody().getMobileSites().size(); i++){
            double latitude = Double.parseDouble(data.getDatabody().getMobileSites().get(i).getLatitude());
            double longitude = Double.parseDouble(data.getDatabody().getMobileSites().get(i).getLongitude());
            LatLng latLng = new LatLng(latitude,longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            // Vehicle markers carry the title "mobile" and their did as snippet; any title other
            // than "site" selects the vehicle panel in setLayout.
            String getDid = data.getDatabody().getMobileSites().get(i).getDid()+"";
            markerOptions.title("mobile").snippet(""+(getDid));
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_car)));
            markerOptions.setFlat(true);
            aMap.addMarker(markerOptions);
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    setLayout(marker.getTitle(),marker.getSnippet(),data);
                    return true;
                }
            });
        }
    }

    /**
     * 添加布局
     */
    private void setLayout(String title, String snippet, GetSiteBean.DataBean data) {
        // Each tap empties this container before inflating a panel, so a new tap replaces the
        // previous panel.
        LinearLayout linearLayout = findViewById(R.id.dis_point_bottomView);
        if (title.equals("site")){
            linearLayout.removeAllViews();
            // Inflated with attachToRoot false, so it is added only after a matching record has
            // filled it in; if no scid matches the snippet, the container stays empty.
            View view = LayoutInflater.from(DisinfectionPointActivity.this).inflate(R.layout.dis_bottom_view_point, linearLayout, false);
            TextView text1 = view.findViewById(R.id.dis_point_text1);
            TextView text2 = view.findViewById(R.id.dis_point_text2);
            TextView text3 = view.findViewById(R.id.dis_point_forenoonTime);
            TextView text4 = view.findViewById(R.id.dis_point_afternoonTime);
            ImageView img1 = view.findViewById(R.id.dis_point_img1);
            ImageView img2 = view.findViewById(R.id.dis_point_img2);
            LinearLayout phone = view.findViewById(R.id.dis_point_phone);
            LinearLayout address = view.findViewById(R.id.dis_point_address);
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon only empties the container; the marker stays on the map.
                    linearLayout.removeAllViews();
                }
            });
            for (int i = 0; i < data.getDatabody().getSiteConfigurations().size(); i++){
                // Matches scid rendered as text, the same form drawPoint stored in the snippet;
                // for example, scid 7 is matched by snippet "7".
                if(snippet.equals(data.getDatabody().getSiteConfigurations().get(i).getScid()+"")){
                    GetSiteBean.DataBean.DatabodyBean.SiteConfigurationsBean siteConfigurationsBean =  data.getDatabody().getSiteConfigurations().get(i);
                    text1.setText(siteConfigurationsBean.getScName());
                    text2.setText(siteConfigurationsBean.getAddress());
                    text3.setText(siteConfigurationsBean.getForenoonTime());
                    text4.setText(siteConfigurationsBean.getAfternoonTime());
                    String url = siteConfigurationsBean.getIconUrl();
                    // Glide loads the icon URL into the panel image asynchronously.
                    Glide.with(this).load(url).into(img1);
                    // The number is captured per record, so the handler dials this site.
                    String call = data.getDatabody().getSiteConfigurations().get(i).getPhone();
                    phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentToCallUtils.byAuto(DisinfectionPointActivity.this, call);
                        }
                    });
                    address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The start point comes from the name and coordinates held statically
                            // in MainActivity, not from this map's location dot.
                            Poi start = new Poi(MainActivity.poiName, new LatLng(MainActivity.latitude, MainActivity.longitude), "");
                            Poi end = new Poi(siteConfigurationsBean.getScName(),new LatLng(Double.parseDouble(siteConfigurationsBean.getLatitude()), Double.parseDouble(siteConfigurationsBean.getLongitude())), "");
                            // No waypoints; it uses DRIVER mode with the NAVI page type, and
                            // events go to the empty iNaviInfoCallback.
                            AmapNaviParams  mAmapNaviParams = new AmapNaviParams(start, null,end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                            AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), mAmapNaviParams, iNaviInfoCallback);
                        }
                    });
                    linearLayout.addView(view);
                }
            }

        }else {
            linearLayout.removeAllViews();
            View view = LayoutInflater.from(DisinfectionPointActivity.this).inflate(R.layout.dis_bottom_view_car, linearLayout, false);
            TextView text1 = view.findViewById(R.id.dis_car_text1);
            TextView text2 = view.findViewById(R.id.dis_car_text2);
            TextView text3 = view.findViewById(R.id.dis_car_text3);
            ImageView img1 = view.findViewById(R.id.dis_car_img1);
            ImageView img2 = view.findViewById(R.id.dis_car_img2);
            Button button = view.findViewById(R.id.dis_car_btn1);
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linearLayout.removeAllViews();
                }
            });
            // This no-op listener stays only when no vehicle matches; a match installs a dialing
            // listener below.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            for (int i = 0; i < data.getDatabody().getMobileSites().size(); i++){
                // Same text match as for sites, here on did.
                if(snippet.equals(data.getDatabody().getMobileSites().get(i).getDid()+"")){
                    text1.setText(data.getDatabody().getMobileSites().get(i).getNumber());
                    text2.setText(data.getDatabody().getMobileSites().get(i).getSiteName());
                    text3.setText(data.getDatabody().getMobileSites().get(i).getExplain());
                    String call = data.getDatabody().getMobileSites().get(i).getPhone();
                    // A dsid of 1 shows the alternative label and disables the button, so the call
                    // listener set below cannot fire; any other dsid enables it.
                    if (1 == data.getDatabody().getMobileSites().get(i).getDsid()){
                        button.setText("联系巡游车(服务中)");
                        button.setEnabled(false);
                    }else {
                        button.setText("联系巡游车");
                        button.setEnabled(true);
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentToCallUtils.byAuto(DisinfectionPointActivity.this, call);
                        }
                    });
                    linearLayout.addView(view);
                }
            }

        }
    }

    /**
     * 使用glide将网络图片转化为bitmap
     */
    private Bitmap toBitmap(String url){
            // The Glide target writes the bitmap field when the image is ready; the method returns
            // the value that field holds when into() returns.
            Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resourse, Transition<? super Bitmap> transition) {
                    bitmap = resourse;
            }
        });
        return bitmap;
    }

    /**
     * 使用SDK将网络图片转化为bitmap
     */
    public Bitmap returnBitMap(final String url) {
        // The single-element array lets the worker thread hand its result back to this method.
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable(){

            @Override
            public void run() {
                URL u = null;
                try {
                    u = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                HttpURLConnection connection;
                try {
                    // Opens a plain connection and decodes the whole stream into a bitmap before
                    // closing it.
                    connection = (HttpURLConnection) u.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream;
                    inputStream = connection.getInputStream();
                    result[0] = BitmapFactory.decodeStream(inputStream);//读取图片
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        });
        thread.start();
        try {
            // join blocks the caller until the download ends, so the call is synchronous despite
            // the thread. On interruption the flag is restored and result[0] may still be null.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Null if the URL is malformed, the connection fails, or BitmapFactory cannot decode the
        // data.
        return result[0];

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods return null, so they supply no custom window view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}

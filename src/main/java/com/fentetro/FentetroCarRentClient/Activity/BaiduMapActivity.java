/*
 * Lets the user pick a place on a Baidu map and returns its coordinates and name to the caller.
 * The starting point comes from the lati and longi extras. Both being exactly 0, or the
 * autuLocation extra, switches to live GPS tracking instead. Three sources write curLocation and
 * addrName: location fixes, map taps and POI taps. Taps stop tracking first so fixes cannot
 * overwrite the choice. Confirm returns the pair only once addrName is non-empty. A reverse
 * geocode lookup, a fix or a POI name fills it.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Util.BaiduGeocoder;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

/**
 * 百度地图
 */

public class BaiduMapActivity extends BaseTeaActivity implements View.OnClickListener {
    /**
     * Callers must compare the result code with this value, 10000, not with Activity.RESULT_OK,
     * which is -1.
     */
    public static final int RESULT_OK = 10000;

    LocationClient mLocClient;
    LatLng curLocation;
    LinearLayout location;
    MapView mMapView = null;
    BaiduMap mBaiduMap = null;
    Marker mMarker = null;
    BitmapDescriptor mCurrentMarker;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * When true, the next fix animates the map to it; openLocation sets it again each time
     * tracking restarts.
     */
    boolean isFirstLoc = true; // 是否首次定位
    boolean autoLocation = false;
    /**
     * Empty means "not known yet". The confirm button refuses to finish while it is null or empty.
     */
    String addrName = "";
    MyOnMapClickListenner clickListenner = new MyOnMapClickListenner();
    private ImageTextButton okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidumap_activity);

        location = (LinearLayout) findViewById(R.id.location);
        location.setOnClickListener(this);

        Intent i = getIntent();
        // Missing extras fall back to ConfigAll's default point.
        Double lati = i.getDoubleExtra("lati", ConfigAll.defaultLat);
        Double longi = i.getDoubleExtra("longi", ConfigAll.defaultLng);
        String title = i.getStringExtra("title");
        i.getBooleanExtra("enable", true);
        autoLocation = i.getBooleanExtra("autuLocation", false);
        // Only both values being exactly 0 count as "no point given"; a latitude of 0 with any
        // other longitude is still shown as given.
        if (lati == 0 && longi == 0) {
            autoLocation = true;
        }
        if (title != null && !title.equals("")) {
            setTitle(title);
        }
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        mBaiduMap.setOnMapClickListener(clickListenner);

        if (autoLocation) {
            openLocation();
        } else {
            curLocation = new LatLng(lati, longi);
            // Centres on the given point at zoom 15 and marks it before the address is known.
            MapStatus mMapStatus = new MapStatus.Builder().target(curLocation).zoom(15).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            addOverlay(lati, longi, R.mipmap.location_ico);
            // 加载初始地址
            new BaiduGeocoder().reverse(BaiduMapActivity.this, lati, longi, new BaiduGeocoder.ResponseListener() {

                @Override
                public void success(Object obj) {
                    // Name fallback order: the full address, then the first nearby POI name, then
                    // "未知区域". So confirm always has a non-empty name once the lookup answers.
                    BaiduGeocoder.GeoInfo info = (BaiduGeocoder.GeoInfo) obj;
                    if (info.getAddr() != null && info.getAddr().length() > 0) {
                        addrName = info.getAddr();
                    } else if (info.getPois().size() > 0) {
                        addrName = info.getPois().get(0).getName();
                    } else {
                        addrName = "未知区域";
                    }
                }
            });
        }

    }

    /**
     * 开启百度定位，地图跟随定位
     */
    public void openLocation() {
        // Removes any picked marker and re-arms isFirstLoc so the next fix recentres the map. A
        // client already running is stopped before the new one replaces it.
        closeLocation();
        clearOverlay();
        isFirstLoc = true;
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        // Sets the map to curLocation at zoom 15 before any fix has arrived; the first fix then
        // moves the map.
        MapStatus mMapStatus = new MapStatus.Builder().target(curLocation).zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // With a 1000 ms span a fix arrives about every second, and each one overwrites addrName
        // and curLocation.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 关闭百度定位
     */
    public void closeLocation() {
        // Does nothing unless a client exists and is running. Stopping also hides the my-location
        // layer.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    public LatLng getCurLocation() {
        return curLocation;
    }

    /**
     * 添加地图覆盖物
     *
     * @param lati    纬度
     * @param longi   经度
     * @param icoResid 覆盖物图标资源
     */
    public void addOverlay(Double lati, Double longi, int icoResid) {
        LatLng point = new LatLng(lati, longi);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icoResid);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        // 在地图上添加Marker，并显示
        mMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    public void removeOverlays() {
        if (mMarker != null) {
            mMarker.remove();
        }
    }

    /**
     * Clears every overlay on the map, not only mMarker. The check on mMapView skips the call once
     * onDestroy has set it to null.
     */
    public void clearOverlay() {
        if (mMapView != null) {
            mBaiduMap.clear();
        }
    }

    /**
     * 添加气泡
     *
     * @param lati 纬度
     * @param longi    经度
     */
    public void addInfoWindow(Double lati, Double longi, View v) {
        // 定义用于显示该InfoWindow的坐标点
        LatLng pt = new LatLng(lati, longi);
        // 创建InfoWindow , 传入 view， 地理坐标， 以及显示高度
        InfoWindow mInfoWindow = new InfoWindow(v, pt, -v.getWidth() / 2);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Setting mMapView to null is what makes onReceiveLocation ignore any fix that still arrives.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null)
            mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The MapView needs the activity's resume and pause forwarded to it.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            // Accuracy comes from the fix's radius, while direction is always 100.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // The SDK's address string becomes the pick name; confirm accepts it only when it is
            // non-empty.
            addrName = location.getAddrStr();

            curLocation = new LatLng(location.getLatitude(), location.getLongitude());

            // Only the first fix after openLocation moves the map; later fixes update the dot
            // without recentring.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(curLocation);

                mBaiduMap.animateMapStatus(u);
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    public class MyOnMapClickListenner implements BaiduMap.OnMapClickListener {

        @Override
        public void onMapClick(LatLng latlng) {
            // Stopping location first keeps incoming fixes from overwriting the tapped point. The
            // old name is cleared, so confirm waits for the tapped point's own name.
            closeLocation();
            clearOverlay();
            addrName = "";
            new BaiduGeocoder().reverse(BaiduMapActivity.this, latlng.latitude, latlng.longitude, new BaiduGeocoder.ResponseListener() {

                @Override
                public void success(Object obj) {
                    BaiduGeocoder.GeoInfo info = (BaiduGeocoder.GeoInfo) obj;
                    if (info.getAddr() != null && info.getAddr().length() > 0) {
                        addrName = info.getAddr();
                    } else if (info.getPois().size() > 0) {
                        addrName = info.getPois().get(0).getName();
                    } else {
                        addrName = "未知区域";
                    }
                }
            }
            );
            // The coordinates update at once, while addrName is set when the reverse lookup
            // answers.
            curLocation = new LatLng(latlng.latitude, latlng.longitude);
            addOverlay(curLocation.latitude, curLocation.longitude, R.mipmap.location_ico);
        }

        @Override
        public boolean onMapPoiClick(MapPoi poi) {
            closeLocation();
            clearOverlay();
            addrName = poi.getName();
            curLocation = new LatLng(poi.getPosition().latitude, poi.getPosition().longitude);
            addOverlay(curLocation.latitude, curLocation.longitude, R.mipmap.location_ico);
            return false;
        }

    }

    @Override
    protected void setTitleFunc() {
        setTitle("地图");
    }

    @Override
    protected void setActionBarButtonFunc() {
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
        addRightButton(new ImageTextButton(this, 1, "确认", null));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;
            case 1:
                if (addrName != null && addrName.length() > 0) {
                    Intent i = new Intent();
                    i.putExtra("lati", curLocation.latitude);
                    i.putExtra("longi", curLocation.longitude);
                    i.putExtra("addrName", addrName);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    Toast.makeText(this, "正在请求数据，请稍后", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location:
                openLocation();
                break;

        }

    }
}

/*
 * Shows a map locked to a fixed latitude–longitude rectangle, outlines one district on it, and
 * drops a marker for each scenic-spot POI found inside that outline. initData sets up the AMap and
 * starts an asynchronous district search. Its callback centers the camera on the district and, on
 * a background thread, parses the boundary strings into shaded polygons and one point list. That
 * list becomes the polygon bound of a POI search, whose callback adds one marker per result
 * through addMark. The MapView's lifecycle calls are forwarded from the activity's own, and
 * addListener needs initData to have set aMap first.
 */
package com.quadevan.hongya;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航
 */
public class MapActivity extends BaseActivity implements
		DistrictSearch.OnDistrictSearchListener,
		PoiSearch.OnPoiSearchListener {
	/**
	 * Set only in initData from mMapView; addListener, both search callbacks and addMark all draw
	 * on it.
	 */
	private AMap aMap;
	private UiSettings mUiSettings;//定义一个UiSettings对象
	@BindView(R.id.title)
	BaseTitleBar title;
	@BindView(R.id.map)
	MapView mMapView;

	@Override
	public int findViewByLayout() {
		return R.layout.activity_layout_map;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The MapView receives the saved state so it can restore itself. onResume, onPause,
		// onSaveInstanceState and onDestroy below forward to it in the same way.
		mMapView.onCreate(savedInstanceState);// 此方法必须重写
	}

	@Override
	public void initData() {
		super.initData();
		title.setTitle("地图导航");
		setSwipeBackEnable(false);
		setImmerseLayout(title.layout_title);
		aMap = mMapView.getMap();
		mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
		mUiSettings.setCompassEnabled(false);
		mUiSettings.setZoomControlsEnabled(false);
		mUiSettings.setLogoLeftMargin(-200);// 隐藏logo
		mUiSettings.setLogoBottomMargin(-200);// 隐藏logo
		mUiSettings.setRotateGesturesEnabled(false);   //设置地图是否可以旋转
		// The camera cannot leave this rectangle, which is about 1.10 degrees of latitude by 0.98
		// of longitude.
		LatLng southwestLatLng = new LatLng(29.19392, 102.652921);//西南
		LatLng northeastLatLng = new LatLng(30.294465, 103.629331);//东北
		LatLngBounds latLngBounds = new LatLngBounds(southwestLatLng, northeastLatLng);
		aMap.setMapStatusLimits(latLngBounds);//地图显示窗口的瓦片地图范围,依据地图东北和西南顶点

		DistrictSearch districtSearch = new DistrictSearch(this.getApplicationContext());
		DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
		districtSearchQuery.setKeywords("洪雅县");
		// With boundaries requested, the returned DistrictItem carries boundary strings, which
		// onDistrictSearched turns into polygons.
		districtSearchQuery.setShowBoundary(true);
		districtSearchQuery.setKeywordsLevel("country");
		districtSearch.setQuery(districtSearchQuery);
		districtSearch.setOnDistrictSearchListener(this);
		// The result arrives later in onDistrictSearched, since this activity is the registered
		// listener.
		districtSearch.searchDistrictAsyn();
	}

	@Override
	public void addListener() {
		super.addListener();
		// Returning false leaves the map's default marker-click handling in place.
		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			// marker对象被点击时回调的接口
			// 返回 true 则表示接口已响应事件，否则返回false
			@Override
			public boolean onMarkerClick(Marker marker) {
				return false;
			}

		});
		aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				// Tapping an open info window closes it; the check skips a window that is not
				// shown.
				if (marker.isInfoWindowShown()) {
					marker.hideInfoWindow();
				}
			}
		});
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// 1000 表示搜索成功; a failed search brings no result.
		if (rCode != 1000) {
			ToastUtils.showToast("地图异常", 100);
			return;
		}
		LogUtil.e("景点", result.getPois().toString());
		List<PoiItem> list = result.getPois();
		LatLng latlng = null;
		String title = "";
		// Only reached on success. An empty list adds no markers; otherwise each POI gets its own
		// marker through addMark, with latlng and title reused per item.
		for (PoiItem poi : list) {
			latlng = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
			title = poi.getTitle();
			addMark(latlng, title);
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	@Override
	public void onDistrictSearched(DistrictResult districtResult) {
		// Nothing happens when the result or its district list is null, or when there is no
		// exception object; any code other than 1000 shows the error toast.
		if (districtResult != null && districtResult.getDistrict() != null) {
			// 1000 表示搜索成功
			if (districtResult.getAMapException() != null
					&& districtResult.getAMapException().getErrorCode() == 1000) {
				// Only the first matched district is used.
				final DistrictItem item = districtResult.getDistrict().get(0);
				if (item == null) {
					return;
				}
				LatLonPoint centerLatLng = item.getCenter();
				// The camera moves to the center at zoom 8. If no center came back, this step is
				// skipped but the boundary is still drawn.
				if (centerLatLng != null) {
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(centerLatLng.getLatitude(), centerLatLng.getLongitude()), 8));
				}
				// Boundary parsing runs off the main thread, and searchJindian is called from here
				// once every ring has been added.
				new Thread() {
					public void run() {
						List<LatLonPoint> lps = new ArrayList<>();
						String[] polyStr = item.districtBoundary();
						if (polyStr == null || polyStr.length == 0) {
							return;
						}
						// Each string is one ring of "longitude,latitude" pairs separated by ";".
						// For example, "103.1,29.9;103.2,29.8" gives LatLng(29.9, 103.1) and
						// LatLng(29.8, 103.2), since index 1 is latitude and index 0 is longitude.
						for (String str : polyStr) {
							String[] lat = str.split(";");
							PolygonOptions polylineOption = new PolygonOptions();
							for (String lats : lat) {
								String[] lats0 = lats.split(",");
								polylineOption.add(new LatLng(Double.parseDouble(lats0[1]), Double
										.parseDouble(lats0[0])));
								// Points from all rings go into one list, which becomes the POI
								// search bound.
								lps.add(new LatLonPoint(Double.parseDouble(lats0[1]), Double.parseDouble(lats0[0])));
							}
							polylineOption.strokeWidth(4).strokeColor(Color.parseColor("#668fde"))
									.fillColor(Color.argb(95, 221, 229, 242));
							aMap.addPolygon(polylineOption);
						}
						// Reached only after all rings are added; if the boundary was null or
						// empty, the thread returned above and no POI search is made.
						searchJindian(lps);
					}
				}.start();

			} else if (districtResult.getAMapException() != null) {
				ToastUtils.showToast("地图异常", 100);
			}
		}
	}

	/**
	 * SearchBound limits the POI search to the polygon given by points, and results are delivered
	 * to onPoiSearched.
	 */
	private void searchJindian(List<LatLonPoint> points) {
		//构造 PoiSearch 对象，并设置监听。
		PoiSearch.Query query = new PoiSearch.Query("景点", "", "成都");
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.setBound(new PoiSearch.SearchBound(points));
		//调用 PoiSearch 的 searchPOIAsyn() 方法发送请求。
		poiSearch.searchPOIAsyn();
	}

	private void addMark(LatLng latlng, String title) {
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(latlng);
		markerOption.title(title);
		markerOption.draggable(true);
		// Each marker decodes the img_mark drawable from resources on every call and can be
		// dragged.
		markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.img_mark)));

		// 将Marker设置为贴地显示，可以双指下拉看效果
		markerOption.setFlat(true);
		aMap.addMarker(markerOption);
	}

	@OnClick(R.id.btn_title_left)
	public void myClick(View v) {
		// Only the title bar's left button is bound here, and it acts as back.
		switch (v.getId()) {
			case R.id.btn_title_left:
				onBackPressed();
				break;
		}
	}
}

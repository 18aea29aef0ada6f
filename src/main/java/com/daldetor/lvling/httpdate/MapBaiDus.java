/*
 * Shows a map screen whose behaviour is chosen by the startAddress intent extra: a worker-finding
 * panel, patrol or review modes that return the first located address to another screen, a field
 * sign-in/sign-out panel, or a route view whose start point comes from the extras. A location
 * client fixes the device position, and each fix (or each map tap, when picking is enabled) goes
 * to calculate for the distance to the start marker and to a reverse geocode whose result becomes
 * loctionName. Label updates run through mHandler, and the confirm buttons hand the address and
 * coordinates to static instances of other screens before finishing. initOverlay must run before
 * any fix, since calculate measures from the point it sets.
 */
package com.daldetor.lvling.httpdate;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.daldetor.lvling.R;
import com.daldetor.lvling.page.AppClose;
import com.daldetor.lvling.page.BaseActivity;
import com.daldetor.lvling.page.patrolShopManage.OfficeManage;
import com.daldetor.lvling.page.patrolShopManage.PatrolShopManageDetails;
import com.daldetor.lvling.page.usercenter.Distribution_NewCustomerItem;
import com.daldetor.lvling.page.usercenter.Distribution_NewTeam_leadComment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MapBaiDus extends BaseActivity implements
		OnGetGeoCoderResultListener {
	// >>>>>地图导航控制 >>>>>>>>>>>>>>>>
	private MapView mMapView = null; // 地图View
	private BaiduMap mBaiduMap;
	private GeoCoder mSearch = null; // 编码
	private MyLocationData locData;
	/**
	 * Marker drawn at a point the user picks on the map.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);
	/**
	 * Marker for the start point placed by initOverlay.
	 */
	BitmapDescriptor icon_warehouse = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_warehouse);
	private LocationClient mLocClient;
	private SensorManager mSensorManager;
	/**
	 * One listener instance, registered on every LocationClient that gprs creates.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode;
	/**
	 * Last fixed position, which the confirm buttons send; a latitude of 0 or below is read
	 * throughout as no fix yet.
	 */
	private double mCurrentLat = 0.0;
	private double mCurrentLon = 0.0;
	private float mCurrentAccracy;
	private Double lastX = 0.0;
	private int mCurrentDirection = 0;
	private LatLng currentPt;
	private LatLng loction1;
	private LatLng loction2;
	private ImageView map_again; // 重新定位
	private TextView map_origin; // 起始
	private TextView map_destination; // 到达
	private TextView map_distance; // 距离
	private TextView map_next;
	// 其实位置设置
	private LinearLayout map_headleft;
	// 找师傅定位
	private LinearLayout map_findWorker;
	private TextView map_findWorker_address;
	private TextView map_findWorker_address_s;
	private TextView map_findWorker_confirm;
	// 巡店管理定位
	private LinearLayout map_officeManageLayout; // 外勤签到签退你
	private LinearLayout map_officeManageEditLayout; // 可编辑的编辑页
	private TextView map_officeManageTitle; // 标题 签到/签退
	private TextView map_officeManageTime; // 时间
	private TextView map_officeManageAddress; // 地址
	private TextView map_officeManagecancle; // 取消定位
	private EditText map_officeManageEdit; // 可编辑编辑输入
	private TextView map_officeManageEditClick2; // 可编辑的确认
	private TextView map_officeManageConfirm; // 签到确定

	/**
	 * Lets only the first fix recentre the map, so later fixes do not pull the view away.
	 */
	boolean isFirstLoc = true;

	/**
	 * Chooses which handler message a reverse-geocode result posts; the shown code sets it to 1
	 * before each lookup.
	 */
	private int num = 0;
	/**
	 * Last reverse-geocoded address, formatted as address(description).
	 */
	private String loctionName = "";
	private String address = "";
	/**
	 * Set only in the route view; in every other mode it stays 0.0, so the start marker and
	 * distance refer to 0,0.
	 */
	private double startLat = 0.0; // 出发地址
	private double startLon = 0.0;
	private String distance = "";
	/**
	 * Mode text from the intent; onCreate, the handler and the confirm button branch on its exact
	 * wording.
	 */
	private String startAddress;

	// >>>>>地图导航控制 >>>>>>>>>>>>>>>>
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				map_origin.setText(loctionName);
				break;
			case 1:
				map_destination.setText(loctionName);
				map_findWorker_address_s.setText(loctionName);
				map_findWorker_address.setText(loctionName);
				map_officeManageAddress.setText(loctionName);
				// 巡店/巡店客户所需数据
				if (startAddress.equals("巡店获取位置")) {
					PatrolShopManageDetails.instance.getAddress(loctionName,
							mCurrentLat, mCurrentLon);
					finish();
				}
				// 巡店/巡店列表/客户点评 所需数据
				if (startAddress.equals("巡店检核点评")) {
					// The review mode does the same for the comment screen.
					Distribution_NewTeam_leadComment.instance
							.teamLeadCommentAddress(loctionName, mCurrentLat,
									mCurrentLon);
					finish();
				}
				break;
			case 2:
				// distance already holds kilometres, produced in calculate.
				map_distance.setText(distance + "km");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mapbd);

		AppClose.getInstance().addActivity(this);

		mMapView = (MapView) findViewById(R.id.bmapView);
		map_again = (ImageView) findViewById(R.id.map_again);
		map_origin = (TextView) findViewById(R.id.map_origin);
		map_destination = (TextView) findViewById(R.id.map_destination);
		map_distance = (TextView) findViewById(R.id.map_distance);
		map_next = (TextView) findViewById(R.id.map_next);
		map_headleft = (LinearLayout) findViewById(R.id.map_headleft);
		map_findWorker = (LinearLayout) findViewById(R.id.map_findWorker); // 找师傅
		map_findWorker_address = (TextView) findViewById(R.id.map_findWorker_address);
		map_findWorker_address_s = (TextView) findViewById(R.id.map_findWorker_address_s);
		map_findWorker_confirm = (TextView) findViewById(R.id.map_findWorker_confirm);
		map_officeManageLayout = (LinearLayout) findViewById(R.id.map_officeManageLayout);
		map_officeManageEditLayout = (LinearLayout) findViewById(R.id.map_officeManageEditLayout);
		map_officeManageTitle = (TextView) findViewById(R.id.map_officeManageTitle);
		map_officeManageTime = (TextView) findViewById(R.id.map_officeManageTime);
		map_officeManageAddress = (TextView) findViewById(R.id.map_officeManageAddress);
		map_officeManagecancle = (TextView) findViewById(R.id.map_officeManagecancle);
		map_officeManageConfirm = (TextView) findViewById(R.id.map_officeManageConfirm);
		map_officeManageEdit = (EditText) findViewById(R.id.map_officeManageEdit);
		Intent in = getIntent();
		startAddress = in.getStringExtra("startAddress");
		String singtime = in.getStringExtra("singtime");
		// Exact matches are tested first; then any text containing the field-work word shows the
		// sign-in panel, and everything else is the route view, which needs start coordinates in
		// the extras.
		if (startAddress.equals("找师傅定位")) {
			map_findWorker.setVisibility(View.VISIBLE);
		} else if (startAddress.equals("巡店获取位置")) {
			Toast.makeText(this, "获取位置信息", Toast.LENGTH_LONG).show();
		} else if (startAddress.equals("巡店检核点评")) {
			Toast.makeText(this, "获取位置信息", Toast.LENGTH_LONG).show();
		} else {
			if (startAddress.contains("外勤")) {
				map_officeManageLayout.setVisibility(View.VISIBLE);
				if (startAddress.equals("客户资料定位-借用外勤定位界面")) {
					map_officeManageTitle.setVisibility(View.GONE);
					map_officeManageTime.setVisibility(View.GONE);
					map_officeManagecancle.setText("取消定位");
					map_officeManageConfirm.setText("直接定位");
				} else {
					// Now and the preset time are both parsed from HH:mm, so they fall on the same
					// epoch day and compare as times of day; for example, now 08:55 against a
					// preset 09:00 gives datenow < date.
					String datenows = new SimpleDateFormat("HH:mm")
							.format(new Date());
					long datenow = 0;
					long date = 0;
					try {
						datenow = new SimpleDateFormat("HH:mm")
								.parse(datenows).getTime();
						date = new SimpleDateFormat("HH:mm").parse(singtime)
								.getTime(); // 与操作外勤界面时间比较
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (startAddress.equals("外勤签到")) {
						// Signing in before the preset time is normal; signing in at the same
						// minute counts as abnormal.
						if (datenow < date) {
							// 与上/下班预设时间比较
							map_officeManageTime.setText("打卡时间正常");
						} else {
							map_officeManageTime.setText("打卡时间异常");
						}
						map_officeManageTitle.setText("签到");
					}
					if (startAddress.equals("外勤签退")) {
						// Signing out after the preset time is normal; signing out at the same
						// minute counts as abnormal.
						if (datenow > date) {
							// 与上/下班预设时间比较
							map_officeManageTime.setText("打卡时间正常");
						} else {
							map_officeManageTime.setText("打卡时间异常");
						}
						map_officeManageTitle.setText("签退");
					}
				}
			} else {
				map_headleft.setVisibility(View.VISIBLE);
				// Both extras must hold decimal text, because parseDouble throws on null or
				// malformed values.
				startLat = Double.parseDouble(in.getStringExtra("startLat"));
				startLon = Double.parseDouble(in.getStringExtra("startLon"));
			}
		}

		map_origin.setText(startAddress);

		mBaiduMap = mMapView.getMap();
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// 外勤界面隐藏时才允许点击地图选点
		if (map_officeManageLayout.getVisibility() == View.GONE) {
			initListener();
		}
		// This must come before gprs, because calculate measures from loction1, which initOverlay
		// sets.
		initOverlay();

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mCurrentMode = LocationMode.NORMAL;
		gprs();
		// 重新定位/位置
		map_again.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A latitude of 0 or below is taken as no fix yet: the running client stops and a
				// fresh one starts. Otherwise the map only recentres on the last fix.
				if (mCurrentLat <= 0) {
					mLocClient.stop();
					gprs();
				} else {
					LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
					MapStatus.Builder builder = new MapStatus.Builder();
					builder.target(ll).zoom(18.0f);
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory
							.newMapStatus(builder.build()));
				}
			}
		});
		// 找师傅定位完成
		map_findWorker_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A label of just the brackets is what the reverse-geocode format gives when the
				// address and description are both empty, and that case is refused.
				if (!map_findWorker_address.getText().toString().equals("()")) {
					finish();
				} else {
					Toast.makeText(MapBaiDus.this,
							"提示：未确定地理位置,请返回，重新选择！", 500).show();
				}
			}
		});
		// 巡店管理/取消定位 （退出）
		map_officeManagecancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 巡店管理/确认定位 OR (外勤)
		map_officeManageConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every branch sends the current fix; the patrol branch sends loctionName, while
				// the others send this label text.
				String addr = map_officeManageAddress.getText().toString();
				if (startAddress.equals("客户资料定位-借用外勤定位界面")) {
					Distribution_NewCustomerItem.instance
							.getCustomeLocation(addr, mCurrentLat + "",
									mCurrentLon + "");
				} else if (startAddress.equals("巡店获取位置")) {
					PatrolShopManageDetails.instance.getAddress(loctionName,
							mCurrentLat, mCurrentLon);
				} else {
					// Sign-in is sent as 0, and any other field mode as 1.
					String sing = "";
					if (startAddress.equals("外勤签到")) {
						sing = "0";
					} else {
						sing = "1";
					}
					OfficeManage.instance.singPostData(sing, addr,
							mCurrentLat + "", mCurrentLon + "");
				}
				finish();
			}
		});
	}

	// 位置地址
	private void locationName(double lat, double lng) {
		LatLng la = new LatLng(lat, lng);
		// The result arrives later, in onGetReverseGeoCodeResult.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(la));

	}

	public void initOverlay() {
		// Places the start marker; updateMapState calls this again after each map clear, so the
		// marker survives picking.
		loction1 = new LatLng(startLat, startLon);
		MarkerOptions oob = new MarkerOptions().position(loction1).icon(
				icon_warehouse);
		mBaiduMap.addOverlay(oob);

	}

	private void gprs() {
		// Each call builds a new client on the shared listener, so callers stop the previous
		// client first, as the relocate button does.
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll keeps fixes in the map's own coordinate system, so markers and distances line up;
		// the 1000 ms scan span repeats fixes every second until the client is stopped.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive after onDestroy has nulled the map view are dropped.
			if (location == null || mMapView == null) {
				return;
			}
			mCurrentLat = location.getLatitude();
			mCurrentLon = location.getLongitude();
			mCurrentAccracy = location.getRadius();
			locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(mCurrentDirection).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {

				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));

			}

			// >>>>>>以下代码为：逆向编码 将经纬度转换为地址 >>>>>>>>>>
			System.out.println(">自动定位>>>>>>>>>");
			// Each fix recomputes the distance and starts a reverse geocode, so in patrol and
			// review modes the first successful lookup ends the activity.
			calculate(mCurrentLat, mCurrentLon);

			num = 1;
			locationName(mCurrentLat, mCurrentLon);

			System.out.println(">>>>有问题...........>>>>>>");
			System.out.println(location.getCity() + ">>..11.>>");
			System.out.println(location.getDistrict() + ">>.22..>>");
			System.out.println(location.getAddrStr() + ">>.33..>>");
			System.out.println(location.getAddress() + ">>.44..>>");
			// Once a positive latitude arrives the client stops, leaving one usable fix; fixes
			// with zero or negative latitude keep the one-second updates running.
			if (mCurrentLat > 0) {
				// 关闭自动定位
				System.out.println(">自动定位>>>>停止>>>>>");
				mLocClient.stop();
			}

		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}
	}

	// 对地图的常用操作
	private void initListener() {
		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent arg0) {
				// Touching the map stops updates once a fix exists, so a later fix cannot replace
				// a point being picked.
				if (mCurrentLat > 0) {
					mLocClient.stop();
				}
			}
		});

		// 对地图的常用操作
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			/**
			 * 地图单击事件回调函数
			 * 
			 * @param point
			 *            点击的地理坐标
			 */
			@Override
			public void onMapClick(LatLng point) {
				// Single taps, POI taps and double taps all pick a point; a long press does
				// nothing.
				currentPt = point;
				updateMapState();
			}

			/**
			 * 地图内 Poi 单击事件回调函数
			 * 
			 * @param poi
			 *            点击的 poi 信息
			 */
			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				currentPt = poi.getPosition();
				updateMapState();
				return false;
			}
		});

		// 对地图的常用操作
		mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
			/**
			 * 地图长按事件监听回调函数
			 * 
			 * @param point
			 *            长按的地理坐标
			 */
			public void onMapLongClick(LatLng point) {

			}
		});

		// 对地图的常用操作
		mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
			/**
			 * 地图双击事件监听回调函数
			 * 
			 * @param point
			 *            双击的地理坐标
			 */
			@Override
			public void onMapDoubleClick(LatLng point) {
				currentPt = point;
				updateMapState();
			}
		});

		// 对地图的常用操作
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			/**
			 * 地图状态改变开始时的回调函数
			 * 
			 * @param status
			 *            地图状态改变开始时的地图状态
			 */
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}

			/**
			 * 地图状态改变结束的回调函数
			 * 
			 * @param status
			 *            地图状态改变结束的地图状态
			 */
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
			}

			/**
			 * 地图状态变化中的回调函数
			 * 
			 * @param status
			 *            当前地图状态
			 */
			@Override
			public void onMapStatusChange(MapStatus status) {
			}
		});
	}

	/**
	 * 更新地图状态显示面板
	 */
	private void updateMapState() {
		String state = "";
		// currentPt is null only before the first pick; in that case only the start marker is
		// redrawn.
		if (currentPt == null) {
			state = "点击、长按、双击地图以获取经纬度和地图状态";
		} else {

			state = "当前纬度：" + currentPt.latitude + "当前经度："
					+ currentPt.longitude;
			MarkerOptions ooA = new MarkerOptions().position(currentPt).icon(
					bdA);
			// clear removes every overlay, including the start marker, which is why initOverlay
			// runs again below.
			mBaiduMap.clear();
			mBaiduMap.addOverlay(ooA);

			double lat = currentPt.latitude;
			double lng = currentPt.longitude;
			calculate(lat, lng);

			num = 1;
			locationName(lat, lng);
		}
		initOverlay();
		mBaiduMap.getMapStatus();

		System.out.println("操作结果：" + state);
	}

	// 计算与起始地的距离
	private void calculate(double lat, double lng) {
		loction2 = new LatLng(lat, lng);
		// The distance is returned in metres between the start point and this point; for example,
		// 2350 m becomes 2.35 before being passed to halfInS.
		double metres = DistanceUtil.getDistance(loction1, loction2);
		System.out.println("两点间距离：" + metres);
		distance = halfInS(metres / 1000);
		// The label is updated through the handler rather than written directly.
		mHandler.sendEmptyMessage(2);

	}

	@Override
	protected void onDestroy() {
		// 清空布局
		setContentView(R.layout.a);
		// 未返回的地址和待处理的消息不再送达
		mSearch.destroy();
		mHandler.removeCallbacksAndMessages(null);
		if (mMapView != null && mLocClient != null) {
			// The client is stopped and my-location display is turned off before the map view
			// itself is destroyed.
			mLocClient.stop();
			mBaiduMap.setMyLocationEnabled(false);
			mMapView.onDestroy();
			mMapView = null;
		}

		// >>>>>>>>>>>>进行置空处理 >>>>>>>>>>>>>>>
		map_officeManageLayout.setVisibility(View.VISIBLE);
		map_officeManageEditLayout.setVisibility(View.VISIBLE);
		map_officeManagecancle.setOnClickListener(null);
		map_officeManageConfirm.setOnClickListener(null);
		map_officeManageLayout = null;
		map_officeManageEditLayout = null;
		map_officeManageTime = null;
		map_officeManageTitle = null;
		map_officeManageAddress = null;
		map_officeManagecancle = null;
		map_officeManageConfirm = null;
		map_officeManageEdit = null;
		map_findWorker_confirm = null;
		map_findWorker_address_s = null;
		map_findWorker_address = null;
		map_origin = null;
		map_destination = null;
		map_distance = null;
		if (map_next != null) {
			map_next.setOnClickListener(null);
			map_next = null;
		}
		if (map_again != null) {
			map_again.setOnClickListener(null);
			map_again = null;
		}
		map_findWorker.setVisibility(View.VISIBLE);
		map_headleft.setVisibility(View.VISIBLE);
		map_findWorker = null;
		map_headleft = null;
		startAddress = null;
		super.onDestroy();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The activity's resume and pause are forwarded to the map view, as the map SDK expects.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	/**
	 * 地理编码获取经纬度
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	// 位置名字
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		System.out.println(num + ">>>位置信息描述>>>>>>>");
		// A null or failed result only shows a toast, so the labels keep their previous text.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			System.out.println(">>>>>>>>>>>抱歉，未能找到结果>>>>>>>");
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		String st = result.getAddress();
		String st1 = result.getSematicDescription();
		// For example, address "1 Main St" and description "near the park" give "1 Main St(near
		// the park)".
		loctionName = st + "(" + st1 + ")";
		if (num == 0) {
			mHandler.sendEmptyMessage(0);
		} else if (num == 1) {
			mHandler.sendEmptyMessage(1);
		}
		System.out.println(">>>位置:" + st1);
	}

}

/*
 * Shows a screen where a lead enters a pass or fail verdict and a comment on one record, then
 * posts it to the server. The intent's "source" extra picks the mode: "巡店" and "巡店_经销商" post a
 * shop-inspection comment along with the current address, and every other value posts an
 * attendance-check update. onCreate reads the extras, then init builds the views, then gprs starts
 * Baidu location updates. Each location fix reaches the address label through mHandler. A
 * successful submit calls setChangeData on the static instance of the screen the "source" names,
 * then closes this screen.
 */
package com.daldetor.lvling.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.httpdate.Myapplication;
import com.daldetor.lvling.page.AppClose;
import com.daldetor.lvling.page.BaseActivity;
import com.daldetor.lvling.page.patrolShopManage.OfficeLookmyexamine;
import com.daldetor.lvling.page.patrolShopManage.PatrolShopManageDetails;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Distribution_NewTeam_leadComment extends BaseActivity {

	/**
	 * Set in onCreate so other classes can reach the live screen through this static field.
	 */
	public static Distribution_NewTeam_leadComment instance;
	/**
	 * Filled from intent extras in onCreate. "source" must be present, because init and
	 * submitComment call equals on it.
	 */
	private String address, id, s_user_id, source,shop_user_id;
	private TextView leadcomment_address, leadcomment_time, leadcomment_lockmy,
			leadcomment_submit;
	private EditText leadcomment_content;
	private ImageButton leadcomment_back;
	private RadioButton leadcomment_resultYes, leadcomment_resultNo;
	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init must run before gprs, because a location fix writes into leadcomment_address, which
		// init looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucnew_team_leadcomment);
		AppClose.getInstance().addActivity(this);
		instance = this;
		Intent in = getIntent();
		id = in.getStringExtra("id");
		s_user_id = in.getStringExtra("s_user_id");
		source = in.getStringExtra("source");
		shop_user_id = in.getStringExtra("shop_user_id");
		init();
		gprs();
	}

	// 初始化LocationClient类
	private void gprs() {
		// With a scan span of 1000 ms, a fix is requested every second until onReceiveLocation or
		// onDestroy calls stop. setIsNeedAddress(true) is what makes getAddrStr return text.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	// 显示地址
	public void teamLeadCommentAddress(String loctionName, double mCurrentLat,
			double mCurrentLon) {
		// Only the name is shown. The latitude and longitude arguments are ignored.
		leadcomment_address.setText(loctionName);
	}

	// 监听函数，又新位置的时候，格式化成string,该函数调用get地址
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			if (location != null) {
				System.out.println(">自动定位>>>>>>>>>");
				System.out.println(location.getAddrStr() + ">>.33..>>");
				// The label is refreshed on every non-null fix, even when getAddrStr returned
				// null.
				address = location.getAddrStr();
				mHandler.sendEmptyMessage(0);
				// Updates continue until the address text contains "省". For example, a fix whose
				// address has no "省" leaves the client running, so another fix arrives a second
				// later.
				if (address != null && address.contains("省")) {
					System.out.println(">自动定位>>>>停止>>>>>");
					mLocClient.stop();
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

		public void onConnectHotSpotMessage(String s, int i) {
		}
	}

	/**
	 * A no-argument Handler runs on the thread that built the activity, so the TextView is updated
	 * there. The message's what value is ignored.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			leadcomment_address.setText(address);
		};
	};

	// 提交
	private void submitComment() {
		// check_id 用户考勤检查编号
		// check_status 1=合格 2=不合格
		// comment_content 评论内容
		String url = null;
		// Any option that is not "yes" is sent as "2", including when neither button is checked.
		// For example, with source "巡店" and yes checked, the body holds is_true "1" plus the text
		// shown in the address label.
		JSONObject object = new JSONObject();
		try {
			if ((source.equals("巡店"))||(source.equals("巡店_经销商"))) {
				url = AddressData.URLhead + "?c=user&a=comment_shop_inspection";
				object.put("user_id", sps.getString("user_id", ""));
				object.put("id", id);
				if (leadcomment_resultYes.isChecked()) {
					object.put("is_true", "1");
				} else {
					object.put("is_true", "2");
				}
				object.put("comment_content", leadcomment_content.getText()
						.toString());
				object.put("comment_address", leadcomment_address.getText()
						.toString());
			} else {
				// This branch handles "外勤" and any other source, keyed by check_id instead of id.
				url = AddressData.URLhead + "?c=user&a=update_attence_check";
				object.put("check_id", id);
				if (leadcomment_resultYes.isChecked()) {
					object.put("check_status", "1");
				} else {
					object.put("check_status", "2");
				}
				object.put("comment_content", leadcomment_content.getText()
						.toString());
			}

		} catch (JSONException e1) {
			// If building the JSON fails, the request is still sent with whatever fields were
			// already added.
			e1.printStackTrace();
		}
		System.out.println("post:" + object);
		JsonObjectRequest request = new JsonObjectRequest(Method.POST, url,
				object, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// The server's errorMessage is always shown first. The caller is only
							// refreshed and the screen only closed when errcode is "0".
							Toast.makeText(
									Distribution_NewTeam_leadComment.this,
									response.getString("errorMessage"),
									Toast.LENGTH_SHORT).show();
							if (response.getString("errcode").equals("0")) {
								// Only these three sources notify a calling screen. Any other
								// source just finishes on success.
								if (source.equals("外勤")) {
									OfficeLookmyexamine.instance
											.setChangeData(2);
								}
								if (source.equals("巡店")) {
									Distribution_NewTeamItem.instance
											.setChangeData();
								}
								if (source.equals("巡店_经销商")) {
									Distribution_timeShopManageDetails.instance
									.setChangeData();
								}
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(Distribution_NewTeam_leadComment.this,
								"请重新加载数据", Toast.LENGTH_SHORT).show();
					}
				});
		// The tag lets the shared Volley queue cancel this request by name.
		request.setTag("submitCommentss");
		Myapplication.getHttpQueues().add(request);
	}

	private void init() {
		TextView leadcomment_title = (TextView) findViewById(R.id.leadcomment_title);
		leadcomment_lockmy = (TextView) findViewById(R.id.leadcomment_lockmy);
		leadcomment_time = (TextView) findViewById(R.id.leadcomment_time);
		leadcomment_address = (TextView) findViewById(R.id.leadcomment_address);
		leadcomment_content = (EditText) findViewById(R.id.leadcomment_content);
		leadcomment_resultYes = (RadioButton) findViewById(R.id.leadcomment_resultYes);
		leadcomment_resultNo = (RadioButton) findViewById(R.id.leadcomment_resultNo);
		leadcomment_submit = (TextView) findViewById(R.id.leadcomment_submit);
		leadcomment_back = (ImageButton) findViewById(R.id.leadcomment_back);
		// The time is stamped once, when the screen opens, and is never updated afterwards.
		leadcomment_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));// 时间
		leadcomment_submit.setText("提交");// 提交
		// "外勤" relabels the title and both options and hides the details link. The inspection
		// sources show the link instead.
		if (source.equals("外勤")) {
			leadcomment_title.setText("我的审批");
			leadcomment_resultYes.setText("同意");
			leadcomment_resultNo.setText("不同意");
			leadcomment_lockmy.setVisibility(View.GONE);
		}
		if ((source.equals("巡店"))||(source.equals("巡店_经销商"))) {
			leadcomment_lockmy.setVisibility(View.VISIBLE);
		}

		leadcomment_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitComment();
			}
		});
		// These two handlers keep the pair mutually exclusive by setting both checked states on
		// every click.
		leadcomment_resultYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leadcomment_resultYes.setChecked(true);
				leadcomment_resultNo.setChecked(false);
			}
		});
		leadcomment_resultNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leadcomment_resultYes.setChecked(false);
				leadcomment_resultNo.setChecked(true);
			}
		});
		leadcomment_lockmy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(Distribution_NewTeam_leadComment.this,
						PatrolShopManageDetails.class);
				// The details screen is opened with source "详情", passing along the same record and
				// user ids.
				in.putExtra("source", "详情");
				in.putExtra("id", id);
				in.putExtra("shop_user_id", shop_user_id);
				in.putExtra("s_user_id", s_user_id);
				startActivity(in);
			}
		});
		leadcomment_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Stopping the client here ends location callbacks even when no address containing "省"
		// ever arrived.
		if (mLocClient != null && myListener != null) {
			mLocClient.stop();
			myListener = null;
		}
		leadcomment_submit.setOnClickListener(null);
		leadcomment_back.setOnClickListener(null);
		leadcomment_resultYes.setOnClickListener(null);
		leadcomment_resultNo.setOnClickListener(null);

		leadcomment_address = null;
		leadcomment_time = null;
		leadcomment_lockmy = null;
		leadcomment_content = null;
		leadcomment_back = null;
		leadcomment_resultYes = null;
		leadcomment_resultNo = null;
		leadcomment_submit = null;

		setContentView(R.layout.a);
		super.onDestroy();
	}
}

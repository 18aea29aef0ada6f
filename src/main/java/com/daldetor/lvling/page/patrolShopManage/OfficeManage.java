/*
 * Runs the field attendance screen: it loads today's sign-in and sign-out state from the server,
 * opens a map screen to sign in or out, and attaches an explanation to a record. jsonData fills
 * the two blocks and sets the time limits morning and night. The click listener reads those limits
 * and the visibility of the reason views to decide whether to open the map screen. singPostData
 * posts a record, keeps its id and reloads through jsonData, while submitReason posts the dialog
 * text against a record id. onDestroy cancels the tagged requests before it drops the views that
 * their callbacks write to.
 */
package com.daldetor.lvling.page.patrolShopManage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.httpdate.MapBaiDus;
import com.daldetor.lvling.httpdate.Myapplication;
import com.daldetor.lvling.page.Adapter.PatrolShopManageAdapter;
import com.daldetor.lvling.page.AppClose;
import com.daldetor.lvling.page.BaseActivity;
import com.daldetor.lvling.page.Bean.PatrloShopManageBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外勤考勤的主界面
 *
 */
public class OfficeManage extends BaseActivity {
	/**
	 * Set in onCreate to the activity being created, so it holds the newest instance; it is never
	 * cleared in this class.
	 */
	public static OfficeManage instance; // 外勤考勤的实例
	private ImageButton back; // 返回键的按钮
	private TextView singHistoryRecord; // 打卡记录的文本
	private TextView lookApply; // 查看申请的文本
	private TextView lookExamine; // 查看审核的文本
	private LinearLayout singLayout; // 签到区域的线性布局控件
	private LinearLayout singColorLayout; // 签到颜色的背景线性布局控件
	private TextView singTime; // 签到时间
	private TextView singStaus; // 签到状态
	private TextView singReason;// 签到备注输入
	private LinearLayout singOutLayout; // 签退区域的线性布局控件
	private LinearLayout singOutColorLayout; // 签退颜色的背景线性布局控件
	private TextView singOutTime; // 签退时间
	private TextView singOutStaus; // 签退状态
	private TextView singOutReason; // 签退备注的输入
	private LinearLayout leaveLayout; // 请假的线性布局控件
	private List<PatrloShopManageBean> listBean = new ArrayList<PatrloShopManageBean>(); // 初始化实体类数组并且初始化
	private PatrolShopManageAdapter mAdapter; // 打卡Adapter
	private EditText cancle_et; // 签到签退备注的输入框
	private String name;
	/**
	 * Holds the last errorMessage from jsonData. The sign-in and sign-out clicks compare it with
	 * the exact text "未设置考勤时间!", and while it matches they only show a toast.
	 */
	private String backMessage; //查看用户是否设置了考勤时间段
	/**
	 * Filled from data.ids after a successful singPostData. submitReason falls back to it when the
	 * server id from jsonData is empty or "null".
	 */
	private String singid=""; //签到提交后返回的签到ID
	/**
	 * Seconds from getDateTime for the server's sign_in_time. The value 0 means no limit: it stays
	 * 0 until jsonData parses a non-empty time, and getDateTime also returns 0 when parsing fails.
	 */
	private long morning = 0; //上午签到时间戳
	/**
	 * Same as morning, but taken from sign_back_time and used as the latest moment for signing
	 * out.
	 */
	private long night = 0; //下午签退时间戳
	
	/**
	 * 点击事件
	 */
	private View.OnClickListener Listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent in = new Intent();
			// Only the sign-in and sign-out cases can set this to false, when the record already
			// exists; every other case always navigates.
			boolean goboo = true;
			switch (v.getId()) {
			case R.id.officemanage_singHistoryRecord:
				in.setClass(OfficeManage.this, OfficeSingHistoryRecord.class);
				if (goboo) {
					startActivity(in);
				}
				break;

			case R.id.officemanage_lookApply:
				in.setClass(OfficeManage.this, OfficeLookmyApply.class);
				if (goboo) {
					startActivity(in);
				}
				break;

			case R.id.officemanage_lookExamine:
				in.setClass(OfficeManage.this, OfficeLookmyexamine.class);
				if (goboo) {
					startActivity(in);
				}
				break;

			case R.id.officemanage_singLayout:
				if ("未设置考勤时间!".equals(backMessage)) {
					Toast.makeText(OfficeManage.this, "未设置考勤时间!", Toast.LENGTH_SHORT).show();
					break;
				}
				// The current time is reduced to HH:mm and parsed by getDateTime, the same way as
				// the server limits, so both sides count from the same base day. For example,
				// 08:30 now against a sign_in_time of 09:00 gives a smaller value, so the toast is
				// shown and no screen opens.
				String dl = new SimpleDateFormat("HH:mm").format(new Date());
				long lin = getDateTime(dl);
				if (lin <= morning && morning !=0) { //判断当前时间是否还没到签到时间
					 Toast.makeText(OfficeManage.this, "未到签到时间", Toast.LENGTH_SHORT).show();
					break;
				}
				// The reason view becomes visible only after a sign-in exists, either from
				// singPostData or from jsonData, so here it serves as the "already signed in"
				// flag.
				if (singReason.getVisibility() == View.VISIBLE) { //已签到则不再跳转
					goboo = false;
				}
				in.setClass(OfficeManage.this, MapBaiDus.class);
				in.putExtra("startAddress", "外勤签到");
				// Passes the displayed time to the map screen. After jsonData finds a record, this
				// text holds the recorded punch time instead of the scheduled start.
				in.putExtra("singtime", singTime.getText().toString());
				if (goboo) {
					startActivity(in);
				}
				break;
			
			case R.id.officemanage_singReason:
				// The dialog opens only while the placeholder text is shown, so a saved
				// explanation cannot be edited from here.
				if ("填写说明".equals(singReason.getText().toString())) {
					showDialogDia("in");
				}
				break;

			case R.id.officemanage_singOutLayout:
				if ("未设置考勤时间!".equals(backMessage)) {
					Toast.makeText(OfficeManage.this, "未设置考勤时间!", Toast.LENGTH_SHORT).show();
					break;
				}
				String dls = new SimpleDateFormat("HH:mm").format(new Date());
				long lout = getDateTime(dls);
				// Mirrors the sign-in check: at or after the sign_back_time limit, signing out is
				// refused. For example, 18:05 against 18:00 gives a larger value and shows the
				// toast.
				if (lout >= night && night !=0) { //判断当前时间是否已过签退时间
					Toast.makeText(OfficeManage.this, "已过签退时间", Toast.LENGTH_SHORT).show();
					break;
				}
				if (singOutReason.getVisibility() == View.VISIBLE) { //已签退则不再跳转
					goboo = false;
				}
				in.setClass(OfficeManage.this, MapBaiDus.class);
				in.putExtra("startAddress", "外勤签退");
				in.putExtra("singtime", singOutTime.getText().toString());
				if (goboo) {
					startActivity(in);
				}
				break;

			case R.id.officemanage_singOutReason:
				if ("填写说明".equals(singOutReason.getText().toString())) {
					showDialogDia("out");
				}
				break;

			case R.id.officemanage_leaveLayout:
				// name comes from jsonData (data.rs.name) and is null until that response arrives.
				in.putExtra("name", name);
				in.setClass(OfficeManage.this, OfficeLeaveApply.class);
				if (goboo) {
					startActivity(in);
				}
				break;

			default:
				break;
			}
		}
	};
	 
	/**
	 * page, pagecount and over are not read anywhere in this class.
	 */
	private int page = 1;
	private int pagecount = 1; // 默认分页总页数
	private boolean over=false;
	/**
	 * The server ids of today's sign-in and sign-out records, set by jsonData. While a value is
	 * empty, that block is not marked as done and submitReason uses singid instead.
	 */
	private String qiandao2="";
	private String qiantui2="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.officemanage);
		AppClose.getInstance().addActivity(this); // 添加到关闭的集合中
		instance = this;
		// The views must be looked up before jsonData, because its response callback writes
		// straight into them.
		init();
		jsonData(); // 请求数据

	}

	/**
	 * 签到的数据交互
	 */
	public void singPostData(final String str,String addre,String lat,String lon) {
		// str=0 代表上班签到，str=1 代表下班签退
		String url = AddressData.URLhead + "?c=user&a=attendance";
		// type is str as given: "0" updates the sign-in block in the response, and any other value
		// updates the sign-out block. daka_time is sent in whole seconds.
		JSONObject object = new JSONObject();
		try {
			object.put("address", addre);
			object.put("img", "");
			object.put("offset_distance", "");
			object.put("daka_lng", lon);
			object.put("daka_lat", lat);

			object.put("user_id", sps.getString("user_id", ""));
			object.put("type", str);
			object.put("daka_time", System.currentTimeMillis() / 1000);
			object.put("instruction", "");

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		System.out.println("提交打卡post" + object);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
				object, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {

						try {
							// The views change only when errcode is "0". Any other code leaves the
							// screen as it is, with no message. A missing key throws, and the
							// catch below skips all remaining steps.
							if (arg0.getString("errcode").equals("0")) {
								JSONObject data = arg0.getJSONObject("data");
								singid=data.getString("ids");
								if (str.equals("0")) {
									singColorLayout
											.setBackgroundResource(R.drawable.officemanage_endrounded);
									singReason.setVisibility(View.VISIBLE);
									singStaus.setVisibility(View.VISIBLE);
									singStaus.setText(data.getString("status"));
									singReason.setText("填写说明");
									
								} else {
									singOutColorLayout
											.setBackgroundResource(R.drawable.officemanage_endrounded);
									singOutReason.setVisibility(View.VISIBLE);
									singOutStaus.setVisibility(View.VISIBLE);
									singOutStaus.setText(data
											.getString("status"));
									singOutReason.setText("填写说明");
									
								}
								
								// Reloads the full state so that qiandao2 and qiantui2 and the
								// recorded times replace the placeholders set just above.
								jsonData();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						Toast.makeText(OfficeManage.this, "请重新加载数据",
								Toast.LENGTH_SHORT).show();
					}
				});
		request.setTag("singPostDatas");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * 提交签到签退的原因
	 */
	private void submitReason(final String dia) {
		String url = AddressData.URLhead + "?c=user&a=add_instruction";
		JSONObject jo = new JSONObject();
		try {
			// For "in" the id is qiandao2, or singid if qiandao2 is empty or "null"; "out" does
			// the same with qiantui2. Any other value of dia sends no id.
			if ("in".equals(dia)) {
				
				if(qiandao2.equals("")||qiandao2.equals("null")||qiandao2==null){
					jo.put("id",singid );
				}else{
					jo.put("id", qiandao2);
				}
				
				
			}
			if ("out".equals(dia)) {
				
				if(qiantui2.equals("")||qiantui2.equals("null")||qiantui2==null){
					jo.put("id",singid );
				}else{
					jo.put("id", qiantui2);
				}
			}
			// Reads the dialog field that showDialogDia most recently assigned, so this must run
			// while that dialog's text is still current.
			jo.put("instruction1", cancle_et.getText().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println("----------------提交说明" + jo);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jo,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {

						try {
							System.out.println("----------------提交message"
									+ arg0.getString("errorMessage"));

							// On success the new text replaces the placeholder in the reason view.
							// From then on the click handler no longer opens the dialog for that
							// block.
							if ("0".equals(arg0.getString("errcode"))) {
								if ("in".equals(dia)) {
									singReason.setText(cancle_et.getText()
											.toString());
									Toast.makeText(OfficeManage.this,
											arg0.getString("errorMessage"), Toast.LENGTH_SHORT)
											.show();
									System.out
											.println("----------------提交message"
													+ arg0.getString("errorMessage"));

								}
								if ("out".equals(dia)) {

									singOutReason.setText(cancle_et.getText()
											.toString());
									Toast.makeText(OfficeManage.this,
											arg0.getString("errorMessage"), Toast.LENGTH_SHORT)
											.show();
									System.out
											.println("----------------提交message"
													+ arg0.getString("errorMessage"));
								}
							} else {
								Toast.makeText(OfficeManage.this,
										arg0.getString("errorMessage"), Toast.LENGTH_SHORT)
										.show();

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						Toast.makeText(OfficeManage.this, "正在重新加载数据",
								Toast.LENGTH_SHORT).show();
					}
				});
		request.setTag("submitReasonsffs");
		Myapplication.getHttpQueues().add(request);
	}

	/*
	 * 解析数据
	 */
	private void jsonData() {
		String url = AddressData.URLhead + "?c=user&a=is_sign&user_id="
				+ sps.getString("user_id", ""); // 地址
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
				null, new Response.Listener<JSONObject>() {
					private String dakashuoming;
					private String dakashuoming2;

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Stored before any other key is read, so the "not set" check in the
							// click handler works even if a later parse throws.
							backMessage = response.getString("errorMessage");
							JSONObject data = response.getJSONObject("data");
							JSONObject row = data.getJSONObject("row");
							// The scheduled start and end times are shown first. If a record
							// exists, the blocks below overwrite them with the actual punch time.
							singTime.setText(row.getString("work_start_time"));
							singOutTime.setText(row.getString("work_end_time"));
							name = data.getJSONObject("rs").getString("name");
							
							if(!response.getString("errorMessage").equals("")){
								Toast.makeText(OfficeManage.this, response.getString("errorMessage"), Toast.LENGTH_SHORT).show();
							}
							String statusin="";
							String statusout="";

							// An empty string here means no record today. Otherwise the field is
							// read as an object holding ids, status, daka_time and instruction1.
							if (!row.getString("qiandao").equals("")) {
								qiandao2=row.getJSONObject("qiandao").getString("ids");
								statusin=row.getJSONObject("qiandao").getString("status");
								String dakashijian = row.getJSONObject("qiandao")
										.getString("daka_time");
								dakashuoming = row.getJSONObject("qiandao")
										.getString("instruction1");
								singTime.setText(dakashijian);
								// The server can send an empty string or the text "null" when
								// there is no explanation. Either one puts back the placeholder
								// that lets the dialog open.
								if(dakashuoming.equals("")||dakashuoming==null||dakashuoming.equals("null")){
									singReason.setText("填写说明");
								}else{
									singReason.setText(dakashuoming);
								}
								
							}

							if (!row.getString("qiantui").equals("")) {
								qiantui2 =row.getJSONObject("qiantui").getString("ids");
								statusout=row.getJSONObject("qiantui").getString("status");
								String dakashijian2 = row.getJSONObject(
										"qiantui").getString("daka_time");
								dakashuoming2 = row.getJSONObject("qiantui")
										.getString("instruction1");
								singOutTime.setText(dakashijian2);
								if(dakashuoming2.equals("")||dakashuoming2==null||dakashuoming2.equals("null")){
									singOutReason.setText("填写说明");
								}else{
									singOutReason.setText(dakashuoming2);
								}
								
							}
							
							String mornings = row.getString("sign_in_time");
							String nights = row.getString("sign_back_time");
							
							// An empty limit leaves the previous value in place, which is 0 on the
							// first load, and 0 disables the matching check in the click handler.
							if (!mornings.equals("")) {
								morning = getDateTime(mornings);
							}
							
							if (!nights.equals("")) {
								night = getDateTime(nights);
							}
							
							// Shows the finished state with a background, the status and a reason
							// view. This also sets the visibility flag that the click handler uses
							// to block a second sign-in.
							if(!qiandao2.equals("")){
								singColorLayout
										.setBackgroundResource(R.drawable.officemanage_endrounded);
								singReason.setVisibility(View.VISIBLE);
								singStaus.setVisibility(View.VISIBLE);
								singStaus.setText(statusin);
							}
							if(!qiantui2.equals("")){
								singOutColorLayout
										.setBackgroundResource(R.drawable.officemanage_endrounded);
								singOutReason.setVisibility(View.VISIBLE);
								singOutStaus.setVisibility(View.VISIBLE);
								singOutStaus.setText(statusout);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						Toast.makeText(OfficeManage.this, "请重新加载数据",
								Toast.LENGTH_SHORT).show();
					}
				});
		request.setTag("pswjsonDataoff");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * 转换时间戳
	 * @param ti
	 * @return
	 */
	private long getDateTime(String ti) {
		// Returns 0 when the text is not in HH:mm form. Otherwise it returns seconds since the
		// epoch for that time on the base day in the default time zone, so only times of day
		// parsed this same way can be compared.
		long tim=0;
		try {
			tim = new SimpleDateFormat("HH:mm").parse(ti).getTime()/1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return tim;
	}

	/**
	 * dia is "in" or "out" and is passed unchanged to submitReason when the user confirms.
	 */
	private void showDialogDia(final String dia) // dialo标记
	{
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.dialog_writereason, null);
		// 初始化控件
		cancle_et = (EditText) textEntryView.findViewById(R.id.reason_dialog);
		/**
		 * 限制输入 长度
		 */
		cancle_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				240) });
		TextView sure = (TextView) textEntryView
				.findViewById(R.id.dialog_sure);
		TextView cancle = (TextView) textEntryView
				.findViewById(R.id.dialog_cancle);
		/* @setView 装入一个EditView textEntryView为布局名 */
		/* @show 显示对话框 */
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(textEntryView);
		// show() both displays the dialog and returns it, and the two buttons keep the returned
		// dialog so they can dismiss it.
		final AlertDialog dialog2 = dialog.show();
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 提交原因
				 */
				submitReason(dia);
				dialog2.dismiss();
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
	}
	/**
	 * 初始化数据
	 */
	private void init() {
		// All lookups depend on the layout set in onCreate, so init must run after setContentView.
		back = (ImageButton) findViewById(R.id.officemanage_back);
		singHistoryRecord = (TextView) findViewById(R.id.officemanage_singHistoryRecord);
		lookApply = (TextView) findViewById(R.id.officemanage_lookApply);
		lookExamine = (TextView) findViewById(R.id.officemanage_lookExamine);
		singLayout = (LinearLayout) findViewById(R.id.officemanage_singLayout);
		singColorLayout = (LinearLayout) findViewById(R.id.officemanage_singColorLayout);
		singTime = (TextView) findViewById(R.id.officemanage_singTime);
		singStaus = (TextView) findViewById(R.id.officemanage_singStaus);
		singReason = (TextView) findViewById(R.id.officemanage_singReason);
		singOutLayout = (LinearLayout) findViewById(R.id.officemanage_singOutLayout);
		singOutColorLayout = (LinearLayout) findViewById(R.id.officemanage_singOutColorLayout);
		singOutTime = (TextView) findViewById(R.id.officemanage_singOutTime);
		singOutStaus = (TextView) findViewById(R.id.officemanage_singOutStaus);
		singOutReason = (TextView) findViewById(R.id.officemanage_singOutReason);
		leaveLayout = (LinearLayout) findViewById(R.id.officemanage_leaveLayout);
		// 点击事件
		singHistoryRecord.setOnClickListener(Listener); // 打卡记录
		lookApply.setOnClickListener(Listener); // 查看申请
		lookExamine.setOnClickListener(Listener); // 查看审核
		leaveLayout.setOnClickListener(Listener); // 请假条界面
		singLayout.setOnClickListener(Listener); // 上班打卡
		singOutLayout.setOnClickListener(Listener); // 下班打卡
		singReason.setOnClickListener(Listener); // 上班打卡原因
		singOutReason.setOnClickListener(Listener); // 下班打卡原因
		// 返回键的点击事件
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// 未返回的请求不再回调，回调用到下面置空的控件
		Myapplication.getHttpQueues().cancelAll("pswjsonDataoff");
		Myapplication.getHttpQueues().cancelAll("singPostDatas");
		Myapplication.getHttpQueues().cancelAll("submitReasonsffs");
		singHistoryRecord.setOnClickListener(null); // 打卡记录
		lookExamine.setOnClickListener(null);
		back.setOnClickListener(null);
		singLayout.setOnClickListener(null); // 上班打卡
		singOutLayout.setOnClickListener(null); // 下班打卡
		leaveLayout.setOnClickListener(null); // 请假条界面
		singReason.setOnClickListener(null); // 上班打卡原因
		singOutReason.setOnClickListener(null); // 下班打卡原因
		// The list is cleared first and then dropped, along with the adapter and the views. After
		// this point no method of this class that touches the views can run safely.
		listBean.clear();
		singColorLayout = null;
		singOutColorLayout = null;
		singReason = null;
		singOutReason = null;
		singStaus = null;
		singOutStaus = null;
		leaveLayout = null;
		singTime = null;
		singOutTime = null;
		singLayout = null;
		singOutLayout = null;
		singHistoryRecord = null;
		lookApply = null;
		lookExamine = null;
		back = null;
		listBean = null;
		mAdapter = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}
}

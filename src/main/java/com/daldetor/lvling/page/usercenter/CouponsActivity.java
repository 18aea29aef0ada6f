/*
 * Shows the signed-in user's coupon list page by page. The user can add a coupon by serial number,
 * and can delete one by tapping it. Every server call is a Volley request added to the shared
 * queue from Myapplication. List reloads go through mHandler: message 1 fetches the page held in
 * page, and message 2 clears the list, resets paging to page 1 and fetches again. Start-up, add,
 * delete and pull-to-refresh all end in one of these messages. Each fetched page is appended to
 * couponsBeans, which feeds the adapter, while page, nowpage, pagecount and over drive the
 * load-more behaviour of the LoadListView.
 */
package com.daldetor.lvling.page.usercenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.httpdate.MyThreadPool;
import com.daldetor.lvling.httpdate.Myapplication;
import com.daldetor.lvling.page.Adapter.CouponsAdapter;
import com.daldetor.lvling.page.AppClose;
import com.daldetor.lvling.page.BaseActivity;
import com.daldetor.lvling.page.Bean.UcCouponsBean;
import com.daldetor.lvling.page.LoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsActivity extends BaseActivity implements LoadListView.ILoadListener,SwipeRefreshLayout.OnRefreshListener {
	private LoadListView couponslist;
	private EditText couponsEdit;
	private ImageButton couponsbtn;
	private ImageButton addCoupons;
	private SwipeRefreshLayout couponsRV;
	CouponsAdapter couponsAdapter;

	/**
	 * Set once the last page has been requested and passed to couponslist.over so the list stops
	 * asking for more; message 2 resets it to false.
	 */
	private boolean over = false;
	/**
	 * Holds every coupon loaded so far across pages, in server order; a tapped row's position
	 * indexes straight into it.
	 */
	List<UcCouponsBean> couponsBeans = new ArrayList<UcCouponsBean>();
	SharedPreferences pref;
	String addUrl = AddressData.URLhead+"index.php?c=user&a=add_coupon";
	String urlCoupons = AddressData.URLhead+"index.php?c=user&a=coupon&uid=";
	String userId = "";
	String userName;
	int page = 1;
	private int num;
	private JSONArray couponArray;
	/**
	 * Current page and total page count as last reported in the server's pageinfo; getLoadData
	 * compares them to decide whether another page exists.
	 */
	private int nowpage;
	private int pagecount;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_coupons);
		AppClose.getInstance().addActivity(this);
		init();
		// The message is sent from a pool thread, but mHandler was created on the main thread, so
		// the first Coupons() request is still built there.
		MyThreadPool.submit(new Runnable() {
			public void run() {
				Message message = new Message();
				message.what=1;
				mHandler.sendMessage(message);
			}
		});
		addCoupons.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addcoupons();
			}
		});
	}

	private void addcoupons() {
		String id =couponsEdit.getText().toString();
		Map<String, String> params = new HashMap<String,String>();
		params.put("uid", userId);
		params.put("bonus_sn", id);
		JSONObject object = new JSONObject(params);
		// An empty serial only shows a prompt and sends nothing.
		if (id.equals("")) {
			Toast.makeText(this, "请输入红包序列号", Toast.LENGTH_LONG).show();
		} else {
			JsonObjectRequest addCoupons = new JsonObjectRequest(Request.Method.POST,addUrl, object, new Response.Listener<JSONObject>(){
				public void onResponse(JSONObject arg0) {
				try {
					// The server's message is shown in a dialog whatever the outcome; confirming
					// the dialog clears the serial field.
					final String errorMessage = arg0.getString("errorMessage");
					new AlertDialog.Builder(CouponsActivity.this).setTitle("提示").setMessage(errorMessage)
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							couponsEdit.setText("");
							dialog.cancel();
						}
					}).show();
					// Reloads from page 1 on any parsed reply so a newly added coupon shows up; a
					// reply without errorMessage throws before this and skips the reload.
					mHandler.sendEmptyMessage(2);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		},new Response.ErrorListener(){
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(CouponsActivity.this, "网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		addCoupons.setTag("addCoupons");
		Myapplication.getHttpQueues().add(addCoupons);
		}
	}
	
	/**
	 * Message 1 fetches the current page. Message 2 empties couponsBeans, redraws the adapter so
	 * the list shows empty, sets page back to 1 and over to false, then fetches page 1.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Coupons();
				break;
			case 2:
				if (couponsRV!=null) {
					if (couponsBeans!=null) {
						couponsBeans.clear();
					}
					if (couponsAdapter!=null) {
						couponsAdapter.notifyDataSetChanged();
					}
					if (couponslist!=null) {
						page = 1;
						over = false;
						couponslist.over(over);
						Coupons();
					}
					
					// Runs right after the request is queued, not after its reply, so the spinner
					// stops before the new data arrives.
					couponsRV.setRefreshing(false);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	@SuppressLint("ClickableViewAccessibility")  
	public void listitem() {
		couponslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				try {
					// A position past the end of couponsBeans is only logged.
					dialog(couponsBeans.get(position).bonus_id);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void dialog(final String gid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确定删除吗？")
               .setCancelable(false)
               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       deleteCoupon(gid);
                   }
               })
               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        AlertDialog alert = builder.create();
        alert.show();
	}

	private void deleteCoupon(String gid) {
		String url = AddressData.URLhead+"?c=user&a=delete_coupon&uid="+userId+"&bonus_id="+gid;
		JsonObjectRequest coResult = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>(){
			public void onResponse(JSONObject result) {
					try {
						System.out.println(result);
						String errcode = result.getString("errcode");
						String errorMessage = result.getString("errorMessage");
						Toast.makeText(CouponsActivity.this, errorMessage, Toast.LENGTH_LONG).show();
						// Any errcode other than "1" counts as a successful delete and reloads
						// from page 1; the server's message is toasted in both cases.
						if (!errcode.equals("1")) {
							mHandler.sendEmptyMessage(2);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(CouponsActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		coResult.setTag("cancelOrder22");
		Myapplication.getHttpQueues().add(coResult);
	}
	
	protected void Coupons() {
		String url = urlCoupons+userId+"&page="+page;
		System.out.println("优惠卷列表："+url);
		JsonObjectRequest couponsResult = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>(){
			public void onResponse(JSONObject result) {
				try {
					// org.json turns a JSON null into the string "null", so this tests whether
					// data holds an object; a data object whose list is null leaves the view
					// unchanged.
					if (!result.getString("data").equals("null")) {
						JSONObject data = result.getJSONObject("data");
						if (!data.getString("list").equals("null")) {
							// Both page numbers arrive as strings; a non-numeric value throws, and
							// the catch below swallows it silently, skipping the whole page.
							nowpage = Integer.valueOf(data.getJSONObject("pageinfo").getString("nowpage"));
							pagecount = Integer.valueOf(data.getJSONObject("pageinfo").getString("pagecount"));
							couponArray = data.getJSONArray("list");
							num = couponArray.length();
							for (int i = 0; i < num; i++) {
								UcCouponsBean cBean = new UcCouponsBean();
								cBean.bonus_id = couponArray.getJSONObject(i).getString("bonus_id");
								cBean.bonus_sn = couponArray.getJSONObject(i).getString("bonus_sn");
								cBean.type_name = couponArray.getJSONObject(i).getString("type_name");
								cBean.type_money = couponArray.getJSONObject(i).getString("type_money");
								cBean.min_goods_amount = couponArray.getJSONObject(i).getString("min_goods_amount");
								cBean.status = couponArray.getJSONObject(i).getString("status");
								cBean.use_enddate = couponArray.getJSONObject(i).getString("use_enddate");
								cBean.bouns_img = couponArray.getJSONObject(i).getString("bouns_img");
								cBean.bonus_source = couponArray.getJSONObject(i).getString("bonus_source");
								// Appends rather than replaces, so page 2 lands below page 1; only
								// message 2 clears the list.
								couponsBeans.add(cBean);
							}
							showListView(couponsBeans);
						}
					}else{
						// With no data the adapter still gets the current list, which after
						// message 2 is empty, so stale rows disappear.
						Toast.makeText(CouponsActivity.this, "提示：暂无优惠卷！", Toast.LENGTH_LONG).show();
						if (couponsAdapter!=null) {
							couponsAdapter.onDateChange(couponsBeans, userId, userName);
						}
					}
				} catch (Exception e) {

				}
			}
		},new Response.ErrorListener(){
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(CouponsActivity.this, "网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		couponsResult.setTag("couponsResult");
		Myapplication.getHttpQueues().add(couponsResult);
	}
	
	private void showListView(List<UcCouponsBean> list) {
		// The first page creates the adapter, registers this activity as the list's load listener
		// and installs the tap-to-delete handler; later pages only hand the grown list to
		// onDateChange.
		if (couponsAdapter == null) {
			couponslist.setInterface(this);
			couponsAdapter = new CouponsAdapter(this,list, userId, userName);
			if (couponslist == null) {
			} else {
				couponslist.setAdapter(null);
				couponslist.setAdapter(couponsAdapter);
				listitem();
			}
		} else {
			couponsAdapter.onDateChange(list, userId, userName);
		}

	}
	
	private void getLoadData() {
		// Example with pagecount 3 after page 1 loaded (nowpage 1): page becomes 2 and is fetched.
		// After that reply nowpage is 2, so page becomes 3, equals pagecount, over is set and page
		// 3 is fetched as the last one. Once nowpage reaches 3, nothing more is requested.
		if (nowpage>=pagecount) {			
			over = true;
		}else {
			page++;
			if (page == pagecount) {
				over = true;
			}
			mHandler.sendEmptyMessage(1);
		}
	}
	
	public void onLoad() {
		Handler handler = new Handler();
		// The work runs 1500 ms later on a Handler bound to the looper of the thread that called
		// onLoad.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (couponsBeans != null) {
					getLoadData();
					couponslist.over(over);
					// The next page's reply arrives later and calls showListView itself; this call
					// only redraws rows already loaded before loadComplete resets the list's
					// loading state.
					showListView(couponsBeans);
					couponslist.loadComplete();
				}
			}
		}, 1500);

	}

	private void init() {
		couponslist = (LoadListView) findViewById(R.id.couponslist);
		couponsEdit = (EditText) findViewById(R.id.couponsEdit);
		couponsbtn = (ImageButton) findViewById(R.id.couponsbtn);
		addCoupons  = (ImageButton) findViewById(R.id.addCoupons);
		couponsRV = (SwipeRefreshLayout) findViewById(R.id.couponsRV);
		pref = getSharedPreferences("User", MODE_PRIVATE);
		// With nothing saved under the "User" preferences, requests go out with uid "0" and an
		// empty name.
		userId = pref.getString("user_id", "0");
		userName = pref.getString("name", "");
		
		couponsRV.setOnRefreshListener(this);
		couponsRV.setProgressBackgroundColorSchemeResource(R.color.group_true);
		couponsRV.setColorSchemeResources(R.color.blue,R.color.groupt,R.color.groupt,R.color.groupt);
		//返回
		couponsbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void onRefresh() {
		MyThreadPool.submit(new Runnable() {
			public void run() {
				try {
					// Waits half a second on a pool thread; message 2 then reloads from page 1 and
					// stops the refresh spinner on the main thread.
					Thread.sleep(500);
					mHandler.sendEmptyMessage(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
}

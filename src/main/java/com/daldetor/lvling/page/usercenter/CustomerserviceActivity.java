/*
 * Sends a customer-service feedback message for the signed-in user. On start, a pool thread posts
 * message 1 to mHandler, which fetches the user's profile and stores its email and user name in
 * fields. The five radio buttons set the feedback type. The submit button checks the title and
 * content, then posts everything to the feedback endpoint and closes the page when the server
 * reports success.
 */
package com.daldetor.lvling.page.usercenter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.httpdate.MyThreadPool;
import com.daldetor.lvling.httpdate.Myapplication;
import com.daldetor.lvling.page.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerserviceActivity extends BaseActivity {
	private ImageButton uc_csbtn;
	private RadioButton CStype1;
	private RadioButton CStype2;
	private RadioButton CStype3;
	private RadioButton CStype4;
	private RadioButton CStype5;
	private EditText CStheme;
	private EditText CScontent;
	private Button CSBtn;
	
	SharedPreferences pref;
	String userId = "";
	/**
	 * Defaults sent with the feedback until the profile reply replaces them; a submit before that
	 * reply, or after a failed one, goes out with email "0" and an empty user name.
	 */
	String email = "0";
	String user_name = "";
	/**
	 * Feedback category from "0" to "4", set by typeListener; it stays "0" if no radio button is
	 * tapped.
	 */
	String type = "0";
	
	String psUrl = AddressData.URLhead+"index.php?c=user&a=userinfo&uid=";
	
	String cUrl = AddressData.URLhead+"index.php?c=user&a=feedback";
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_customerservice);
		init();
		// mHandler was created on the main thread, so PersonalInfo() is queued from there even
		// though the message is sent from a pool thread.
		MyThreadPool.submit(new Runnable() {
			public void run() {
				Message message = new Message();
				message.what=1;
				mHandler.sendMessage(message);
			}
		});
		CSBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Feedback();
		}
	});
	}
	//客服反馈
		private void Feedback() {
			String theme = CStheme.getText().toString();
			String content = CScontent.getText().toString();
			// The title is checked first, so with both fields empty only the title prompt shows.
			if (theme.equals("")) {
				Toast.makeText(this, "请输入主题内容", Toast.LENGTH_LONG).show();
			} else {
				if (content.equals("")) {
					Toast.makeText(this, "请输入留言内容", Toast.LENGTH_LONG).show();
				} else {
					Map<String, String> params = new HashMap<String,String>();
					params.put("uid", userId);
					params.put("user_name", user_name);
					params.put("email", email);
					params.put("type", type);
					params.put("title", theme);
					params.put("content", content);
					// No order is tied to feedback sent from this page, so the order id is "0".
					params.put("orderid", "0");
					JSONObject object = new JSONObject(params);
					JsonObjectRequest feedback = new JsonObjectRequest(Request.Method.POST,cUrl, object, new Response.Listener<JSONObject>(){
						public void onResponse(JSONObject arg0) {
							try {
								final String errorMessage = arg0.getString("errorMessage");
								// errcode "0" means success and closes the page; the server's
								// message is toasted either way, and any other code keeps the form
								// filled for another try.
								if (arg0.getString("errcode").equals("0")) {
									finish();
								}
								Toast.makeText(CustomerserviceActivity.this, errorMessage, Toast.LENGTH_LONG).show();
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
					},new Response.ErrorListener(){
						public void onErrorResponse(VolleyError arg0) {
							Toast.makeText(CustomerserviceActivity.this, "网络请求超时,请检查网络", Toast.LENGTH_LONG).show();
						}
					});
					feedback.setTag("FeedbackInfo");
					Myapplication.getHttpQueues().add(feedback);
				}
			}
		}
	
		//获取当前用户信息
		private void PersonalInfo() {
			JsonObjectRequest csResult = new JsonObjectRequest(Request.Method.GET,psUrl+userId, null, new Response.Listener<JSONObject>(){
				public void onResponse(JSONObject result) {
					// Any parse failure is dropped silently, leaving the defaults in email and
					// user_name.
					try {
						email = result.getJSONObject("data").getString("email");
						user_name = result.getJSONObject("data").getString("user_name");
					} catch (Exception e2) {
						
					}
				}
			},new Response.ErrorListener(){
				public void onErrorResponse(VolleyError arg0) {
					Toast.makeText(CustomerserviceActivity.this, "网络请求超时,请检查网络", Toast.LENGTH_LONG).show();
				}
			});
			csResult.setTag("csPersonalInfo");
			Myapplication.getHttpQueues().add(csResult);
		}
		
		public Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					PersonalInfo();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
		
	private void init() {
		uc_csbtn = (ImageButton) findViewById(R.id.uc_csbtn);
		CStype1 = (RadioButton) findViewById(R.id.CStype1);
		CStype2 = (RadioButton) findViewById(R.id.CStype2);
		CStype3 = (RadioButton) findViewById(R.id.CStype3);
		CStype4 = (RadioButton) findViewById(R.id.CStype4);
		CStype5 = (RadioButton) findViewById(R.id.CStype5);
		CStheme = (EditText) findViewById(R.id.CStheme);
		CScontent = (EditText) findViewById(R.id.CScontent);
		CSBtn = (Button) findViewById(R.id.CSBtn);
		
		pref = getSharedPreferences("User", MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		
		uc_csbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		CStype1.setOnClickListener(typeListener);
		CStype2.setOnClickListener(typeListener);
		CStype3.setOnClickListener(typeListener);
		CStype4.setOnClickListener(typeListener);
		CStype5.setOnClickListener(typeListener);
	}

	/**
	 * Maps the five radio buttons in order to type codes "0" to "4" (for example, CStype3 gives
	 * "2"); the last one tapped wins.
	 */
	View.OnClickListener typeListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.CStype1:
				type = "0";
				break;
			case R.id.CStype2:
				type = "1";
				break;
			case R.id.CStype3:
				type = "2";
				break;
			case R.id.CStype4:
				type = "3";
				break;
			case R.id.CStype5:
				type = "4";
				break;
			default:
				break;
			}
		}
	};
}

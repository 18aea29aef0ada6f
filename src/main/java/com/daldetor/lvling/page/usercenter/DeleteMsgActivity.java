/*
 * Shows one message handed over by the caller and deletes it on request. The message id and text
 * arrive as intent extras. The delete button sends a GET with the user id and message id; on
 * success it opens the message center page and closes this one.
 */
package com.daldetor.lvling.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.httpdate.Myapplication;
import com.daldetor.lvling.page.AppClose;
import com.daldetor.lvling.page.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMsgActivity extends BaseActivity {
	private ImageButton dmback;
	private TextView dmEdit;
	private Button dmbtn;
	
	SharedPreferences pref;
	String dmsgUrl = AddressData.URLhead + "index.php?c=user&a=msg_del&uid=";
	String userId = "";
	String msgId = "";
	String rmsgC = "";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_deletemsg);
		AppClose.getInstance().addActivity(this);
		init();
		dmbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DeleteMsg();
			}
		});
	}

	//删除该条消息
		protected void DeleteMsg() {
			JsonObjectRequest deleteMsg = new JsonObjectRequest(Request.Method.GET,dmsgUrl+userId+"&id="+msgId, null, new Response.Listener<JSONObject>(){
				public void onResponse(JSONObject result) {
						try {
							String errcode = result.getString("errcode");
							String errorMessage = result.getString("errorMessage");
							// errcode "1" is a failure and only toasts the server's message; any
							// other code counts as deleted.
							if (errcode.equals("1")) {
								Toast.makeText(DeleteMsgActivity.this, errorMessage, Toast.LENGTH_LONG).show();
							} else {
								Intent intent = new Intent();
								intent.setClass(DeleteMsgActivity.this, MessagecenterActivity.class);
								// Opens MessagecenterActivity and then closes this page, so going
								// back does not return to the deleted message.
								startActivity(intent);
								finish();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
				}
			},new Response.ErrorListener(){
				public void onErrorResponse(VolleyError arg0) {
					// Shows Volley's own error text rather than a fixed message.
					Toast.makeText(DeleteMsgActivity.this, arg0.toString(), Toast.LENGTH_LONG).show();
				}
			});
			deleteMsg.setTag("deleteMsg");
			Myapplication.getHttpQueues().add(deleteMsg);
		}

	private void init() {
		dmback = (ImageButton) findViewById(R.id.dmback);
		dmEdit = (TextView) findViewById(R.id.dmEdit);
		dmbtn = (Button) findViewById(R.id.dmbtn);
		pref = getSharedPreferences("User", MODE_PRIVATE);
		// Falls back to user id "0" if none is saved; the message id and the text shown come from
		// the intent extras "msgId" and "rmsgC".
		userId = pref.getString("user_id", "0");
		Intent intent = getIntent();
		msgId = intent.getStringExtra("msgId");
		rmsgC = intent.getStringExtra("rmsgC");
		dmEdit.setText(rmsgC);
		dmback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}

/*
 * Shows the user center screen: it reads the "User" preferences to decide whether the user is
 * logged out (userId "0") and shows either ucl1 or ucl2, fetches profile data over Volley, and
 * routes taps on the rows and a six-entry quick grid to other screens. Logged-out users are sent
 * to LoginActivity for every entry except "about us". The network response fills shopname and
 * permission, which the grid click handler later checks through hasPermission; until that response
 * arrives permission is empty, and hasPermission then grants every entry. Logout clears the stored
 * account keys and resets the tab host to the first tab.
 */
package com.daldetor.lvling.page;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.httpdate.Myapplication;
import com.daldetor.lvling.page.Adapter.UserCenterQuickAdapter;
import com.daldetor.lvling.page.Bean.userBean;
import com.daldetor.lvling.page.usercenter.AccountsManagement;
import com.daldetor.lvling.page.usercenter.AddressActivity;
import com.daldetor.lvling.page.usercenter.CollectionActivity;
import com.daldetor.lvling.page.usercenter.CouponsActivity;
import com.daldetor.lvling.page.usercenter.CustomerserviceActivity;
import com.daldetor.lvling.page.usercenter.DistributionActivity;
import com.daldetor.lvling.page.usercenter.MessagecenterActivity;
import com.daldetor.lvling.page.usercenter.PersonalActivity;
import com.daldetor.lvling.page.usercenter.User_goodManage;
import com.daldetor.lvling.page.usercenter.User_libraryManage;
import com.daldetor.lvling.shop.MyBuyGoods;
import com.daldetor.lvling.shop.ShopManagement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends Activity{
	/**
	 * Set to the most recently created instance in onCreate, so the public userCenterChange can be
	 * reached from elsewhere.
	 */
	public static UserCenterActivity Instances=null;
	private Myapplication myapp;
	private RelativeLayout rltext4_user,rltext5_user,rltext6_user,rltext7_user,rltext8_user,rltext9_user,rltext10_user,rltext11_user,rltext55_user;
	private TextView userInfo,userGrade,userMoney;
	private ImageButton loginbtn,registeredbtn,registered;
	private LinearLayout ucl1,ucl2,lltext1_user,lltext2_user,lltext3_user,lltext4_user,lltext5_user;
	private Button uc_quitlogin;
	private GridView gridview;
	private UserCenterQuickAdapter adapter;
	   private SharedPreferences sp;
	    private SharedPreferences.Editor edit;
	    /**
	     * Empty means the server reported no supplier name; the order-management grid entry
	     * refuses to open while it is empty.
	     */
	    private String shopname="";
	    /**
	     * "0" means logged out; every read uses "0" as the default, so a missing user_id key also
	     * counts as logged out.
	     */
	    String userId="";
	    /**
	     * Server-supplied permission codes, filled only by loadUserInfo's response; while empty,
	     * hasPermission returns true for every code.
	     */
	    private String permission="";
	    /**
	     * One toast reused by hasPermission, so repeated denied taps update the same toast instead
	     * of queuing new ones.
	     */
	    private Toast toast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usercenter_user);
		myapp=(Myapplication) getApplication();
		Instances=this;


		// init must run first: it opens the preferences, sets userId and binds every view that the
		// listeners and visibility check below use.
		init();
		quickButton();
		rltext4_user.setOnClickListener(ucListener);
		rltext5_user.setOnClickListener(ucListener);
		rltext6_user.setOnClickListener(ucListener);
		rltext7_user.setOnClickListener(ucListener);
		rltext8_user.setOnClickListener(ucListener);
		rltext9_user.setOnClickListener(ucListener);
		rltext10_user.setOnClickListener(ucListener);
		rltext11_user.setOnClickListener(ucListener);
		userMoney.setOnClickListener(ucListener);
		// ucl1 is shown only when logged out and ucl2 otherwise; userCenterChange repeats this
		// same choice after re-reading user_id.
		if(userId.equals("0")){
			ucl1.setVisibility(View.VISIBLE);
			ucl2.setVisibility(View.GONE);
		}else{
			ucl1.setVisibility(View.GONE);
			ucl2.setVisibility(View.VISIBLE);

		}
		loadUserInfo();

		loginbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(UserCenterActivity.this, LoginActivity.class);
				UserCenterActivity.this.startActivity(intent);

			}
		});
		registeredbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("from","findconfirm");
				intent.setClass(UserCenterActivity.this, FindConfirmForSMS.class);
				UserCenterActivity.this.startActivity(intent);
			}
		});
		registered.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(UserCenterActivity.this, RegisteredActivity.class);
				UserCenterActivity.this.startActivity(intent);
			}
		});
		uc_quitlogin.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After commit, later reads of user_id fall back to "0", so this screen and its
				// grid treat the user as logged out.
				edit.remove("pw");
				edit.remove("name");
				edit.remove("user_id");
				edit.remove("brand_id");
				edit.remove("user_grade");
				edit.remove("login2");
				edit.remove("login");
				edit.remove("user_grade");
				edit.remove("identity");
				edit.remove("store_id");
				edit.remove("admin_id");
				edit.commit();
				// Asks the home and search screens to refresh so they stop showing data tied to
				// the removed account.
				HomePageActivity.Instance.Recommend();
				if(SearchActivity.Instance!=null){
					SearchActivity.Instance.update();//更新历史记录
				}
				// Switching the tab and checking its radio button together keeps the tab bar and
				// the shown page in step.
				myapp.getOnlyTabHost().setCurrentTab(0);//跳到首页
				myapp.getRb1().setChecked(true);
				com.daldetor.lvling.page.AppClose.getInstance().exit();
				myapp.getTabmsg().setVisibility(View.GONE);
			}
		});
	}
	/**
	 * Shared by the eight rows and the balance text; each case picks a target class from the
	 * tapped view's id.
	 */
	private OnClickListener ucListener=new OnClickListener(){
		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent();
			// Neither finish nor b is changed in this listener, so the gate at the end always
			// starts the intent.
			String finish="";//不结束当前页
			boolean b = true;//判断是否可以进入页
			switch (v.getId()) {
			case R.id.userMoney://我的账户
				if(userId.equals("0")){
					// Only the balance entry tags its login intent with ftype "uc".
					intent.putExtra("ftype", "uc");
					intent.setClass(UserCenterActivity.this, LoginActivity.class);
				}else{
					intent.setClass(UserCenterActivity.this, AccountsManagement.class);
				}
				break;

			case R.id.rltext4_user://优惠券
				if(userId.equals("0")){
					intent.setClass(UserCenterActivity.this, LoginActivity.class);
				}else{
					intent.setClass(UserCenterActivity.this, CouponsActivity.class);
				}
				break;
				//收货地址
			case R.id.rltext6_user:
				if(userId.equals("0")){
					intent.setClass(UserCenterActivity.this, LoginActivity.class);
				}else{
					intent.setClass(UserCenterActivity.this, AddressActivity.class);
				}
				break;
				//个人信息
			case R.id.rltext7_user:
				if(userId.equals("0")){
					intent.setClass(UserCenterActivity.this, LoginActivity.class);
				}else{
					intent.setClass(UserCenterActivity.this, PersonalActivity.class);
				}
				break;
				//安全设置
			case R.id.rltext8_user:
				if(userId.equals("0")){
					intent.setClass(UserCenterActivity.this, LoginActivity.class);
				}else{
					intent.putExtra("from","UserCenterActivity_Login");
					intent.setClass(UserCenterActivity.this, FindPsdForSMS.class);
				}
				break;
				//消息中心
			case R.id.rltext9_user:
				if(userId.equals("0")){
					intent.setClass(UserCenterActivity.this, LoginActivity.class);
				}else{
					intent.setClass(UserCenterActivity.this, MessagecenterActivity.class);
				}
				break;
				//客服中心
			case R.id.rltext10_user:
				if(userId.equals("0")){
					intent.setClass(UserCenterActivity.this, LoginActivity.class);
				}else{
					intent.setClass(UserCenterActivity.this, CustomerserviceActivity.class);
				}
				break;
				//关于我们
			case R.id.rltext11_user:
				intent.putExtra("title", "关于我们");
				intent.setClass(UserCenterActivity.this, HomePageActivity_Guarantee.class);
				break;
				//我的收藏
			case R.id.rltext5_user:
					if(userId.equals("0")){
						intent.setClass(UserCenterActivity.this, LoginActivity.class);
					}else{
						// The collection page address carries the logged-in user's id as the uid
						// query parameter and is handed over as the webId extra.
						String str=AddressData.URLhead+"index.php?c=u&a=mycollection&uid="+userId;
						intent.putExtra("webId", str);
						intent.putExtra("title", "我的收藏");
						intent.setClass(UserCenterActivity.this, CollectionActivity.class);
					}
					break;
			}
			
			if(!finish.equals("no")&&b){
				UserCenterActivity.this.startActivity(intent);
			}
			
		}	
	};

	/**
	 * Builds the six grid entries in a fixed order; the click handler below maps positions 0 to 5
	 * to goods, orders, distribution, purchasing, statistics and garage, so reordering here
	 * changes what each tap opens.
	 */
	private void quickButton(){
		List<userBean> listUser = new ArrayList<userBean>();
		userBean user1=new userBean();
		user1.image=R.drawable.center_goodsmanage;
		user1.name="商品管理";
		listUser.add(user1);
		userBean user2=new userBean();
		user2.image=R.drawable.center_ordermanage;
		user2.name="订单管理";
		listUser.add(user2);
		userBean user3=new userBean();
		user3.image=R.drawable.center_distributionmanage;
		user3.name="分销管理";
		listUser.add(user3);
		userBean user4=new userBean();
		user4.image=R.drawable.center_buymanage;
		user4.name="采购管理";
		listUser.add(user4);
		userBean user5=new userBean();
		user5.image=R.drawable.center_countmanage;
		user5.name="统计管理";
		listUser.add(user5);
		userBean user6=new userBean();
		user6.image=R.drawable.center_kucunimg;
		user6.name="车库管理";
		listUser.add(user6);
		adapter=new UserCenterQuickAdapter(this,listUser);
		// Sizes are dp values scaled by density. At density 2: allWidth = 6 × 74 × 2 = 888 px,
		// itemWidth = 70 × 2 = 140 px, height 160, top padding 15. At density 3 both ifs run and
		// the second wins: height 220, padding 22. Below 2 the height stays WRAP_CONTENT.
		if (gridview != null) {
			//按屏幕密度计算横向列表宽度
			int lengthGV=70;
			int w=74;
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density  = dm.density;
			int allWidth = (int)(listUser.size() * w * density);
			int itemWidth = (int)(lengthGV * density);
			int hight=LinearLayout.LayoutParams.WRAP_CONTENT;
			if(density>=2){
				hight=160;
				gridview.setPadding(0, 15, 0, 0);
			}
			if(density>=3){
				hight=220;
				gridview.setPadding(0, 22, 0, 0);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(allWidth, hight);
			gridview.setLayoutParams(layoutParams); // 设置GirdView布局参数,横向布局的关键
			gridview.setColumnWidth(itemWidth); // 设置列表项宽
			gridview.setAdapter(adapter);
			gridview.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					String finish="";//不结束当前页
					boolean b = true;//判断是否可以进入页
					if(userId.equals("0")){
						intent.setClass(UserCenterActivity.this, LoginActivity.class);
					}else{
						if(position==0){//商品管理
							if(hasPermission("1", "商品管理")){
								intent.setClass(UserCenterActivity.this, User_goodManage.class);
							}else{
								b=false;
							}
						}
						if(position==1){//订单管理
							// Order management needs both a supplier name from the server and
							// permission code "2".
							if(shopname.equals("")){
								Toast.makeText(UserCenterActivity.this, "您还不是入驻商！", Toast.LENGTH_SHORT).show();
								finish="no";
							}else{
								if(hasPermission("2", "订单管理")){
									intent.setClass(UserCenterActivity.this, ShopManagement.class);
								}else{
									b=false;
								}
							}
						}
						if(position==2){//分销管理
							if(hasPermission("3", "分销管理")){
								intent.setClass(UserCenterActivity.this, DistributionActivity.class);
							}else{
								b=false;
							}
						}
						if(position==3){//采购管理
							if(hasPermission("4", "采购管理")){
								intent.setClass(UserCenterActivity.this, MyBuyGoods.class);
							}else{
								b=false;
							}
						}
						// Statistics never opens a screen: with permission it shows an
						// in-development toast, without it the denial toast.
						if(position==4){//统计管理
							if(hasPermission("5", "统计管理")){
								Toast.makeText(UserCenterActivity.this, "开发中...", Toast.LENGTH_SHORT).show();
								b=false;
							}else{
								b=false;
							}
						}
						if(position==5){//车库管理
							// Garage management needs a stored store_id as well as permission code
							// "6".
							if(!sp.getString("store_id", "").equals("")){
								if(hasPermission("6", "车库管理")){
									intent.setClass(UserCenterActivity.this, User_libraryManage.class);//车库管理
								}else{
									b=false;
								}
							}else{
								Toast.makeText(UserCenterActivity.this, "无权限进入,请联系客服", Toast.LENGTH_SHORT).show();
								finish="no";
							}
						}
					}

					// Starts the screen only when no check above blocked it; blocked cases have
					// already shown their toast.
					if(!finish.equals("no")&&b){
						UserCenterActivity.this.startActivity(intent);
					}
				}
			});	
		}
	}

	/**
	 * If an old "userID" entry is stored, it is moved to "user_id", removed and a notice toast
	 * shown, before userId is read with default "0".
	 */
	private void init(){
		sp=getSharedPreferences("User", MODE_PRIVATE);
		edit=sp.edit();
		String str=  sp.getString("userID", "");
		if(!str.equals("")){
			edit.putString("user_id", str);
			edit.remove("userID");
			edit.commit();
			Toast.makeText(this, "提示：已取消代购。代下商品只能从分类内下单！", Toast.LENGTH_LONG).show();
		}
		 userId=sp.getString("user_id", "0");
		ucl1=(LinearLayout) findViewById(R.id.ucl1);
		ucl2=(LinearLayout) findViewById(R.id.ucl2);
		userInfo=(TextView) findViewById(R.id.userInfo);
		userGrade=(TextView) findViewById(R.id.userGrade);
		uc_quitlogin=(Button) findViewById(R.id.uc_quitlogin);
		//登陆
		loginbtn = (ImageButton) findViewById(R.id.loginbtn);
		//注册
		registered = (ImageButton) findViewById(R.id.registered);
		//注册
		registeredbtn = (ImageButton) findViewById(R.id.registeredbtn);
		userMoney=(TextView)findViewById(R.id.userMoney); //我的余额
		rltext4_user=(RelativeLayout) findViewById(R.id.rltext4_user);//优惠券
		rltext5_user=(RelativeLayout) findViewById(R.id.rltext5_user);//我的收藏
		rltext6_user=(RelativeLayout) findViewById(R.id.rltext6_user);//收货地址
		rltext7_user=(RelativeLayout) findViewById(R.id.rltext7_user);//个人信息
		rltext8_user=(RelativeLayout) findViewById(R.id.rltext8_user);//安全设置
		rltext9_user=(RelativeLayout) findViewById(R.id.rltext9_user);//消息中心
		rltext10_user=(RelativeLayout) findViewById(R.id.rltext10_user);//客服中心
		rltext11_user=(RelativeLayout) findViewById(R.id.rltext11_user);//关于我们
		gridview=(GridView) findViewById(R.id.uc_quickGridView);//快速入口

	}
	/**  
	 * 用户中心 更新
	 */
	public void userCenterChange(){
		 userId=sp.getString("user_id", "0");
		if(userId.equals("0")){
			ucl1.setVisibility(View.VISIBLE);
			ucl2.setVisibility(View.GONE);
		}else{
			ucl1.setVisibility(View.GONE);
			ucl2.setVisibility(View.VISIBLE);

		}
		loadUserInfo();
	}
	/** 
	 * 用户账户
	 */
	private void loadUserInfo(){
		// Sends the request only when a login name is stored; the response saves phone, grade and
		// shop name to preferences and updates permission and shopname for the grid. A
		// JSONException leaves the fields partly updated, and network errors are ignored, so
		// permission can stay empty.
		if(!sp.getString("name", "").equals("")){
			String url = AddressData.URLhead + "index.php?c=user&a=userinfo&uid="+sp.getString("user_id", "");
			System.out.println("个人中心url："+url);
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null,
					new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						Editor ed=sp.edit();
						ed.putString("user_ph", response.getJSONObject("data").getString("mobile_phone"));
						ed.putString("user_grade", response.getJSONObject("data").getString("rank_name"));
						permission=response.getJSONObject("data").getString("permission");
						
						shopname=response.getJSONObject("data").getString("supplier_name");
						ed.putString("shopName",shopname );
						ed.commit();
						if(userInfo!=null&&userGrade!=null){
							userInfo.setText(response.getJSONObject("data").getString("user_name"));
						}
					}catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			// The tag lets all requests with this tag be cancelled together through the shared
			// queue.
			jsonObjectRequest.setTag("ddaa");
			Myapplication.getHttpQueues().add(jsonObjectRequest);
		}
	}
	/**
	 * Grants when permission is empty or contains the code anywhere as a substring. Example:
	 * permission "1,3" gives true for "3"; for "2" it returns false and shows "订单管理无权限操作".
	 */
	private boolean hasPermission(String str,String title){
		boolean b=false;
		if(permission.contains(str)||permission.equals("")){
			b=true;
		}else{
			String text = title + "无权限操作";
	        if(toast == null) {
	            toast = Toast.makeText(UserCenterActivity.this,text, Toast.LENGTH_SHORT);
	        } else {
	            toast.setText(text);
	            toast.setDuration(Toast.LENGTH_SHORT);
	        }
	        toast.show();
		}
		return b;
	}
	
	
	/**
	 * Broadcasts the "ExitApp" action for any receivers registered for it, then finishes this
	 * screen.
	 */
	protected void myExit() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		this.sendBroadcast(intent);
		super.finish();
	}
	

}

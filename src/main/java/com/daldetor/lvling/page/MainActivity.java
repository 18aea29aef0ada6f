/*
 * Hosts the app's five-tab shell. onCreate reads the "User" preferences to show a cart-count badge
 * and builds one tab per child activity. It then hands the TabHost, the five radio buttons and the
 * badge view to the Myapplication object, and onResume refills any of those that are null. The
 * radio group switches tabs and updates the `index` field, which the back key reads either to
 * return to the first tab or to end the app on a second press within two seconds. A floating
 * button opens a popup whose two entries launch an external chat client through a custom URI
 * scheme.
 */
package com.daldetor.lvling.page;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.Myapplication;
import com.daldetor.lvling.shop.ShopOrder2;

import java.util.List;

public class MainActivity extends TabActivity{

	private PopupWindow popupWindow;
	private View view;

	private TabHost tabHost;
	/**
	 * Static handle that is reassigned in both onCreate and onResume, so it points at whichever
	 * instance last started or resumed.
	 */
	public static MainActivity instance;
	private String userId="",goodsnum;
	private TextView main_tab_new_message;
	private RadioButton rb1,rb2,rb3,rb4,rb5;
	private ImageButton fButton;
	SharedPreferences.Editor editUserInfo;
	Intent intent;
	/**
	 * prefUserInfo reads the "UserInfo" file and sp reads the "User" file; `edit` writes to
	 * "User", which holds the session keys and the proxy "userID" key.
	 */
	SharedPreferences prefUserInfo,sp;
	SharedPreferences.Editor edit;
	private Myapplication myapp;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		myapp=(Myapplication) getApplication();
		sp=getSharedPreferences("User", Context.MODE_PRIVATE);
		userId=sp.getString("user_id", "0");
		goodsnum=sp.getString("goodsnum", "0");
		instance=this;
		prefUserInfo = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		editUserInfo = prefUserInfo.edit();
		edit=sp.edit();
		main_tab_new_message=(TextView) findViewById(R.id.main_tab_new_message);
		rb1=(RadioButton)findViewById(R.id.homePage);
		rb2=(RadioButton)findViewById(R.id.classification);
		rb3=(RadioButton)findViewById(R.id.search);
		rb4=(RadioButton)findViewById(R.id.shoppingCart);
		rb5=(RadioButton)findViewById(R.id.userCenter);
		fButton=(ImageButton) findViewById(R.id.fButton);
		fButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v);
			}
		});
		// The badge is only touched when user_id is not "0". It shows the stored count unless that
		// count is "0" or empty, so goodsnum "3" shows 3; for a user_id of "0" the layout's own
		// visibility is left as is.
		if(!userId.equals("0")){
			if(!goodsnum.equals("0")&&!goodsnum.equals("")){
				main_tab_new_message.setText(goodsnum);
				main_tab_new_message.setVisibility(View.VISIBLE);
			}else{
				main_tab_new_message.setVisibility(View.GONE);
			}

		}

		//获取已经存在的TabHost
		tabHost=getTabHost();

		//在添加新的内容前，应先删除intent中已有的
		intent=new Intent().setClass(this,HomePageActivity.class);
		// The same `spec` field is reused for every tab. Each tag doubles as its indicator text,
		// and onCheckedChanged switches by these same tag strings, so renaming a tag means
		// changing both places.
		spec=tabHost.newTabSpec("首页").setIndicator("首页").setContent(intent);
		tabHost.addTab(spec);

		//添加第2个Tab
		//在添加新的内容前，应先删除intent中已有的
		intent=new Intent().setClass(this, ClassificationFenShaiActivity.class);
		spec=tabHost.newTabSpec("分类").setIndicator("分类").setContent(intent);
		tabHost.addTab(spec);

		//添加第3个Tab
		//在添加新的内容前，应先删除intent中已有的
		intent=new Intent().setClass(this, ShopOrder2.class);
		// Only this tab and the user-center tab add FLAG_ACTIVITY_CLEAR_TOP to their content
		// intents.
		spec=tabHost.newTabSpec("搜索").setIndicator("搜索").setContent(intent.
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		//添加第4个Tab
		intent=new Intent().setClass(this, ShoppingCartActivity.class);
		spec=tabHost.newTabSpec("购物车").setIndicator("购物车").setContent(intent);
		tabHost.addTab(spec);

		//添加第5个Tab
		//在添加新的内容前，应先删除intent中已有的
		intent=new Intent().setClass(this, UserCenterActivity.class);
		spec=tabHost.newTabSpec("用户中心").setIndicator("用户中心").setContent(intent.
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);

		// `index` still holds its field initializer 0 here, because onCreate runs on a fresh
		// instance, so the first tab is selected and the switch below checks rb1.
		tabHost.setCurrentTab(index);

		// Publishes the tab host, the five buttons and the badge view on the application object;
		// onResume re-registers only those references it finds null there.
		myapp.setOnlyTabHost(tabHost);
		myapp.setRb1(rb1);
		myapp.setRb2(rb2);
		myapp.setRb3(rb3);
		myapp.setRb4(rb4);
		myapp.setRb5(rb5);
		myapp.setTabmsg(main_tab_new_message);

		//通过RadioButton.setChecked(true)方法也可以实现直接跳转到某个指定的tab
		switch (index) {
		case 0:
			rb1.setChecked(true);
			break;
		case 1:
			rb2.setChecked(true);
			break;
		case 2:
			rb3.setChecked(true);
			break;
		case 3:
			rb4.setChecked(true);
			break;
		case 4:
			rb5.setChecked(true);
			break;
		default:
			break;
		}

		RadioGroup radioGroup=(RadioGroup)findViewById(R.id.main_tab_group);
		//为每一个添加一个改变事件
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
		    
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case records the tab position in `index`, which dispatchKeyEvent reads,
				// then switches the visible tab by its tag.
				switch (checkedId) {
				case R.id.homePage:
					index=0;
					tabHost.setCurrentTabByTag("首页");
					// If a proxy "userID" is stored, selecting this tab turns it into the session
					// "user_id", removes the proxy key, commits and shows a long toast; the search
					// case repeats the same steps.
					String id=sp.getString("userID", "");
					if(!id.equals("")){
						// 1 登陆取消代购
						edit.putString("user_id", id);
						edit.remove("userID");
						edit.commit();
						Toast.makeText(MainActivity.this, "提示：已取消代购。代下商品只能从分类内下单！", Toast.LENGTH_LONG).show();
					}
					break;
				case R.id.classification:
					index=1;
					tabHost.setCurrentTabByTag("分类");

					// The classification and cart screens are only notified through their static
					// Instance fields when those fields are non-null.
					if(ClassificationFenShaiActivity.Instance!=null){
						System.out.println(">>>>>>分类.....>>>>>>");
						ClassificationFenShaiActivity.Instance.setChangeData("");
					}
					break;
				case R.id.search:
					index=2;

					tabHost.setCurrentTabByTag("搜索");
					String id2=sp.getString("userID", "");
					if(!id2.equals("")){
						// 1 登陆取消代购
						edit.putString("user_id", id2);
						edit.remove("userID");
						edit.commit();
						Toast.makeText(MainActivity.this, "提示：已取消代购。代下商品只能从分类内下单！", Toast.LENGTH_LONG).show();
					}
					break;
				case R.id.shoppingCart:
					index=3;
					tabHost.setCurrentTabByTag("购物车");
					if(ShoppingCartActivity.Instance!=null){
						ShoppingCartActivity.Instance.shopCartChange();
					}
					break;
				case R.id.userCenter:
					index=4;
					tabHost.setCurrentTabByTag("用户中心");
					break;

				}

			}
		});


	}



	int index=0;
	/**
	 * Inflates a new popup on every call and makes it focusable and outside-touchable. The two
	 * entries get Listener only when one of the checked client packages is installed; otherwise a
	 * toast is shown and the popup still opens with inert entries.
	 */
	private void showWindow(View parent) {
		view = LayoutInflater.from(this).inflate(R.layout.qq_popupwindow, null);
		TextView popAccount1 = (TextView) view.findViewById(R.id.qq_button1);
		TextView popAccount2 = (TextView) view.findViewById(R.id.qq_button2);

		popupWindow = new PopupWindow(view, 
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		view.measure(0, 0);
		view.getMeasuredWidth();
		view.getMeasuredHeight();
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// The popup is placed at x=50 and at the anchor's screen top minus one eighth of it, so an
		// anchor at y=800 gives 800-100=700.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,50,location[1]-location[1]/8);
		if(isQQClientAvailable(this)){//调用isQQClientAvailable()判断是否安装了客户端
			//点击后启动QQ聊天
			popAccount2.setOnClickListener(Listener);
			popAccount1.setOnClickListener(Listener);

		}else{
			Toast.makeText(this, "提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();
		}

	}

	//启动QQ应用
	public View.OnClickListener Listener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Maps the clicked entry to a chat URI. The first entry ends with an empty uin
			// parameter and the second with a fixed number.
			String url="";
			switch (view.getId()) {
			case R.id.qq_button1:
				url="mqqwpa://im/chat?chat_type=wpa&uin=";
				break;
			case R.id.qq_button2:
				url="mqqwpa://im/chat?chat_type=wpa&uin=123456789";
				break;
			}

			// ACTION_VIEW lets the system choose the handler for the scheme. If none is
			// registered, the exception becomes a toast, and the popup is dismissed in both cases.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(MainActivity.this, "提示：您的手机上没有安装qq!", 500).show();
			}
			popupWindow.dismiss();   
		}
	};

	/**
	 * Scans every installed package and returns true on the first case-insensitive match of either
	 * listed package name; it returns false when the list is null or nothing matches.
	 */
	public static boolean isQQClientAvailable(Context context) {  
		final PackageManager packageManager = context.getPackageManager();  
		 List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
		    if(pinfo != null){  
		        for(int i=0; i < pinfo.size(); i++){  
		            String pn = pinfo.get(i).packageName;//包名  
		            if(pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")){ 
		                return true;  
		            } 
		        } 
		    }
		return false;  
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		instance=this;
		if(myapp.equals("null")||myapp==null){
			myapp=(Myapplication) getApplication();
		}
		// Each reference is written back only when the application object holds null for it, so
		// non-null values set elsewhere are left in place.
		if(myapp.getOnlyTabHost()==null){
			myapp.setOnlyTabHost(tabHost);
		}
		if(myapp.getRb1()==null){
			myapp.setRb1(rb1);
		}
		if(myapp.getRb2()==null){
			myapp.setRb2(rb2);
		}
		if(myapp.getRb3()==null){
			myapp.setRb3(rb3);
		}
		if(myapp.getRb4()==null){
			myapp.setRb4(rb4);
		}
		if(myapp.getRb5()==null){
			myapp.setRb5(rb5);
		}
		if(myapp.getTabmsg()==null){
			myapp.setTabmsg(main_tab_new_message);
		}
	}
	@Override
	protected void onDestroy() {
		tabHost=null;
		main_tab_new_message=null;
		rb1=null;
		rb2=null;
		rb3=null;
		rb4=null;
		rb5=null;
		fButton=null;
		super.onDestroy();
	}

	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press on
	 * the home tab always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		int keyCode = event.getKeyCode();
		// Only the first down event of the back key is handled here; key repeats and up events
		// fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// Away from the home tab, back returns to tab 0. Checking rb1 fires onCheckedChanged,
			// which resets `index` to 0 and may run the proxy-user handling.
			if (index!=0) {
				tabHost.setCurrentTab(0);
				rb1.setChecked(true);
			} else {
				// Two presses only count as an exit within 2000 ms. A hint at t=10000 followed by
				// a press at 11500 exits, while a press at 12500 shows the hint again and restarts
				// the window.
				if ((System.currentTimeMillis() - exitTime) > 2000) { // System.currentTimeMillis()无论何时调用，肯定大于2000
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
							.show();
					exitTime = System.currentTimeMillis();
				} else {
					// When the "login" flag is not set, the session keys below are removed from
					// "User" before exit; with the flag set they stay in the file.
					if (sp.getBoolean("login", false)) {

					}else{
						edit.remove("user_id");
						edit.remove("brand_id");
						edit.remove("user_grade");
						edit.remove("ad_image");
						edit.remove("ad_link");
						edit.remove("json");
						edit.remove("identity");
						edit.remove("store_id");
						edit.remove("admin_id");
						edit.commit();
					}
					// Commits any pending edits to "UserInfo" made through editUserInfo.
					editUserInfo.commit();
					// Closes the activities registered with AppClose, such as MoreInformation,
					// then ends this process.
					AppClose.getInstance().exitAll();
					android.os.Process.killProcess(android.os.Process.myPid());
					finish();
				}

			}
			// Returning true consumes the handled back press so it is not passed on.
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	public TabHost.TabSpec spec;//选项内容

}

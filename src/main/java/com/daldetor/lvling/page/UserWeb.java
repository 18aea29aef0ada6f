/*
 * Shows a web page in a WebView under a title taken from the intent, loading the "webId" extra
 * when given and a default article page otherwise. Links open inside the same view, the back key
 * walks the WebView history before leaving the screen, and onDestroy detaches and destroys the
 * WebView.
 */
package com.daldetor.lvling.page;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;

@SuppressLint("ClickableViewAccessibility")
public class UserWeb extends BaseActivity {
	private ImageButton userwebbtn;
	private TextView userwebtitle;
	private WebView myWebView;
	private RelativeLayout userwebv;
	 String userId = "";
	 String Psd = "";
	 SharedPreferences pref;
	SharedPreferences.Editor editor;
	@SuppressWarnings("deprecation")
	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userwebview);
		myWebView = (WebView) findViewById(R.id.myWebView);
		userwebtitle = (TextView) findViewById(R.id.userwebtitle1);
		userwebbtn=(ImageButton) findViewById(R.id.userwebbtn);
		userwebv=(RelativeLayout) findViewById(R.id.userwebv);//View区块
		pref=getSharedPreferences("User", MODE_PRIVATE);
		editor=pref.edit();
		userId=pref.getString("user_id", "");
		Psd=pref.getString("pw", "");
		userwebtitle.setText(getIntent().getStringExtra("title"));
		String webUrl=AddressData.URLheadInfo+"mobile/index.php?m=default&c=article&a=index";
		// A non-null webId extra replaces the default page address, as the collection entry in the
		// user center supplies.
		if(getIntent().getStringExtra("webId")!=null){
			webUrl=getIntent().getStringExtra("webId");
		}
		myWebView.loadUrl(webUrl);
		myWebView.getSettings().setJavaScriptEnabled(true);  
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		myWebView.getSettings().setLoadWithOverviewMode(true);  
		myWebView.setWebViewClient(new WebViewClient() {  
			@SuppressWarnings("deprecation")
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				view.loadUrl(url);//在当前WebView内打开链接
				return true;  
			}  
		});
		
		userwebbtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserWeb.this.finish();
			}
		});
	}
	
	
	
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// Back steps through page history first; only when there is no earlier page does the
		// default handling close the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK&&myWebView.canGoBack()){     //如果按下的是回退键且historylist長度大于0     
			myWebView.goBack();//返回上个页面     
			return true;   
		}   
		return super.onKeyDown(keyCode, event);  
	}
	
	@Override
    protected void onDestroy() {
        if (userwebbtn != null) {
        	userwebbtn.setOnClickListener(null);
        	userwebbtn = null;
        }

        // The WebView is removed from its parent before destroy so the layout holds no reference
        // to a destroyed view.
        if (myWebView != null) {
        	userwebv.removeView(myWebView);//在销毁WebView之前先将WebView从层次结构中移除
        	myWebView.removeAllViews();
        	myWebView.destroy();
        	myWebView = null;
        }
        super.onDestroy();
    }
    
}

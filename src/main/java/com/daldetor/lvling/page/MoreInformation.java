/*
 * Shows a list of nine rows. Each row opens UserWeb on an article list page under
 * AddressData.URLheadInfo, passing the URL as "webId" and a fixed title. The activity registers
 * itself with AppClose, so the exit path in MainActivity closes it as well.
 */
package com.daldetor.lvling.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;

/**关于绿灵            界面   */
public class MoreInformation extends BaseActivity {

	private ImageButton information_back;
	private RelativeLayout  moreinfo1,moreinfo2,moreinfo3,moreinfo4,moreinfo5,moreinfo6,moreinfo7,
		moreinfo8,moreinfo9,moreinfo10,moreinfo11,moreinfo12,moreinfo13,moreinfo14,moreinfo15,
		moreinfo16,moreinfo17;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_information);
		AppClose.getInstance().addActivity(this);//将当前activity添加到要关闭的集合
		// back() and moreListener() dereference the fields that initID() fills, so calling either
		// one first would throw a NullPointerException.
		initID();
		back();
		moreListener();
 	}
	
	
	/**
	 * 点击每一项的时候，进入子Activity
	 */
	
	private void moreListener() {
		//给每一个模块监听
		moreinfo1.setOnClickListener(morelistener);
		moreinfo2.setOnClickListener(morelistener);
		moreinfo3.setOnClickListener(morelistener);
		moreinfo4.setOnClickListener(morelistener);
		moreinfo5.setOnClickListener(morelistener);
		moreinfo6.setOnClickListener(morelistener);
		moreinfo7.setOnClickListener(morelistener);
		moreinfo8.setOnClickListener(morelistener);
		moreinfo9.setOnClickListener(morelistener);
	}
	
	/**
	 * One shared listener serves all nine rows and picks the target by view id. Row n maps to
	 * article list id 17+n, so moreinfo3 opens id=20.
	 */
	private View.OnClickListener  morelistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			String webUrl="";
			// Adding a row needs a lookup in initID, a registration in moreListener and a case
			// here, because startActivity runs after the switch on every click.
			switch (v.getId()) {
			case R.id.moreinfo1:
				// Only the first row's URL carries the m=default parameter; the other eight use
				// "index.php?&c=article" with no m value.
				webUrl=AddressData.URLheadInfo +"mobile/index.php?m=default&c=article&a=art_list&id=18";
				// UserWeb receives the full URL under the "webId" key and a screen title under
				// "title"; all nine rows pass the same title string.
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo2:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=19";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo3:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=20";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo4:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=21";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo5:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=22";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo6:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=23";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo7:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=24";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo8:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=25";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			case R.id.moreinfo9:
				webUrl=AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id=26";
				intent.putExtra("webId", webUrl);
				intent.putExtra("title", "招商信息");
				intent.setClass(MoreInformation.this, UserWeb.class);
				break;
			}
			startActivity(intent);
		}
	};

	/**
	 * 寻找各个控件的ID
	 */
	private void initID() {
		information_back=(ImageButton) findViewById(R.id.information_back);
		moreinfo1=(RelativeLayout) findViewById(R.id.moreinfo1);
		moreinfo2=(RelativeLayout) findViewById(R.id.moreinfo2);
		moreinfo3=(RelativeLayout) findViewById(R.id.moreinfo3);
		moreinfo4=(RelativeLayout) findViewById(R.id.moreinfo4);
		moreinfo5=(RelativeLayout) findViewById(R.id.moreinfo5);
		moreinfo6=(RelativeLayout) findViewById(R.id.moreinfo6);
		moreinfo7=(RelativeLayout) findViewById(R.id.moreinfo7);
		moreinfo8=(RelativeLayout) findViewById(R.id.moreinfo8);
		moreinfo9=(RelativeLayout) findViewById(R.id.moreinfo9);
	}
	/**
	 * 页面返回键
	 */
	private void back() {
		information_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreInformation.this.finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Detaches each row and the back button from their listeners and drops the references; the
		// null checks skip any field that was never assigned.
		if(moreinfo1!=null){
			moreinfo1.setOnClickListener(null);
			moreinfo1=null;
		}
		if(moreinfo2!=null){
			moreinfo2.setOnClickListener(null);
			moreinfo2=null;
		}
		if(moreinfo3!=null){
			moreinfo3.setOnClickListener(null);
			moreinfo3=null;
		}
		if(moreinfo4!=null){
			moreinfo4.setOnClickListener(null);
			moreinfo4=null;
		}
		if(moreinfo5!=null){
			moreinfo5.setOnClickListener(null);
			moreinfo5=null;
		}
		if(moreinfo6!=null){
			moreinfo6.setOnClickListener(null);
			moreinfo6=null;
		}
		if(moreinfo7!=null){
			moreinfo7.setOnClickListener(null);
			moreinfo7=null;
		}
		if(moreinfo8!=null){
			moreinfo8.setOnClickListener(null);
			moreinfo8=null;
		}
		if(moreinfo9!=null){
			moreinfo9.setOnClickListener(null);
			moreinfo9=null;
		}
		if(information_back!=null){
			information_back.setOnClickListener(null);
			information_back=null;
		}
		System.gc();
		super.onDestroy();
	}
}

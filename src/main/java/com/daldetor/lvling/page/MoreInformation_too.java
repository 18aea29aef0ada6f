/*
 * Shows the static more_information_to layout with one back button that finishes the activity.
 * initID must run before back(), which attaches the listener to the button that initID looks up.
 */
package com.daldetor.lvling.page;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.daldetor.lvling.R;

/**关于绿灵            界面   */
public class MoreInformation_too extends BaseActivity {

	private ImageButton information_back;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_information_to);
		initID();
		back();
		
 	}
	/**
	 * 寻找各个控件的ID
	 */
	private void initID() {
		information_back=(ImageButton) findViewById(R.id.information2_back);
		
	}
	/**
	 * 页面返回键
	 */
	private void back() {
		information_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreInformation_too.this.finish();
			}
		});

	}

}

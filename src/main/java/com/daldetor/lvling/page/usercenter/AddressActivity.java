package com.daldetor.lvling.page.usercenter;

import com.daldetor.lvling.page.BaseActivity;

// 收货地址（界面内容不在本工程中）
public class AddressActivity extends BaseActivity {
}

package com.daldetor.lvling.page.usercenter;

import com.daldetor.lvling.page.BaseActivity;

// 商品管理（界面内容不在本工程中）
public class User_goodManage extends BaseActivity {
}

package com.daldetor.lvling.shop;

import com.daldetor.lvling.page.BaseActivity;

// 订单管理（界面内容不在本工程中）
public class ShopManagement extends BaseActivity {
}

package com.daldetor.lvling.shop;

import com.daldetor.lvling.page.BaseActivity;

// 采购管理（界面内容不在本工程中）
public class MyBuyGoods extends BaseActivity {
}

package com.daldetor.lvling.shop;

import com.daldetor.lvling.page.BaseActivity;

// 搜索（界面内容不在本工程中）
public class ShopOrder2 extends BaseActivity {
}

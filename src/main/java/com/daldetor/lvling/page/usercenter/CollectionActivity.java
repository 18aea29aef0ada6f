package com.daldetor.lvling.page.usercenter;

import com.daldetor.lvling.page.BaseActivity;

// 我的收藏（界面内容不在本工程中）
public class CollectionActivity extends BaseActivity {
}

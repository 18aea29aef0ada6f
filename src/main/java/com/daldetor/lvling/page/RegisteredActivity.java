package com.daldetor.lvling.page;

// 注册（界面内容不在本工程中）
public class RegisteredActivity extends BaseActivity {
}

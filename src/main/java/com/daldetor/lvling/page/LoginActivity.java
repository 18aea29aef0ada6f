package com.daldetor.lvling.page;

// 登录（界面内容不在本工程中）
public class LoginActivity extends BaseActivity {
}

package com.daldetor.lvling.page;

// 短信找回密码（界面内容不在本工程中）
public class FindConfirmForSMS extends BaseActivity {
}

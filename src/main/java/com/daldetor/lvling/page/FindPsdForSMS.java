package com.daldetor.lvling.page;

// 安全设置（界面内容不在本工程中）
public class FindPsdForSMS extends BaseActivity {
}

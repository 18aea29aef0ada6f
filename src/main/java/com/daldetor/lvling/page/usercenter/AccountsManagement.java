package com.daldetor.lvling.page.usercenter;

import com.daldetor.lvling.page.BaseActivity;

// 我的账户（界面内容不在本工程中）
public class AccountsManagement extends BaseActivity {
}

package com.daldetor.lvling.page.usercenter;

import com.daldetor.lvling.page.BaseActivity;

// 个人信息（界面内容不在本工程中）
public class PersonalActivity extends BaseActivity {
}

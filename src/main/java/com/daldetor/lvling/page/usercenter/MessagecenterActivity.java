package com.daldetor.lvling.page.usercenter;

import com.daldetor.lvling.page.BaseActivity;

// 消息中心（界面内容不在本工程中）
public class MessagecenterActivity extends BaseActivity {
}

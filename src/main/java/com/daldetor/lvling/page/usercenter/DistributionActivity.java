package com.daldetor.lvling.page.usercenter;

import com.daldetor.lvling.page.BaseActivity;

// 分销管理（界面内容不在本工程中）
public class DistributionActivity extends BaseActivity {
}

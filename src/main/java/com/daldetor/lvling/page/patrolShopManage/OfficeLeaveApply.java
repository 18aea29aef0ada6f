package com.daldetor.lvling.page.patrolShopManage;

import com.daldetor.lvling.page.BaseActivity;

// 请假（界面内容不在本工程中）
public class OfficeLeaveApply extends BaseActivity {
}

package com.daldetor.lvling.page.patrolShopManage;

import com.daldetor.lvling.page.BaseActivity;

// 打卡记录（界面内容不在本工程中）
public class OfficeSingHistoryRecord extends BaseActivity {
}

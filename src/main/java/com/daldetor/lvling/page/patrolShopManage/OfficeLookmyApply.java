package com.daldetor.lvling.page.patrolShopManage;

import com.daldetor.lvling.page.BaseActivity;

// 查看申请（界面内容不在本工程中）
public class OfficeLookmyApply extends BaseActivity {
}

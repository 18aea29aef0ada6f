package com.daldetor.lvling.page.Adapter;

// 打卡记录列表的 adapter（外勤考勤界面只声明了它，尚无内容）
public class PatrolShopManageAdapter {
}

package com.daldetor.lvling.page.Bean;

// 打卡记录（外勤考勤界面只声明了它，尚无内容）
public class PatrloShopManageBean {
}

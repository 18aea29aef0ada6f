package com.daldetor.lvling.page;

// 关于我们（界面内容不在本工程中）
public class HomePageActivity_Guarantee extends BaseActivity {
}

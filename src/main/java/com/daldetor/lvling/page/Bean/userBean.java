/*
 * Pairs a drawable resource id with a label for UserCenterQuickAdapter cells.
 */
package com.daldetor.lvling.page.Bean;

// 用户中心快速入口
public class userBean {
	public int image;
	public String name;
}

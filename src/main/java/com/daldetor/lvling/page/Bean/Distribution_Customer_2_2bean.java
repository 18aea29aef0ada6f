/*
 * Plain holder of a customer's user name, add time and address strings.
 */
package com.daldetor.lvling.page.Bean;

// 客户位置
public class Distribution_Customer_2_2bean {
	public String user_name, user_addtime, address;
}

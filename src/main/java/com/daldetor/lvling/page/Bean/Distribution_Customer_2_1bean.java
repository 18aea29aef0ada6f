/*
 * Plain holder of one customer's names, amounts, buy time and store number, all strings.
 */
package com.daldetor.lvling.page.Bean;

// 代理的客户
public class Distribution_Customer_2_1bean {
	public String name, user_name, user_amount, user_buytime;
	public String buy_amout, procurement_amount, store_number;
}

/*
 * Plain holder of a shop order's thumbnail, time, order_sn, amount and three statuses.
 */
package com.daldetor.lvling.page.Bean;

// 店铺订单
public class ShopMOrderBean {
	public String goods_thumb, add_time, order_sn, order_amount;
	public String order_status, pay_status, shipping_status;
}

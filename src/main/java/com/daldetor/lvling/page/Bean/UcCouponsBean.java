/*
 * Plain holder of a coupon's ids, type, amounts, status, end date, image and source.
 */
package com.daldetor.lvling.page.Bean;

// 优惠券
public class UcCouponsBean {
	public String bonus_id, bonus_sn, type_name, type_money, min_goods_amount;
	public String status, use_enddate, bouns_img, bonus_source;
}

/*
 * Plain holder of a shop product's goods_name, goods_sn, price, number and sale flag.
 */
package com.daldetor.lvling.page.Bean;

// 店铺商品
public class ShopMGoodsBean {
	public String goods_name, goods_sn, goods_price, goods_number, is_on_sale;
}

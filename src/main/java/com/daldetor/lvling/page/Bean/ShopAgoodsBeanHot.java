/*
 * Plain holder of a hot product's thumbnail, name, price strings and agency flags.
 */
package com.daldetor.lvling.page.Bean;

// 热销商品
public class ShopAgoodsBeanHot {
	public String thumb, name, shop_price, promote_price, market_price;
	public String suggested_price, profit_price, is_on_price, isagency, isapplyagency;
}

/*
 * Plain holder of a customized product's image, name and three price strings.
 */
package com.daldetor.lvling.page.Bean;

// 定制商品
public class CustomizationBean {
	public String image, name, shop_price, promote_price, market_price;
}

/*
 * Plain holder of a displayed product's image, name and three price strings.
 */
package com.daldetor.lvling.page.Bean;

// 桌面展示商品
public class DisplayModuleBean {
	public String image, name, shop_price, promote_price, market_price;
}

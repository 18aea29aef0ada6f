/*
 * Plain holder of a shop's logo, name and service phone strings.
 */
package com.daldetor.lvling.page.Bean;

// 店铺街
public class ShopStreetBean {
	public String shop_logo, shop_name, service_phone;
}

/*
 * Plain holder of a new product's thumbnail and name strings.
 */
package com.daldetor.lvling.page.Bean;

// 新品
public class ShopAgoodsBeanNew {
	public String thumb, name;
}

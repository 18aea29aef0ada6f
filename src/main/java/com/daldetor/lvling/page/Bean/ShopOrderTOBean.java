/*
 * One order line's goods and store strings, plus the warehouse rows ShopOrderTO's popup lists.
 */
package com.daldetor.lvling.page.Bean;

// 订单商品；libraryArray 每行一个仓库，[i][0] 为仓库名
public class ShopOrderTOBean {
	public String rec_id, goods_name, goods_attr, goods_price, goods_number, subtotal;
	public String store_name, send_store_id;
	public String[][] libraryArray;
}

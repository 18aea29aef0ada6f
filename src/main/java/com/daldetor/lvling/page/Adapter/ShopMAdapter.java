/*
 * Shows merchant goods beans as rows of the shopm_item layout. Each row copies five bean fields
 * (goods_name, goods_sn, goods_price, goods_number, is_on_sale) straight into text views, with no
 * formatting or conditions. getView inflates a row once and caches its text views in a ViewHolder
 * kept as the tag. The list is kept by reference with no setter, so it must be non-null.
 */
package com.daldetor.lvling.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.page.Bean.ShopMGoodsBean;

import java.util.List;

public class ShopMAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<ShopMGoodsBean> mlist=null;
	
	/**
	 * The list is stored as given, not copied, so later edits to it show after the owner calls
	 * notifyDataSetChanged.
	 */
	public ShopMAdapter(Context context,List<ShopMGoodsBean>mData){
		mInflater=LayoutInflater.from(context);
		this.mlist=mData;
		this.mContext=context;
	}


	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	/**
	 * Ids are positions, not values from the beans.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		// A new row is inflated and its lookups cached; a recycled row reuses the holder stored in
		// its tag.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.shopm_item, null);
			viewHolder.goods_name=(TextView) convertView.findViewById(R.id.shop_name);
			viewHolder.goods_sn=(TextView)convertView.findViewById(R.id.shop_sn);
			viewHolder.goods_price=(TextView)convertView.findViewById(R.id.shop_Price);
			viewHolder.goods_number=(TextView)convertView.findViewById(R.id.shop_number);
			viewHolder.is_on_sale=(TextView)convertView.findViewById(R.id.shop_no);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		ShopMGoodsBean mGoodsBean=mlist.get(position);

		// Every field is set on every bind, so a recycled row never shows an earlier item's text.
		viewHolder.goods_name.setText(mGoodsBean.goods_name);
		viewHolder.goods_sn.setText(mGoodsBean.goods_sn);
		viewHolder.goods_price.setText(mGoodsBean.goods_price);
		viewHolder.goods_number.setText(mGoodsBean.goods_number);
		viewHolder.is_on_sale.setText(mGoodsBean.is_on_sale);
		return convertView;
	}

	 static class ViewHolder {
		public  ImageView gridItemImage;
		public TextView  goods_name, goods_sn, goods_price,goods_number,is_on_sale;
	}

}

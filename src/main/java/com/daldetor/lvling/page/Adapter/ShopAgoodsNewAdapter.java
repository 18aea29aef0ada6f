/*
 * Binds a list of new-goods beans to cells of the same shop_griditem layout that
 * ShopAgoodsHotAdapter uses, filling only the thumbnail and the name. When the uid given at
 * construction is "0", the price views and the agent badge are hidden; no other uid changes them.
 * getView inflates a cell once and caches its child views in a ViewHolder kept as the tag, and
 * recycled cells reuse it. The list is kept by reference with no setter, so it must be non-null,
 * and changes show only after notifyDataSetChanged.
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
import com.daldetor.lvling.page.Bean.ShopAgoodsBeanNew;
import com.daldetor.lvling.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class ShopAgoodsNewAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Compared with "0" on every bind, so it must be non-null.
	 */
	private String uid;
	private LayoutInflater mInflater = null;
	private List<ShopAgoodsBeanNew> mlist = null;

	public ShopAgoodsNewAdapter(Context context, List<ShopAgoodsBeanNew> mData,
			String uid) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mData;
		this.mContext = context;
		this.uid = uid;
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	/**
	 * Ids equal positions and so are not stable when the list order changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflation and the child lookups happen only for a new cell; a recycled cell reads its
		// holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shop_griditem, null);
			viewHolder.gridItemImage = (ImageView) convertView
					.findViewById(R.id.shop_gridItemImage);
			viewHolder.shop_dl = (ImageView) convertView
					.findViewById(R.id.shop_dl);
			viewHolder.gridItemName = (TextView) convertView
					.findViewById(R.id.shop_gridItemName);
			viewHolder.gridItemShopprice = (TextView) convertView
					.findViewById(R.id.shop_gridItemShopprice);
			viewHolder.gridItemMarketprice = (TextView) convertView
					.findViewById(R.id.shop_gridItemMarketprice);
			viewHolder.shop_suggested_price = (TextView) convertView
					.findViewById(R.id.shop_suggested_price);
			viewHolder.shop_profit_price = (TextView) convertView
					.findViewById(R.id.shop_profit_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ShopAgoodsBeanNew mAgoodsBean = mlist.get(position);

		// The image view is tagged with the thumbnail url before the load is requested, with
		// ic_launcher passed as both placeholder resources.
		final String url = mAgoodsBean.thumb;
		viewHolder.gridItemImage.setTag(url);
		ImageLoaderUtil.getImage(mContext, viewHolder.gridItemImage, url,
				R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
		viewHolder.gridItemName.setText(mAgoodsBean.name);
		// Only the uid "0" case touches visibility; for any other uid the price views are left as
		// they are.
		if (uid.equals("0")) {
			viewHolder.gridItemShopprice.setVisibility(View.GONE);
			viewHolder.gridItemMarketprice.setVisibility(View.GONE);
			viewHolder.shop_suggested_price.setVisibility(View.GONE);
			viewHolder.shop_profit_price.setVisibility(View.GONE);
			viewHolder.shop_dl.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		public ImageView gridItemImage;
		public TextView gridItemShopprice;
		public TextView gridItemMarketprice;
		public TextView gridItemName;
		public ImageView shop_dl;
		public TextView shop_suggested_price, shop_profit_price;
	}

}

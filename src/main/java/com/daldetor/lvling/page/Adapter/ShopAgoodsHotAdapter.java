/*
 * Binds a list of hot-goods beans to grid cells built from the shop_griditem layout, and picks
 * which price views and which agent badge to show from the uid given at construction and from
 * string flags on each bean. A list or grid view calls getCount and getView. getView inflates a
 * cell once, caches its child views in a ViewHolder kept as the view's tag, and rebinds recycled
 * cells on later calls. The list is kept by reference and no method replaces it, so it must be
 * non-null, and edits to it appear only after the owner calls notifyDataSetChanged.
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
import com.daldetor.lvling.page.Bean.ShopAgoodsBeanHot;
import com.daldetor.lvling.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class ShopAgoodsHotAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Compared with "0" on every bind, so it must be non-null; "0" hides all price views and the
	 * agent badge.
	 */
	private String uid;
	private LayoutInflater mInflater = null;
	private List<ShopAgoodsBeanHot> mlist = null;

	public ShopAgoodsHotAdapter(Context context,
			List<ShopAgoodsBeanHot> mData, String uid) {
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

	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when items before it are removed or
		// reordered.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means there is no recycled cell, so the layout is inflated and its
		// child lookups are cached once; a recycled cell gets its holder back from the tag.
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

		ShopAgoodsBeanHot mAgoodsBean = mlist.get(position);

		final String url = mAgoodsBean.thumb;
		viewHolder.gridItemImage.setTag(url);
		ImageLoaderUtil.getImage(mContext, viewHolder.gridItemImage, url,
				R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
		viewHolder.gridItemName.setText(mAgoodsBean.name);

		// With uid "0" only the thumbnail and name stay visible.
		if (uid.equals("0")) {
			viewHolder.gridItemShopprice.setVisibility(View.GONE);
			viewHolder.gridItemMarketprice.setVisibility(View.GONE);
			viewHolder.shop_suggested_price.setVisibility(View.GONE);
			viewHolder.shop_profit_price.setVisibility(View.GONE);
			viewHolder.shop_dl.setVisibility(View.GONE);
		} else {
			viewHolder.gridItemMarketprice.setText("市场采购价:"
					+ mAgoodsBean.market_price);
			viewHolder.shop_profit_price.setText(mAgoodsBean.profit_price);
			// The badge starts from isapplyagency: "0" gives agent_sq, any other value gives
			// agent_sq_y. A later branch may still replace it with agent_y.
			if (mAgoodsBean.isapplyagency.equals("0")) {
				viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
			} else {
				viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
			}
			// Both views are made visible before the flag checks because a recycled cell may still
			// have them hidden from a previous item.
			viewHolder.gridItemShopprice.setVisibility(View.VISIBLE);
			viewHolder.shop_suggested_price.setVisibility(View.VISIBLE);
			// Example: is_on_price "0", isagency "1", promote_price "" and shop_price "99" give
			// the badge agent_y, a price of "99" and the suggested-price label. With isagency "0"
			// the price and suggested price are hidden instead.
			if (mAgoodsBean.is_on_price.equals("0")) {
				if (mAgoodsBean.isagency.equals("0")) {
					viewHolder.gridItemShopprice.setVisibility(View.GONE);
					viewHolder.shop_suggested_price.setVisibility(View.GONE);

				} else {
					viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_y);
					// An empty promote_price falls back to shop_price. promote_price must be
					// non-null, because equals is called on it.
					if (mAgoodsBean.promote_price.equals("")) {
						viewHolder.gridItemShopprice
								.setText(mAgoodsBean.shop_price);
					} else {
						viewHolder.gridItemShopprice
								.setText(mAgoodsBean.promote_price);
					}
					viewHolder.shop_suggested_price.setText("建议售价:"
							+ mAgoodsBean.suggested_price);
				}
			} else {
				// When is_on_price is not "0", prices are shown whatever isagency holds, and the
				// badge keeps its isapplyagency choice.
				if (mAgoodsBean.promote_price.equals("")) {
					viewHolder.gridItemShopprice
							.setText(mAgoodsBean.shop_price);
				} else {
					viewHolder.gridItemShopprice
							.setText(mAgoodsBean.promote_price);
				}
				viewHolder.shop_suggested_price.setText("建议售价:"
						+ mAgoodsBean.suggested_price);

			}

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

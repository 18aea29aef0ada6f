/*
 * Binds CustomizationBean items to griditem cells. Each cell shows an image loaded through
 * ImageLoaderUtil and a name. Unless uid is "0", it also shows a selling price and a
 * struck-through market price. Child views are cached in a ViewHolder stored as the cell's tag, so
 * recycled cells skip inflation and lookups.
 */
package com.daldetor.lvling.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.page.Bean.CustomizationBean;
import com.daldetor.lvling.page.slideshow.ImageLoaderUtil;

import java.util.List;

/**
 * 定制功能adapter
 */
public class CustomizationAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CustomizationBean> mlist;
	private Context mContext;
	/**
	 * Set only by the constructor; it decides whether prices are shown for every cell.
	 */
	private String uid;

	public CustomizationAdapter(Context context,
			List<CustomizationBean> mlist, String uid) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext = context;
		this.uid = uid;
	}
	
	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.griditem, null);
			holder.gridItemImage = (ImageView) convertView.findViewById(R.id.gridItemImage);
			holder.gridItemName = (TextView) convertView.findViewById(R.id.gridItemName);
			holder.gridItemShopprice = (TextView) convertView.findViewById(R.id.gridItemShopprice);
			holder.gridItemMarketprice = (TextView) convertView.findViewById(R.id.gridItemMarketprice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CustomizationBean bean = mlist.get(position);
		// The placeholder is set first so a recycled cell does not keep showing the previous
		// item's picture while the new one loads.
		holder.gridItemImage.setImageResource(R.drawable.ic_launcher);
		String imageUrl = bean.image;
		// Records on the image view which URL it was last bound to.
		holder.gridItemImage.setTag(imageUrl);
		// The same ic_launcher drawable is passed for both drawable arguments.
		ImageLoaderUtil.getImage(mContext, holder.gridItemImage,
				bean.image, R.drawable.ic_launcher,
				R.drawable.ic_launcher, 0, 0);
		holder.gridItemName.setText(bean.name);
		// uid "0" hides both prices; any other value shows them. Because uid never changes after
		// construction, recycled cells always take the same branch.
		if (uid.equals("0")) {
			holder.gridItemShopprice.setVisibility(View.GONE);
			holder.gridItemMarketprice.setVisibility(View.GONE);
		} else {
			// An empty promote_price falls back to shop_price. For example, promote "" with shop
			// "99" shows 99, while promote "79" shows 79.
			if (bean.promote_price.equals("")) {
				holder.gridItemShopprice.setText(bean.shop_price);
			} else {
				holder.gridItemShopprice.setText(bean.promote_price);
			}
			holder.gridItemMarketprice.setText(bean.market_price);
			// Draws the market price struck through, beside the selling price shown above.
			holder.gridItemMarketprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		}
		return convertView;
	}

	static class ViewHolder {
		public ImageView gridItemImage;
		public TextView gridItemName;
		public TextView gridItemShopprice;
		public TextView gridItemMarketprice;
	}
}

/*
 * Shows shop-street beans as rows of the shopstreet_item layout, each with a logo, the shop name
 * and a labelled service phone. The logo is requested through ImageUtil.img.imgBitmap at the image
 * view's layout size, and a callback sets either the bitmap or an ic_launcher fallback. setChange
 * swaps the list and calls notifyDataSetChanged, so the view asks for count and rows again.
 * getView reuses recycled rows through a ViewHolder kept as the tag.
 */
package com.daldetor.lvling.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.ImageUtil;
import com.daldetor.lvling.page.Bean.ShopStreetBean;
import com.daldetor.lvling.page.ImageLoaderImg;

import java.util.List;

public class ShopStreetAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<ShopStreetBean> mlist = null;

	public ShopStreetAdapter(Context context, List<ShopStreetBean> mData) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mData;
		this.mContext = context;
	}

	/**
	 * Replaces the list reference; the new list must be non-null because getCount reads its size.
	 */
	public void setChange(List<ShopStreetBean> mData) {
		this.mlist = mData;
		notifyDataSetChanged();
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
		ViewHolder viewHolder = null;
		// Inflation and the lookups happen only for a new row; a recycled row reads its holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shopstreet_item, null);
			viewHolder.sslogoImg = (ImageView) convertView.findViewById(R.id.sslogoImg);
			viewHolder.ssName = (TextView) convertView.findViewById(R.id.ssName);
			viewHolder.ssPhone = (TextView) convertView.findViewById(R.id.ssPhone);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ShopStreetBean uBean = mlist.get(position);

		final String url = uBean.shop_logo;
		ViewGroup.LayoutParams params=viewHolder.sslogoImg.getLayoutParams();
		// The logo loads only when the layout width is non-zero and shop_logo is not the literal
		// text "null"; shop_logo must be a non-null String because equals is called on it.
		if (params.width!=0&&!url.equals("null")) {
			viewHolder.sslogoImg.setTag(url);
			// The final copy lets the load callback reach this row's image view.
			final ViewHolder holder=viewHolder;
			ImageUtil.img.imgBitmap(viewHolder.sslogoImg, url,params.width,params.height,
					new ImageLoaderImg.imageInterface() {
						
						@Override
						public void imageload(Bitmap bitmap) {
							if (bitmap!=null) {
								holder.sslogoImg.setImageBitmap(bitmap);
							}else {
								holder.sslogoImg.setImageResource(R.drawable.ic_launcher);
							}
							
						}
					});
		} else {
			// Clearing the drawable stops a recycled row from showing the previous shop's logo
			// when no load is started.
			viewHolder.sslogoImg.setImageDrawable(null);
		}
		viewHolder.ssName.setText(uBean.shop_name);
		// The phone is shown behind a fixed label; a null service_phone would print as "null".
		viewHolder.ssPhone.setText("联系电话："+uBean.service_phone);
		return convertView;
	}

	static class ViewHolder {
		public ImageView sslogoImg;
		public TextView ssName, ssPhone;
	}

}

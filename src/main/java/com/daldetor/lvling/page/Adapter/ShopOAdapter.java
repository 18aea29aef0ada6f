/*
 * Shows order beans as rows of the uc_tobepaiditem layout, each with a goods thumbnail, the add
 * time, order serial, amount and a combined status string. The thumbnail is requested through
 * ImageUtil.img.imgBitmap at the image view's layout size, and a callback sets either the bitmap
 * or the ic_launcher fallback. onDateChange swaps in a new list and calls notifyDataSetChanged, so
 * the list view asks for count and rows again. getView reuses recycled rows through a ViewHolder
 * kept as the tag.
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
import com.daldetor.lvling.page.Bean.ShopMOrderBean;
import com.daldetor.lvling.page.ImageLoaderImg;

import java.util.List;

public class ShopOAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<ShopMOrderBean> mlist = null;

	public ShopOAdapter(Context context, List<ShopMOrderBean> mData) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mData;
		this.mContext = context;
	}

	/**
	 * Replaces the list reference rather than copying it; the new list must be non-null because
	 * getCount reads its size.
	 */
	public void onDateChange(List<ShopMOrderBean> mData) {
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
		// A row is inflated and its lookups cached only when no recycled view is passed in.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uc_tobepaiditem, null);
			viewHolder.tbpImg = (ImageView) convertView.findViewById(R.id.tbpImg);
			viewHolder.tbptime = (TextView) convertView.findViewById(R.id.tbptime);
			viewHolder.tbpsn = (TextView) convertView.findViewById(R.id.tbpsn);
			viewHolder.tbptotal = (TextView) convertView.findViewById(R.id.tbptotal);
			viewHolder.tbpstatus = (TextView) convertView.findViewById(R.id.tbpstatus);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ShopMOrderBean uBean = mlist.get(position);

		final String url = uBean.goods_thumb;
		viewHolder.tbpImg.setTag(url);
		ViewGroup.LayoutParams params=viewHolder.tbpImg.getLayoutParams();
		// The load runs only when the image view's layout width and height are both non-zero and
		// the url is non-null, because those sizes are passed to the loader as the target bitmap
		// size.
		if (params.width!=0&&params.height!=0) {
			if (url!=null) {
				viewHolder.tbpImg.setTag(url);
				// The callback needs a final reference to the holder to reach the image view once
				// loading finishes.
				final ViewHolder holder=viewHolder;
				ImageUtil.img.imgBitmap(viewHolder.tbpImg, url,params.width,params.height,
						new ImageLoaderImg.imageInterface() {
							
							@Override
							public void imageload(Bitmap bitmap) {
								// A null bitmap from the loader shows ic_launcher instead.
								if (bitmap!=null) {
									holder.tbpImg.setImageBitmap(bitmap);
								}else {
									holder.tbpImg.setImageResource(R.drawable.ic_launcher);
								}
								
							}
						});
			}
			
		}
		
		viewHolder.tbptime.setText(uBean.add_time);
		viewHolder.tbpsn.setText(uBean.order_sn);
		viewHolder.tbptotal.setText(uBean.order_amount);
		// The three status values are joined with no separator; for example order_status "1",
		// pay_status "0" and shipping_status "2" show as "102".
		viewHolder.tbpstatus.setText(uBean.order_status + uBean.pay_status + uBean.shipping_status);
		return convertView;
	}

	static class ViewHolder {
		public TextView tbpsn,tbptime , tbptotal, tbpstatus;
		public ImageView tbpImg;
	}

}

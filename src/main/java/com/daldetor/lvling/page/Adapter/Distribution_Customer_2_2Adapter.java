/*
 * Shows Distribution_Customer_2_2bean rows in customer_2_2_list with name, add time and address,
 * caching the three text views in a ViewHolder stored as the row tag. onDateChange swaps in a new
 * list and triggers a redraw.
 */
package com.daldetor.lvling.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.page.Bean.Distribution_Customer_2_2bean;

import java.util.List;

public class Distribution_Customer_2_2Adapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Distribution_Customer_2_2bean> mlist;
	private Context mContext;

	public Distribution_Customer_2_2Adapter(Context context,
			List<Distribution_Customer_2_2bean> list) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		this.mContext = context;
	}

	public void onDateChange(List<Distribution_Customer_2_2bean> list) {
		// Replaces the reference without copying, so later changes to the caller's list show up on
		// the next redraw.
		this.mlist = list;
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
		// The position serves as the id, so ids shift whenever onDateChange replaces the list.
		return position;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// There is only one layout, so any recycled row can be rebound without a type check.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.customer_2_2_list, null);
			holder.user_name = (TextView) convertView
					.findViewById(R.id.customer2_tv1);
			holder.user_addtime = (TextView) convertView
					.findViewById(R.id.customer2_tv2);
			holder.user_address = (TextView) convertView
					.findViewById(R.id.customer2_tv3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Distribution_Customer_2_2bean bean = mlist.get(position);
		holder.user_name.setText(bean.user_name);
		holder.user_addtime.setText(bean.user_addtime);
		// An empty address is replaced with fixed placeholder text; any other value is shown as
		// is.
		if (bean.address.equals("")) {
			holder.user_address.setText("暂没有位置信息");
		} else {
			holder.user_address.setText(bean.address);
		}
		return convertView;
	}

	/**
	 * Caches the row's three text views so rebinding skips findViewById.
	 */
	static class ViewHolder {
		public TextView user_name;
		public TextView user_addtime;
		public TextView user_address;
	}
}

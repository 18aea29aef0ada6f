/*
 * Backs a list of Distribution_Customer_2_1bean rows in three modes chosen by type. Types 0 and 1
 * both inflate customer_2_1_list but fill three or four of its columns from different bean fields;
 * type 2 inflates workerdropdown and shows only a name. The ViewHolder remembers the type it was
 * built for, and getView rebuilds any recycled row whose type no longer matches. This means
 * switching modes through onDataChange never binds into another mode's views.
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
import com.daldetor.lvling.page.Bean.Distribution_Customer_2_1bean;

import java.util.List;

/**
 * 代理---我的客户列表adapter
 */
public class Distribution_Customer_2_1Adapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Distribution_Customer_2_1bean> mlist;
	private Context mContext;
	/**
	 * Selects layout and binding: 0, 1 or 2.
	 */
	private int type;

	public Distribution_Customer_2_1Adapter(Context context,
			List<Distribution_Customer_2_1bean> list, int type) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		this.mContext = context;
		this.type = type;
	}

	/**
	 * Replaces list and type together; a recycled view inflated under another type is inflated
	 * again.
	 */
	public void onDataChange(List<Distribution_Customer_2_1bean> list,
			int type) {
		this.mlist = list;
		this.type = type;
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

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The type check on reuse matters even for types 0 and 1, which share a layout but not
		// holder fields: a type-0 holder has no user_sale or user_lirnum.
		if (convertView == null || ((ViewHolder) convertView.getTag()).type != type) {
			holder = new ViewHolder();
			holder.type = type;
			if (type == 0) {
				convertView = mInflater.inflate(R.layout.customer_2_1_list,
						null);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.customer_tv1);
				holder.user_amount = (TextView) convertView
						.findViewById(R.id.customer_tv2);
				holder.user_buytime = (TextView) convertView
						.findViewById(R.id.customer_tv3);
			}
			if (type == 1) {
				convertView = mInflater.inflate(R.layout.customer_2_1_list,
						null);
				holder.user_name = (TextView) convertView
						.findViewById(R.id.customer_tv1);
				holder.user_amount = (TextView) convertView
						.findViewById(R.id.customer_tv2);
				// Type 1 maps customer_tv3 to user_sale where type 0 maps it to user_buytime, and
				// it also fills customer_tv4.
				holder.user_sale = (TextView) convertView
						.findViewById(R.id.customer_tv3);
				holder.user_lirnum = (TextView) convertView
						.findViewById(R.id.customer_tv4);
			}
			if (type == 2) {
				convertView = mInflater.inflate(R.layout.workerdropdown, null);
				holder.downName = (TextView) convertView
						.findViewById(R.id.dropName);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Distribution_Customer_2_1bean bean = mlist.get(position);
		if (type == 0) {
			holder.user_name.setText(bean.user_name);
			String user_amount = bean.user_amount;
			// An empty amount is shown as "0"; for example, "" shows 0 and "150" shows 150.
			if (bean.user_amount.equals("")) {
				user_amount = "0";
			}
			holder.user_amount.setText(user_amount);
			holder.user_buytime.setText(bean.user_buytime);
		}
		if (type == 1) {
			holder.user_name.setText(bean.user_name);
			// Type 1 fills its columns from buy_amout, procurement_amount and store_number instead
			// of the type-0 fields.
			holder.user_amount.setText(bean.buy_amout);
			holder.user_sale.setText(bean.procurement_amount);
			holder.user_lirnum.setText(bean.store_number);
		}
		if (type == 2) {
			// Type 2 rows show only the bean's name in the dropdown layout.
			holder.downName.setText(bean.name);
		}

		return convertView;
	}

	/**
	 * Only the fields for the holder's own type are set; the others stay null.
	 */
	static class ViewHolder {
		public int type;
		public TextView user_name;
		public TextView user_amount;
		public TextView user_buytime;
		public TextView user_sale;
		public TextView user_lirnum;

		public TextView downName;
	}
}

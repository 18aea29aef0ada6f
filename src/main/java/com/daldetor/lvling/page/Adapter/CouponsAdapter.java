/*
 * Feeds a list widget with one row per UcCouponsBean. getView inflates uc_couponsitem only when no
 * row can be reused, caches its child views in a ViewHolder stored as the row's tag, then rebinds
 * the bean's text, collapses the detail section and wires the share button. The adapter holds the
 * list together with the uid and uName that go into every share, and onDateChange swaps all three
 * before asking the list to redraw. Sharing is offered only on rows whose status equals the
 * literal 未使用.
 */
package com.daldetor.lvling.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.httpdate.AddressData;
import com.daldetor.lvling.page.Bean.UcCouponsBean;
import com.daldetor.lvling.page.usercenter.ShareUtil;

import java.util.List;

/**
 * 优惠券adapter
 */
public class CouponsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UcCouponsBean> mlist;
	private Context mContext;
	/**
	 * Current user's id and name. The share listener reads them from the adapter when tapped, not
	 * when bound, so a later onDateChange changes what an already-bound row shares.
	 */
	private String uid, uName;

	public CouponsAdapter(Context context, List<UcCouponsBean> mlist,
			String uid, String uName) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mlist = mlist;
		this.uid = uid;
		this.uName = uName;
	}

	public void onDateChange(List<UcCouponsBean> mlist, String uid, String uName) {
		this.mlist = mlist;
		this.uid = uid;
		this.uName = uName;
		// Must come after the field updates so the redraw reads the new list and user values.
		this.notifyDataSetChanged();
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
		// The position doubles as the id, so ids are not stable when onDateChange replaces the
		// list.
		return position;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listeners below can capture it; they then act on the views
		// of the row being bound.
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the row's root layout parameters are not resolved
			// against the list.
			convertView = mInflater.inflate(R.layout.uc_couponsitem, null);
			holder.coupons_sn = (TextView) convertView
					.findViewById(R.id.coupons_sn);
			holder.coupons_status = (TextView) convertView
					.findViewById(R.id.coupons_status);
			holder.coupons_money = (TextView) convertView
					.findViewById(R.id.coupons_money);
			holder.coupons_name = (TextView) convertView
					.findViewById(R.id.coupons_name);
			holder.coupons_min = (TextView) convertView
					.findViewById(R.id.coupons_min);
			holder.coupons_date = (TextView) convertView
					.findViewById(R.id.coupons_date);
			holder.coupons_source = (TextView) convertView
					.findViewById(R.id.coupons_source);
			holder.coupons_share = (TextView) convertView
					.findViewById(R.id.coupons_share);
			holder.couponsitemLL = (LinearLayout) convertView
					.findViewById(R.id.couponsitemLL);
			holder.couponsitemUP = (LinearLayout) convertView
					.findViewById(R.id.couponsitemUP);
			holder.couponsitemDown = (LinearLayout) convertView
					.findViewById(R.id.couponsitemDown);
			convertView.setTag(holder);
		} else {
			// A recycled row gives back the holder stored at creation, which skips the
			// findViewById lookups.
			holder = (ViewHolder) convertView.getTag();
		}

		final UcCouponsBean bean = mlist.get(position);
		holder.coupons_sn.setText(bean.bonus_sn);
		holder.coupons_status.setText(bean.status);
		holder.coupons_money.setText(bean.type_money);
		holder.coupons_name.setText(bean.type_name);
		holder.coupons_min.setText(bean.min_goods_amount);
		holder.coupons_date.setText(bean.use_enddate);
		holder.coupons_source.setText(bean.bonus_source);
		// Down expands couponsitemLL and swaps the arrow to Up; the Up listener reverses it. This
		// expanded state lives only in the views, not in the bean, so each bind starts collapsed.
		holder.couponsitemLL.setVisibility(View.GONE);
		holder.couponsitemUP.setVisibility(View.GONE);
		holder.couponsitemDown.setVisibility(View.VISIBLE);
		holder.couponsitemDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.couponsitemLL.setVisibility(View.VISIBLE);
				holder.couponsitemDown.setVisibility(View.GONE);
				holder.couponsitemUP.setVisibility(View.VISIBLE);
			}
		});

		holder.couponsitemUP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.couponsitemLL.setVisibility(View.GONE);
				holder.couponsitemUP.setVisibility(View.GONE);
				holder.couponsitemDown.setVisibility(View.VISIBLE);
			}
		});

		// Visibility is set in both branches because a recycled row may still carry the state of a
		// different coupon.
		if (bean.status.equals("未使用")) {
			holder.coupons_share.setVisibility(View.VISIBLE);
		} else {
			holder.coupons_share.setVisibility(View.GONE);
		}
		
		// The listener is set again on every bind so it captures this position's bean rather than
		// the coupon the recycled row showed before.
		holder.coupons_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Example: uid "12" and bonus_id "34" give a URL ending in user_id=12&bouns_id=34,
				// appended to AddressData.URLhead_mobile.
				String shareUrl = AddressData.URLhead_mobile
						+ "index.php?m=default&c=user&a=login&type=1&user_id=" + uid + "&bouns_id=" + bean.bonus_id;
				// A new ShareUtil is built on each tap; the title is uName followed by fixed text,
				// and the coupon's bouns_img is passed as the image.
				new ShareUtil(mContext, uName+"转赠给你一个红包", "点击领取现金红包！", shareUrl, bean.bouns_img, 1).share();
			}
		});
		return convertView;
	}

	/**
	 * One instance per inflated row, kept as that row's tag so that rebinding avoids repeated view
	 * lookups.
	 */
	static class ViewHolder {
		public TextView coupons_sn;
		public TextView coupons_status;
		public TextView coupons_money;
		public TextView coupons_name;
		public TextView coupons_min;
		public TextView coupons_date;
		public TextView coupons_source;
		public TextView coupons_share;

		private LinearLayout couponsitemLL;
		private LinearLayout couponsitemUP;
		private LinearLayout couponsitemDown;
	}
}

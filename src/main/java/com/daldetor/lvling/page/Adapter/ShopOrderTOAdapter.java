/*
 * Shows order line items as rows of the shop_orderto_item layout. The type fixed at construction
 * changes the layout of each row. Type 1 adds a store row whose click can open a picker on
 * ShopOrderTO.instance. Type 2 relabels two header views and hides the unit-price text.
 * setDataChange swaps the list and calls notifyDataSetChanged to redraw. getView reuses recycled
 * rows through a ViewHolder kept as the tag.
 */
package com.daldetor.lvling.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldetor.lvling.R;
import com.daldetor.lvling.page.Bean.ShopOrderTOBean;
import com.daldetor.lvling.shop.ShopOrderTO;

import java.util.List;

public class ShopOrderTOAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<ShopOrderTOBean> mlist = null;
	/**
	 * Only the values 1 and 2 change behaviour in getView; any other value shows just the common
	 * fields.
	 */
	private int type;

	public ShopOrderTOAdapter(Context context, List<ShopOrderTOBean> mlist,
			int itype) {
		super();
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.type = itype;
	}

	/**
	 * Replaces the list reference; it must be non-null because getCount reads its size.
	 */
	public void setDataChange(List<ShopOrderTOBean> mlist) {
		this.mlist = mlist;
		notifyDataSetChanged();
	}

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
		// Copied into a final local so the click listener created below can pass this row's
		// position to goodsShowWindow.
		final int posi = position;
		ViewHolder viewHolder = null;
		// A row is inflated and all ten child views are looked up only when no recycled view is
		// given.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shop_orderto_item, null);
			viewHolder.shop_ordertoI_tv1 = (TextView) convertView
					.findViewById(R.id.shop_ordertoI_tv1);
			viewHolder.shop_ordertoI_tv2 = (TextView) convertView
					.findViewById(R.id.shop_ordertoI_tv2);
			viewHolder.shop_ordertoI_tv3 = (TextView) convertView
					.findViewById(R.id.shop_ordertoI_tv3);
			viewHolder.shop_ordertoI_tv4 = (TextView) convertView
					.findViewById(R.id.shop_ordertoI_tv4);
			viewHolder.shop_ordertoI_tv5 = (TextView) convertView
					.findViewById(R.id.shop_ordertoI_tv5);
			viewHolder.total_change = (TextView) convertView
					.findViewById(R.id.total_change);
			viewHolder.total_changenum = (TextView) convertView
					.findViewById(R.id.total_changenum);
			viewHolder.libraryName = (TextView) convertView
					.findViewById(R.id.shop_ordertoI_libraryName);
			viewHolder.libraryLayout = (RelativeLayout) convertView
					.findViewById(R.id.shop_ordertoI_libraryLayout);
			viewHolder.libraryNameIV = (ImageView) convertView
					.findViewById(R.id.shop_ordertoI_libraryNameIV);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ShopOrderTOBean bean = mlist.get(position);
		viewHolder.shop_ordertoI_tv1.setText(bean.goods_name);
		viewHolder.shop_ordertoI_tv2.setText(bean.goods_attr);
		// tv5 shows "/" followed by the unit price, or nothing when goods_price is null.
		if (bean.goods_price != null) {
			viewHolder.shop_ordertoI_tv5.setText("/" + bean.goods_price);
		} else {
			viewHolder.shop_ordertoI_tv5.setText("");
		}

		viewHolder.shop_ordertoI_tv3.setText(bean.goods_number);
		viewHolder.shop_ordertoI_tv4.setText(bean.subtotal);

		// In type 1 the store row is shown on every bind.
		if (type == 1) {
			viewHolder.libraryLayout.setVisibility(View.VISIBLE);
			// An empty store_name falls back to the first entry, libraryArray[0][0], or to nothing.
			// store_name must be non-null, and a non-null libraryArray must have at least one row.
			if (bean.store_name.equals("")) {
				if (bean.libraryArray != null) {
					viewHolder.libraryName.setText(bean.libraryArray[0][0]);
				} else {
					viewHolder.libraryName.setText("");
				}
			} else {
				viewHolder.libraryName.setText(bean.store_name);
			}
			// The indicator icon shows only when send_store_id is "0" and there is a library array
			// to choose from. send_store_id must be non-null.
			if (bean.send_store_id.equals("0") && bean.libraryArray != null) {
				viewHolder.libraryNameIV.setVisibility(View.VISIBLE);
			} else {
				viewHolder.libraryNameIV.setVisibility(View.GONE);
			}
			// A new listener is set on every bind, so a recycled row always acts on the bean it
			// currently shows.
			viewHolder.libraryLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click repeats the icon's condition, so tapping a row without the icon
					// does nothing. Otherwise goodsShowWindow gets the tapped view, mode 2, the
					// library array, the row position and rec_id.
					if (bean.send_store_id.equals("0")
							&& bean.libraryArray != null) {
						ShopOrderTO.instance.goodsShowWindow(v, 2,
								bean.libraryArray, posi, bean.rec_id);
					}
				}
			});
		}

		// Type 2 overwrites the header labels with fixed text and hides tv5 on every bind of the
		// row.
		if (type == 2) {
			viewHolder.total_change.setText("货号");
			viewHolder.total_changenum.setText("数量");
			viewHolder.shop_ordertoI_tv5.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		public TextView shop_ordertoI_tv1;
		public TextView shop_ordertoI_tv2, total_change, total_changenum;
		public TextView shop_ordertoI_tv3, shop_ordertoI_tv5, shop_ordertoI_tv4;
		public RelativeLayout libraryLayout;
		public TextView libraryName;
		public ImageView libraryNameIV;
	}

}

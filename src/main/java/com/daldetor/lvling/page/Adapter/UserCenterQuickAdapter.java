/*
 * Adapter that fills each cell of uc_quick_item from the userBean at that position, setting the
 * image resource and the name text.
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
import com.daldetor.lvling.page.Bean.userBean;

import java.util.List;

/**
 * 用户中心快速入口：图标在上，名称在下
 */
public class UserCenterQuickAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<userBean> mlist;

	public UserCenterQuickAdapter(Context context, List<userBean> mlist) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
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
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A layout is inflated only when there is no recycled view. A reused view keeps its layout
		// and has both fields overwritten below, so no stale image or name survives.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.uc_quick_item, null);
		}
		userBean bean = mlist.get(position);
		((ImageView) convertView.findViewById(R.id.uc_quick_image)).setImageResource(bean.image);
		((TextView) convertView.findViewById(R.id.uc_quick_name)).setText(bean.name);
		return convertView;
	}
}

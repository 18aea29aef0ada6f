/*
 * Lists DailyManageBean rows in one of three modes chosen by type. Types 1 and 3 use
 * dailymanage_item with day, week, time and score slots; type 3 puts user_name in the day slot and
 * blanks week. Type 2 uses dailymanage_comment_item and labels comments from the day in timemd as
 * today. Each holder records the type it was built for, so getView rebuilds a recycled row whose
 * type differs from the adapter's current one. Type 2 reads timemd, which only the four-argument
 * constructor sets.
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
import com.daldetor.lvling.page.Bean.DailyManageBean;

import java.util.List;

public class DailyManageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<DailyManageBean> mlist;
	/**
	 * Selects both the row layout and the binding; the code handles the values 1, 2 and 3.
	 */
	private int type;
	/**
	 * Month-day string compared with each comment's time_md to decide whether the comment is from
	 * today.
	 */
	private String timemd;

	public DailyManageAdapter(Context context, List<DailyManageBean> mlist,
			int type) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.type = type;
	}

	public DailyManageAdapter(Context context, List<DailyManageBean> mlist,
			int type, String time) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.type = type;
		this.timemd = time;
	}

	/**
	 * Changes type; a recycled view inflated under another type is inflated again.
	 */
	public void onChage(List<DailyManageBean> mlist, int type) {
		this.mlist = mlist;
		this.type = type;
		notifyDataSetChanged();
	};
	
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
		// A row is rebuilt when there is nothing to reuse or the reused row was built for another
		// type. The null test runs first, so getTag is never called on a missing view.
		if (convertView == null || ((ViewHolder) convertView.getTag()).type != type) {
			holder = new ViewHolder();
			holder.type = type;
			// Types 1 and 3 inflate the same layout and look up the same views; only the binding
			// below differs.
			if (type == 1) {
				convertView = mInflater.inflate(R.layout.dailymanage_item, null);
				holder.day = (TextView) convertView
						.findViewById(R.id.dailymanage_item_day);
				holder.week = (TextView) convertView
						.findViewById(R.id.dailymanage_item_week);
				holder.time = (TextView) convertView
						.findViewById(R.id.dailymanage_item_time);
				holder.upscore = (TextView) convertView
						.findViewById(R.id.dailymanage_item_score);
			}
			if (type == 2) {
				convertView = mInflater.inflate(
						R.layout.dailymanage_comment_item, null);
				holder.comment_name = (TextView) convertView
						.findViewById(R.id.dailymanage_comment_item_name);
				holder.comment_time = (TextView) convertView
						.findViewById(R.id.dailymanage_comment_item_time);
				holder.comment_content = (TextView) convertView
						.findViewById(R.id.dailymanage_comment_item_content);
				holder.comment_rating = (TextView) convertView
						.findViewById(R.id.dailymanage_comment_item_rating);
			}
			if (type == 3) {
				convertView = mInflater.inflate(R.layout.dailymanage_item, null);
				holder.day = (TextView) convertView
						.findViewById(R.id.dailymanage_item_day);
				holder.week = (TextView) convertView
						.findViewById(R.id.dailymanage_item_week);
				holder.time = (TextView) convertView
						.findViewById(R.id.dailymanage_item_time);
				holder.upscore = (TextView) convertView
						.findViewById(R.id.dailymanage_item_score);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DailyManageBean bean = mlist.get(position);
		if (type == 1) {
			// Made visible on every bind, so the score shows whatever state the recycled row was
			// left in.
			holder.upscore.setVisibility(View.VISIBLE);
			holder.day.setText(bean.time_md);
			holder.week.setText(bean.week);
			holder.time.setText("提交时间：" + bean.add_time);
			holder.upscore.setText("上级评分：" + bean.scoring);
		}
		if (type == 2) {
			holder.comment_name.setText(bean.user_name);
			holder.comment_rating.setText(bean.scoring);
			// When timemd equals the comment's time_md, the text is 今天 followed directly by
			// time_hm. Otherwise it is time_md, a space, then time_hm.
			if (timemd.equals(bean.time_md)) {
				holder.comment_time.setText("今天" + bean.time_hm);
			} else {
				holder.comment_time.setText(bean.time_md + " " + bean.time_hm);
			}
			holder.comment_content.setText(bean.comment_content);
		}
		if (type == 3) {
			holder.upscore.setVisibility(View.VISIBLE);
			// Type 3 puts the user's name in the day slot and empties week, because it shares type
			// 1's layout.
			holder.day.setText(bean.user_name);
			holder.week.setText("");
			holder.time.setText("提交时间：" + bean.add_time);
			holder.upscore.setText("上级评分：" + bean.scoring);
		}
		return convertView;
	}

	/**
	 * One holder class serves all types; only the fields for the holder's own type are set, and
	 * the rest stay null.
	 */
	static class ViewHolder {
		public int type;
		public TextView day;
		public TextView week;
		public TextView time;
		public TextView upscore;
		public TextView comment_name;
		public TextView comment_time;
		public TextView comment_content;
		public TextView comment_rating;
	}
}

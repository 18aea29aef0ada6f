/*
 * ListView that pages itself. onScroll records how far the visible rows reach. When scrolling
 * settles with the last row showing, onScrollStateChanged calls onLoad once. isLoading then blocks
 * further calls until the owner calls loadComplete, and over(true) blocks them until over(false).
 */
package com.daldetor.lvling.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到最后一行时加载下一页的列表
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
	private ILoadListener iLoadListener;
	private boolean isLoading = false;
	private boolean over = false; // 没有更多数据
	private int lastVisibleItem;
	private int totalItemCount;

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The list registers itself as its own listener, so another setOnScrollListener call would
		// replace it and stop paging.
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is one past the last visible row. With 20 rows, first visible 15 and 5 visible, it
		// is 20, equal to totalItemCount.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滑动且最后一行已显示
		if (scrollState == SCROLL_STATE_IDLE && totalItemCount > 0 && lastVisibleItem == totalItemCount) {
			if (!isLoading && !over && iLoadListener != null) {
				isLoading = true;
				iLoadListener.onLoad();
			}
		}
	}

	public void setInterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	public void over(boolean over) {
		this.over = over;
	}

	// 加载完毕
	public void loadComplete() {
		isLoading = false;
	}

	public interface ILoadListener {
		void onLoad();
	}
}

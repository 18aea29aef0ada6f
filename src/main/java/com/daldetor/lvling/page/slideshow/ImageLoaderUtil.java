/*
 * Shows loadingRes at once, then loads url through the shared ImageUtil loader. When the answer
 * arrives it puts either the bitmap or errorRes on the view.
 */
package com.daldetor.lvling.page.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.daldetor.lvling.httpdate.ImageUtil;
import com.daldetor.lvling.page.ImageLoaderImg;

/**
 * 列表图片加载：先显示 loadingRes，失败显示 errorRes
 */
public class ImageLoaderUtil {

	public static void getImage(Context context, final ImageView view, final String url,
			int loadingRes, final int errorRes, int w, int h) {
		view.setImageResource(loadingRes);
		ImageUtil.img.imgBitmap(view, url, w, h, new ImageLoaderImg.imageInterface() {
			@Override
			public void imageload(Bitmap bitmap) {
				// 行已被复用给别的图片时不再设置
				if (!url.equals(view.getTag())) {
					return;
				}
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
				} else {
					view.setImageResource(errorRes);
				}
			}
		});
	}
}

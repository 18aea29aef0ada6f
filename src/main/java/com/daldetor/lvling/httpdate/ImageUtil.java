/*
 * Shares one ImageLoaderImg with every caller through the static img field.
 */
package com.daldetor.lvling.httpdate;

import com.daldetor.lvling.page.ImageLoaderImg;

// 共用的图片加载器
public class ImageUtil {
	public static ImageLoaderImg img = new ImageLoaderImg();
}

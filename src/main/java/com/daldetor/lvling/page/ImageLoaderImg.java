/*
 * Wraps a Volley ImageRequest. imgBitmap queues it on the queue from Myapplication, and the
 * decoded bitmap, or null on any error, reaches the caller's imageInterface. With Volley's default
 * delivery that happens on the main thread.
 */
package com.daldetor.lvling.page;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.daldetor.lvling.httpdate.Myapplication;

/**
 * 通过 Volley 队列加载网络图片
 */
public class ImageLoaderImg {

	public interface imageInterface {
		/** 加载失败时 bitmap 为 null */
		void imageload(Bitmap bitmap);
	}

	/**
	 * 加载 url 的图片，最大 width x height（0 为不限），结果交给 callback
	 */
	public void imgBitmap(ImageView view, String url, int width, int height,
			final imageInterface callback) {
		// Negative sizes are clamped to 0, which Volley reads as no limit. RGB_565 halves memory
		// per pixel against ARGB_8888 but drops transparency.
		ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				callback.imageload(bitmap);
			}
		}, Math.max(width, 0), Math.max(height, 0), ImageView.ScaleType.CENTER_INSIDE,
				Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.imageload(null);
			}
		});
		// This works only after Myapplication.onCreate has created the queue.
		Myapplication.getHttpQueues().add(request);
	}
}

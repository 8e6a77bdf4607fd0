/*
 * DisplayImage records the URL per view, shows the stub and starts one thread per call that
 * downloads and decodes the image; the bitmap is posted to the main looper and set only if that
 * view still waits for the same URL.
 */
package com.beltatix.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images from the web off the UI thread and sets them on their views on the UI thread.
 */
public class ImageLoader {

	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/** The URL last asked for each view, so that a reused list row gets only its own image. */
	private final Map<ImageView, String> requests = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * The context is not used.
	 */
	public ImageLoader(Context context) {
	}

	/** Shows stubId (unless -1) until the image at url is loaded; the listener may be null. */
	public void DisplayImage(final String url, int stubId, final ImageView imageView, final ImageLoadListener listener) {
		// Put before the thread starts, so a later call for the same view replaces this URL: if a
		// row asks for A and then B, A's bitmap arriving late is dropped.
		requests.put(imageView, url);
		if (stubId != -1) {
			imageView.setImageResource(stubId);
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				// On a failed load the stub stays and the listener is not called.
				if (bitmap == null) {
					return;
				}
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(requests.get(imageView))) {
							imageView.setImageBitmap(bitmap);
							if (listener != null) {
								listener.OnImageLoaded(imageView);
							}
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap load(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w("ImageLoader", "Can't load " + url, e);
			return null;
		}
	}

	public interface ImageLoadListener {
		void OnImageLoaded(ImageView imageView);
	}
}

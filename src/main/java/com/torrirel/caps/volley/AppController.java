package com.torrirel.caps.volley;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue and image loader that the screens share.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	/** The loader, made on first use, keeps up to 20 bitmaps in memory. */
	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(Volley.newRequestQueue(this),
					new ImageLoader.ImageCache() {
						private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
								20);

						@Override
						public Bitmap getBitmap(String url) {
							return mCache.get(url);
						}

						@Override
						public void putBitmap(String url, Bitmap bitmap) {
							mCache.put(url, bitmap);
						}
					});
		}
		return mImageLoader;
	}
}

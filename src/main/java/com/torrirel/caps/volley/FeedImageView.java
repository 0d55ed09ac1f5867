package com.torrirel.caps.volley;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * An ImageView that shows the image at a url, loaded through a Volley ImageLoader, and tells its
 * ResponseObserver how the load ended.
 */
public class FeedImageView extends ImageView {

	public interface ResponseObserver {
		void onError();

		void onSuccess();
	}

	private ResponseObserver mObserver;
	private ImageLoader.ImageContainer mContainer;

	public FeedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setResponseObserver(ResponseObserver observer) {
		mObserver = observer;
	}

	/** Drops the image shown before and the load still running for it, then loads url. */
	public void setImageUrl(String url, ImageLoader imageLoader) {
		if (mContainer != null)
			mContainer.cancelRequest();
		setImageDrawable(null);
		mContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response,
					boolean isImmediate) {
				if (response.getBitmap() == null)
					return;
				setImageBitmap(response.getBitmap());
				if (mObserver != null)
					mObserver.onSuccess();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (mObserver != null)
					mObserver.onError();
			}
		});
	}
}

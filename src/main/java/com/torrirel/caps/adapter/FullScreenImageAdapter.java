package com.torrirel.caps.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.torrirel.caps.R;
import com.torrirel.caps.constant.Constant;
import com.torrirel.caps.model.GalleryFeedData;
import com.torrirel.caps.volley.AppController;
import com.torrirel.caps.volley.FeedImageView2;

import java.util.List;

/**
 * One full-screen page per image. The page count comes from Constant.galleryImages, but each
 * page's image comes from Constant.urls at the same position. So urls needs at least as many
 * entries as galleryImages.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private Bitmap[] _imagePaths;
	private LayoutInflater inflater;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private Activity activity;
	private List<GalleryFeedData> feedItems;
	// constructor
	public FullScreenImageAdapter(Activity activity) {
		this._activity = activity;
	}

	@Override
	public int getCount() {
		// Constant.galleryImages must be assigned before the pager asks for its count.
		return  Constant.galleryImages.length ;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages match by identity because instantiateItem returns the inflated layout itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		if (imageLoader == null)
			imageLoader =AppController.getInstance().getImageLoader();

		inflater = (LayoutInflater) _activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated without attaching so that the view is added to the pager exactly once, below.
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);

		FeedImageView2 feedImageView = viewLayout
				.findViewById(R.id.imgDisplay);
		

		// A page with a null url shows no image.
		if (Constant.urls[position] != null) {
			feedImageView.setImageUrl(Constant.urls[position], imageLoader);
			
			feedImageView.setVisibility(View.VISIBLE);
			feedImageView
					.setResponseObserver(new FeedImageView2.ResponseObserver() {
						@Override
						public void onError() {
							Log.e("test", "error while loading");
						}

						@Override
						public void onSuccess() {
							Log.e("test", "success............ while loading");
						}
					});
		} else {
			feedImageView.setVisibility(View.GONE);
		}

		
		
		container.addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

}

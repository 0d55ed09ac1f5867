/*
 * Feeds a grid with one cell per FacultyData item, showing its name and, when an image URL is
 * present, loading that image into a FeedImageView through the shared Volley ImageLoader from
 * AppController. Cells are recycled through convertView, and item ids are simply positions.
 */
package com.torrirel.caps.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.torrirel.caps.R;
import com.torrirel.caps.model.FacultyData;
import com.torrirel.caps.volley.AppController;
import com.torrirel.caps.volley.FeedImageView;

import java.util.List;

public class FacultyAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<FacultyData> feedItems;
	/**
	 * Taken from the AppController singleton when the adapter is built; getView fetches it again
	 * if it is still null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	public FacultyAdapter(Activity activity, List<FacultyData> feedItems) {
		this.activity = activity;
		this.feedItems = feedItems;
	}

	@Override
	public int getCount() {
		return feedItems.size();
	}

	@Override
	public Object getItem(int location) {
		return feedItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.gridview_item_layout, null);
		if (imageLoader == null)
			imageLoader =AppController.getInstance().getImageLoader();

		FeedImageView feedImageView = convertView
				.findViewById(R.id.feedImage1);
		TextView feedImageName = convertView
				.findViewById(R.id.faculty_name);
		
		FacultyData item = feedItems.get(position);
		feedImageName.setText(item.getName());
		// Visibility is set in both branches because a recycled cell may still carry the previous
		// item's image or hidden state.
		if (item.getImage() != null) {
			Log.e("test", "inside getimage"+item.getImage());
			feedImageView.setImageUrl(item.getImage(), imageLoader);
			feedImageView.setVisibility(View.VISIBLE);
			// The observer only logs whether the load succeeded or failed; it does not change the
			// cell.
			feedImageView
					.setResponseObserver(new FeedImageView.ResponseObserver() {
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

		return convertView;
	}
}

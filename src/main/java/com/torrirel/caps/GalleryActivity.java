/*
 * Loads the gallery's picture addresses in the background and then hands them to a full-screen
 * pager. FetchGallery parses the list off the main thread. onPostExecute stores the urls and a
 * same-length empty bitmap array in Constant's static fields, and only after that creates the
 * pager's adapter. A failed call or unreadable JSON yields zero urls and so an empty pager.
 */
package com.torrirel.caps;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.torrirel.caps.adapter.FullScreenImageAdapter;
import com.torrirel.caps.constant.Constant;
import com.torrirel.caps.custom.CustomActivity;
import com.torrirel.caps.network.ServiceHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gallery: the portal's pictures, one full-screen page each.
 */
public class GalleryActivity extends CustomActivity {

	private static final String TAG = GalleryActivity.class.getSimpleName();
	private ViewPager mViewPager;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		getSupportActionBar().setTitle("Gallery");

		mViewPager = findViewById(R.id.pager);
		new FetchGallery().execute(Constant.BASE_URL_GALLERY);
	}

	private class FetchGallery extends AsyncTask<String, Void, String[]> {

		/** Reads the picture urls of {"GALLERY":[{"url"}]}. */
		@Override
		protected String[] doInBackground(String... params) {
			String jsonStr = new ServiceHandler().makeServiceCall(params[0],
					ServiceHandler.GET);
			if (jsonStr != null) {
				try {
					JSONArray array = new JSONObject(jsonStr)
							.getJSONArray("GALLERY");
					// Sized from the array, so an empty GALLERY gives a zero-length result rather
					// than null.
					String[] urls = new String[array.length()];
					for (int i = 0; i < urls.length; i++)
						urls[i] = array.getJSONObject(i).getString("url");
					return urls;
				} catch (JSONException e) {
					// An item without a url discards the whole list: the method then returns the
					// empty array, not the urls read so far.
					Log.e(TAG, "gallery list unreadable", e);
				}
			}
			return new String[0];
		}

		/** Fills urls and galleryImages together before the pager asks for its pages. */
		@Override
		protected void onPostExecute(String[] urls) {
			Constant.urls = urls;
			// One null slot per url, so three urls give three empty slots, index-aligned with
			// urls.
			Constant.galleryImages = new Bitmap[urls.length];
			mViewPager.setAdapter(new FullScreenImageAdapter(GalleryActivity.this));
		}
	}
}

/*
 * Shows a grid of faculty members read as JSON from the faculty address. onCreate binds the
 * adapter to the still-empty mFacultyList and then starts FetchFaculty. FetchFaculty fetches and
 * parses on a worker thread into a fresh list. Its onPostExecute, on the main thread, appends that
 * list to mFacultyList and notifies the adapter so the grid redraws. A failed call or unreadable
 * JSON leaves the grid empty.
 */
package com.torrirel.caps;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import com.torrirel.caps.adapter.FacultyAdapter;
import com.torrirel.caps.constant.Constant;
import com.torrirel.caps.custom.CustomActivity;
import com.torrirel.caps.model.FacultyData;
import com.torrirel.caps.network.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The faculty grid: each faculty member's picture and name, read from the portal.
 */
public class FacultyActivity extends CustomActivity {

	private static final String TAG = FacultyActivity.class.getSimpleName();
	/**
	 * Handed to the adapter in onCreate and filled only in onPostExecute, which then notifies the
	 * adapter.
	 */
	private List<FacultyData> mFacultyList = new ArrayList<FacultyData>();
	private FacultyAdapter mFacultyAdapter;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faculty);
		getSupportActionBar().setTitle("Faculty");

		mFacultyAdapter = new FacultyAdapter(this, mFacultyList);
		((GridView) findViewById(R.id.gridView)).setAdapter(mFacultyAdapter);
		// Started after the adapter exists, because onPostExecute calls notifyDataSetChanged on
		// it.
		new FetchFaculty().execute(Constant.BASE_URL_Faculty);
	}

	private class FetchFaculty extends AsyncTask<String, Void, List<FacultyData>> {

		/** Reads {"FACULTY":[{"name","url"}]}; a member without a url has no picture. */
		@Override
		protected List<FacultyData> doInBackground(String... params) {
			List<FacultyData> list = new ArrayList<FacultyData>();
			String jsonStr = new ServiceHandler().makeServiceCall(params[0],
					ServiceHandler.GET);
			// A null body from a failed call skips parsing and returns the empty list.
			if (jsonStr != null) {
				try {
					JSONArray array = new JSONObject(jsonStr)
							.getJSONArray("FACULTY");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						FacultyData facultyData = new FacultyData();
						facultyData.setName(item.getString("name"));
						// The null fallback stores null when an item has no url, whereas getString
						// would throw and end the parse.
						facultyData.setImage(item.optString("url", null));
						list.add(facultyData);
					}
				} catch (JSONException e) {
					// An item without a name stops the loop but keeps the members already added,
					// so a failing third item still leaves the first two.
					Log.e(TAG, "faculty list unreadable", e);
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<FacultyData> list) {
			// Runs on the main thread, the only place this list is changed.
			mFacultyList.addAll(list);
			mFacultyAdapter.notifyDataSetChanged();
		}
	}
}

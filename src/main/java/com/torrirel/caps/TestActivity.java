/*
 * Loads the list of files for one course and shows it in a ListView. onCreate reads the course key
 * from the "name" extra, sets the title and starts FetchFilesFromServer with url(name). The task
 * fetches JSON off the main thread and turns the array stored under courseKey(name) into TestModel
 * rows. It then adds them to the adapter's list and refreshes it.
 */
package com.torrirel.caps;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrirel.caps.adapter.CustomTestAdapter;
import com.torrirel.caps.custom.CustomActivity;
import com.torrirel.caps.model.TestModel;
import com.torrirel.caps.network.ServiceHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends CustomActivity {

	private ListView mListView;
	private ArrayList<TestModel> mTestArrayList;
	private CustomTestAdapter mTestAdapter;

	/**
	 * ==============downloading file code===============
	 */
	Dialog dialog;
	ProgressBar pb;
	TextView cur_val;
	int downloadedSize = 0;
	int totalSize = 0;
	private static final String TAG = TestActivity.class.getSimpleName();
	private ProgressDialog pDialog;
	private TestActivity testActivity;
	String dwnload_file_path = "http://samples.example/sample_folder/sample_file.png";
	private ImageView mDownLoad;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);

		testActivity = this;
		mListView = findViewById(R.id.listView);
		mTestArrayList = new ArrayList<TestModel>();

		mTestAdapter = new CustomTestAdapter(this, mTestArrayList);

		mListView.setAdapter(mTestAdapter);

		// Throws if the activity was started without extras; a missing "name" gives null, on which
		// courseKey then throws. The background task reads this field later.
		name = getIntent().getExtras().getString("name");
		Log.d("1", "Name2==" + name);
		getSupportActionBar().setTitle(courseKey(name) + title());
		new FetchFilesFromServer().execute(url(name));

	}

	/** The address of the course's list; ScheduleActivity overrides it and the title. */
	String url(String name) {
		return "http://institute.example/portal/webservice/test.php/" + name;
	}

	String title() {
		return " Test Papers ";
	}

	/**
	 * Maps a lower-case key to the upper-case JSON key, for example "cma" to "CMA"; any other key
	 * yields an empty string.
	 */
	String courseKey(String name) {

		String act_name = "";
		if (name.equals("ca")) {
			act_name = "CA";
		}
		if (name.equals("cs"))

		{
			act_name = "CS";
		}

		if (name.equals("cma"))

		{
			act_name = "CMA";
		}

		if (name.equals("ssc"))

		{
			act_name = "SSC";
		}
		if (name.equals("other"))

		{
			act_name = "OTHER";
		}
		return act_name;

	}
	String name;
	String json_name;

	public class FetchFilesFromServer extends AsyncTask<String, Void, Void> {

		/** The parsed rows, handed to the adapter's list on the main thread. */
		private ArrayList<TestModel> rows = new ArrayList<TestModel>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in the activity field so onPostExecute can dismiss it.
			pDialog = new ProgressDialog(TestActivity.this);
			pDialog.setTitle("Loading..");
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {

			String url = params[0];
			Log.d(TAG, "url is" + url);
			ServiceHandler sh = new ServiceHandler();
			String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

			// A null reply leaves rows empty, so the list stays blank and the dialog still closes.
			if (jsonStr != null) {
				parseJson(jsonStr);
			}

			return null;
		}

		private void parseJson(String jsonStr) {

			Log.d(TAG, "parseJsonserver data=" + jsonStr);
			if (jsonStr != null) {
				try {

					// The reply must be an object holding the array under this key, for example
					// {"CMA":[{"name":...,"url":...,"extension":...}]}; a missing key throws
					// JSONException and no rows are added.
					json_name = courseKey(name);

					Log.d(TAG, "JSON NAME==" + json_name);
					JSONObject jsonObj = new JSONObject(jsonStr);
					JSONArray jsonArray = jsonObj
							.getJSONArray(json_name);
					// Each element needs all three string fields; a missing one throws
					// JSONException, which ends the loop but keeps the rows added before it.
					for (int i = 0; i < jsonArray.length(); i++) {

						TestModel testModel = new TestModel();

						JSONObject fileObject = jsonArray
								.getJSONObject(i);
						String filename = fileObject.getString("name");
						String url = fileObject.getString("url");
						String extension = fileObject.getString("extension");

						Log.d(TAG, "name" + filename);
						Log.d(TAG, "url" + url);
						testModel.setFileName(filename);
						testModel.setUrl(url);
						testModel.setExtension(extension);
						rows.add(testModel);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

		@Override
		protected void onPostExecute(Void response) {
			super.onPostExecute(response);

			// response is always null because doInBackground returns null; the data travels
			// through rows instead.
			Log.d(TAG, "server data=" + response);

			pDialog.dismiss();

			mTestArrayList.addAll(rows);
			mTestAdapter.notifyDataSetChanged();

		}
	}

}

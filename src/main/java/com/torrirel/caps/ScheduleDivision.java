/*
 * Shows five animated course tiles and routes taps. Four tiles open ScheduleActivity with a course
 * key in the "name" extra. The last tile downloads a fixed schedule PDF with the inner AsyncTask,
 * which writes it to pdf/caps_schedule.pdf on external storage. On success, its onPostExecute
 * calls showPdf, which builds that same path on its own, so the two paths must be kept in step.
 */
package com.torrirel.caps;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrirel.caps.custom.CustomActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ScheduleDivision extends CustomActivity {

	LinearLayout caLinearLay, csLinearLay, cmaLinearLay, xiiLinearLay,
			otherLinearLay;
	TextView nametext;
	String name;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.middle);
		getSupportActionBar().setTitle("Batch Schedule");

		caLinearLay = findViewById(R.id.layout_ca);
		csLinearLay = findViewById(R.id.layout_cs);
		cmaLinearLay = findViewById(R.id.layout_cma);
		xiiLinearLay = findViewById(R.id.layout_xii);
		otherLinearLay = findViewById(R.id.layout_other);
		// Each tile gets a different entrance animation, and all five start together when the
		// screen opens.
		Animation animation1 = AnimationUtils.loadAnimation(this,
				R.anim.grow_from_top);
		Animation animation2 = AnimationUtils.loadAnimation(this,
				R.anim.grow_from_middle);
		Animation animation3 = AnimationUtils.loadAnimation(this,
				R.anim.grow_from_bottom);
		Animation animation4 = AnimationUtils.loadAnimation(this,
				R.anim.grow_from_middle_horizontaly);
		Animation animation5 = AnimationUtils.loadAnimation(this,
				R.anim.slide_lef_to_right);

		caLinearLay.startAnimation(animation1);
		csLinearLay.startAnimation(animation5);
		cmaLinearLay.startAnimation(animation3);
		xiiLinearLay.startAnimation(animation4);
		otherLinearLay.startAnimation(animation2);

		// Runs after setContentView because it registers the tiles by their ids in this layout,
		// which is what lets onClick receive their taps.
		init();

	}

	private void init() {
		setTouchNClick(R.id.layout_ca);
		setTouchNClick(R.id.layout_cs);
		setTouchNClick(R.id.layout_cma);
		setTouchNClick(R.id.layout_xii);
		setTouchNClick(R.id.layout_other);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.layout_ca:
			Intent caIntent = new Intent(ScheduleDivision.this,
					ScheduleActivity.class);
			caIntent.putExtra("name", "ca");
			startActivity(caIntent);
			break;

		case R.id.layout_cs:
			Intent csIntent = new Intent(ScheduleDivision.this,
					ScheduleActivity.class);
			csIntent.putExtra("name", "cs");
			startActivity(csIntent);
			break;

		case R.id.layout_cma:
			Intent cmaIntent = new Intent(ScheduleDivision.this,
					ScheduleActivity.class);
			cmaIntent.putExtra("name", "cma");
			startActivity(cmaIntent);
			break;

		case R.id.layout_xii:
			Intent xiiIntent = new Intent(ScheduleDivision.this,
					ScheduleActivity.class);
			// The xii tile sends the key "ssc", not "xii".
			xiiIntent.putExtra("name", "ssc");
			startActivity(xiiIntent);
			break;

		case R.id.layout_other:
			// This tile opens no screen directly; the task downloads the file and opens it when
			// done. The case then falls through to default, which only breaks.
			new DownloadFileFromURL(getApplicationContext())
					.execute(file_url);
		default:
			break;
		}
	}
	public class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Built with the activity rather than mContext because a dialog needs an activity window;
		 * the toast below can use the application context.
		 */
		ProgressDialog pd = new ProgressDialog(ScheduleDivision.this,
				ProgressDialog.THEME_HOLO_DARK);
		Context mContext;

		public DownloadFileFromURL(Context context) {

			mContext = context;

		}

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Toast.makeText(mContext, "Opening PDF........", Toast.LENGTH_LONG)
					.show();

			pd.setTitle("Downloading Schedule PDF");
			pd.setMessage("Please Wait for a While....");
			pd.show();
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {

				String root = Environment.getExternalStorageDirectory()
						.toString();
				File myDir = new File(root, "pdf");
				myDir.mkdir();

				File file = new File(myDir, "caps_schedule.pdf");
				try {
					file.createNewFile();
				} catch (IOException e1) {

					e1.printStackTrace();
				}
				URL url = new URL(f_url[0]);

				URLConnection connection = url.openConnection();

				connection.connect();
				// getting file length
				int lengthOfFile = connection.getContentLength();

				// input stream to read file - with 8k buffer; both streams close
				// with the try, the input with its connection
				try (InputStream input = new BufferedInputStream(
						connection.getInputStream(), 8192);
						// Output stream to write file
						OutputStream output = new FileOutputStream(file)) {

					byte data[] = new byte[1024];

					// Each chunk publishes total*100/lengthOfFile; for example, 512 of 2048 bytes
					// gives 25. total is a long, so the multiply does not overflow for large
					// files. A reported length of 0 makes the division throw ArithmeticException,
					// which the outer catch turns into a null result, and an unknown length of -1
					// gives negative values.
					long total = 0;

					// read returns -1 at end of stream; only the count bytes actually read are
					// written, since the last chunk is usually shorter than 1024.
					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress("" + (int) ((total * 100) / lengthOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();
				}
				return file.getPath();

			} catch (Exception e) {
				// Any failure, such as a bad URL or an I/O error mid-transfer, lands here and
				// leads to a null result. A partly written file may remain on disk.
				Log.e("Error: ", String.valueOf(e));

			}

			return null;
		}

		/**
		 * Progress strings are discarded; the dialog shows only its fixed title and message.
		 */
		@Override
		protected void onProgressUpdate(String... progress) {

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String filePath) {
			super.onPostExecute(filePath);
			pd.dismiss();
			// null when the download failed: nothing whole to open
			if (filePath != null)
				showPdf();
			else
				Toast.makeText(mContext, "Download failed, please try again",
						Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up arrow returns to the parent activity and reports the item as
		// handled.
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Source of the schedule PDF for the last tile; it is passed as the task's only argument.
	 */
	private static String file_url = "http://institute.example/portal/admin/uploaded/schedule_other.pdf";
	public void showPdf() {
		try {
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/pdf/caps_schedule.pdf");
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// Builds a file URI for the downloaded file and asks any app that handles
			// application/pdf to show it.
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "application/pdf");
			startActivity(intent);

		} 
		catch (Exception e) {
			// startActivity throws ActivityNotFoundException when no app can view PDFs; that, or
			// any other failure here, shows this hint instead of crashing.
			Toast.makeText(
					getApplicationContext(),
					"You dont have any software to open PDF........Please install any pdf reader",
					Toast.LENGTH_LONG).show();

		}
	}
}

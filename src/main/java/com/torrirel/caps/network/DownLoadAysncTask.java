/*
 * Copies the file at a url into external storage, then asks the system to open it. onPreExecute
 * shows a progress dialog on the main thread. doInBackground streams the body into the file in 8
 * KB chunks and returns whether it succeeded. onPostExecute closes the dialog and then either
 * shows a failure toast or starts an ACTION_VIEW intent whose type comes from the extension.
 */
package com.torrirel.caps.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a file to external storage as fileName.extension behind a progress dialog, then opens
 * it with a viewer for the extension's type, as ScheduleDivision does with its schedule PDF; a failed
 * download opens nothing and says so.
 */
public class DownLoadAysncTask extends AsyncTask<Void, Void, Boolean> {

	private static final String TAG = DownLoadAysncTask.class.getSimpleName();
	private Activity mActivity;
	private String mUrl;
	private String mExtension;
	private File mFile;
	private ProgressDialog pd;

	public DownLoadAysncTask(Activity activity, String url, String fileName,
			String extension) {
		mActivity = activity;
		mUrl = url;
		mExtension = extension;
		// The target is fileName, a dot and extension in the external storage root, e.g. "Law
		// Paper" and "doc" give "Law Paper.doc".
		mFile = new File(Environment.getExternalStorageDirectory(), fileName
				+ "." + extension);
	}

	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(mActivity);
		pd.setTitle("Downloading " + mFile.getName());
		pd.setMessage("Please Wait for a While....");
		pd.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Resources open in order, so a url that cannot be opened never creates the output file;
		// both streams are closed whether the copy ends or throws.
		try (InputStream input = new URL(mUrl).openStream();
				OutputStream output = new FileOutputStream(mFile)) {
			byte data[] = new byte[8192];
			int count;
			// read returns -1 at the end of the stream; only the count bytes actually read are
			// written.
			while ((count = input.read(data)) != -1)
				output.write(data, 0, count);
			return true;
		} catch (Exception e) {
			Log.e(TAG, "download of " + mUrl + " failed", e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		// The dialog is closed first on both the failure and the success path.
		pd.dismiss();
		if (!done) {
			Toast.makeText(mActivity, "Download failed, please try again",
					Toast.LENGTH_LONG).show();
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The type comes from the extension, e.g. "doc" gives application/msword.
			intent.setDataAndType(Uri.fromFile(mFile), MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(mExtension));
			mActivity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(
					mActivity,
					"You dont have any software to open PDF........Please install any pdf reader",
					Toast.LENGTH_LONG).show();
		}
	}
}

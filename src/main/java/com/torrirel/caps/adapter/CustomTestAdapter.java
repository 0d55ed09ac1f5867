/*
 * Binds a list of TestModel entries to rows built from the test_ca layout. Each row shows the
 * entry's file name, and its download image starts a DownLoadAysncTask with that entry's URL, name
 * and extension. The row count follows the size of the passed list, and rows are recycled through
 * convertView.
 */
package com.torrirel.caps.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrirel.caps.R;
import com.torrirel.caps.model.TestModel;
import com.torrirel.caps.network.DownLoadAysncTask;

import java.util.ArrayList;

public class CustomTestAdapter extends BaseAdapter{

	private Activity mActivity;
	
	private LayoutInflater inflater;
	
	ArrayList<TestModel> mTestList;
	
	public CustomTestAdapter(Activity activity, ArrayList<TestModel> list){
		mActivity = activity;
		mTestList = list;
	}
	@Override
	public int getCount() {
		return mTestList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is fetched once, on the first row, and kept for later rows.
		if (inflater == null)
			inflater = (LayoutInflater) mActivity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.test_ca, null);

		TextView fileName = convertView
				.findViewById(R.id.txtFileName);
		ImageView imageView = convertView.findViewById(R.id.img_Download);
		final TestModel testModel = mTestList.get(position);
		// A null file name makes toString throw here.
		String filename = testModel.getFileName().toString();
		fileName.setText(filename);
		// A new listener is set on every bind, so a recycled row downloads the item at its current
		// position, not the one it showed before.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DownLoadAysncTask(mActivity, testModel.getUrl(), testModel.getFileName(), testModel.getExtension()).execute();
			}
		});
		
		return convertView;
	}

}

/*
 * Shows a static "Why Caps" page from the whycaps layout; the action bar's up arrow returns to the
 * parent activity, and back behaves as usual.
 */
package com.torrirel.caps;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.torrirel.caps.custom.CustomActivity;

public class WhyCaps extends CustomActivity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whycaps);
		getSupportActionBar().setTitle("Why Caps");

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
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
}

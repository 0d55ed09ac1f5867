/*
 * Home screen with five tiles, each starting one screen, and a text view that shows the latest
 * broadcast message. The receiver is registered in onResume and unregistered in onPause, so
 * messages update the text only while the screen is in front. Each new message replaces the
 * previous text. Tiles are wired through setTouchNClick, which sends their clicks to onClick, and
 * onClick maps the tile id to the screen to start.
 */
package com.torrirel.caps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrirel.caps.custom.CustomActivity;
import com.torrirel.caps.pushnotification.CommonUtilities;

/**
 * The start: a tile for each part of the app, and the pushed messages that arrive while it is
 * shown.
 */
public class HomeActivity extends CustomActivity {

	/**
	 * Set in onCreate, before onResume registers the receiver that writes into it.
	 */
	TextView messageText;

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			messageText.setText(intent
					.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		messageText = findViewById(R.id.txt_message);

		setTouchNClick(R.id.layout_schedule);
		setTouchNClick(R.id.layout_test);
		setTouchNClick(R.id.layout_why);
		setTouchNClick(R.id.layout_faculty);
		setTouchNClick(R.id.layout_gallery);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app itself,
		// such as CommonUtilities' display action.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				CommonUtilities.DISPLAY_MESSAGE_ACTION), RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onPause() {
		// Pairs with the registration in onResume, so each resume registers the receiver exactly
		// once.
		unregisterReceiver(mHandleMessageReceiver);
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.layout_schedule:
			startActivity(new Intent(HomeActivity.this, ScheduleDivision.class));
			break;

		case R.id.layout_test:
			startActivity(new Intent(HomeActivity.this, TestDivision.class));
			break;

		case R.id.layout_why:
			startActivity(new Intent(HomeActivity.this, WhyCaps.class));
			break;

		case R.id.layout_faculty:
			startActivity(new Intent(HomeActivity.this, FacultyActivity.class));
			break;

		case R.id.layout_gallery:
			startActivity(new Intent(HomeActivity.this, GalleryActivity.class));
			break;

		// A click on any other view starts nothing.
		default:
			break;
		}
	}
}

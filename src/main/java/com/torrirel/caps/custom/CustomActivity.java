package com.torrirel.caps.custom;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of every screen: the action bar shows Up where the manifest names a parent, and
 * setTouchNClick makes a view a tile that dims while touched and reports its click to onClick.
 */
public class CustomActivity extends AppCompatActivity implements
		View.OnClickListener {

	private final View.OnTouchListener mTouchEffect = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				view.setAlpha(0.6f);
			else if (event.getAction() != MotionEvent.ACTION_MOVE)
				view.setAlpha(1f);
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (NavUtils.getParentActivityName(this) != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void setTouchNClick(int id) {
		View view = findViewById(id);
		view.setOnClickListener(this);
		view.setOnTouchListener(mTouchEffect);
	}

	/** Screens override this and switch on the view's id. */
	@Override
	public void onClick(View view) {
	}
}

/*
 * Shows five animated course tiles; each tap opens TestActivity with a course key in the "name"
 * extra, and that screen fetches and lists the course's test papers. It uses the same tile ids and
 * animations as ScheduleDivision but the middle_test layout, and its last tile opens a list for
 * "other" instead of downloading a file.
 */
package com.torrirel.caps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrirel.caps.custom.CustomActivity;

public class TestDivision extends CustomActivity {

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
		setContentView(R.layout.middle_test);
		getSupportActionBar().setTitle("Test");

		caLinearLay = findViewById(R.id.layout_ca);
		csLinearLay = findViewById(R.id.layout_cs);
		cmaLinearLay = findViewById(R.id.layout_cma);
		xiiLinearLay = findViewById(R.id.layout_xii);
		otherLinearLay = findViewById(R.id.layout_other);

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

		// Each tile starts a different entrance animation at the same moment.
		caLinearLay.startAnimation(animation1);
		csLinearLay.startAnimation(animation5);
		cmaLinearLay.startAnimation(animation3);
		xiiLinearLay.startAnimation(animation4);
		otherLinearLay.startAnimation(animation2);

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
			// The keys passed here must be ones courseKey recognises; otherwise the JSON lookup
			// uses an empty key and finds no array.
			Intent caIntent = new Intent(TestDivision.this, TestActivity.class);
			caIntent.putExtra("name", "ca");
			startActivity(caIntent);
			break;

		case R.id.layout_cs:
			Intent csIntent = new Intent(TestDivision.this, TestActivity.class);
			csIntent.putExtra("name", "cs");
			startActivity(csIntent);
			break;

		case R.id.layout_cma:
			Intent cmaIntent = new Intent(TestDivision.this, TestActivity.class);
			cmaIntent.putExtra("name", "cma");
			startActivity(cmaIntent);
			break;

		// This tile sends "ssc", which TestActivity maps to the JSON key "SSC".
		case R.id.layout_xii:
			Intent xiiIntent = new Intent(TestDivision.this, TestActivity.class);
			xiiIntent.putExtra("name", "ssc");
			startActivity(xiiIntent);
			break;

		case R.id.layout_other:
			Intent otherIntent = new Intent(TestDivision.this,
					TestActivity.class);
			// TestActivity maps "other" to the key "OTHER"; the case then falls through to
			// default, which only breaks.
			otherIntent.putExtra("name", "other");
			startActivity(otherIntent);
		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow navigates to the parent activity; returning true marks the item as handled.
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

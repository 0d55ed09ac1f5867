package com.torrirel.caps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrirel.caps.pushnotification.CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Clicks each tile and returns the intent that it starts. */
	private static Intent[] click(Activity activity, int... tiles) {
		Intent[] started = new Intent[tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			activity.findViewById(tiles[i]).performClick();
			started[i] = shadowOf(activity).getNextStartedActivity();
		}
		return started;
	}

	@Test
	public void homeOpensEachScreen() {
		Intent[] started = click(Robolectric.setupActivity(HomeActivity.class),
				R.id.layout_schedule, R.id.layout_test, R.id.layout_why, R.id.layout_faculty,
				R.id.layout_gallery);
		Class<?>[] screens = { ScheduleDivision.class, TestDivision.class, WhyCaps.class,
				FacultyActivity.class, GalleryActivity.class };
		for (int i = 0; i < screens.length; i++)
			assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
	}

	@Test
	public void scheduleTilesOpenCourseSchedules() {
		ScheduleDivision division = Robolectric.setupActivity(ScheduleDivision.class);
		assertEquals("Batch Schedule", division.getSupportActionBar().getTitle());
		Intent[] started = click(division, R.id.layout_ca, R.id.layout_cs, R.id.layout_cma,
				R.id.layout_xii);
		String[] names = { "ca", "cs", "cma", "ssc" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(ScheduleActivity.class.getName(), started[i].getComponent().getClassName());
			assertEquals(names[i], started[i].getStringExtra("name"));
		}
	}

	@Test
	public void testTilesOpenCourseTests() {
		TestDivision division = Robolectric.setupActivity(TestDivision.class);
		assertEquals("Test", division.getSupportActionBar().getTitle());
		Intent[] started = click(division, R.id.layout_ca, R.id.layout_cs, R.id.layout_cma,
				R.id.layout_xii, R.id.layout_other);
		String[] names = { "ca", "cs", "cma", "ssc", "other" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(TestActivity.class.getName(), started[i].getComponent().getClassName());
			assertEquals(names[i], started[i].getStringExtra("name"));
		}
	}

	@Test
	public void whyCapsShowsItsPage() {
		WhyCaps whyCaps = Robolectric.setupActivity(WhyCaps.class);
		assertEquals("Why Caps", whyCaps.getSupportActionBar().getTitle());
		ViewGroup page = (ViewGroup) ((ViewGroup) whyCaps.findViewById(android.R.id.content))
				.getChildAt(0);
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith("Caps coaches"));
	}

	@Test
	public void upLeadsToHome() {
		for (Class<? extends AppCompatActivity> screen : new Class[] { ScheduleDivision.class,
				TestDivision.class, WhyCaps.class }) {
			AppCompatActivity activity = Robolectric.setupActivity(screen);
			assertTrue((activity.getSupportActionBar().getDisplayOptions()
					& ActionBar.DISPLAY_HOME_AS_UP) != 0);
			assertEquals(HomeActivity.class.getName(),
					NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
		}
	}

	@Test
	public void pushedMessageShowsOnHome() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		CommonUtilities.displayMessage(home.getApplicationContext(), "Class at 9 tomorrow");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Class at 9 tomorrow",
				((TextView) home.findViewById(R.id.txt_message)).getText().toString());
	}
}

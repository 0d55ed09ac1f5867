/*
 * Robolectric tests of navigation: the home tiles, the two course divisions' tiles, the WhyCaps
 * page and pushed messages. A tile click is checked through the next started-activity intent the
 * shadow records. That intent is then built and set up to inspect the action bar title and the Up
 * parent. The push test sends a message through CommonUtilities and idles the main looper so the
 * broadcast reaches the registered receiver.
 */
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

	/**
	 * Returns null when the click started nothing; each call takes that intent off the shadow's
	 * queue, so later clicks see only their own.
	 */
	private static Intent click(Activity activity, int tile) {
		activity.findViewById(tile).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String tileText(Activity activity, int tile) {
		// Expects each tile to be a ViewGroup whose first child is its label TextView.
		return ((TextView) ((ViewGroup) activity.findViewById(tile)).getChildAt(0)).getText().toString();
	}

	/** Each home tile opens a screen titled as the tile, whose Up leads back home. */
	@Test
	public void homeOpensEachScreenAndUpLeadsBack() throws Exception {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		for (int tile : new int[] { R.id.layout_schedule, R.id.layout_test, R.id.layout_why,
				R.id.layout_faculty, R.id.layout_gallery }) {
			Intent intent = click(home, tile);
			// The class is resolved by name from the intent, and the screen is built with that
			// same intent so its extras reach it.
			AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent).setup().get();
			// The screen title must equal the tile's label text.
			assertEquals(tileText(home, tile), screen.getSupportActionBar().getTitle());
			assertTrue((screen.getSupportActionBar().getDisplayOptions()
					& ActionBar.DISPLAY_HOME_AS_UP) != 0);
			assertEquals(HomeActivity.class.getName(),
					NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
		}
	}

	/** The course tiles, in order, open screen with the names given. */
	private static void assertCourseTilesOpen(Class<? extends Activity> division,
			Class<?> screen, String... names) {
		Activity activity = Robolectric.setupActivity(division);
		int[] tiles = { R.id.layout_ca, R.id.layout_cs, R.id.layout_cma, R.id.layout_xii,
				R.id.layout_other };
		// The loop runs over the names, not the tiles, so the schedule check with four names never
		// clicks the fifth tile.
		for (int i = 0; i < names.length; i++) {
			Intent started = click(activity, tiles[i]);
			assertEquals(screen.getName(), started.getComponent().getClassName());
			// The course key arrives as the "name" extra.
			assertEquals(names[i], started.getStringExtra("name"));
		}
	}

	@Test
	public void scheduleTilesOpenCourseSchedules() {
		assertCourseTilesOpen(ScheduleDivision.class, ScheduleActivity.class, "ca", "cs", "cma",
				"ssc");
	}

	@Test
	public void testTilesOpenCourseTests() {
		assertCourseTilesOpen(TestDivision.class, TestActivity.class, "ca", "cs", "cma", "ssc",
				"other");
	}

	@Test
	public void whyCapsShowsItsPage() {
		WhyCaps whyCaps = Robolectric.setupActivity(WhyCaps.class);
		ViewGroup page = (ViewGroup) ((ViewGroup) whyCaps.findViewById(android.R.id.content))
				.getChildAt(0);
		// Only the start of the page's first text is checked.
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith("Caps coaches"));
	}

	@Test
	public void pushedMessageShowsOnHome() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		CommonUtilities.displayMessage(home.getApplicationContext(), "Class at 9 tomorrow");
		// Broadcast delivery is posted to the main looper; without idling, the text would still be
		// empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Class at 9 tomorrow",
				((TextView) home.findViewById(R.id.txt_message)).getText().toString());
	}
}

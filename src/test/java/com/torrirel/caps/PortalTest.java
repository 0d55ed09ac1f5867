/*
 * Robolectric tests of the network work: course paper and schedule lists, downloading a row's
 * file, the schedule PDF tile, the faculty grid and the gallery. Before each test a temporary
 * folder is filled with small files and a local server is started over it. The JVM's http proxy
 * properties are then pointed at that server, so the app's own addresses reach it. waitUntil polls
 * by advancing the main looper while background tasks run on real threads. The server is stopped
 * after every test.
 */
package com.torrirel.caps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torrirel.caps.adapter.FacultyAdapter;
import com.torrirel.caps.model.FacultyData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import portal.Portal;

/** The network jobs, against the stand-in portal serving a folder of made-up files. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Started fresh for each test and stopped in stopPortal; portalDownListsNothing also stops it
	 * early.
	 */
	private HttpServer portal;
	private byte[] picture;

	@Before
	public void startPortal() throws Exception {
		// A real PNG from the app's resources, so loading it yields an actual bitmap.
		picture = Files.readAllBytes(new File("src/main/res/drawable/download.png").toPath());
		put("test/ca/Accounts Paper 1.pdf", "accounts".getBytes());
		put("test/ca/Law Paper.doc", "law".getBytes());
		put("schedule/cs/June Batch.pdf", "june".getBytes());
		put("portal/admin/uploaded/schedule_other.pdf", "%PDF-other".getBytes());
		put("faculty/Anita Rao.png", picture);
		put("faculty/Vikram Shah.png", picture);
		for (String name : new String[] { "one", "two", "three" })
			put("gallery/" + name + ".png", picture);
		// Port 0 lets the server pick a free port, which is read back for the proxy setting.
		portal = Portal.start(0, folder.getRoot());
		// Only the http proxy is set, so plain-http requests go to the local server whatever host
		// they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + portal.getAddress().getPort());
	}

	@After
	public void stopPortal() {
		portal.stop(0);
	}

	private void put(String path, byte[] bytes) throws Exception {
		File file = new File(folder.getRoot(), path);
		// Creates missing folders first, e.g. test/ca/ for the first paper.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
	}

	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		boolean ok = false;
		// At most 300 rounds, each advancing the main looper 100 ms and sleeping 10 ms so worker
		// threads progress; the assignment inside the condition keeps the last result for the
		// assert.
		for (int i = 0; i < 300 && !(ok = done.getAsBoolean()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		assertTrue(ok);
	}

	/** Opens a course's list and returns it once loaded. */
	private ListView open(Class<? extends Activity> screen, String name) throws Exception {
		Activity activity = Robolectric.buildActivity(screen,
				new Intent().putExtra("name", name)).setup().get();
		// Treats the latest dialog being closed as the end of loading.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return activity.findViewById(R.id.listView);
	}

	private static String text(Adapter adapter, int position, int id) {
		return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
	}

	/**
	 * True only when the drawable holds an actual bitmap, so a cleared view does not count.
	 */
	private static boolean showsPicture(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
	}

	@Test
	public void courseListsItsPapers() throws Exception {
		ListView list = open(TestActivity.class, "ca");
		// Two files sit under test/ca and the server sorts them, so index 0 is the accounts paper,
		// listed without its extension.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Accounts Paper 1", text(list.getAdapter(), 0, R.id.txtFileName));
		assertEquals("Law Paper", text(list.getAdapter(), 1, R.id.txtFileName));
	}

	@Test
	public void papersReachTheListOnlyWithItsNotice() throws Exception {
		// the fetch is held, then run on its own thread while the main thread waits
		List<Runnable> fetch = new ArrayList<Runnable>();
		// Tasks handed to the executor are collected instead of run, so the test controls when the
		// fetch happens.
		ShadowPausedAsyncTask.overrideExecutor(fetch::add);
		Activity activity = Robolectric.buildActivity(TestActivity.class,
				new Intent().putExtra("name", "ca")).setup().get();
		ListView list = activity.findViewById(R.id.listView);
		// The single collected task is the list fetch from onCreate; after join, its background
		// work has finished.
		Thread background = new Thread(fetch.get(0));
		background.start();
		background.join();
		// Zero here shows the result still waits for the step posted to the main thread.
		assertEquals(0, list.getAdapter().getCount());
		// Idling runs the posted result delivery, after which the list shows both papers.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
	}

	@Test
	public void courseWithoutPapersListsNothing() throws Exception {
		// No test/cma folder exists, so the server answers with an empty array.
		assertEquals(0, open(TestActivity.class, "cma").getAdapter().getCount());
	}

	@Test
	public void portalDownListsNothing() throws Exception {
		// With the server stopped, the fetch fails and the list stays empty.
		portal.stop(0);
		assertEquals(0, open(TestActivity.class, "ca").getAdapter().getCount());
	}

	@Test
	public void courseListsItsSchedules() throws Exception {
		ListView list = open(ScheduleActivity.class, "cs");
		// The title joins the upper-cased course with the schedule title, so cs gives CS Batch
		// Schedule.
		assertEquals("CS Batch Schedule",
				((ScheduleActivity) list.getContext()).getSupportActionBar().getTitle());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("June Batch", text(list.getAdapter(), 0, R.id.txtFileName));
	}

	@Test
	public void rowDownloadsAndOpensItsFile() throws Exception {
		ListView list = open(TestActivity.class, "ca");
		// Row 1 is the .doc paper; clicking its download image starts the download.
		list.getAdapter().getView(1, null, list).findViewById(R.id.img_Download).performClick();
		Activity activity = (Activity) list.getContext();
		Intent[] viewer = new Intent[1];
		// A lambda cannot assign a local, so the intent found is kept in a one-element array.
		waitUntil(() -> (viewer[0] = shadowOf(activity).getNextStartedActivity()) != null);
		File file = new File(Environment.getExternalStorageDirectory(), "Law Paper.doc");
		assertArrayEquals("law".getBytes(), Files.readAllBytes(file.toPath()));
		assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
		assertEquals("application/msword", viewer[0].getType());
		assertEquals(file.getPath(), viewer[0].getData().getPath());
	}

	@Test
	public void otherTileDownloadsAndOpensSchedulePdf() throws Exception {
		ScheduleDivision division = Robolectric.setupActivity(ScheduleDivision.class);
		division.findViewById(R.id.layout_other).performClick();
		Intent[] viewer = new Intent[1];
		waitUntil(() -> (viewer[0] = shadowOf(division).getNextStartedActivity()) != null);
		// This tile writes caps_schedule.pdf into a pdf subfolder of external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "pdf/caps_schedule.pdf");
		assertArrayEquals("%PDF-other".getBytes(), Files.readAllBytes(file.toPath()));
		assertEquals("application/pdf", viewer[0].getType());
	}

	@Test
	public void failedDownloadsOpenNoViewer() throws Exception {
		ListView list = open(TestActivity.class, "ca");
		// The files are removed after the list has loaded, so the row still exists but its
		// download finds nothing.
		new File(folder.getRoot(), "test/ca/Law Paper.doc").delete();
		new File(folder.getRoot(), "portal/admin/uploaded/schedule_other.pdf").delete();
		list.getAdapter().getView(1, null, list).findViewById(R.id.img_Download).performClick();
		waitUntil(() -> ShadowToast.showedToast("Download failed, please try again"));
		assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
		// Reset so the second wait needs a new toast rather than matching the first one.
		ShadowToast.reset();
		ScheduleDivision division = Robolectric.setupActivity(ScheduleDivision.class);
		division.findViewById(R.id.layout_other).performClick();
		waitUntil(() -> ShadowToast.showedToast("Download failed, please try again"));
		assertNull(shadowOf(division).getNextStartedActivity());
	}

	@Test
	public void facultyShowsNamesAndPictures() throws Exception {
		FacultyActivity faculty = Robolectric.setupActivity(FacultyActivity.class);
		GridView grid = faculty.findViewById(R.id.gridView);
		// Two pictures under faculty/ give two members.
		waitUntil(() -> grid.getAdapter().getCount() == 2);
		assertEquals("Anita Rao", text(grid.getAdapter(), 0, R.id.faculty_name));
		assertEquals("Vikram Shah", text(grid.getAdapter(), 1, R.id.faculty_name));
		View row = grid.getAdapter().getView(0, null, grid);
		// The picture loads asynchronously, so it is polled for.
		waitUntil(() -> showsPicture((ImageView) row.findViewById(R.id.feedImage1)));
	}

	@Test
	public void facultyWithoutPictureHidesIt() {
		FacultyData data = new FacultyData();
		data.setName("Guest");
		// Any activity serves as context here; the member has no image url.
		View row = new FacultyAdapter(Robolectric.setupActivity(HomeActivity.class),
				Collections.singletonList(data)).getView(0, null, null);
		// A null image url hides the picture view entirely.
		assertEquals(View.GONE, row.findViewById(R.id.feedImage1).getVisibility());
	}

	@Test
	public void galleryPagesThroughEachPicture() throws Exception {
		GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
		ViewPager pager = gallery.findViewById(R.id.pager);
		// Waits for onPostExecute to set the adapter and for the pager to create a page.
		waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		// Three gallery files give three pages.
		assertEquals(3, pager.getAdapter().getCount());
		waitUntil(() -> showsPicture((ImageView) pager.getChildAt(0).findViewById(R.id.imgDisplay)));
	}
}

/*
 * Holds app-wide values: server endpoint URLs, section status labels, and mutable static fields
 * that screens use to share state such as gallery bitmaps and image URLs.
 */
package com.torrirel.caps.constant;

import android.graphics.Bitmap;

public class Constant {
	/**
	 * Non-final static fields stay null, or zero for notification_id, until some code assigns
	 * them, so any reader must run after that assignment.
	 */
	public static String imei;
	public static final String SERVER_URL = "http://portal.example/app/admin/gcm_server_php/register.php";
	public static final String BASE_URL = "http://portal.example/app/webservice/index.php";
	public static final String BASE_URL_GALLERY = "http://portal.example/app/webservice/index.php/gallery";
	public static final String BASE_URL_FACULTY_DETAILS = "http://portal.example/app/webservice/index.php/faculty_detail/";
	public static final String BASE_URL_Faculty = "http://portal.example/app/webservice/index.php/faculty";
	public static final String BASE_URL_SCHEDULE = "http://portal.example/app/webservice/schedule.php";
	public static final String BASE_URL_TEST = "http://portal.example/app/webservice/test.php";
	public static final String BASE_URL_RESULT = "http://portal.example/app/webservice/result.php/result";
	public static final String FILE_URL = "http://portal.example/app/admin/uploaded/schedule_other.pdf";
	
	public static final String gallery_status = "Gallary";
	public static final String result_status = "Result";
	public static final String batch_status = "Batch";
	public static final String test_status = "Test";
	public static final String faculty_status = "Faculty";

	/**
	 * FullScreenImageAdapter pairs galleryImages and urls by index, so fill them together and in
	 * the same order.
	 */
	public static Bitmap[] galleryImages;
	public static Bitmap[] images;
	/**
	 * FullScreenImageAdapter reads urls by pager position; a null entry hides that page's image
	 * instead of loading it.
	 */
	public static String[] urls;
	public static String emailOfUser;

public static int notification_id;
}

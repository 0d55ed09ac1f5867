package com.torrirel.caps.network;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the body of a portal address.
 */
public class ServiceHandler {

	private static final String TAG = ServiceHandler.class.getSimpleName();
	/** The only method the portal is called with. */
	public static final int GET = 1;

	/**
	 * @return the body of a GET on url, or null when the call fails
	 */
	public String makeServiceCall(String url, int method) {
		try (InputStream input = new URL(url).openStream()) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte data[] = new byte[8192];
			int count;
			while ((count = input.read(data)) != -1)
				output.write(data, 0, count);
			return output.toString("UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "call to " + url + " failed", e);
			return null;
		}
	}
}

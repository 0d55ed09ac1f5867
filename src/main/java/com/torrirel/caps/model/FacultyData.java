package com.torrirel.caps.model;

/**
 * A faculty member: the name, and the url of the picture or null when there is none.
 */
public class FacultyData {

	private String mName;
	private String mImge;

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setImge(String imge) {
		mImge = imge;
	}

	public String getImge() {
		return mImge;
	}
}

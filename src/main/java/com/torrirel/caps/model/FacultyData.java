package com.torrirel.caps.model;

/**
 * A faculty member: the name, and the url of the picture or null when there is none.
 */
public class FacultyData {

	private String mName;
	private String mImage;

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setImage(String image) {
		mImage = image;
	}

	public String getImage() {
		return mImage;
	}
}

package com.torrirel.caps.model;

/**
 * This is the model class which store data of the test
 * 
 *
 */
public class TestModel {

	/**
	 * Fields stay null, and the id 0, until set. CustomTestAdapter calls toString on the file
	 * name, so set it before the model is listed.
	 */
	private String mFileName;
	private String mUrl;
	private int mId;
	/**
	 * The extension is kept apart from the name and passed as its own argument to
	 * DownLoadAysncTask.
	 */
	private String mExtension;

	/**
	 * @param filename
	 * sets the Name of the file
	 */
	public void setFileName(String filename) {
		mFileName = filename;
	}

	/**
	 * @return
	 * return the name of the file
	 */
	public String getFileName() {
		return mFileName;
	}

	/**
	 * @param url
	 * sets url of the file
	 */
	public void setUrl(String url) {
		mUrl = url;
	}
	
	/**
	 * @return
	 * return url of the file
	 */
	public String getUrl() {
		return mUrl;
	}
	
	/**
	 * @param id
	 * sets id of the file
	 */
	public void setId(int id) {
		mId = id;
	}
	
	/**
	 * @return
	 * return id of the file
	 */
	public int getId() {
		return mId;
	}
	
	/**
	 * @param extension
	 * sets extension of the file
	 */
	public void setExtension(String extension) {
		mExtension = extension;
	}
	
	/**
	 * @return
	 * return extension of the file
	 */
	public String getExtension() {
		return mExtension;
	}
}

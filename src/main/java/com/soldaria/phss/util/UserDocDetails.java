/*
 * Describes one user document, with its name, image path and added time, as read-only strings.
 */
package com.soldaria.phss.util;

public class UserDocDetails {

	/**
	 * These empty defaults are always replaced by the constructor, which stores whatever it is
	 * given, null included.
	 */
	String user = "";
	String docName = "";
	String imagePath = "";
	String docAddedTime = "";

	public UserDocDetails(String user, String docName, String imagePath, String docAddedTime) {
	
		this.user = user;
		this.docName = docName;
		this.imagePath = imagePath;
		this.docAddedTime = docAddedTime;

	}

	public String getUser() {
		return user;
	}

	public String getDocName() {
		return docName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getDocAddedTime() {
		return docAddedTime;
	}
	
}

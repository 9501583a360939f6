/*
 * Holds one tweet's id, text, time and image URL as strings, fixed at construction and read
 * through getters.
 */
package com.soldaria.phss.util;

public class TweetsHandlingClass {

	
String id;
String time;
String text;
String imageUrl;
	/**
	 * Text comes before time here.
	 */
	public TweetsHandlingClass(String id,String text, String time,String imageUrl) {
		
		this.id=id;
		this.time = time;
		this.text = text;
		this.imageUrl=imageUrl;
		
	}
	public String getTime() {
		return time;
	}
	public String getText() {
		return text;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getId() {
		return id;
	}
}

/*
 * Gathers YouTube settings as static constants: a developer key and several video codes that other
 * classes read directly.
 */
package com.soldaria.phss.util;

public class YouTubeConfig {

	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	
	public static final String YOUTUBE_VIDEO_CODE = "04kuGKiDmxE";
	public static final String YOUTUBE_VIDEO_CODE1 = "8dSVg3_chEc";
	public static final String YOUTUBE_VIDEO_CODE2 = "vEdtHZwLKZ8";
	public static final String YOUTUBE_VIDEO_CODE3 = "vboG7lRgE7s";

}

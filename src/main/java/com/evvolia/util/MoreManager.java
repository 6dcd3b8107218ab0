/*
 * Stores the activity, platform, image format and version passed to init; each call replaces the
 * earlier values, and the class does nothing else with them.
 */
package com.evvolia.util;

import android.app.Activity;

// Keeps what the "more games" list is to be built from.
public class MoreManager {

	private Activity activity;
	private String platform;
	private String imageFormat;
	private int version;

	public void init(Activity activity, String platform, String imageFormat, int version) {
		this.activity = activity;
		this.platform = platform;
		this.imageFormat = imageFormat;
		this.version = version;
	}
}

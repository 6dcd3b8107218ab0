/*
 * Opens one fixed YouTube channel page by starting a VIEW intent from the given activity.
 */
package com.evvolia.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YoutubePage {

	public static void openYoutubePage(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@examplegames")));
	}
}

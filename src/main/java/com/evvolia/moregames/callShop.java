/*
 * Builds, without starting them, VIEW intents for Google Play store pages: the developer page,
 * whose id comes from the activity's string resources, and one app's details page.
 */
package com.evvolia.moregames;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evvolia.fourtype.R;

// Store pages of the developer and of one product.
public class callShop {

	public static Intent shopDeveloperSiteGoogle(Activity activity) {
		return new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/dev?id=" + activity.getString(R.string.developer_id)));
	}

	public static Intent shopProductGoogle(String packageName) {
		// packageName goes into the query as given.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
	}
}

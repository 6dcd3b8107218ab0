/*
 * Shows a one-button agreement dialog at start-up until the player accepts it, and keeps the
 * acceptance in private preferences.
 */
package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evvolia.fourtype.R;

// Asks once for the player's agreement to the terms of service and the privacy policy.
public class AgreeManager {

	private static final String KEY_AGREED = "agreed";

	public void init(Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences("agree", Context.MODE_PRIVATE);
		// A stored true skips the dialog for good; until then every call shows it again.
		if (prefs.getBoolean(KEY_AGREED, false)) {
			return;
		}
		// The dialog can't be cancelled and has only the agree button, so agreeing is the only way
		// to close it.
		new AlertDialog.Builder(activity)
				.setMessage(R.string.agree_message)
				.setCancelable(false)
				.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(KEY_AGREED, true).apply();
					}
				})
				.show();
	}
}

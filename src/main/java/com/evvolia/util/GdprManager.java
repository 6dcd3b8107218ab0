/*
 * Asks players whose mobile network is in one of the listed countries whether ads may be
 * personalised. The question comes once, and the answer is kept in private preferences.
 */
package com.evvolia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.evvolia.fourtype.R;

import java.util.Arrays;
import java.util.List;

// Asks a player in the EEA once whether ads may be personalised.
public class GdprManager {

	/**
	 * Lower-case two-letter codes, the form getNetworkCountryIso returns; the country comes from
	 * the network, not from the locale.
	 */
	private static final List<String> EEA = Arrays.asList("at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr",
			"de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se",
			"is", "li", "no");
	private static final String KEY_CONSENT = "personalised_ads";

	public void init(Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
		String country = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
		// Any stored answer ends the asking, so a refusal is not asked again either.
		if (!EEA.contains(country) || prefs.contains(KEY_CONSENT)) {
			return;
		}
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// One listener serves both buttons: agree stores true, disagree stores false.
				prefs.edit().putBoolean(KEY_CONSENT, which == DialogInterface.BUTTON_POSITIVE).apply();
			}
		};
		new AlertDialog.Builder(activity)
				.setMessage(R.string.gdpr_message)
				.setCancelable(false)
				.setPositiveButton(R.string.agree, answer)
				.setNegativeButton(R.string.disagree, answer)
				.show();
	}
}

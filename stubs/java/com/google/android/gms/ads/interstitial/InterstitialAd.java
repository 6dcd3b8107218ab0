// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial loads at once on the
// main thread; showing it starts its full-screen activity.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Always loads, without sending a request; the SDK's loads can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        activity.startActivity(new Intent("com.google.android.gms.ads.SHOW", Uri.fromParts("ad", adUnitId, null)));
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): a rewarded ad loads at once on the
// main thread; showing it starts its full-screen activity and grants its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String adUnitId;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        activity.startActivity(new Intent("com.google.android.gms.ads.SHOW", Uri.fromParts("ad", adUnitId, null)));
        // The reward is granted at once, unlike the SDK, which grants it only after the ad has
        // been watched.
        listener.onUserEarnedReward(new RewardItem(1));
    }
}

/*
 * Manages AdMob ads for one activity. Two banner views are laid over the game's content and stay
 * hidden until asked for. An interstitial and a rewarded ad are each shown once and then reloaded.
 * Visibility changes and the interstitial go through runOnUiThread.
 */
package com.evvolia.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

// Banner and middle ads over the game view, an interstitial and a rewarded ad.
public class Admob {

	/**
	 * Called when a rewarded ad has loaded, after every reload too, and with the amount of reward
	 * the player earned.
	 */
	public interface adRewardListenerCallback {
		void onRewardedVideoAdLoaded();
		void onRewarded(int amount);
	}

	private final Activity activity;
	private AdView bannerView;
	private AdView middleView;
	private String fullAdUnitId;
	private InterstitialAd fullAd;
	private String rewardAdUnitId;
	private adRewardListenerCallback rewardCallback;
	private RewardedAd rewardAd;

	public Admob(Activity activity) {
		this.activity = activity;
	}

	// top is an offset in a screen designHeight high, as the game lays out its scenes
	public void createBannerAd(AdSize adSize, int gravity, String adUnitId, int top, int designHeight) {
		// Example: heightPixels 1920, top 100 and designHeight 1280 give 1920*100/1280 = 150
		// pixels; multiplying first keeps the integer division from dropping the fraction.
		bannerView = addAdView(adSize, gravity, adUnitId,
				activity.getResources().getDisplayMetrics().heightPixels * top / designHeight);
	}

	public void createMiddleAd(AdSize adSize, int gravity, String adUnitId) {
		middleView = addAdView(adSize, gravity, adUnitId, 0);
	}

	private AdView addAdView(AdSize adSize, int gravity, String adUnitId, int topMargin) {
		AdView view = new AdView(activity);
		view.setAdSize(adSize);
		view.setAdUnitId(adUnitId);
		// Starts hidden; bannerOnlyView or middleOnlyView shows it.
		view.setVisibility(View.GONE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				adSize.getWidthInPixels(activity), adSize.getHeightInPixels(activity), gravity);
		params.topMargin = topMargin;
		// Added on top of the content view after whatever is already there, so children keep
		// creation order.
		activity.addContentView(view, params);
		view.loadAd(new AdRequest.Builder().build());
		return view;
	}

	public void createFullAd(String adUnitId) {
		fullAdUnitId = adUnitId;
		// If loading fails, fullAd stays null and fullOnlyView shows nothing.
		InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				fullAd = interstitialAd;
			}
		});
	}

	public void createRewardAd(String adUnitId, adRewardListenerCallback callback) {
		rewardAdUnitId = adUnitId;
		rewardCallback = callback;
		RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				rewardAd = rewardedAd;
				rewardCallback.onRewardedVideoAdLoaded();
			}
		});
	}

	/**
	 * Needs both createBannerAd and createMiddleAd to have run, since both views are used.
	 */
	public void resume() {
		bannerView.resume();
		middleView.resume();
	}

	public void pause() {
		bannerView.pause();
		middleView.pause();
	}

	public void destroy() {
		bannerView.destroy();
		middleView.destroy();
	}

	public void bannerOnlyView(final boolean show) {
		setVisible(bannerView, show);
	}

	public void middleOnlyView(final boolean show) {
		setVisible(middleView, show);
	}

	private void setVisible(final View view, final boolean show) {
		// runOnUiThread runs at once on the UI thread and posts otherwise, so callers on any
		// thread may use it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void fullOnlyView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each loaded interstitial is shown once; it is then dropped and a new one is
				// requested with the same unit id.
				if (fullAd == null) return;
				fullAd.show(activity);
				fullAd = null;
				createFullAd(fullAdUnitId);
			}
		});
	}

	public void admobsView(boolean banner, boolean middle, boolean full) {
		bannerOnlyView(banner);
		middleOnlyView(middle);
		if (full) fullOnlyView();
	}

	public void showRewardAd() {
		// Nothing happens until an ad has loaded; unlike fullOnlyView, this does not switch to the
		// UI thread.
		if (rewardAd == null) return;
		rewardAd.show(activity, new OnUserEarnedRewardListener() {
			@Override
			public void onUserEarnedReward(RewardItem rewardItem) {
				rewardCallback.onRewarded(rewardItem.getAmount());
			}
		});
		// The reference is dropped right after show starts and a new ad is loaded, so the shown
		// ad's earned-reward callback still fires later through rewardCallback.
		rewardAd = null;
		createRewardAd(rewardAdUnitId, rewardCallback);
	}
}

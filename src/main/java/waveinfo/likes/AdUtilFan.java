/*
 * Loads Facebook Audience Network banners and interstitials whose placement IDs come from the
 * default SharedPreferences, handing over to AdUtilAdmob when a key is empty or a load fails. The
 * banner chain runs FAN into fbadViewContainer, then AdMob into the same container through
 * BannerFailListener. facebookLoadBannerFailed is the FAN end of the AdMob-first chain and
 * attaches no failure listener. The three static fields keep only the most recent banner,
 * container and interstitial, each replaced on every call. Each load first passes the literal
 * "TEST_DEVICE_HASH" to AdSettings.addTestDevice.
 */
package waveinfo.likes;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class AdUtilFan {

	private static AdView adView;
	private static RelativeLayout adViewContainer;
	private static InterstitialAd interstitialAd;

	public static void facebookLoadBanner(final Context context, View view) {

		String fbbanner = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext())
				.getString("fbbanner", "");

		if (fbbanner.isEmpty()) {
			// An empty FAN key skips straight to AdMob, which fills the same fbadViewContainer.
			AdUtilAdmob.admobFailedLoadBanner(context, view);
			return;
		}
		AdSettings.addTestDevice("TEST_DEVICE_HASH");
		adViewContainer = view
				.findViewById(R.id.fbadViewContainer);
		adView = new AdView(context, fbbanner, AdSize.BANNER_HEIGHT_50);
		adViewContainer.addView(adView);
		adView.loadAd();
		// The listener keeps the context and view so an error can rebuild the banner with AdMob in
		// the same slot.
		adView.setAdListener(new BannerFailListener(context, view));

	}

	public static void facebookLoadBannerFailed(final Context context,
			View view) {
		String fbbanner = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext())
				.getString("fbbanner", "");

		if (fbbanner.isEmpty()) {
			// This is the end of the AdMob-first chain, so an empty key or a failed load here
			// shows no banner.
			return;
		}
		AdSettings.addTestDevice("TEST_DEVICE_HASH");
		adViewContainer = view
				.findViewById(R.id.admobViewContainer);
		adView = new AdView(context, fbbanner, AdSize.BANNER_HEIGHT_50);
		adViewContainer.addView(adView);
		adView.loadAd();
	}

	/**
	 * An empty "fbfullad" or a load error falls back to AdMob with fanFallback false, so an AdMob
	 * failure never returns here.
	 */
	public static void facebookInterstitialAd(final Context context) {
		String fbfull = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext())
				.getString("fbfullad", "");

		if (fbfull.isEmpty()) {
			AdUtilAdmob.createLoadInterstitial(context, false);
			return;
		}
		AdSettings.addTestDevice("TEST_DEVICE_HASH");
		// Each call replaces the static interstitial. The onAdLoaded check reads that field, so an
		// earlier ad that finishes loading tests the newer object's state.
		interstitialAd = new InterstitialAd(context, fbfull);
		interstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onAdLoaded(Ad ad) {
				// Shown as soon as it loads, but only if the foreground check passes.
				if (Utils.isAppInForeground(context)
						&& interstitialAd != null
						&& interstitialAd.isAdLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError error) {
				// Passing false stops AdMob from calling back here when it fails too, so the chain
				// ends after one hop.
				AdUtilAdmob.createLoadInterstitial(context, false);
			}

		});

		// The check is made on the object created just above in this call.
		if (!interstitialAd.isAdLoaded()) {
			interstitialAd.loadAd();
		}

	}

	/**
	 * Banner listener used only by facebookLoadBanner. Its single action is on error, where it
	 * moves the slot over to AdMob.
	 */
	static class BannerFailListener implements AdListener {
		final Context context;
		final View view;

		BannerFailListener(final Context context, View view) {
			this.context = context;
			this.view = view;
		}

		@Override
		public void onError(Ad ad, AdError error) {
			// The context comes from facebookLoadBanner's caller. The null guard keeps a missing
			// context from reaching the AdMob code.
			if (context != null)
				AdUtilAdmob.admobFailedLoadBanner(context, view);
		}

		@Override
		public void onAdClicked(Ad ad) {
		}

		@Override
		public void onAdLoaded(Ad ad) {
		}

		@Override
		public void onLoggingImpression(Ad ad) {

		}

	}

}

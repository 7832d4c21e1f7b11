// Stand-in for Google's play-services-ads, which no registry here serves (also AdRequest, AdSize,
// AdView, InterstitialAd): nothing is fetched or drawn.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}

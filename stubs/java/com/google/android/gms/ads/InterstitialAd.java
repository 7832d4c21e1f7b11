// Stand-in for Google's play-services-ads (see AdListener): show() draws nothing, it logs the
// unit id as shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener adListener = new AdListener();
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Unlike play-services-ads, which throws if no ad unit id is set, a null id here just fails.
	 */
	public void loadAd(AdRequest request) {
		loading = true;
		request.load("interstitial", adUnitId, filled -> {
			loading = false;
			loaded = filled;
			AdRequest.answer(adListener, filled);
		});
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		AdRequest.log("interstitial shown", adUnitId);
	}
}

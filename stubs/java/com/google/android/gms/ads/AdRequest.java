// Stand-in for Google's play-services-ads (see AdListener): a load answers later on the main
// looper; a unit id of AdMob's form fills, anything else fails as an invalid request.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	interface Answer {
		void filled(boolean filled);
	}

	static void log(String what, String adUnitId) {
		Log.i("AdMob", what + " " + adUnitId);
	}

	static void answer(AdListener listener, boolean filled) {
		if (filled)
			listener.onAdLoaded();
		else
			listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
	}

	void load(final String kind, final String adUnitId, final Answer answer) {
		new Handler(Looper.getMainLooper()).post(() -> {
			boolean filled = adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
			log(kind + (filled ? " loaded" : " failed"), adUnitId);
			answer.filled(filled);
		});
	}
}

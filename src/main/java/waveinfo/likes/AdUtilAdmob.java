/*
 * Loads AdMob interstitials and banners whose unit IDs come from keys in the default
 * SharedPreferences. FAN is the other network in each fallback chain. State lives in two static
 * fields, so each call replaces the previous ad object. Interstitials show themselves from
 * onAdLoaded. admobLoadBanner fills admobViewContainer and, on an empty key or a load failure,
 * hands off to AdUtilFan.facebookLoadBannerFailed, which fills that same container.
 * admobFailedLoadBanner is the last step of FAN's chain: it fills fbadViewContainer, starts hidden
 * and does nothing on failure.
 */
package waveinfo.likes;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

class AdUtilAdmob {

    //admob
    private static InterstitialAd mAdmobInterstitial;
    private static AdView mAdmobAdView;

    /**
     * An empty "admobfullad" means nothing happens. A loaded ad is shown at once. With fanFallback
     * true, a failure falls back to the FAN interstitial. AdUtilFan passes false, so that chain
     * stops after one hop.
     */
    public static void createLoadInterstitial(final Context context, final boolean fanFallback) {
        String admobfulladid = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("admobfullad", "");
        if (admobfulladid.isEmpty())
            return;
        // A new ad replaces the static field on every call. Any earlier ad's listener still calls
        // showInterstitialad, which checks and shows whatever the field holds at that moment, not
        // the ad that just loaded.
        mAdmobInterstitial = new InterstitialAd(context);
        mAdmobInterstitial.setAdUnitId(admobfulladid);
        mAdmobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitialad(context);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only the call that came from outside the FAN chain may hand over to FAN. Calls
                // from AdUtilFan pass false, so a failure ends there.
                if (fanFallback)
                    AdUtilFan.facebookInterstitialAd(context);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
        loadInterstitialad();
    }

    private static void loadInterstitialad() {
        // The ad was created just above, so it is neither loaded nor loading, and on this path the
        // request is always sent.
        if (!mAdmobInterstitial.isLoaded() && !mAdmobInterstitial.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdmobInterstitial.loadAd(adRequest);
        }
    }

    private static void showInterstitialad(final Context context) {
        // If the foreground check fails, the loaded ad stays unshown.
        if (Utils.isAppInForeground(context) && mAdmobInterstitial != null && mAdmobInterstitial.isLoaded()) {
            mAdmobInterstitial.show();
        }
    }


    public static void admobLoadBanner(final Context context, View view) {
        String admobbannerad = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("admobbannerad", "");
        if (admobbannerad.isEmpty()) {
            AdUtilFan.facebookLoadBannerFailed(context, view);
            return;
        }
        // The passed view must contain admobViewContainer. If it does not, findViewById yields
        // null and addView throws.
        RelativeLayout adViewContainer = view.findViewById(R.id.admobViewContainer);
        mAdmobAdView = new AdView(context);
        mAdmobAdView.setAdUnitId(admobbannerad);
        // SMART_BANNER sizes the banner to the screen width.
        mAdmobAdView.setAdSize(AdSize.SMART_BANNER);
        adViewContainer.addView(mAdmobAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobAdView.loadAd(adRequest);

        mAdmobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only a loaded banner is set visible. A failed one is left as it is while FAN
                // takes over.
                mAdmobAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // FAN's banner goes into admobViewContainer, the same slot this banner was meant
                // for.
                AdUtilFan.facebookLoadBannerFailed(context, view);
            }
        });
    }

    /**
     * Last step of the FAN-first banner chain. An empty key or a load failure stops here and calls
     * back into no other network.
     */
    public static void admobFailedLoadBanner(final Context context, View view) {
        String admobbannerad = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("admobbannerad", "");

        if (admobbannerad.isEmpty()) {
            return;
        }

        RelativeLayout adViewContainer = view.findViewById(R.id.fbadViewContainer);
        mAdmobAdView = new AdView(context);
        mAdmobAdView.setAdUnitId(admobbannerad);
        mAdmobAdView.setAdSize(AdSize.SMART_BANNER);
        adViewContainer.addView(mAdmobAdView);
        // The view starts hidden, so the slot stays empty until a load succeeds.
        mAdmobAdView.setVisibility(View.GONE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobAdView.loadAd(adRequest);

        mAdmobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdmobAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Nothing follows a failure here, which keeps the FAN-to-AdMob banner chain from
                // looping.
                super.onAdFailedToLoad(errorCode);

            }
        });


    }
}

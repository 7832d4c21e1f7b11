package waveinfo.likes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import retrofit.RestAdapter;

/**
 * Launcher: fetches reactlikeads.json off the main thread, stores the ad unit ids by its flags,
 * then opens the main screen. A failed fetch stores nothing.
 */
public class ActSplash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					storeIds(new RestAdapter.Builder()
							.setEndpoint(getString(R.string.ads_url)).build()
							.create(APICALLS.class).getMainSplashData().getALLID());
				} catch (Exception e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(ActSplash.this, ActReactLikes.class));
						finish();
					}
				});
			}
		}).start();
	}

	private void storeIds(ALLID ids) {
		// Unboxing throws on a missing flag before anything is stored.
		boolean on = ids.getISYES() == 1;
		boolean admob = ids.getENAMAD() == 1 && on;
		boolean fan = ids.getENFBAD() == 1 && on;
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("admobbannerad", admob ? ids.getAMBANNER() : "")
				.putString("admobfullad", admob ? ids.getAMFULL() : "")
				.putString("fbbanner", fan ? ids.getFBBANNER() : "")
				.putString("fbfullad", fan ? ids.getFBFULL() : "").commit();
	}

}

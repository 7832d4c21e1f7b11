/*
 * Runs the ad helpers AdUtilAdmob and AdUtilFan on a live main screen, checking how banner slots
 * fill and fall back between AdMob and FAN, and when interstitials are loaded or shown. slot
 * renders each slot's children as "fan" or "admob" with a hidden mark. AdMob outcomes are read
 * from the stub log through ActReactLikesTest.adLog. Stub answers arrive as main-looper posts, so
 * tests idle until the expected text appears.
 */
package waveinfo.likes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

	static final String ADMOB = "ca-app-pub-1/2";

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void device() {
		// Shares the main-screen test's setup, so the advertising-id bind is refused here too.
		new ActReactLikesTest().device();
	}

	/** The class and visibility of each view in a banner slot of the main screen. */
	static String slot(ActReactLikes act, int id) {
		ViewGroup slot = act.findViewById(id);
		StringBuilder views = new StringBuilder();
		for (int i = 0; i < slot.getChildCount(); i++)
			views.append(slot.getChildAt(i).getClass().getName().startsWith("com.facebook") ? "fan" : "admob")
					.append(slot.getChildAt(i).getVisibility() == View.VISIBLE ? " " : "(hidden) ");
		return views.toString();
	}

	@Test
	public void fanBannerErrorHandsSlotToAdmob() throws Exception {
		// With both banner ids stored, the test expects the FAN view to report an error and an
		// AdMob view to be added after it, giving "fan admob ".
		ActReactLikes act = ActReactLikesTest.open("fbbanner", "1_2", "admobbannerad", ADMOB).get();
		ActReactLikesTest.idleUntil(() -> slot(act, R.id.fbadViewContainer).equals("fan admob "));
		assertEquals("fan admob ", slot(act, R.id.fbadViewContainer));
	}

	@Test
	public void withoutFanIdAdmobBannerShowsOnlyOnceLoaded() {
		// A valid id gives a visible AdMob view, while "bad" fails the stub's id check and the
		// view stays hidden.
		assertEquals("admob ", slot(ActReactLikesTest.open("admobbannerad", ADMOB).get(),
				R.id.fbadViewContainer));
		assertEquals("admob(hidden) ", slot(ActReactLikesTest.open("admobbannerad", "bad").get(),
				R.id.fbadViewContainer));
	}

	@Test
	public void admobFirstBannerFallsBackToFan() throws Exception {
		// Each case pairs a stored AdMob id with the expected slot: a valid id stays AdMob only,
		// "bad" fails and gets a FAN view after it, and an empty id skips AdMob and gives FAN
		// alone.
		String[][] cases = { { ADMOB, "admob " }, { "bad", "admob fan " }, { "", "fan " } };
		for (String[] c : cases) {
			ActReactLikes act = ActReactLikesTest.open("admobbannerad", c[0], "fbbanner", "1_2").get();
			AdUtilAdmob.admobLoadBanner(context, act.getWindow().getDecorView());
			ActReactLikesTest.idleUntil(() -> slot(act, R.id.admobViewContainer).equals(c[1]));
			assertEquals(c[1], slot(act, R.id.admobViewContainer));
		}
	}

	@Test
	public void fanInterstitialErrorFallsBackToAdmob() throws Exception {
		// Here open serves to store both interstitial ids before the FAN helper is called
		// directly.
		ActReactLikesTest.open("fbfullad", "1_2", "admobfullad", ADMOB);
		AdUtilFan.facebookInterstitialAd(context);
		ActReactLikesTest.idleUntil(() -> ActReactLikesTest.adLog().contains("shown"));
		assertEquals("interstitial loaded " + ADMOB + "\ninterstitial shown " + ADMOB + "\n",
				ActReactLikesTest.adLog());
	}

	@Test
	public void interstitialInBackgroundLoadsButIsNotShown() {
		// A single process for this package with cached importance makes Utils.isAppInForeground
		// return false, so the ad loads but show is skipped and only the loaded line is logged.
		RunningAppProcessInfo process = new RunningAppProcessInfo(context.getPackageName(), 0, null);
		process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));
		ActReactLikesTest.open("admobfullad", ADMOB);
		AdUtilAdmob.createLoadInterstitial(context, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("interstitial loaded " + ADMOB + "\n", ActReactLikesTest.adLog());
	}

	/** A failed AdMob load asked to fall back goes to FAN, whose error comes back once, not again. */
	@Test
	public void admobInterstitialFailureGoesToFanOnce() throws Exception {
		ActReactLikesTest.open("fbfullad", "1_2", "admobfullad", "bad");
		AdUtilAdmob.createLoadInterstitial(context, true);
		// This waits for a third "failed" line. Two lines split into three parts, so the loop runs
		// its full 10 s, and the assert then proves that exactly two failures were logged: the
		// first AdMob try and the single return from FAN.
		ActReactLikesTest.idleUntil(() -> ActReactLikesTest.adLog().split("failed").length > 3);
		assertEquals("interstitial failed bad\ninterstitial failed bad\n", ActReactLikesTest.adLog());
	}
}

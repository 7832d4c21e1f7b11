/*
 * Drives the main screen under Robolectric through its web view client, menu and lifecycle,
 * checking progress and web view visibility, refresh and back handling, that no ad is tried while
 * paused, and that destroy ends the timer thread. open seeds default preferences before building
 * the activity, so each test chooses which ad ids exist. idleUntil and adLog are also used by the
 * other test classes: the first waits for ad answers that the stub classes post to the main
 * looper, and the second reads the AdMob lines they log.
 */
package waveinfo.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActReactLikesTest {

	static final String PAGE = "http://127.0.0.1:8765/page";

	/** Refuses the advertising-id bind, as a device without Google Play services does. */
	@Before
	public void device() {
		// declareActionUnbindable makes bindService for that action fail in the shadow
		// application; AdUtilTest and RunApp call this method so their runs refuse the bind the
		// same way.
		shadowOf(RuntimeEnvironment.getApplication())
				.declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
	}

	/** Lets the main looper run, as a device would, until done holds or 10 s have passed. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 200 rounds with a 50 ms sleep give the 10 s cap. A timeout returns silently, so callers
		// follow with an assert that fails instead. The sleep gives other threads, such as the
		// launcher's fetch, time to run between idles.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			// Runs everything posted to the main looper so far, including the stub AdRequest
			// answers posted through a Handler.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** Stores the given preference keys and values, then opens the main screen. */
	static ActivityController<ActReactLikes> open(String... prefs) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// prefs alternates key and value, so an odd count throws on the last key. With no
		// arguments nothing is stored, and values from an earlier open in the same test stay in
		// place.
		for (int i = 0; i < prefs.length; i += 2)
			editor.putString(prefs[i], prefs[i + 1]);
		// commit writes synchronously, so the values are stored before setup runs the activity's
		// onCreate.
		editor.commit();
		// setup drives create, start, resume and visible, so the controller holds a resumed
		// activity.
		return Robolectric.buildActivity(ActReactLikes.class).setup();
	}

	/**
	 * ShadowLog keeps its items per test, so this string starts empty in each test;
	 * refreshWhilePausedTriesNoAd relies on that.
	 */
	static String adLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdMob"))
			log.append(item.msg).append('\n');
		return log.toString();
	}

	@Test
	public void opensPageWithTitle() {
		ActReactLikes act = open().get();
		assertEquals("  Likes", act.getSupportActionBar().getTitle().toString());
		AdvancedWebView web = act.findViewById(R.id.webview);
		assertEquals(act.getString(R.string.rect_url), shadowOf(web).getLastLoadedUrl());
		// With no ad ids stored, neither banner slot gets a child.
		assertEquals(0, ((ViewGroup) act.findViewById(R.id.fbadViewContainer)).getChildCount());
		assertEquals(0, ((ViewGroup) act.findViewById(R.id.admobViewContainer)).getChildCount());
	}

	@Test
	public void pageEventsSwapProgressAndWebView() {
		ActReactLikes act = open().get();
		AdvancedWebView web = act.findViewById(R.id.webview);
		View progbar = act.findViewById(R.id.progbar);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// This is the client AdvancedWebView.setListener installed, so these calls reach the
		// activity's Listener as a real page load would.
		client.onPageStarted(web, PAGE, null);
		assertEquals(View.VISIBLE, progbar.getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		client.onPageFinished(web, PAGE);
		assertEquals(View.GONE, progbar.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		client.onPageStarted(web, PAGE, null);
		// An error after a start must also hide the progress bar, or a failed load would leave the
		// spinner up and the page hidden.
		client.onReceivedError(web, -2, "no host", PAGE);
		assertEquals(View.GONE, progbar.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	@Test
	public void refreshReloadsCurrentPageAndRetriesFailedOne() {
		ActReactLikes act = open().get();
		AdvancedWebView web = act.findViewById(R.id.webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, PAGE, null);
		client.onPageFinished(web, PAGE);
		shadowOf(act).clickMenuItem(R.id.action_refresh);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		// Refresh first reloads the finished PAGE; after this error it loads the failing PAGE2, so
		// the failing URL takes precedence over the last finished one.
		client.onReceivedError(web, -2, "no host", PAGE + "2");
		shadowOf(act).clickMenuItem(R.id.action_refresh);
		assertEquals(PAGE + "2", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backGoesBackInHistoryThenUpCloses() {
		ActReactLikes act = open().get();
		AdvancedWebView web = act.findViewById(R.id.webview);
		// Two history entries let the stub's onBackPressed go back once and return false, so the
		// activity stays open. Up then closes it whatever history remains.
		shadowOf(web).pushEntryToHistory(PAGE);
		shadowOf(web).pushEntryToHistory(PAGE + "2");
		act.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(act.isFinishing());
		shadowOf(act).clickMenuItem(android.R.id.home);
		assertTrue(act.isFinishing());
	}

	@Test
	public void refreshWhilePausedTriesNoAd() throws Exception {
		// The id matches the AdMob form that the stub AdRequest fills, so a real attempt would log
		// loaded and shown.
		ActivityController<ActReactLikes> controller = open("admobfullad", "ca-app-pub-1/2");
		ActReactLikes act = controller.pause().get();
		AdvancedWebView web = act.findViewById(R.id.webview);
		shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
		shadowOf(act).clickMenuItem(R.id.action_refresh);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		// While paused, refresh still reloads the page, but the idle leaves no AdMob line, so no
		// interstitial was even requested.
		assertEquals("", adLog());
		controller.resume();
		shadowOf(act).clickMenuItem(R.id.action_refresh);
		// After resume, the ad answer arrives through a main-looper post, so the test idles until
		// the shown line appears.
		idleUntil(() -> adLog().contains("shown"));
		assertEquals("interstitial loaded ca-app-pub-1/2\ninterstitial shown ca-app-pub-1/2\n", adLog());
	}

	@Test
	public void destroyEndsTimerThread() throws Exception {
		// Taking snapshots of the threads before and after open isolates the threads the activity
		// started. java.util.Timer names its thread "Timer-" plus a number, so exactly one new one
		// means one Timer was started.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		ActivityController<ActReactLikes> controller = open();
		Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
		assertEquals(1, timers.size());
		controller.pause().stop().destroy();
		Thread timer = timers.iterator().next();
		// join waits at most 5 s, and a timer that is still alive then was not cancelled by
		// destroy.
		timer.join(5000);
		assertFalse(timer.isAlive());
	}
}

package waveinfo.likes;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app under Robolectric, its host here, doing a device's part, and prints
 * what a user would see. Run by name (see README), with the config server up.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void start() throws Exception {
		new ActReactLikesTest().device();
		ActReactLikes act = Robolectric.buildActivity(ActReactLikes.class, ActSplashTest.start())
				.setup().get();
		ActReactLikesTest.idleUntil(() -> AdUtilTest.slot(act, R.id.fbadViewContainer).endsWith("admob "));
		System.out.println("toolbar: [" + act.getSupportActionBar().getTitle() + "]");
		WebView web = act.findViewById(R.id.webview);
		System.out.println("webview: " + shadowOf(web).getLastLoadedUrl());
		System.out.println("admobViewContainer: " + AdUtilTest.slot(act, R.id.admobViewContainer));
		System.out.println("fbadViewContainer: " + AdUtilTest.slot(act, R.id.fbadViewContainer));
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.startsWith("Ad") || item.tag.startsWith("FB"))
				System.out.println("log " + item.tag + ": " + item.msg);
	}

}

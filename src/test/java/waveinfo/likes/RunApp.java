package waveinfo.likes;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		Robolectric.setupActivity(ActSplash.class);
		ActReactLikesTest.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication())
				.peekNextStartedActivity() != null);
		ActReactLikes act = Robolectric.buildActivity(ActReactLikes.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		ViewGroup fan = act.findViewById(R.id.fbadViewContainer);
		ActReactLikesTest.idleUntil(() -> fan.getChildCount() > 0
				&& fan.getChildAt(fan.getChildCount() - 1).getVisibility() == View.VISIBLE);
		System.out.println("toolbar: [" + act.getSupportActionBar().getTitle() + "]");
		System.out.println("webview: " + shadowOf((android.webkit.WebView) act.findViewById(R.id.webview)).getLastLoadedUrl());
		for (int id : new int[] { R.id.admobViewContainer, R.id.fbadViewContainer }) {
			ViewGroup slot = act.findViewById(id);
			for (int i = 0; i < slot.getChildCount(); i++)
				System.out.println(act.getResources().getResourceEntryName(id) + ": "
						+ slot.getChildAt(i).getClass().getName()
						+ (slot.getChildAt(i).isShown() ? " shown" : " hidden"));
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.startsWith("Ad") || item.tag.startsWith("FB"))
				System.out.println("log " + item.tag + ": " + item.msg);
	}

}

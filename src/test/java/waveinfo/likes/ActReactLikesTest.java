package waveinfo.likes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import im.delight.android.webview.AdvancedWebView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActReactLikesTest {

	/** Refuses the advertising-id bind, as a device without Google Play services does. */
	@Before
	public void device() {
		shadowOf(RuntimeEnvironment.getApplication())
				.declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
	}

	/** Lets the main looper run, as a device would, until done holds or 10 s have passed. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void opensPageWithTitle() {
		ActReactLikes act = Robolectric.setupActivity(ActReactLikes.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("  Likes", act.getSupportActionBar().getTitle().toString());
		AdvancedWebView web = act.findViewById(R.id.webview);
		assertEquals(act.getString(R.string.rect_url), shadowOf(web).getLastLoadedUrl());
		assertEquals(0, ((ViewGroup) act.findViewById(R.id.fbadViewContainer)).getChildCount());
		assertEquals(0, ((ViewGroup) act.findViewById(R.id.admobViewContainer)).getChildCount());
	}
}

/*
 * Runs the launcher against a local HttpServer bound to the host and port of ads_url that serves
 * reactlikeads.json. It checks which ad ids reach default preferences and that the main screen
 * opens next in every case. launch binds nothing when the body is null, so the fetch fails, and
 * start waits for the launcher's intent. ids reads the four keys with "-" for a missing key, so an
 * id stored empty and a key never written stay distinct.
 */
package waveinfo.likes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActSplashTest {

	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Serves body (none: the server is down), starts the launcher and waits for the main screen. */
	private void launch(String body) throws Exception {
		// The server takes its host and port from the same resource that the launcher's
		// RestAdapter uses as its endpoint.
		URI uri = URI.create(RuntimeEnvironment.getApplication().getString(R.string.ads_url));
		HttpServer server = HttpServer.create();
		if (body != null) {
			server.bind(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			server.createContext("/reactlikeads.json", exchange -> {
				// The length counts chars and equals the byte count only because these bodies are
				// ASCII.
				exchange.sendResponseHeaders(200, body.length());
				exchange.getResponseBody().write(body.getBytes());
				exchange.close();
			});
			server.start();
		}
		Intent next = start();
		// Stopping the server frees the port before the next launch in the same test binds it
		// again.
		server.stop(0);
		assertEquals(ActReactLikes.class.getName(), next.getComponent().getClassName());
	}

	/** Starts the launcher and returns the intent it opens the main screen with. */
	static Intent start() throws InterruptedException {
		Robolectric.setupActivity(ActSplash.class);
		ActReactLikesTest.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication())
				.peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private String ids() {
		return prefs.getString("admobbannerad", "-") + "," + prefs.getString("admobfullad", "-")
				+ "," + prefs.getString("fbbanner", "-") + "," + prefs.getString("fbfullad", "-");
	}

	@Test
	public void storesIdsByFlagsAndOpensMainScreen() throws Exception {
		launch("{\"ALLID\":{\"ISYES\":1,\"ENAMAD\":1,\"ENFBAD\":0,\"AMBANNER\":\"ab\",\"AMFULL\":\"af\","
				+ "\"FBBANNER\":\"fb\",\"FBFULL\":\"ff\"}}");
		// ENFBAD 0 blanks both FAN keys, while ISYES 1 and ENAMAD 1 keep the AdMob ids: "ab,af,,".
		assertEquals("ab,af,,", ids());
	}

	@Test
	public void isyesZeroLeavesAllEmpty() throws Exception {
		launch("{\"ALLID\":{\"ISYES\":0,\"ENAMAD\":1,\"ENFBAD\":1,\"AMBANNER\":\"ab\",\"FBBANNER\":\"fb\"}}");
		// ISYES 0 empties all four keys even though both network flags are 1.
		assertEquals(",,,", ids());
	}

	@Test
	public void failedFetchStoresNothing() throws Exception {
		// No server, an object without ALLID (storeIds gets null), and an ALLID without ENFBAD
		// (unboxing fails) each throw before the editor commits. The stale "old" therefore
		// survives and the other keys read "-".
		for (String body : new String[] { null, "{}", "{\"ALLID\":{\"ISYES\":1,\"ENAMAD\":1}}" }) {
			prefs.edit().putString("admobbannerad", "old").commit();
			launch(body);
			assertEquals("old,-,-,-", ids());
		}
	}

}

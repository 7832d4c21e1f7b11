/*
 * Shows one web page in an AdvancedWebView under a toolbar, with a FAN banner and a repeating
 * interstitial request. The WebView listener callbacks keep currentUrl on the last page reported,
 * so refresh reloads the page the user reached, not the start URL. The same callbacks swap the
 * progress bar and the web view. showAd is set in onResume and cleared in onPause and onDestroy,
 * and it gates the ad requests from both the timer and refresh. The timer thread only posts work
 * to the UI thread, and onDestroy cancels it.
 */
package waveinfo.likes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import im.delight.android.webview.AdvancedWebView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Timer;
import java.util.TimerTask;

public class ActReactLikes extends AppCompatActivity implements
		AdvancedWebView.Listener {

	private Toolbar toolbar;

	private AdvancedWebView mWebView;
	private ProgressBar progbar;
	private String currentUrl;
	/**
	 * True only between onResume and onPause, so timer ticks while paused show nothing.
	 */
	private boolean showAd = true;
	private TimerTask adTimerTask;
	/**
	 * One Timer per activity instance. Once cancelled in onDestroy it rejects any further schedule
	 * call, so scheduling belongs only in onCreate.
	 */
	private final Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_react_like);

		toolbar = findViewById(R.id.mainToolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("  " + getString(R.string.app_name));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		currentUrl = getString(R.string.rect_url);
		mWebView = findViewById(R.id.webview);
		progbar = findViewById(R.id.progbar);

		// The decor root is passed so the ad code can find its container views anywhere in this
		// window's layout.
		View view = this.getWindow().getDecorView().getRootView();
		AdUtilFan.facebookLoadBanner(getApplicationContext(), view);

		mWebView.setListener(this, this);
		mWebView.loadUrl(currentUrl, true);

		adTimerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					// TimerTask.run executes on the Timer's background thread, while the ad code
					// creates and shows UI, so the work is posted to the main thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// All three checks run on the UI thread at tick time, so a tick
								// that lands while paused, finishing or backgrounded requests
								// nothing.
								if (!isFinishing() && showAd
										&& Utils.isAppInForeground(ActReactLikes.this))
									AdUtilFan.facebookInterstitialAd(ActReactLikes.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		};
		// The first tick comes 75000 ms after creation, then one every 70000 ms after each
		// previous run. This is fixed-delay, so a late tick pushes the later ones back.
		timer.schedule(adTimerTask, 75000, 70000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_react, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow goes through onBackPressed, so it steps back in web history
		// before it closes the activity.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		if (item.getItemId() == R.id.action_refresh) {
			// No early return here: after the reload, super decides the result, as for any other
			// item.
			reloadWebview();
		}
		return super.onOptionsItemSelected(item);
	}

	private void reloadWebview() {

		try {
			if (!isFinishing() && showAd
					&& Utils.isAppInForeground(ActReactLikes.this))
				AdUtilFan.facebookInterstitialAd(ActReactLikes.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stopping first cancels any in-flight load before the same currentUrl is requested again.
		mWebView.stopLoading();
		mWebView.loadUrl(currentUrl, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showAd = true;
		mWebView.onResume();
	}

	@Override
	protected void onPause() {
		// The web view is paused before showAd is cleared, the reverse of onResume's order.
		mWebView.onPause();
		showAd = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// WebView timers are process-wide, so they are resumed here rather than left paused
			// for any other WebView in the app.
			mWebView.resumeTimers();
			mWebView.onDestroy();
		}
		showAd = false;
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		mWebView.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed() {
		// A false result means the web view went back a page itself. Only true lets the activity
		// close.
		if (!mWebView.onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onPageStarted(String url, Bitmap favicon) {
		// Each page callback records its URL, so a refresh reloads the latest page rather than the
		// start URL.
		currentUrl = url;
		progbar.setVisibility(View.VISIBLE);
		// The web view is hidden while a page loads. Finish, error and external-page callbacks all
		// make it visible again.
		mWebView.setVisibility(View.GONE);
	}

	@Override
	public void onPageFinished(String url) {
		currentUrl = url;
		progbar.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {

		// Storing the failing URL makes refresh retry the page that failed.
		currentUrl = failingUrl;
		progbar.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDownloadRequested(String url, String suggestedFilename,
			String mimeType, long contentLength, String contentDisposition,
			String userAgent) {
		// No download is started here. Only the URL is recorded and the view shown.
		currentUrl = url;
		mWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onExternalPageRequest(String url) {
		currentUrl = url;
		progbar.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context lets ViewPump's interceptors act on every view inflated in
		// this activity.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

}

/*
 * Checks the game's ad manager under Robolectric: the banner sits in at most one of the two
 * containers, and an interstitial can be shown once per load.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.valberia.forestmaster.GameApp;
import com.valberia.forestmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private GameApp app;
	private AdManager ads;

	@Before
	public void start() {
		app = Robolectric.buildActivity(GameApp.class).setup().get();
		ads = app.adManager;
		// Ad loads answer by posting to the main looper, so running the queue here lets both ads
		// report ready before any test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerMovesBetweenContainers() {
		ViewGroup top = app.findViewById(R.id.ad_layout_top);
		ViewGroup bottom = app.findViewById(R.id.ad_layout_bottom);
		assertTrue(ads.isBannerReady());

		ads.showBannerTop();
		assertEquals(1, top.getChildCount());
		ads.showBannerBottom();
		assertEquals(0, top.getChildCount());
		assertEquals(1, bottom.getChildCount());
		ads.hideBanner();
		assertEquals(0, top.getChildCount() + bottom.getChildCount());
	}

	@Test
	public void interstitialShowsOnceLoadedThenLoadsTheNext() {
		assertTrue(ads.isInterstitialReady());
		ads.showInterstitial();
		// Showing closes the ad at once, which clears readiness and asks for the next load; that
		// load's answer is still waiting on the main looper.
		assertFalse(ads.isInterstitialReady());

		// The next one is still loading, so this show is skipped.
		ads.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ads.isInterstitialReady());
	}
}

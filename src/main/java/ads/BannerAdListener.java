package ads;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps AdManager's bannerReady in step with the last load.
 */
class BannerAdListener extends AdListener {
	final AdManager manager;

	BannerAdListener(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAdLoaded() {
		manager.bannerReady = true;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// A failed reload clears readiness, even if an earlier banner had loaded.
		manager.bannerReady = false;
	}
}

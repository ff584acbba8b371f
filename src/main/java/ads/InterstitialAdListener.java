package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * An interstitial can be shown only once, so a closed one is followed by loading the next.
 */
class InterstitialAdListener extends AdListener {
	final AdManager manager;

	InterstitialAdListener(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAdLoaded() {
		manager.interstitialReady = true;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		manager.interstitialReady = false;
	}

	@Override
	public void onAdClosed() {
		manager.interstitialReady = false;
		// Readiness is cleared first, so until this reload answers the manager reports no
		// interstitial ready.
		manager.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}

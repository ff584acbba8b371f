package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads library's interstitial. Nobody is there to close a shown ad, so
 * show() opens it and closes it at once; it must be loaded again before the next show.
 */
public class InterstitialAd {
	private String adUnitId = null;
	private AdListener listener = null;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(adUnitId, listener, new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			listener.onAdClosed();
		}
	}
}

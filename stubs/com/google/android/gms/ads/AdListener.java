package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads library's listener, which the registries here do not serve: the
 * callbacks that the project overrides, empty in the base.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}

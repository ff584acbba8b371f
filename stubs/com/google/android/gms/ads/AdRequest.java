package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads library's request. No ad network is reached: a load answers its
 * listener afterwards on the main thread, loaded when an ad unit id is set, failed when it is
 * empty.
 */
public final class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private AdRequest() {
	}

	/** Calls loaded, then the listener, on the main thread; loaded may be null. */
	void answer(final String adUnitId, final AdListener listener, final Runnable loaded) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adUnitId == null || adUnitId.isEmpty()) {
					listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
					return;
				}
				if (loaded != null) loaded.run();
				listener.onAdLoaded();
			}
		});
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

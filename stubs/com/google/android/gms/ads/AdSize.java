package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads library's ad size: a full-width banner is 50 dp high.
 */
public final class AdSize {
	/**
	 * Always 50 dp, unlike the library's, whose height varies with the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}

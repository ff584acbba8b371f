package ads;

import android.app.Activity;

/**
 * What the game calls to show ads, whichever network serves them.
 */
public abstract class AdBase {
	protected final Activity activity;
	protected final String appId;

	/**
	 * Neither argument is checked here, so a null reaches the subclass as given.
	 */
	public AdBase(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public abstract boolean isBannerReady();

	public abstract boolean isInterstitialReady();

	public abstract void showBannerTop();

	public abstract void showBannerBottom();

	public abstract void hideBanner();

	public abstract void showInterstitial();
}

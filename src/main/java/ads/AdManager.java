/*
 * Wraps one banner view and one interstitial ad for an activity, and starts loading both from the
 * constructor. The banner is built once and moved between two layout containers looked up from the
 * activity, so the activity's content view must already hold those containers when the manager is
 * built. Showing the banner at the top or the bottom first detaches it, because a view can have
 * only one parent. The readiness getters return the two package-visible flags rather than asking
 * the SDK.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.valberia.forestmaster.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager extends AdBase {
	private AdView bannerView = null;
	
	InterstitialAd interstitialAd = null;
	
	private ViewGroup topContainer = null;
	private ViewGroup bottomContainer = null;
	
	boolean bannerReady = false;
	boolean interstitialReady = false;
	
	public AdManager(Activity activity, String appId, String bannerId, String interstitialId) {
		super(activity, appId);
		setupBanner(bannerId);
		setupInterstitial(interstitialId);
	}

	private final void setupBanner(String bannerId) {
		topContainer = activity.findViewById(R.id.ad_layout_top);
		bottomContainer = activity.findViewById(R.id.ad_layout_bottom);
		
		bannerView = new AdView(activity);
		bannerView.setAdUnitId(bannerId);
		bannerView.setAdSize(AdSize.SMART_BANNER);
		bannerView.setAdListener(new BannerAdListener(this));

		// The load starts at once with a default request, but the view stays unattached until
		// showBannerTop or showBannerBottom adds it to a container.
		bannerView.loadAd(new AdRequest.Builder().build());
	}

	private final void setupInterstitial(String interstitialId) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(interstitialId);
		interstitialAd.setAdListener(new InterstitialAdListener(this));

		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public boolean isBannerReady() {
		return bannerReady;
	}
	@Override
	public boolean isInterstitialReady() {
		return interstitialReady;
	}
	@Override
	public void showBannerTop() {
		hideBanner();
		topContainer.addView(bannerView);
	}
	@Override
	public void showBannerBottom() {
		hideBanner();
		bottomContainer.addView(bannerView);
	}
	@Override
	public void hideBanner() {
		// The parent check skips the work when the banner is not shown; otherwise it removes the
		// banner from both containers, and removing a view from a group that does not hold it does
		// nothing.
		if (bannerView.getParent() != null) {
			topContainer.removeView(bannerView);
			bottomContainer.removeView(bannerView);
		}	
	}

	@Override
	public void showInterstitial() {
		if(interstitialAd.isLoaded()) {
			interstitialAd.show();	
		}
	}
}

package iab;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper that talks to the store app, which can't be had here.
 * Its store is one state shared by every helper, empty at start: the purchases that the user owns
 * and the products that the store sells. Only a test's own call adds to it, or delivers the
 * store's paid answer to a purchase. Listeners are answered on the calling thread.
 */
public class IabHelper {
	static final Map<String, Purchase> ownedPurchases = new LinkedHashMap<String, Purchase>();
	static final Set<String> soldProducts = new LinkedHashSet<String>();

	private final Activity activity;
	/** Set while a purchase flow is open. endAsyncOperation clears it; the flow's answer still comes. */
	private boolean asyncInProgress = false;
	private PurchaseFinishedListener purchaseListener = null;
	private int requestCode;

	public IabHelper(Activity activity) {
		this.activity = activity;
	}

	/** For tests: the user now owns this purchase. */
	public static void addOwnedPurchase(Purchase purchase) {
		ownedPurchases.put(purchase.token, purchase);
	}

	/** For tests: the store now sells this product. */
	public static void addSoldProduct(String sku) {
		soldProducts.add(sku);
	}

	/** For tests: the store as at start. */
	public static void resetStore() {
		ownedPurchases.clear();
		soldProducts.clear();
	}

	public void enableDebugLogging(boolean enable) {
	}

	/** Succeeds when the store's billing service resolves on the device. */
	public void startSetup(IabSetupListener listener) {
		Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		service.setPackage("com.android.vending");
		// The library binds to the service and answers later; this stub answers at once.
		if (activity.getPackageManager().queryIntentServices(service, 0).isEmpty()) {
			listener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
		} else {
			listener.onSetupFinished(new IabResult(0, "Setup successful."));
		}
	}

	public void queryInventoryAsync(QueryInventoryListener listener) {
		queryInventoryAsync(false, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryListener listener) {
		Inventory inventory = new Inventory();
		for (Purchase purchase : ownedPurchases.values()) {
			inventory.purchases.put(purchase.getSku(), purchase);
		}
		if (querySkuDetails && moreSkus != null) {
			for (String sku : moreSkus) {
				if (soldProducts.contains(sku)) inventory.details.add(sku);
			}
		}
		// Answered before returning, unlike the library, which queries on a worker thread and
		// posts back.
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
	}

	/** Opens the store's buy screen; its answer comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener,
			String extraData) {
		if (asyncInProgress) {
			throw new IllegalStateException("Can't start purchase of " + sku + ": another one is in progress.");
		}
		asyncInProgress = true;
		purchaseListener = listener;
		this.requestCode = requestCode;
		act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode || purchaseListener == null) return false;
		PurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		asyncInProgress = false;

		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		if (resultCode != Activity.RESULT_OK || json == null) {
			listener.onPurchaseFinished(new IabResult(1, "User canceled."), null);
			return true;
		}
		try {
			// There is no signature check against the app's key, which the library's helper makes
			// before accepting.
			Purchase purchase = new Purchase("inapp", json, data.getStringExtra("INAPP_DATA_SIGNATURE"));
			addOwnedPurchase(purchase);
			listener.onPurchaseFinished(new IabResult(0, "Success"), purchase);
		} catch (org.json.JSONException e) {
			listener.onPurchaseFinished(new IabResult(6, "Failed to parse purchase data."), null);
		}
		return true;
	}

	public void endAsyncOperation() {
		asyncInProgress = false;
	}

	/** Succeeds when the store owns a purchase with the same token, which it then drops. */
	public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener) {
		if (ownedPurchases.remove(purchase.token) == null) {
			listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned."));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
		}
	}

	public void dispose() {
		asyncInProgress = false;
		purchaseListener = null;
	}
}

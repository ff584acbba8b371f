/*
 * Render-thread task for a purchase flow that just succeeded; it passes the original JSON and
 * signature to onIAPPaied, so the game gets the same data as for a queued purchase.
 */
package billing;

import com.valberia.helper.EzAppUtils;

import iab.Purchase;

class PurchaseSuccessNotifier implements Runnable {
	final BillingPurchaseListener listener;
	private final Purchase purchase;

	PurchaseSuccessNotifier(BillingPurchaseListener listener, Purchase info) {
		this.listener = listener;
		this.purchase = info;
	}

	@Override
	public void run() {
		EzAppUtils.onIAPPaied(purchase.getOriginalJson(), purchase.getSignature());
	}
}

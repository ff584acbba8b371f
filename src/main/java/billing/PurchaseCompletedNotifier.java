/*
 * Render-thread task for a purchase taken from the pending queue; it passes the purchase's
 * original JSON and signature to onIAPPaied, the same call used for a fresh purchase.
 */
package billing;

import com.valberia.helper.EzAppUtils;

import iab.Purchase;

class PurchaseCompletedNotifier implements Runnable {
	final BillingManager manager;
	private final Purchase purchase;
	
	PurchaseCompletedNotifier(BillingManager manager, Purchase purchase) {
		this.manager = manager;
		this.purchase = purchase;
	}
	
	@Override
	public void run() {
		EzAppUtils.onIAPPaied(purchase.getOriginalJson(), purchase.getSignature());
	}
}

/*
 * Render-thread task run after a successful consume; it passes the purchase's original JSON and
 * signature to onIAPShipped.
 */
package billing;

import com.valberia.helper.EzAppUtils;

import iab.Purchase;

class ConsumedNotifier implements Runnable {
	final BillingConsumeListener listener;
	private final Purchase purchase;
	
	ConsumedNotifier(BillingConsumeListener listener, Purchase purchase) {
		this.listener = listener;
		this.purchase = purchase;
	}
	
	@Override
	public void run() {
		EzAppUtils.onIAPShipped(purchase.getOriginalJson(), purchase.getSignature());
	}
}

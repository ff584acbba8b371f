package billing;

import com.valberia.helper.EzAppUtils;

import iab.Purchase;

/**
 * Tells the game on the render thread that the purchase was consumed.
 */
class ConsumedNotifier implements Runnable {
	final BillingConsumeListener manager;
	private final Purchase purchase;
	
	ConsumedNotifier(BillingConsumeListener manager, Purchase purchase) {
		this.manager = manager;
		this.purchase = purchase;
	}
	
	@Override
	public void run() {
		EzAppUtils.onIAPShipped(purchase.getOriginalJson(), purchase.getSignature());
	}
}

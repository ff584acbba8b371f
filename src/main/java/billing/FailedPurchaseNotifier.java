/*
 * Render-thread task that hands the store's failure message from a purchase flow to onIAPFailed.
 */
package billing;

import com.valberia.helper.EzAppUtils;

class FailedPurchaseNotifier implements Runnable {
	final BillingPurchaseListener listener;
	private final String message;

	FailedPurchaseNotifier(BillingPurchaseListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}
	
	@Override
	public void run() {
		EzAppUtils.onIAPFailed(message);
	}
}

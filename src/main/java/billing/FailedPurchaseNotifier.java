package billing;

import com.valberia.helper.EzAppUtils;

/**
 * Passes the failure message to the game on the render thread.
 */
class FailedPurchaseNotifier implements Runnable {
	final BillingPurchaseListener manager;
	private final String message;

	FailedPurchaseNotifier(BillingPurchaseListener manager, String message) {
		this.manager = manager;
		this.message = message;
	}
	
	@Override
	public void run() {
		EzAppUtils.onIAPFailed(message);
	}
}

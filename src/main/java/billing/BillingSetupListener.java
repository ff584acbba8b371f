/*
 * Records the setup outcome in setupState and, on success, starts the inventory query that fills
 * the pending purchase queue. A successful setup that arrives after disposal leaves setupState
 * unchanged.
 */
package billing;

import iab.IabResult;
import iab.IabSetupListener;

class BillingSetupListener implements IabSetupListener {
	final BillingManager manager;
	
	BillingSetupListener(BillingManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void onSetupFinished(IabResult res) {
		// can not access Billing;
		if (!res.isSuccess()) {
			manager.setupState = 0; // PURCHASE_STATE_NO_MARKET;
			return;
		}
		
		if (manager.helper != null) {
			manager.setupState = 1;//PURCHASE_STATE_SUCCESSFUL;
			manager.helper.queryInventoryAsync(manager.inventoryListener);
		}
	}
}

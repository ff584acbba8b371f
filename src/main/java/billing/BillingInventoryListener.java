/*
 * After the inventory query, replaces the manager's pending list with all purchases found and
 * dispatches the first. A failure, or a callback after disposal (null helper), leaves the queue
 * untouched.
 */
package billing;

import iab.Inventory;
import iab.IabResult;
import iab.QueryInventoryListener;

class BillingInventoryListener implements QueryInventoryListener {
	final BillingManager manager;
	
	BillingInventoryListener(BillingManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inv) {
		if (manager.helper == null) return;

		if (!result.isFailure()) {
			manager.pendingPurchases = inv.getAllPurchases();
			manager.dispatchNextPurchase(); 
		}
	}
}

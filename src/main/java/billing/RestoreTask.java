/*
 * UI-thread task posted by queryInventory that calls restore on the inventory store.
 */
package billing;

class RestoreTask implements Runnable {
	final BillingManager manager;
	
	RestoreTask(BillingManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.inventory.restore();
	}
}

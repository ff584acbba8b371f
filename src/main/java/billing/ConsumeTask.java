/*
 * UI-thread task posted by consumeItem that consumes one product id in the manager's inventory
 * store.
 */
package billing;

class ConsumeTask implements Runnable {
	final BillingManager manager;
	private final String productId;
	
	ConsumeTask(BillingManager manager, String productId) {
		this.manager = manager;
		this.productId = productId;
	}
	
	@Override
	public void run() {
		manager.inventory.consume(productId);
	}
	
}

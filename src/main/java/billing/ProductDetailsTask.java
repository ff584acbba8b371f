/*
 * UI-thread task posted by hideAd that asks the manager's inventory store to load details for one
 * product id.
 */
package billing;

class ProductDetailsTask implements Runnable {
	final BillingManager manager;
	private final String productId;

	ProductDetailsTask(BillingManager manager, String productId) {
		this.manager = manager;
		this.productId = productId;
	}

	@Override
	public void run() {
		manager.inventory.loadProductDetails(productId);
	}

}

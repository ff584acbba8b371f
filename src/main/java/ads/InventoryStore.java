package ads;

import com.valberia.render.GameActivity;

import iab.ConsumeFinishedListener;
import iab.IabHelper;
import iab.IabResult;
import iab.IabSetupListener;
import iab.Inventory;
import iab.Purchase;
import iab.QueryInventoryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's view of the store: the products that the store has described and the purchases that
 * it reports owned, as of its last answer. A failed answer leaves the last one in place.
 */
public class InventoryStore {
	private final IabHelper helper;
	/** The products that the store is asked about, besides the owned purchases. */
	private final List<String> products = new ArrayList<String>();
	/** Null until the store has answered once. */
	private Inventory inventory = null;

	public InventoryStore() {
		// Needs GameActivity.instance, so build this store only after that activity's onCreate has
		// run.
		helper = new IabHelper(GameActivity.instance);
		helper.startSetup(setupListener);
	}

	public boolean isReady() {
		return inventory != null;
	}

	public boolean isOwned(String sku) {
		return inventory != null && inventory.hasPurchase(sku);
	}

	public boolean isAvailable(String sku) {
		return inventory != null && inventory.hasDetails(sku);
	}

	public void queryProduct(String productId) {
		// Kept free of duplicates, since every listed id is sent again on each restore.
		if (!products.contains(productId)) {
			products.add(productId);
		}
		// Each new id triggers a full re-query of the owned purchases and all listed products.
		restore();
	}

	public void loadProductDetails(String productId) {
		queryProduct(productId);
	}

	public void restore() {
		helper.queryInventoryAsync(true, products, inventoryListener);
	}

	public void consume(String sku) {
		if (isOwned(sku)) {
			// If the purchase is not owned as of the last answer, nothing is sent and no callback
			// comes.
			helper.consumeAsync(inventory.getPurchase(sku), consumeListener);
		}
	}

	private final IabSetupListener setupListener = new IabSetupListener() {
		@Override
		public void onSetupFinished(IabResult result) {
			if (result.isSuccess()) {
				restore();
			}
		}
	};

	private final QueryInventoryListener inventoryListener = new QueryInventoryListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			if (result.isSuccess()) {
				inventory = inv;
			}
		}
	};

	private final ConsumeFinishedListener consumeListener = new ConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess() && inventory != null) {
				// Drops the purchase locally, so isOwned turns false without waiting for another
				// query.
				inventory.erasePurchase(purchase.getSku());
			}
		}
	};
}

package iab;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the in-app billing library's inventory: the owned purchases by product id, and the
 * product ids whose details the store gave.
 */
public class Inventory {
	final Map<String, Purchase> purchases = new LinkedHashMap<String, Purchase>();
	final Set<String> details = new HashSet<String>();

	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(purchases.values());
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public boolean hasDetails(String sku) {
		return details.contains(sku);
	}

	public void erasePurchase(String sku) {
		purchases.remove(sku);
	}
}

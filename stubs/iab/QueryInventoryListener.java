package iab;

/**
 * Stand-in for the in-app billing library's callback; see IabHelper.
 */
public interface QueryInventoryListener {
	void onQueryInventoryFinished(IabResult result, Inventory inv);
}

package iab;

/**
 * Stand-in for the in-app billing library's callback; see IabHelper.
 */
public interface PurchaseFinishedListener {
	void onPurchaseFinished(IabResult result, Purchase info);
}

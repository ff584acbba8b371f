package iab;

/**
 * Stand-in for the in-app billing library's callback; see IabHelper.
 */
public interface ConsumeFinishedListener {
	void onConsumeFinished(Purchase purchase, IabResult result);
}

package iab;

/**
 * Stand-in for the in-app billing library's callback; see IabHelper.
 */
public interface IabSetupListener {
	void onSetupFinished(IabResult result);
}

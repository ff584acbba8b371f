/*
 * Receives the outcome of a purchase flow. A failure shows the store message as a toast and
 * reports it to the game on the render thread, and a success reports the purchase on the render
 * thread. Unlike consume results, this does not advance the pending queue.
 */
package billing;

import android.widget.Toast;

import com.valberia.forestmaster.GameApp;
import com.valberia.render.GameActivity;

import iab.IabResult;
import iab.Purchase;
import iab.PurchaseFinishedListener;

class BillingPurchaseListener implements PurchaseFinishedListener {
	final BillingManager manager;
	
	BillingPurchaseListener(BillingManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void onPurchaseFinished(IabResult result, Purchase info) {
		if (manager.helper == null) return;
		if (result.isFailure()) {
			final String message = result.getMessage();
			Toast.makeText(GameApp.instance, message, Toast.LENGTH_LONG).show();
				
			GameActivity.instance.runOnRenderThread(new FailedPurchaseNotifier(this, message));
		} else { 
			GameActivity.instance.runOnRenderThread(new PurchaseSuccessNotifier(this, info));
		}
	}
}

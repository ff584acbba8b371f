/*
 * Handles the result of an asynchronous consume. On success it reports the shipped purchase on the
 * render thread; on failure it shows the store message as a toast. Either way it dispatches the
 * next pending purchase, so a failed consume does not stall the queue, and a null helper means the
 * callback is ignored.
 */
package billing;

import android.widget.Toast;

import com.valberia.forestmaster.GameApp;
import com.valberia.render.GameActivity;

import iab.ConsumeFinishedListener;
import iab.IabResult;
import iab.Purchase;

class BillingConsumeListener implements ConsumeFinishedListener {

	final BillingManager manager;
	
	BillingConsumeListener(BillingManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if (manager.helper == null) return;
		
		if (result.isSuccess()) {
			GameActivity.instance.runOnRenderThread(new ConsumedNotifier(this, purchase));
		} else {
			Toast.makeText(GameApp.instance, result.getMessage(), Toast.LENGTH_LONG).show();
		}
		
		manager.dispatchNextPurchase();
	}
}

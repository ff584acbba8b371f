/*
 * Coordinates in-app billing between the game and the helper. setupBilling starts the helper,
 * whose setup listener records setupState and queries inventory, and that query fills
 * pendingPurchases. Queued purchases are reported one at a time: dispatchNextPurchase posts the
 * head to the render thread, and each finished consume posts the next. Work on the inventory store
 * is posted to the UI thread as small Runnable tasks, while results for the game go to the render
 * thread. disposeBilling nulls helper and inventory, and the listeners check helper first, so
 * callbacks that arrive later are dropped.
 */
package billing;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.valberia.forestmaster.GameApp;
import com.valberia.helper.EzAppUtils;
import com.valberia.render.GameActivity;

import ads.InventoryStore;

import iab.ConsumeFinishedListener;
import iab.IabHelper;
import iab.Purchase;
import iab.PurchaseFinishedListener;
import iab.QueryInventoryListener;

import java.util.List;

import org.json.JSONException;

public class BillingManager {
	List<Purchase> pendingPurchases = null;
	InventoryStore inventory = null;
	IabHelper helper;
	final Activity activity;
	/**
	 * -1 until setup finishes, 1 after a successful setup and 0 after a failed one; startPurchase
	 * branches on exactly these values.
	 */
	int setupState = -1;

	public static BillingManager instance = null;
	
	
	public void showAdmob()
	{
		showAd("admob");
	}
	
	/**
	 * The head is removed before it is posted, so each queued purchase is reported once, and a
	 * null or empty list does nothing. With three queued purchases, the inventory query reports
	 * the first and each later consume result reports one more.
	 */
	final void dispatchNextPurchase()
	{
		if (pendingPurchases != null && !pendingPurchases.isEmpty()) {
			Purchase purchase = pendingPurchases.get(0);
			pendingPurchases.remove(0);
			
			GameActivity.instance.runOnRenderThread(new PurchaseCompletedNotifier(this, purchase));
		}
	}
	
	/**
	 * Created in field initializers with this; their constructors only store the reference, and
	 * their callbacks run after setupBilling.
	 */
	QueryInventoryListener inventoryListener = new BillingInventoryListener(this); 
	PurchaseFinishedListener purchaseListener = new BillingPurchaseListener(this); 
	ConsumeFinishedListener consumeListener = new BillingConsumeListener(this); 

	public BillingManager(Activity activity)
	{
		this.activity = activity;
		inventory = new InventoryStore();
	}

	public boolean isReadyForPurchase()
	{
		return isStoreReady();
	}

	public boolean isAvailable(String sku)
	{
		return inventory.isAvailable(sku);
	}

	public boolean isOwned(String sku)
	{
		// Returns false once disposeBilling has cleared the inventory.
		if (inventory != null) {
			return inventory.isOwned(sku);
		}
		return false;
	}

	public void consumeItem(final String sku)
	{
		if (isOwned(sku)) {
			GameActivity.instance.runOnUiThread(new ConsumeTask(this, sku));
		}
	}
	
	public boolean consumeAdmob()
	{
		if (isAdmobOwned()) {
			consumeItem("admob");
			return true;
		}
		return false;
	}
	
	public boolean isAdmobOwned()
	{
		return isOwned("admob");
	}
	
	public void reloadInventory()
	{
		queryInventory();
	}
	
	public void queryInventory()
	{
		if (inventory != null) {
			GameActivity.instance.runOnUiThread(new RestoreTask(this));
		}
	}

	public boolean isStoreReady()
	{
		if (inventory != null) {
			return inventory.isReady();
		}
		return false;
	}

	public void startPurchase(String id, String sku)
	{
		// Launches the purchase flow only after a successful setup and while the helper exists. A
		// failed setup shows dialog 2; any other state shows dialog 1, including setup not yet
		// finished or never started.
		if (setupState == 1) {//PURCHASE_STATE_SUCCESSFUL
			if (helper != null) {
				try {			
					helper.launchPurchaseFlow(GameApp.instance, sku, 10001, purchaseListener, id);
				} catch (IllegalStateException ex) {
					Toast.makeText(GameApp.instance, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
					helper.endAsyncOperation();
				}
			}
		}else if(setupState == 0){
			GameApp.instance.showDialog(2);
		}else{ //PURCHASE_STATE_IDLE
			GameApp.instance.showDialog(1);
		}
	}

	public void consumePurchase(String jsonData, String signature)
	{
		if (helper != null) {
			try {
				// Rebuilds the purchase as type "inapp" from the JSON and signature the game was
				// given. Malformed JSON is only logged, so no consume runs and the queue does not
				// advance for that call.
				Purchase purchase = new Purchase("inapp", jsonData, signature);
				helper.consumeAsync(purchase, consumeListener);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void showMessage(String tipTitle, String tipMsg, String buttonName)
	{
		GameActivity.instance.runOnUiThread(new MessageTask(this, tipTitle, tipMsg, buttonName));
	}

	public void showAd(String sku)
	{
		if (inventory != null) {
			GameActivity.instance.runOnUiThread(new QueryProductTask(this, sku));
		}
	}
	
	public void hideAdmob()
	{
		hideAd("admob");
	}
	
	public void hideAd(String productId)
	{
		if (inventory != null) {
			GameActivity.instance.runOnUiThread(new ProductDetailsTask(this, productId));
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (helper == null) return false;
		// False when billing was never set up or was disposed, which leaves the result to the
		// caller.
		return helper.handleActivityResult(requestCode, resultCode, data);
	}

	
	public final void setupBilling(Activity activity) {
		// Without the market app no helper is created and setupState stays -1, so startPurchase
		// shows dialog 1 and handleActivityResult returns false.
		if(EzAppUtils.isGoogleMarketExisted()){
			helper = new IabHelper(activity);
			helper.enableDebugLogging(false);
			helper.startSetup(new BillingSetupListener(this));
		}
	}

	public final void disposeBilling(Activity activity) {
		if (inventory != null) {
			inventory = null;
		}
		
		if (helper != null) {
			helper.dispose();
			helper = null;
		}
		
		// Called whether or not a helper or inventory existed.
		GameApp.instance.onBillingDisposed();
	}
}

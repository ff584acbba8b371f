/*
 * Drives BillingManager against IabHelper's shared in-memory store, with Robolectric's package
 * manager deciding whether the store app and its billing service exist. Each test resets the
 * store, starts GameApp, and reads what reached the game from EzAppUtils log lines once the render
 * thread has drained. Purchases are answered by returning a result to the buy screen that the
 * helper started.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;

import com.valberia.forestmaster.GameApp;
import com.valberia.forestmaster.R;
import com.valberia.render.GameActivity;

import iab.IabHelper;
import iab.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
	/**
	 * Purchase reads productId and the token from this JSON; the store keys owned purchases by
	 * token, so the two different tokens keep both entries.
	 */
	private static final String GEMS = "{\"productId\":\"gems\",\"purchaseToken\":\"t1\"}";
	private static final String COINS = "{\"productId\":\"coins\",\"purchaseToken\":\"t2\"}";

	private GameApp app;
	private BillingManager billing;

	/**
	 * The store is static, so without this reset one test's owned or sold items would carry into
	 * the next.
	 */
	@Before
	public void resetStore() {
		IabHelper.resetStore();
	}

	/** Starts GameApp with the store app and its billing service present or not. */
	private void start(boolean storeApp, boolean billingService) {
		// The installed package makes isGoogleMarketExisted true, and the resolving service makes
		// IabHelper.startSetup succeed.
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		if (storeApp) {
			PackageInfo info = new PackageInfo();
			info.packageName = "com.android.vending";
			packages.installPackage(info);
		}
		if (billingService) {
			Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			service.setPackage("com.android.vending");
			packages.addResolveInfoForIntent(service, new ResolveInfo());
		}
		app = Robolectric.buildActivity(GameApp.class).setup().get();
		billing = BillingManager.instance;
	}

	/** What the game was told, once the render thread has run what is queued. */
	private List<String> told() throws InterruptedException {
		// The render thread runs its posts in order, so when this latch task runs, everything
		// queued before it has run too.
		CountDownLatch done = new CountDownLatch(1);
		GameActivity.instance.runOnRenderThread(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		List<String> messages = new ArrayList<String>();
		// ShadowLog keeps every line of the test, so a later call also returns the earlier
		// messages.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EzAppUtils")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private void answerPurchase(int resultCode, String json) {
		ShadowActivity activity = shadowOf(app);
		Intent buy = activity.getNextStartedActivityForResult().intent;
		activity.receiveResult(buy, resultCode, new Intent().putExtra("INAPP_PURCHASE_DATA", json)
				.putExtra("INAPP_DATA_SIGNATURE", "sig"));
	}

	private String dialogMessage() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void ownedPurchasesAreReplayedOneAfterEachConsume() throws Exception {
		IabHelper.addOwnedPurchase(new Purchase("inapp", GEMS, "s1"));
		IabHelper.addOwnedPurchase(new Purchase("inapp", COINS, "s2"));
		start(true, true);
		// With two owned purchases the game is expected to hear only the first, in the order they
		// were added.
		assertEquals(List.of("onIAPPaied " + GEMS + " s1"), told());

		billing.consumePurchase(GEMS, "s1");
		// Consuming the first is expected to report it shipped and only then replay the next owned
		// purchase.
		assertEquals(List.of("onIAPPaied " + GEMS + " s1", "onIAPShipped " + GEMS + " s1",
				"onIAPPaied " + COINS + " s2"), told());
	}

	@Test
	public void purchaseResultReachesTheGame() throws Exception {
		start(true, true);
		billing.startPurchase("id", "gems");
		// The first flow is still open, so a second start is expected to toast instead of reaching
		// IabHelper, which would throw.
		billing.startPurchase("id", "gems");
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
		answerPurchase(Activity.RESULT_OK, GEMS);
		assertEquals(List.of("onIAPPaied " + GEMS + " sig"), told());

		billing.startPurchase("id", "gems");
		answerPurchase(Activity.RESULT_CANCELED, null);
		assertEquals("User canceled.", ShadowToast.getTextOfLatestToast());
		// Index 1 because the paid line from the earlier purchase is still in the log.
		assertEquals("onIAPFailed User canceled.", told().get(1));
	}

	@Test
	public void purchaseWithoutBillingShowsADialog() {
		start(false, false);
		billing.startPurchase("id", "gems");
		assertEquals(app.getString(R.string.billing_not_ready), dialogMessage());

		// A fresh GameApp replaces BillingManager.instance; this time setup fails because the
		// billing service does not resolve.
		start(true, false);
		billing.startPurchase("id", "gems");
		assertEquals(app.getString(R.string.billing_unavailable), dialogMessage());
		assertFalse(billing.isStoreReady());
	}

	@Test
	public void consumingAPurchaseThatIsNotOwnedFails() throws Exception {
		start(true, true);
		// After the reset the store owns nothing, so IabHelper answers response 8 with this
		// message.
		billing.consumePurchase(GEMS, "s1");
		assertEquals("Item not owned.", ShadowToast.getTextOfLatestToast());
		assertTrue(told().isEmpty());
	}

	@Test
	public void showMessageShowsItsDialog() {
		start(true, true);
		billing.showMessage("Title", "Text", "Close");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Text", dialogMessage());
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Close", button.getText().toString());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void resultAfterDisposeIsIgnored() throws Exception {
		start(true, true);
		billing.startPurchase("id", "gems");
		// Dispose is expected to clear the instance, so GameApp.onActivityResult passes the later
		// result to the activity and nothing is told.
		billing.disposeBilling(app);
		assertNull(BillingManager.instance);

		answerPurchase(Activity.RESULT_OK, GEMS);
		assertTrue(told().isEmpty());
	}

	@Test
	public void inventoryFollowsTheStore() throws Exception {
		start(true, true);
		assertTrue(billing.isStoreReady());
		assertFalse(billing.isOwned("gems"));

		IabHelper.addOwnedPurchase(new Purchase("inapp", GEMS, "s1"));
		// The purchase was added after start and is seen only once the store is queried again; the
		// query answers on the calling thread.
		billing.reloadInventory();
		assertTrue(billing.isOwned("gems"));
		billing.consumeItem("gems");
		assertFalse(billing.isOwned("gems"));
	}

	@Test
	public void showAdAsksTheStoreAboutTheProduct() {
		IabHelper.addSoldProduct("admob");
		start(true, true);
		// Being sold is not enough: the inventory holds details only for products the store was
		// asked about.
		assertFalse(billing.isAvailable("admob"));

		billing.showAdmob();
		billing.hideAd("sword");
		assertTrue(billing.isAvailable("admob"));
		assertFalse(billing.isAvailable("sword"));
	}
}

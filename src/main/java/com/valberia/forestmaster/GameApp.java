package com.valberia.forestmaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valberia.render.GameActivity;

import ads.AdManager;
import billing.BillingManager;

/**
 * The launcher activity. It sets the layout with the two ad containers, then builds the ads and
 * the billing.
 */
public class GameApp extends GameActivity {
	public static GameApp instance = null;

	/** The game shows its banner and interstitial through this. */
	public AdManager adManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, which has already set GameActivity.instance to this same
		// object.
		instance = this;
		// Set before the ads are built, because the banner goes into this layout's top and bottom
		// containers.
		setContentView(R.layout.main);

		adManager = new AdManager(this, getString(R.string.admob_app_id), getString(R.string.admob_banner_id),
				getString(R.string.admob_interstitial_id));

		// onBillingDisposed sets this back to null, and the tests expect null after
		// disposeBilling.
		BillingManager.instance = new BillingManager(this);
		BillingManager.instance.setupBilling(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After disposeBilling there is no manager, and the result goes to the activity as usual.
		if (BillingManager.instance == null || !BillingManager.instance.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// This is null once billing has been disposed, so a second dispose is never attempted.
		if (BillingManager.instance != null) {
			BillingManager.instance.disposeBilling(this);
		}
		super.onDestroy();
	}

	/**
	 * Dialog 1 asks to retry once the store app is there and billing is set up, dialog 2 says that
	 * billing is unavailable.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1 || id == 2) {
			return new AlertDialog.Builder(this)
					.setMessage(id == 1 ? R.string.billing_not_ready : R.string.billing_unavailable)
					.setPositiveButton(android.R.string.ok, null)
					.create();
		}
		// Any other id falls through to Activity's default, which returns null.
		return super.onCreateDialog(id);
	}

	public void onBillingDisposed() {
		BillingManager.instance = null;
	}
}

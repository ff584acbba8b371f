package com.valberia.helper;

import android.content.pm.PackageManager;
import android.util.Log;

import com.valberia.forestmaster.GameApp;

/**
 * The bridge between the Java side and the game. The game itself is native code that is not part
 * of this project, so each call into it is stood in for by one log line with its values.
 */
public class EzAppUtils {
	private static final String TAG = "EzAppUtils";

	public static boolean isGoogleMarketExisted() {
		try {
			// Only checks that the store app is installed; its billing service may still be
			// missing.
			GameApp.instance.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void onIAPPaied(String json, String signature) {
		// Both values are logged as given, joined by one space. The tests compare this exact text.
		Log.i(TAG, "onIAPPaied " + json + " " + signature);
	}

	public static void onIAPShipped(String json, String signature) {
		Log.i(TAG, "onIAPShipped " + json + " " + signature);
	}

	public static void onIAPFailed(String message) {
		Log.i(TAG, "onIAPFailed " + message);
	}
}

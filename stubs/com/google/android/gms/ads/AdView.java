package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the mobile ads library's banner view: one plain solid bar, full width and as high
 * as its ad size.
 */
public class AdView extends View {
	private String adUnitId = null;
	private AdListener listener = null;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(21, 101, 192));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize size) {
		int height = Math.round(size.heightDp * getResources().getDisplayMetrics().density);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Lacks the library's check that the size and unit id are set.
		request.answer(adUnitId, listener, null);
	}
}

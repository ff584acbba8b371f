/*
 * Receives the broadcast from the alarm set by scheduleSevenDay and shows its notification, which
 * also clears the stored stamp.
 */
package com.valberia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SevenDayReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmHelper.notifySevenDay(context);
	}
}

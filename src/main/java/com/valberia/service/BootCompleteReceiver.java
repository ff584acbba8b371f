/*
 * Rebuilds each alarm from its stored stamp at boot. A future stamp is rescheduled for the seconds
 * that remain, a past one is shown as a notification at once, and 0 is skipped. For example, a
 * stamp 90,500 ms ahead is rescheduled after 90 seconds, because the division drops the 500 ms.
 */
package com.valberia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 由android自动启动，当系统重启完毕之后会收到broadcast消息，此时需要重新安排alarm manager
 */
public class BootCompleteReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		long serverDayStamp = AlarmHelper.readStamp(context, AlarmHelper.PREF_SERVER_DAY_Stamp); 
		if (serverDayStamp > 0) {
			if (serverDayStamp - System.currentTimeMillis() > 0) {
				AlarmHelper.scheduleSevenDay(context, (serverDayStamp - System.currentTimeMillis()) / 1000);
			}
			else {
				AlarmHelper.notifySevenDay(context);
			}
		}
		
		long NinePMStamp = AlarmHelper.readStamp(context, AlarmHelper.PREF_NINE_PM_Stamp); 
		if (NinePMStamp > 0) {
			if (NinePMStamp - System.currentTimeMillis() > 0) {
				AlarmHelper.scheduleNinePm(context, (NinePMStamp - System.currentTimeMillis()) / 1000);
			}
			else {
				AlarmHelper.notifyNinePm(context);
			}
		}
	}
}

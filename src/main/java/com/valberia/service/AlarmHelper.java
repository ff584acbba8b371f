/*
 * Schedules one-shot local notifications through AlarmManager and keeps each alarm's due time in
 * default shared preferences, so a boot receiver can rebuild them. The two alarms are independent,
 * each with its own request code, receiver class and stamp key. Scheduling cancels the matching
 * pending intent, sets a new one and stores the due time; cancelling clears both the alarm and the
 * stamp. Notifying shows the shared notification and resets the stamp to 0, so a stamp of 0 means
 * nothing is pending.
 */
package com.valberia.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valberia.forestmaster.GameApp;
import com.valberia.forestmaster.R;

public class AlarmHelper  {
	/**
	 * Distinct request codes and receiver classes keep the two pending intents apart, so
	 * cancelling one alarm leaves the other in place.
	 */
	private static final int ALERMMANAGER_ID_SevenDay = 23319;
	private static final int ALERMMANAGER_ID_NinePM = 23320;
	/**
	 * Both alarms use one notification id, so a notification from either replaces the one shown
	 * before.
	 */
	private static final int NOTIFY_ID = 1230518;
	
	final static String PREF_SERVER_DAY_Stamp = "ServerDayStamp";
	final static String PREF_NINE_PM_Stamp = "NinePMStamp";
	
	public static long readStamp(Context context, String key) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 0 for a key that was never written, which callers read as no pending alarm.
		return preferences.getLong(key, 0);
	}
	
	public static void writeStamp(Context context, String key, long value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putLong(key, value);
        // commit writes synchronously before it returns.
        edit.commit();
	}
	
	public static void showNotification(Context context, String title, String content) {
		Notification notify = new Notification();
		notify.icon = R.drawable.ic_launcher;
		notify.tickerText = content;
		notify.defaults |= Notification.DEFAULT_LIGHTS;
		notify.flags |= Notification.FLAG_AUTO_CANCEL;
		// The pattern alternates off and on durations in milliseconds: wait 0, vibrate 100, wait
		// 200, vibrate 300.
		notify.vibrate = new long[]{0, 100, 200, 300};
		
		// Tapping the notification launches GameApp through this activity pending intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, GameApp.class),
				0);
		notify.setLatestEventInfo(context, title, content, pendingIntent);
		
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NOTIFY_ID);
		nm.notify(NOTIFY_ID, notify);
	}
	
	/**
	 * 开服7天
	 */
	public static void cancelSevenDay(Context context) {
		PendingIntent sender =
				PendingIntent.getBroadcast(context, ALERMMANAGER_ID_SevenDay, new Intent(context, SevenDayReceiver.class), 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		// Resetting the stamp stops the boot receiver from rescheduling or showing this alarm.
		writeStamp(context, AlarmHelper.PREF_SERVER_DAY_Stamp, 0);
	}
	
	public static void scheduleSevenDay(Context context, long seconds) {
		PendingIntent sender = 
				PendingIntent.getBroadcast(context, ALERMMANAGER_ID_SevenDay, new Intent(context, SevenDayReceiver.class), 0);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling first makes a reschedule replace any earlier pending time for this alarm.
		am.cancel(sender);
		
		// seconds becomes a wall-clock RTC time in milliseconds, which does not wake the device;
		// for example, 3600 fires one hour after the call. The stamp recomputes the same sum, so
		// it can be a few milliseconds later than the alarm.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + seconds * 1000, sender);
		writeStamp(context, AlarmHelper.PREF_SERVER_DAY_Stamp, System.currentTimeMillis() + seconds * 1000);
	}
	
	public static void notifySevenDay(Context context) {
		showNotification(context, context.getString(R.string.alarm_SevenDay_title), context.getString(R.string.alarm_SevenDay_desc));
		// Clearing the stamp after showing keeps a reboot from showing this notification again.
		writeStamp(context, PREF_SERVER_DAY_Stamp, 0);
	}
	
	/**
	 * 晚上9点
	 */
	public static void cancelNinePm(Context context) {
		PendingIntent sender =
				PendingIntent.getBroadcast(context, ALERMMANAGER_ID_NinePM, new Intent(context, NinePMReceiver.class), 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		writeStamp(context, AlarmHelper.PREF_NINE_PM_Stamp, 0);
	}
	
	/**
	 * Same scheme as scheduleSevenDay, with this alarm's own request code, receiver and stamp key.
	 */
	public static void scheduleNinePm(Context context, long seconds) {
		PendingIntent sender = 
				PendingIntent.getBroadcast(context, ALERMMANAGER_ID_NinePM, new Intent(context, NinePMReceiver.class), 0);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		
		am.set(AlarmManager.RTC, System.currentTimeMillis() + seconds * 1000, sender);
		writeStamp(context, AlarmHelper.PREF_NINE_PM_Stamp, System.currentTimeMillis() + seconds * 1000);
	}
	
	public static void notifyNinePm(Context context) {
		showNotification(context, context.getString(R.string.alarm_NinePM_title), context.getString(R.string.alarm_NinePM_desc));
		writeStamp(context, PREF_NINE_PM_Stamp, 0);
	}
}

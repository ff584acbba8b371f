/*
 * Checks AlarmHelper and its boot receiver through Robolectric's alarm and notification shadows:
 * each reminder stores a due stamp and an alarm, firing shows its notification and zeroes the
 * stamp, cancelling touches only its own alarm, and a boot reschedules future stamps and shows
 * overdue ones at once.
 */
package com.valberia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valberia.forestmaster.GameApp;
import com.valberia.forestmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

	private String shownTitle() {
		// Reads the first held notification, and also checks that tapping it would start GameApp.
		Notification notification = notifications.getAllNotifications().get(0);
		// A tap opens the game.
		assertEquals(GameApp.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		return notification.extras.getString(Notification.EXTRA_TITLE);
	}

	@Test
	public void firedAlarmShowsItsReminderAndClearsTheStamp() throws Exception {
		AlarmHelper.scheduleSevenDay(context, 60);
		assertTrue(AlarmHelper.readStamp(context, AlarmHelper.PREF_SERVER_DAY_Stamp) > System.currentTimeMillis());
		// Sending the pending intent fires the alarm as the system would; the idle lets its
		// receiver run on the main looper.
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getString(R.string.alarm_SevenDay_title), shownTitle());
		// A zero stamp means no reminder is pending.
		assertEquals(0, AlarmHelper.readStamp(context, AlarmHelper.PREF_SERVER_DAY_Stamp));

		AlarmHelper.scheduleNinePm(context, 60);
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Two reminders have fired, yet only one notification is expected to be held.
		assertEquals(1, notifications.size());
		assertEquals(context.getString(R.string.alarm_NinePM_title), shownTitle());
		assertEquals(0, AlarmHelper.readStamp(context, AlarmHelper.PREF_NINE_PM_Stamp));
	}

	@Test
	public void cancelRemovesOnlyItsOwnAlarm() {
		AlarmHelper.scheduleSevenDay(context, 60);
		AlarmHelper.scheduleNinePm(context, 120);
		AlarmHelper.cancelSevenDay(context);

		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(0, AlarmHelper.readStamp(context, AlarmHelper.PREF_SERVER_DAY_Stamp));
		assertTrue(AlarmHelper.readStamp(context, AlarmHelper.PREF_NINE_PM_Stamp) > 0);
	}

	@Test
	public void rebootReschedulesFutureStampsAndShowsPastOnes() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		new BootCompleteReceiver().onReceive(context, boot);
		// With no stamps stored, a boot is expected to schedule and show nothing.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(0, notifications.size());

		long now = System.currentTimeMillis();
		// One stamp lies a minute ahead, the other a second in the past.
		AlarmHelper.writeStamp(context, AlarmHelper.PREF_SERVER_DAY_Stamp, now + 60000);
		AlarmHelper.writeStamp(context, AlarmHelper.PREF_NINE_PM_Stamp, now - 1000);
		new BootCompleteReceiver().onReceive(context, boot);

		// Rescheduled at its stored stamp, left is exactly 60000; the lower bound allows 2000 ms
		// of slack.
		long left = alarms.getNextScheduledAlarm().triggerAtTime - now;
		assertTrue(left > 58000 && left <= 60000);
		// The past stamp is expected to show at once and then be cleared.
		assertEquals(context.getString(R.string.alarm_NinePM_title), shownTitle());
		assertEquals(0, AlarmHelper.readStamp(context, AlarmHelper.PREF_NINE_PM_Stamp));
	}
}

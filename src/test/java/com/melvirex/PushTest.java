/*
 * Robolectric tests of the local push scheduler. PushUtil stores alarms in shared preferences
 * keyed by day, hour and minute, and PushService schedules a repeating AlarmManager alarm. Firing
 * that alarm posts a notification only when a stored alarm matches the current minute and the game
 * process is not in the foreground. The tests also cover how the service is started, stopped,
 * restarted after being destroyed and started again on boot.
 */
package com.melvirex;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.Arrays;
import java.util.Calendar;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void alarmsAreStoredByDayHourMinuteAndRemoved() {
		AppActivity activity = Game.start();
		PushUtil.addAlarm(24, 20, 5, "gift", "Daily bonus", "Collect your coins");
		PushUtil.addAlarm(25, 9, 30, "event", "Holiday bingo", "Cards are waiting");
		// Alarms live in the preferences file named PushMacro.TAG, under keys of the form
		// day-hour-minute-field, so the alarm for 24, 20, 5 keeps its content under
		// 24-20-5-content.
		SharedPreferences sp = activity.getSharedPreferences(PushMacro.TAG, Context.MODE_PRIVATE);
		assertEquals("Collect your coins", sp.getString("24-20-5-content", ""));
		assertEquals("Holiday bingo", sp.getString("25-9-30-title", ""));
		PushUtil.delAlarm(24, 20, 5);
		// After one of the two alarms is deleted, three entries remain, those of the alarm for 25,
		// 9, 30; clearAlarms then empties the file.
		assertEquals(3, sp.getAll().size());
		PushUtil.clearAlarms();
		assertEquals(0, sp.getAll().size());
	}

	/**
	 * Sets the game process importance through the shadow ActivityManager and clears all stored
	 * alarms, storing new ones only when scheduled is true. It then fires the next scheduled
	 * alarm's PendingIntent, runs the main looper and returns how many notifications are showing.
	 */
	private static int notifyAtThisMinute(AppActivity activity, int importance, boolean scheduled) throws Exception {
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), Process.myPid(), null);
		game.importance = importance;
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(game));
		PushUtil.clearAlarms();
		Calendar now = Calendar.getInstance();
		// Alarms are stored for this minute and the next, so a match still holds if the clock
		// turns over a minute before the alarm fires.
		for (int i = 0; scheduled && i < 2; i++, now.add(Calendar.MINUTE, 1)) {
			PushUtil.addAlarm(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), "gift", "Daily bonus", "Collect your coins");
		}
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// This needs an alarm already scheduled, namely the repeating one set when PushService is
		// created, which is why each caller creates the service first.
		shadowOf(alarmManager).peekNextScheduledAlarm().operation.send();
		Game.idle();
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	@Test
	public void alarmNotifiesOnlyWhenScheduledAndTheGameIsNotInTheForeground() throws Exception {
		AppActivity activity = Game.start();
		Robolectric.buildService(PushService.class).create();
		// Foreground with an alarm gives no notification, and background with no alarm gives none;
		// only background with an alarm gives one.
		assertEquals(0, notifyAtThisMinute(activity, IMPORTANCE_FOREGROUND, true));
		assertEquals(0, notifyAtThisMinute(activity, IMPORTANCE_SERVICE, false));
		assertEquals(1, notifyAtThisMinute(activity, IMPORTANCE_SERVICE, true));

		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Daily bonus", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Collect your coins", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(AppActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void alarmInAProcessStartedForItStartsTheServiceWhichNotifies() throws Exception {
		AppActivity activity = Game.start();
		Robolectric.buildService(PushService.class).create();
		// With the instance cleared the alarm acts as if it arrived in a fresh process: it starts
		// PushService instead of notifying, and only after the service is created again does the
		// next firing notify.
		PushService.instance = null;
		shadowOf(activity.getApplication()).clearStartedServices();
		assertEquals(0, notifyAtThisMinute(activity, IMPORTANCE_SERVICE, true));
		assertEquals(PushService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
		Robolectric.buildService(PushService.class).create();
		assertEquals(1, notifyAtThisMinute(activity, IMPORTANCE_SERVICE, true));
	}

	@Test
	public void serviceStartsStopsOnBootAndRestartsAfterDestroyUnlessStopped() {
		AppActivity activity = Game.start();
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
		PushUtil.stop();
		assertEquals(started, shadowOf(activity.getApplication()).getNextStoppedService());

		activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Game.idle();
		assertEquals(PushService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

		ServiceController<PushService> service = Robolectric.buildService(PushService.class).create();
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// Creating the service schedules the repeating alarm every PushMacro.LOOP_INTV seconds, so
		// its interval in milliseconds is that value times 1000.
		assertEquals(PushMacro.LOOP_INTV * 1000L, shadowOf(alarmManager).peekNextScheduledAlarm().getIntervalMs());
		// Destroying the service cancels its alarm and, unless PushUtil.stop came first, starts
		// the service again; after stop, destroy leaves no alarm and starts nothing.
		service.destroy();
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
		assertEquals(PushService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

		service = Robolectric.buildService(PushService.class).create();
		PushUtil.stop();
		service.destroy();
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
		assertNull(shadowOf(activity.getApplication()).getNextStartedService());
	}
}

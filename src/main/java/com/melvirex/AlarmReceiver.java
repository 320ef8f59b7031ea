/*
 * Runs on each alarm broadcast. It builds a key from the current day of month, hour and minute,
 * then reads the head, title and content that PushUtil.addAlarm stored under that key in the
 * PushMacro.TAG preferences file. If the app has no foreground process, it posts them through the
 * running PushService, or starts that service.
 */
package com.melvirex;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Cached on first use, so later broadcasts to this receiver object skip the system service
	 * lookup.
	 */
	private ActivityManager m_cActMgr = null;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Other actions are ignored; ACTION is the action of the PendingIntent that PushService
		// schedules every PushMacro.LOOP_INTV seconds.
		if (action.equals(PushMacro.ACTION))
		{
			Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			
			SharedPreferences sp = context.getSharedPreferences(PushMacro.TAG, Context.MODE_PRIVATE);
			String head = sp.getString(PushUtil.alarmKey(day, hour, minute) + "-head", "");
			if (head != "")
			{
				if (m_cActMgr == null)
					m_cActMgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
				
				List<ActivityManager.RunningAppProcessInfo> lstInfo = m_cActMgr.getRunningAppProcesses();
				if (lstInfo != null)
				{
					String pkgName = context.getApplicationInfo().packageName;
					boolean foreground = false;
					// Any process named after the package with foreground importance sets the
					// flag, and the |= keeps it set across later entries.
					for (ActivityManager.RunningAppProcessInfo info : lstInfo)
						foreground |= info.processName.equals(pkgName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
					// Only notify while the app is not in the foreground
					if (!foreground)
					{
						String title = sp.getString(PushUtil.alarmKey(day, hour, minute) + "-title", "");
						String content = sp.getString(PushUtil.alarmKey(day, hour, minute) + "-content", "");
						
						Log.d(PushMacro.TAG, String.valueOf(day) + "-" + String.valueOf(hour) + "-" + String.valueOf(minute) + " onTimer:" + content);
						// In a process started only for this alarm, start the service: its first alarm fires at once
						if (PushService.instance == null)
							context.startService(new Intent(context, PushService.class));
						else
							PushService.instance.notify2(head, title, content);
					}
				}
			}
		}
	}
}

/*
 * Static facade over the alarm table and the service. init binds a context and the preferences
 * file that AlarmReceiver reads, so it must run before any other call. Each entry is three string
 * keys derived from day, hour and minute, and start and stop drive PushService.
 */
package com.melvirex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PushUtil
{
	private static Context m_cContext = null;
	private static SharedPreferences m_cSharedPreferences;
	
	
	public static Intent m_cIntent = null;
	
	
	public static void init(Context context)
	{
		m_cContext = context;
		m_cSharedPreferences = context.getSharedPreferences(PushMacro.TAG, Context.MODE_PRIVATE);
	}
	
	
	public static String alarmKey(int day, int hour, int minute)
	{		
		// Example: day 5, hour 9, minute 3 gives "5-9-3" with no zero padding, and the dashes keep
		// keys such as 1-11-1 and 11-1-1 apart.
		return String.valueOf(day) + "-" + String.valueOf(hour) + "-" + String.valueOf(minute);
	}
	
	
	public static void addAlarm(int day, int hour, int minute, String head, String title, String content)
	{
		SharedPreferences.Editor editor = m_cSharedPreferences.edit();
		editor.putString(alarmKey(day, hour, minute) + "-head", head);
		editor.putString(alarmKey(day, hour, minute) + "-title", title);
		editor.putString(alarmKey(day, hour, minute) + "-content", content);
		editor.commit();
	}
	
	
	public static void delAlarm(int day, int hour, int minute)
	{
		SharedPreferences.Editor editor = m_cSharedPreferences.edit();
		editor.remove(alarmKey(day, hour, minute) + "-head");
		editor.remove(alarmKey(day, hour, minute) + "-title");
		editor.remove(alarmKey(day, hour, minute) + "-content");
		editor.commit();
	}
	
	
	public static void clearAlarms()
	{
		SharedPreferences.Editor editor = m_cSharedPreferences.edit();
		editor.clear().commit();
	}
	
	
	public static void start()
	{
		if (m_cIntent == null)
		{
			m_cIntent = new Intent(m_cContext, PushService.class);
		}
		m_cContext.startService(m_cIntent);
	}
	
	
	public static void stop()
	{
		// Set before stopping so that PushService.onDestroy does not restart the service.
		PushService.stopped = true;
		m_cContext.stopService(m_cIntent);
	}
	
	
	public static int FNVHash1(String data)
	{
		final int p = 16777619;
		// 2166136261 exceeds the int range, so the cast wraps it to -2128831035, and the later
		// multiplications wrap the same way.
		int hash = (int)2166136261L;
		for (int i = 0; i < data.length(); ++i)
			hash = (hash ^ data.charAt(i)) * p;
		hash += hash << 13;
		hash ^= hash >> 7;
		hash += hash << 3;
		hash ^= hash >> 17;
		hash += hash << 5;
		return hash;
	}
}

package com.melvirex;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver
{
	private ActivityManager m_cActMgr = null;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if (action.equals(PushMacro.ACTION) || action == PushMacro.ACTION)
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
				
				List<ActivityManager.RunningTaskInfo> lstInfo = m_cActMgr.getRunningTasks(1);
				if (lstInfo != null)
				{
					ComponentName topActivity = lstInfo.get(0).topActivity;
					String pkgName1 = topActivity.getPackageName();
					String pkgName2 = context.getApplicationInfo().packageName;
					// Only notify while the app is not in the foreground
					if (!pkgName1.equals(pkgName2))
					{
						String title = sp.getString(PushUtil.alarmKey(day, hour, minute) + "-title", "");
						String content = sp.getString(PushUtil.alarmKey(day, hour, minute) + "-content", "");
						
						Log.d(PushMacro.TAG, String.valueOf(day) + "-" + String.valueOf(hour) + "-" + String.valueOf(minute) + " onTimer:" + content);
						PushService.instance.notify2(head, title, content);
					}
				}
			}
		}
	}
}

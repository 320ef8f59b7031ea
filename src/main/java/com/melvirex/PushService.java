/*
 * Background service that keeps a wake-up alarm broadcasting PushMacro.ACTION every
 * PushMacro.LOOP_INTV seconds, starting at once, and posts notifications for AlarmReceiver through
 * notify2. onCreate publishes the instance in the static field and clears the stopped flag;
 * AlarmReceiver reads that field to choose between posting directly and starting the service.
 * onDestroy cancels the alarm and, unless PushUtil.stop() set stopped, starts the service again,
 * and the new onCreate schedules the alarm anew.
 */
package com.melvirex;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.talmefen.games.bingo.holiday.free.slots.bash.R;

import org.cocos2dx.lua.AppActivity;

public class PushService extends Service
{
	/**
	 * Set in onCreate and not cleared in onDestroy, so it stays non-null after destruction until a
	 * new instance replaces it.
	 */
	public static PushService instance = null;
	public static boolean stopped = false;
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	
	private AlarmManager m_cAm;
	private PendingIntent m_cPendingIntent;
	private PendingIntent m_cActivityPendingIntent;
	
	private NotificationManager m_cNotifyMgr;
	/**
	 * Hash of TAG, used as the request code of the activity PendingIntent built in onCreate.
	 */
	private int m_nNotifyID = PushUtil.FNVHash1(PushMacro.TAG);
	private Notification m_cNotification = null;
	
	
	@Override
	public void onCreate() 
	{
		instance = this;
		stopped = false;
		
		m_cAm = (AlarmManager)getSystemService(ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this action, so the alarms
		// below fire through a fresh one.
		m_cPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(PushMacro.ACTION), PendingIntent.FLAG_CANCEL_CURRENT);
		
        long currTimeStamp = System.currentTimeMillis();
        m_cAm.set(AlarmManager.RTC_WAKEUP, currTimeStamp, m_cPendingIntent);
        // 60 * 1000 = 60000 ms between repeats, and RTC_WAKEUP wakes the device for each one.
        m_cAm.setRepeating(AlarmManager.RTC_WAKEUP, currTimeStamp, PushMacro.LOOP_INTV * 1000, m_cPendingIntent);
        
        
        m_cNotifyMgr = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        m_cActivityPendingIntent = PendingIntent.getActivity(this, m_nNotifyID, new Intent(this, PushMacro.MAIN_ACTIVITY_CLASS), PendingIntent.FLAG_UPDATE_CURRENT);
        
        
        Log.d(PushMacro.TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		m_cAm.cancel(m_cPendingIntent);
		
		Log.d(PushMacro.TAG, "onDestroy");
		// Restart the service so the alarm keeps running, unless PushUtil.stop() stopped it
		Intent restartIntent = new Intent();
		restartIntent.setClass(this, PushService.class);
		if (!stopped)
			startService(restartIntent);
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) 
	{
		Log.d(PushMacro.TAG, "onStart");
	}
	
	/**
	 * The base implementation calls onStart, so each start request logs both messages.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.d(PushMacro.TAG, "onstartCommand");
		return super.onStartCommand(intent, START_STICKY, startId);
	}
	
	
	public void notify2(String channel, String title, String content)
	{
		notification(channel, title, content);
	}
	
	
	public void notification(String channel, String title, String content)
	{
        NotificationCompat.Builder mBuilder;
        Bitmap bmp;
        
        // Reads through the static instance rather than this, so onCreate must have run first.
        bmp = BitmapFactory.decodeResource(instance.getResources(),R.drawable.notification_icon_b);

        mBuilder =new NotificationCompat.Builder(instance)
		        .setSmallIcon(R.drawable.notification_icon_s)
		        .setLargeIcon(bmp)
		        .setContentTitle(title)
		        .setContentText(content);
        
        mBuilder.setTicker(content);
        mBuilder.setAutoCancel(true);
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(instance, AppActivity.class);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(instance, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
       
        NotificationManager mNotificationManager = (NotificationManager)instance.getSystemService(NOTIFICATION_SERVICE);
        
        // The fixed id 0 makes each new notification replace the one still shown, and auto-cancel
        // removes it once tapped.
        mNotificationManager.notify(0, mBuilder.build());
	}
}

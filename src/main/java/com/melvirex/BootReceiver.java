/*
 * Starts PushService when the broadcast arrives, and keeps the intent so PushUtil.stop() can later
 * stop that service.
 */
package com.melvirex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		PushUtil.m_cIntent = new Intent(context, PushService.class);
		context.startService(PushUtil.m_cIntent);
	}
}

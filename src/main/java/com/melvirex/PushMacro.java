/*
 * Shared constants: TAG names the log, the preferences file and the notification hash seed;
 * LOOP_INTV is the alarm period in seconds.
 */
package com.melvirex;

import org.cocos2dx.lua.AppActivity;

public class PushMacro
{
	public static final boolean BOOT_START = true;
	public static final String TAG = "PushService";
	public static final String ACTION = "com.melvirex.PushService";
	public static final Class<?> MAIN_ACTIVITY_CLASS = AppActivity.class;
	public static final int NOTIFY_ICON = android.R.drawable.stat_sys_warning;
	public static final int LOOP_INTV = 60;
}

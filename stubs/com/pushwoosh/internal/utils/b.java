// Stand-in for the Pushwoosh SDK's device facts: the hardware id and whether this is an Amazon device.
package com.pushwoosh.internal.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class b {
	public static String a(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean a() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}

// Stand-in for the Pushwoosh SDK's settings: the app's Pushwoosh id (the manifest's PW_APPID) and the
// user id that PushManager.setUserId keeps.
package com.pushwoosh.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pushwoosh.PushManager;

public class h {
	public static String e(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("PW_APPID");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String j(Context context) {
		return context.getSharedPreferences(PushManager.PREFERENCES, Context.MODE_PRIVATE).getString("user_id", "");
	}
}

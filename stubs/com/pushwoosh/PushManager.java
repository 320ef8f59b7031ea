// Stand-in for the Pushwoosh SDK: there is no push server here. It keeps the badge, tags and purchases
// it is given and the user id (in its preferences); registration answers at once, with this
// device's hardware id as its token, on the app's REGISTER_BROAD_CAST_ACTION.
package com.pushwoosh;

import android.content.Context;
import android.content.Intent;

import com.pushwoosh.internal.utils.b;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushManager {
	public static final String PREFERENCES = "com.pushwoosh.pushnotifications";
	public static int badgeNumber = 0;
	public static final Map<String, Object> tags = new HashMap<String, Object>();
	public static final List<String> purchases = new ArrayList<String>();
	private static PushManager sInstance = null;
	private final Context mContext;

	private PushManager(Context context) {
		mContext = context;
	}

	public static PushManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PushManager(context.getApplicationContext());
		}
		return sInstance;
	}

	public static void setMultiNotificationMode(Context context) {
	}

	public void onStartup(Context context) throws Exception {
	}

	public void registerForPushNotifications() {
		Intent intent = new Intent(mContext.getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION");
		intent.putExtra("REGISTER_EVENT", b.a(mContext));
		mContext.sendBroadcast(intent);
	}

	public void setBadgeNumber(int number) {
		badgeNumber = number;
	}

	public void setUserId(Context context, String userId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("user_id", userId).commit();
	}

	public static void trackInAppRequest(Context context, String sku, BigDecimal price, String currency, Date purchaseTime) {
		purchases.add(sku + " " + price + " " + currency);
	}

	public static void sendTags(Context context, Map<String, Object> tagsToSend, Object callBack) {
		tags.putAll(tagsToSend);
	}
}

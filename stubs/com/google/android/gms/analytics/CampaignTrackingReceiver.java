// Stand-in for Google Analytics' install-campaign receiver: nothing is sent; the referrer it is
// handed is logged.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("CampaignTrackingReceiver", "referrer " + intent.getStringExtra("referrer"));
	}
}

/*
 * Handles the install-referrer broadcast. It parses the intent's "referrer" extra into key/value
 * pairs, saves the campaign values through GAHelper.saveReferrer, and then passes the same intent
 * to the analytics library's CampaignTrackingReceiver.
 */
package org.CyleTix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstallReceiver extends BroadcastReceiver {
    private static String TAG = "InstallReceiver";

    public InstallReceiver() { }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrer = intent.getStringExtra("referrer");

            Map<String, String> getParams = parseReferrer(referrer);
            GAHelper.saveReferrer(context, getParams);
        } catch (Throwable e) {
            Log.d(TAG, "Parser Referrer Error", e);

        }

        // Kept outside the try block so the intent is still forwarded when parsing or saving
        // fails.
        CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
        receiver.onReceive(context, intent);
    }

    /**
     * Decodes the whole string once, splits it on "&", cuts each pair at its first "=" and then
     * decodes the key and value again. For example, "utm_source%3Dad%26utm_medium%3Dcpc" gives
     * {utm_source=ad, utm_medium=cpc}. A repeated key keeps its last value. Null or empty input
     * gives an empty map.
     */
    public Map<String, String> parseReferrer(String strReferrer) throws Throwable {
        Map<String, String> utmPairsMap = new LinkedHashMap<String, String>();
        if (strReferrer != null && !strReferrer.isEmpty()) {
            String strUTF8Referrer = URLDecoder.decode(strReferrer, "UTF-8");

            Log.d(TAG, "Install Referrer URI = " + strUTF8Referrer);
            String[] pairs = strUTF8Referrer.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                // A pair with no "=" gives idx -1, and substring throws here; onReceive then
                // catches the exception and nothing from that referrer is saved.
                String strKey = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                String strValue = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");

                utmPairsMap.put(strKey, strValue);

                Log.d(TAG, "Install Referrer " + strKey + " = " + strValue);
            }
        }
        return utmPairsMap;
    }
}

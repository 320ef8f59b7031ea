/*
 * Stores install-referrer campaign values in a private preferences file, reads them back, and
 * sends a sign-in event to an analytics tracker. saveReferrer writes straight through the Context
 * it is given. The readers and the sign-in method instead reach preferences and the tracker
 * through the application held by the singleton, so setApplication must be called on getInstance()
 * before them. Until then they return their defaults or send nothing. Each static entry point
 * catches every Throwable and logs it, so none of them throws to its caller.
 */
package org.CyleTix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class GAHelper {
    public static final String PREFERENCES_FILE = "InstallRef";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_MEDIUM = "utm_medium";
    public static final String KEY_UTM_TERM = "utm_term";
    public static final String KEY_UTM_CONTENT = "utm_content";
    private static final String TAG = "GAHelper";
    /**
     * Only these five keys are copied from a parsed referrer map; any other keys are ignored.
     */
    private static final String[] sources = {
            KEY_UTM_CAMPAIGN, KEY_UTM_SOURCE, KEY_UTM_MEDIUM, KEY_UTM_TERM, KEY_UTM_CONTENT
    };
    /**
     * Created on the first getInstance call and shared by all static methods.
     */
    private static GAHelper sInstance = null;
    private ApplicationGA mApplication;

    public static GAHelper getInstance() {
        if (sInstance == null) {
            sInstance = new GAHelper();
        }

        return sInstance;
    }

    public void setApplication(ApplicationGA application) {
        mApplication = application;
    }

    /**
     * Uses the singleton's application rather than this object's, and sends nothing when that
     * application, the tracker or a non-empty user id is missing.
     */
    public void sendUserLoginMsg(String p_strUserId) {
        Tracker tracker = null;
        if (getInstance().mApplication != null) {
            tracker = sInstance.mApplication.getTracker(ApplicationGA.TrackerName.APP_TRACKER);
        }
        if (tracker != null && p_strUserId != null
                && !p_strUserId.isEmpty()) {
            // The id is set on the tracker itself, so later hits sent through this tracker also
            // carry it.
            tracker.set("&uid", p_strUserId);
            tracker.send(new HitBuilders.EventBuilder().setCategory(
                    "UX").setAction(
                    "User Sign In").build());

            Log.d(TAG, "User Login : " + p_strUserId);
        }
    }

    public static void onUserLoginOnGA(String p_strUserId) {
        try {
            getInstance().sendUserLoginMsg(p_strUserId);
        } catch (Throwable e) {
            Log.d(TAG, "There is a problem on Send User Sign In Msg", e);
        }
    }

    /**
     * Only non-null values are written, so a key absent from the map keeps whatever was stored
     * before; for example {utm_source=ad, foo=x} updates utm_source alone.
     */
    public static void saveReferrer(Context context, Map<String, String> getParams) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            for (String source : sources) {
                String value = getParams.get(source);
                if (value != null) {
                    preferencesEditor.putString(source, value).commit();
                }
            }
            preferencesEditor.commit();
        } catch (Throwable e) {
            Log.d(TAG, "Referrer Error", e);
        }
    }

    /**
     * "Default" is returned only when no application is set or an exception is thrown first; with
     * an application set but no stored source, getString yields "" instead.
     */
    public static String getChannelId() {
        String strUtmSource = "Default";

        try {
            if (getInstance().mApplication != null) {
                SharedPreferences preferences = sInstance.mApplication.getApplicationContext().getSharedPreferences(
                        PREFERENCES_FILE,
                        Context.MODE_PRIVATE);
                strUtmSource = preferences.getString(
                        KEY_UTM_SOURCE, "");
            }
        } catch (Throwable e) {
            Log.d(TAG, "Referrer Error", e);

        }

        return strUtmSource;

    }

    /**
     * Unlike getChannelId, the result is "" in every fallback case, whether the application is
     * missing, the key is absent or an exception is thrown.
     */
    public static String getUTMSource() {
        String strUtmSource = "";
        try {
            if (getInstance().mApplication != null) {
                SharedPreferences preferences = sInstance.mApplication.getApplicationContext().getSharedPreferences(
                        PREFERENCES_FILE,
                        Context.MODE_PRIVATE);
                strUtmSource = preferences.getString(
                        KEY_UTM_SOURCE, "");
            }
        } catch (Throwable e) {
            Log.d(TAG, "Referrer Error", e);

        }
        Log.d(TAG, "Referrer Utm_Source = " + strUtmSource);

        return strUtmSource;
    }

    /**
     * Same lookup as getUTMSource, but for the campaign key.
     */
    public static String getUTMCampaign() {
        String strUtmCampaign = "";

        try {
            if (getInstance().mApplication != null) {
                SharedPreferences preferences = sInstance.mApplication.getApplicationContext().getSharedPreferences(
                        PREFERENCES_FILE,
                        Context.MODE_PRIVATE);
                strUtmCampaign = preferences.getString(
                        KEY_UTM_CAMPAIGN, "");
            }
        } catch (Throwable e) {
            Log.d(TAG, "Referrer Error", e);
        }
        Log.d(TAG, "Referrer Utm_Campaign = " + strUtmCampaign);

        return strUtmCampaign;
    }
}

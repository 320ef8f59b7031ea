/*
 * Connects the activity to the Pushwoosh push service. init creates and starts the push manager,
 * registers for pushes and checks the launch intent, while onResume and onPause add and remove two
 * broadcast receivers for registration events and incoming messages. Payloads from a live
 * broadcast or from intent extras are parsed as JSON and passed to the activity through
 * getLinkData and parseNotificationData, and the badge is reset to zero. Handled event extras are
 * then removed from the activity's intent so a later check skips them. Static helpers gather tags
 * in one shared map, send them together and report in-app purchases.
 */
package org.cocos2dx.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import com.pushwoosh.BasePushMessageReceiver;
import com.pushwoosh.BaseRegistrationReceiver;
import com.pushwoosh.PushManager;
import com.talmefen.games.bingo.holiday.free.slots.bash.Manifest;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushWoosh {

    private PushManager pushManager;
    /**
     * Shared by all instances through the static helpers; setTag overwrites the value for a
     * repeated key, and entries stay after sendTags until clearAllTags runs.
     */
    private static Map<String, Object> pushwooshTags = new HashMap<String, Object>();

    public void init() {
        registerReceivers();

        //Create push manager
        pushManager = PushManager.getInstance(AppActivity.getInstance());
        PushManager.setMultiNotificationMode(AppActivity.getInstance());

        //Start push manager
        try {
            // A startup failure is swallowed, and registration and the launch-intent check still
            // run afterwards.
            pushManager.onStartup(AppActivity.getInstance());
        } catch (Exception e) {
            //push notifications are not available
        }

        //Register for push!
        pushManager.registerForPushNotifications();

        // Handles a push that launched the activity, carried as extras on its starting intent.
        checkMessage(AppActivity.getInstance().getIntent());
    }

    public void onResume() {
        registerReceivers();
    }

    public void onPause() {
        unregisterReceivers();
    }

    public void onNewIntent(Intent intent) {
        // Stored on the activity first so that resetIntentValues, which reads the activity's
        // intent, removes extras from this same intent.
        AppActivity.getInstance().setIntent(intent);
        checkMessage(intent);
    }

    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter(AppActivity.getInstance().getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION");
        AppActivity.getInstance().registerReceiver(mBroadcastReceiver, intentFilter);
        // Message broadcasts are accepted only from senders holding the C2D_MESSAGE permission;
        // the registration receiver has no such restriction.
        AppActivity.getInstance().registerReceiver(mReceiver, new IntentFilter(AppActivity.getInstance().getPackageName() + ".action.PUSH_MESSAGE_RECEIVE"), Manifest.permission.C2D_MESSAGE, null);
    }

    public void unregisterReceivers() {
        // unregisterReceiver throws for a receiver that is not currently registered, and the
        // exception is ignored here.
        try {
            AppActivity.getInstance().unregisterReceiver(mBroadcastReceiver);
            AppActivity.getInstance().unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }

    }

    private BroadcastReceiver mBroadcastReceiver = new BaseRegistrationReceiver() {
        @Override
        public void onRegisterActionReceive(Context context, Intent intent) {
            // Registration broadcasts take the same path as launch intents, so their event extras
            // are only logged.
            checkMessage(intent);
        }
    };


    private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
        @Override
        protected void onMessageReceive(Intent intent) {
            //"pw_data_json_string" holds the JSON payload of the push notification.
            String pushMessage = intent.getExtras().getString("pw_data_json_string");
            Log.d("Pushwoosh", pushMessage);
            try {
                JSONObject result = new JSONObject(pushMessage);
                // optString returns an empty string for a missing key rather than throwing, so
                // both activity methods are still reached.
                String l = result.optString("l");
                Uri deeplink = Uri.parse(l);
                AppActivity.getInstance().getLinkData(deeplink);
                String u = result.optString("u");
                AppActivity.getInstance().parseNotificationData(u);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The badge is cleared even when the payload fails to parse.
            pushManager.setBadgeNumber(0);

        }
    };

    /**
     * Only the first event extra found, in the order tested, is acted on. Only a push payload is
     * parsed, and only its u field is passed on, while the deep link comes from the intent's data
     * URI instead.
     */
    private void checkMessage(Intent intent) {
        if (null != intent) {
            if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
                String pushMessage = intent.getExtras().getString("PUSH_RECEIVE_EVENT");
                Log.d("Pushwoosh", pushMessage);
                try {
                    JSONObject result = new JSONObject(pushMessage);
                    String u = result.optString("u");
                    AppActivity.getInstance().parseNotificationData(u);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (intent.hasExtra("REGISTER_EVENT")) {
                Log.d("Pushwoosh", "register");
            } else if (intent.hasExtra("UNREGISTER_EVENT")) {
                Log.d("Pushwoosh", "unregister");
            } else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
                Log.d("Pushwoosh", "register error");
            } else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
                Log.d("Pushwoosh", "unregister error");
            }

            // These three steps run for every non-null intent, even one carrying none of the event
            // extras.
            pushManager.setBadgeNumber(0);
            AppActivity.getInstance().getLinkData(intent.getData());
            resetIntentValues();
        }
    }

    /**
     * Removes at most one event extra, the first found in the order checkMessage tests, from the
     * activity's current intent; when called from the registration receiver this is not the intent
     * that was just checked.
     */
    private void resetIntentValues() {

        Intent mainAppIntent = AppActivity.getInstance().getIntent();

        if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
            mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
        }

        AppActivity.getInstance().setIntent(mainAppIntent);
    }

    public static void trackInAppRequest(String id, String currencyCode, float price){
        // The float is widened exactly, so 0.99f becomes 0.9900000095367431640625 rather than
        // 0.99, and the purchase is stamped with the current time.
        PushManager.trackInAppRequest(AppActivity.getInstance(), id, new BigDecimal(price), currencyCode, new Date());
    }

    public void setUserId(String userId){
        // Needs init to have run first, since pushManager is assigned only there.
        pushManager.setUserId(AppActivity.getInstance(), userId);
    }

    public static void setTag(String key,String value)
    {
        pushwooshTags.put(key,value);
    }

    public static void clearAllTags()
    {
        pushwooshTags.clear();
    }

    public static void sendTags()
    {
        // Sends the whole accumulated map, including tags already sent by earlier calls.
        PushManager.sendTags(AppActivity.getInstance(), pushwooshTags, null);
    }
}

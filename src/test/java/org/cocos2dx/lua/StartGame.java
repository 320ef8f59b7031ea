/*
 * Asserts nothing; it prints the Application class, the static instance and context, the started
 * service, and the interval of the alarm that service schedules. It also prints each content view
 * child with its visibility, whether Vungle is playable, and the captured log.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvirex.PushService;
import com.norvolio.ads.admob.AdmobBannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the game as Android does (ApplicationGA, then AppActivity through its lifecycle) and prints
// what the start set going. Run: mvn -B -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println("application: " + activity.getApplication().getClass().getName());
		System.out.println("activity: " + AppActivity.getInstance() + ", context: " + AppActivity.getContext());
		Intent service = shadowOf(activity.getApplication()).getNextStartedService();
		System.out.println("service started: " + service.getComponent().getClassName());
		// The started service intent is driven through onCreate and onStartCommand so that its
		// repeating alarm is scheduled before the alarm is read.
		Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		System.out.println("alarm every " + shadowOf(alarmManager).getNextScheduledAlarm().getIntervalMs() + " ms");
		ViewGroup screen = activity.getContentView();
		for (int i = 0; i < screen.getChildCount(); i++) {
			View view = screen.getChildAt(i);
			System.out.println("on screen: " + view.getClass().getName() + (view.getVisibility() == View.VISIBLE ? " (visible)" : " (hidden)"));
			// A banner container is either an AdmobBannerAdView or a plain RelativeLayout (exact
			// class, not a subclass), and its first child's visibility is printed as the banner's.
			if (view instanceof AdmobBannerAdView || view.getClass() == RelativeLayout.class) {
				System.out.println("  banner: " + (((ViewGroup) view).getChildAt(0).getVisibility() == View.VISIBLE ? "visible" : "hidden"));
			}
		}
		System.out.println("Vungle playable: " + VungleAd.isAdPlayable());
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Log tags starting with View or Robolectric are skipped to keep the printout to the
			// app's own messages.
			if (!item.tag.startsWith("View") && !item.tag.startsWith("Robolectric")) {
				System.out.println("log " + item.tag + ": " + item.msg);
			}
		}
	}
}

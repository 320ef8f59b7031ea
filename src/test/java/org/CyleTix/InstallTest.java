/*
 * Tests that an install-referrer broadcast is logged and parsed for campaign data, and that a user
 * sign-in is sent as a Google Analytics event on the app tracker.
 */
package org.CyleTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
	/**
	 * Broadcasts the referrer as an install-referrer intent and runs the main looper so the
	 * receiver has handled it before the test checks.
	 */
	private static void referrer(AppActivity activity, String referrer) {
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
		Game.idle();
	}

	@Test
	public void installReferrerIsSavedAndHandedToCampaignTracking() {
		AppActivity activity = Game.start();
		// A referrer without usable utm fields leaves the source empty, yet the receiver still
		// logs it.
		referrer(activity, "utm_source%3Dads%26broken");
		assertEquals("", GAHelper.getUTMSource());
		assertTrue(Game.logged("CampaignTrackingReceiver", "referrer utm_source%3Dads%26broken"));

		// The referrer is decoded before its fields are split, and the campaign value is decoded
		// once more, so winter%2520sale becomes winter sale; the channel id takes the source's
		// value.
		referrer(activity, "utm_source%3Dnewsletter%26utm_campaign%3Dwinter%2520sale%26utm_medium%3Demail");
		assertEquals("newsletter", GAHelper.getUTMSource());
		assertEquals("winter sale", GAHelper.getUTMCampaign());
		assertEquals("newsletter", GAHelper.getChannelId());
		assertTrue(Game.logged("CampaignTrackingReceiver", "referrer utm_source%3Dnewsletter%26utm_campaign%3Dwinter%2520sale%26utm_medium%3Demail"));
	}

	@Test
	public void userSignInIsSentToTheAppTrackerUnlessTheIdIsEmpty() {
		AppActivity activity = Game.start();
		Tracker tracker = ((ApplicationGA) activity.getApplication()).getTracker(ApplicationGA.TrackerName.APP_TRACKER);
		// An empty id sends no hit, while a real one sets the &uid field and sends a UX event with
		// the action User Sign In.
		GAHelper.onUserLoginOnGA("");
		assertTrue(tracker.hits.isEmpty());
		GAHelper.onUserLoginOnGA("u1");
		assertEquals("u1", tracker.values.get("&uid"));
		Map<String, String> hit = tracker.hits.get(0);
		assertEquals("UX", hit.get("category"));
		assertEquals("User Sign In", hit.get("action"));
	}
}

/*
 * Tests the Pushwoosh glue. A received push hands its link and user data to global Lua functions
 * and resets the badge. A notification that opens the app hands its data over at start or on a new
 * intent, and purchases, the user id and tags reach the PushManager.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pushwoosh.PushManager;
import com.pushwoosh.internal.utils.h;
import com.talmefen.games.bingo.holiday.free.slots.bash.Manifest;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushWooshTest {
	/**
	 * Sends the push as the package-scoped PUSH_MESSAGE_RECEIVE broadcast with the JSON in
	 * pw_data_json_string, guarded by the C2D_MESSAGE permission, then runs the looper so it is
	 * handled.
	 */
	private static void push(AppActivity activity, String json) {
		Intent push = new Intent(activity.getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
		push.putExtra("pw_data_json_string", json);
		activity.sendBroadcast(push, Manifest.permission.C2D_MESSAGE);
		Game.idle();
	}

	@Test
	public void pushMessageHandsLinkAndDataToLuaAndResetsBadge() {
		ActivityController<AppActivity> controller = Game.launch(null);
		AppActivity activity = controller.get();
		PushManager.getInstance(activity).setBadgeNumber(5);
		// Field l reaches onLinkData and field u reaches onNotificationData, while the badge
		// number drops from 5 to 0.
		push(activity, "{\"l\":\"bingo://bonus\",\"u\":\"gift-7\"}");
		assertTrue(Cocos2dxLuaJavaBridge.calls.contains("global onLinkData bingo://bonus"));
		assertTrue(Cocos2dxLuaJavaBridge.calls.contains("global onNotificationData gift-7"));
		assertEquals(0, PushManager.badgeNumber);

		Cocos2dxLuaJavaBridge.calls.clear();
		// Unparsable JSON makes no Lua call at all.
		push(activity, "{not json");
		assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());

		// Once the activity is paused, a push no longer reaches Lua.
		controller.pause();
		push(activity, "{\"u\":\"late\"}");
		assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
	}

	@Test
	public void notificationOpenHandsDataToLuaAtStartAndOnNewIntent() {
		Intent open = new Intent().putExtra("PUSH_RECEIVE_EVENT", "{\"u\":\"daily\"}");
		ActivityController<AppActivity> controller = Game.launch(open);
		assertTrue(Cocos2dxLuaJavaBridge.calls.contains("global onNotificationData daily"));
		// The PUSH_RECEIVE_EVENT extra is removed once handled, both at launch and after
		// newIntent.
		assertFalse(controller.get().getIntent().hasExtra("PUSH_RECEIVE_EVENT"));

		controller.newIntent(new Intent().putExtra("PUSH_RECEIVE_EVENT", "{\"u\":\"weekly\"}"));
		Game.idle();
		assertTrue(Cocos2dxLuaJavaBridge.calls.contains("global onNotificationData weekly"));
		assertFalse(controller.get().getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
	}

	@Test
	public void purchaseUserIdAndTagsReachPushwoosh() {
		AppActivity activity = Game.start();
		PushWoosh.trackInAppRequest("gems_100", "USD", 2f);
		assertTrue(PushManager.purchases.contains("gems_100 2 USD"));
		activity.mPushWoosh.setUserId("player-42");
		assertEquals("player-42", h.j(activity));

		PushWoosh.setTag("stale", "1");
		// Tags set before clearAllTags are dropped, so only level, set afterwards, is sent.
		PushWoosh.clearAllTags();
		PushWoosh.setTag("level", "12");
		PushWoosh.sendTags();
		assertEquals("12", PushManager.tags.get("level"));
		assertFalse(PushManager.tags.containsKey("stale"));
	}
}

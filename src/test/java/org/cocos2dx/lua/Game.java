/*
 * Test helpers that launch AppActivity through its full Robolectric lifecycle, drain the main
 * looper so posted work runs, and read Robolectric's captured log messages by tag.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

// The game started as Android starts it, for the tests.
public class Game {
	public static ActivityController<AppActivity> launch(Intent intent) {
		// The recorded Lua bridge calls are cleared on each launch, so a test sees only the calls
		// made since its own start.
		Cocos2dxLuaJavaBridge.calls.clear();
		return Robolectric.buildActivity(AppActivity.class, intent).setup();
	}

	public static AppActivity start() {
		return launch(null).get();
	}

	public static void idle() {
		// Runs every task posted to the main looper; tests call it after actions whose effects are
		// posted instead of applied at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	public static boolean logged(String tag, String message) {
		return logs(tag).contains(message);
	}
}

/*
 * Tests BaseRequest through a minimal subclass. getParams merges the app id, device id, library
 * version, device type and, once set, the user id with the fields the subclass adds in
 * buildParams. setProcessed reports to the listener either the request itself or the exception set
 * on it.
 */
package com.pushwoosh.internal.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.provider.Settings;

import com.pushwoosh.PushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Game;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
	/**
	 * Fills only the two hooks a request supplies: its method name and one tags field.
	 */
	static class SetTagsRequest extends BaseRequest {
		@Override
		public String getMethod() {
			return "setTags";
		}

		@Override
		protected void buildParams(Context context, Map<String, Object> params) {
			params.put("tags", "level=12");
		}
	}

	@Test
	public void paramsHoldAppDeviceUserAndTheRequestsOwn() {
		AppActivity activity = Game.start();
		// The hwid parameter is the ANDROID_ID in place when getParams runs, so it is set first.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "hw-1");
		Map<String, Object> params = new SetTagsRequest().getParams(activity);
		assertEquals("YOUR_PUSHWOOSH_APP_ID", params.get("application"));
		assertEquals("hw-1", params.get("hwid"));
		assertEquals("4.10.7", params.get("v"));
		assertEquals(3, params.get("device_type"));
		assertEquals("level=12", params.get("tags"));
		// No userId is sent until one has been set through PushManager.
		assertFalse(params.containsKey("userId"));

		PushManager.getInstance(activity).setUserId(activity, "player-42");
		ShadowBuild.setManufacturer("Amazon");
		params = new SetTagsRequest().getParams(activity);
		assertEquals("player-42", params.get("userId"));
		// device_type follows the build manufacturer: 3 by default here and 9 after the
		// manufacturer is changed.
		assertEquals(9, params.get("device_type"));
	}

	@Test
	public void responseIsKeptAndListenerToldOfExceptionOrRequest() throws Exception {
		final List<Object> told = new ArrayList<Object>();
		BaseRequest request = new SetTagsRequest();
		request.setListener(new RequestListener() {
			public void a(Exception exception) {
				told.add(exception);
			}

			public void a(BaseRequest done) {
				told.add(done);
			}
		});
		request.parseResponse(new JSONObject("{\"status_code\":200}"));
		assertEquals("{\"status_code\":200}", request.getRawResponse());
		// With no exception set, setProcessed hands the listener the request; after setException
		// it hands over the exception instead, so the list holds the request first and the failure
		// second.
		request.setProcessed();
		Exception failure = new Exception("timeout");
		request.setException(failure);
		request.setProcessed();
		assertSame(request, told.get(0));
		assertSame(failure, told.get(1));
	}
}

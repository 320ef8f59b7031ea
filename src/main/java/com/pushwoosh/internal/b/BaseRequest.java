/*
 * Builds the parameter map sent with a request and carries the request's raw response text, its
 * failure and a listener callback. getParams fills the shared keys first and then calls the
 * subclass hook buildParams with the same map. Once the call is done, parseResponse stores the
 * response text, setException records any failure, and setProcessed reports one of the two to the
 * listener.
 */
package com.pushwoosh.internal.b;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

	protected void buildParams(Context context, Map<String, Object> params) {
		// Will be implemented in subclasses
	}

	public final Map<String, Object> getParams(Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("application", com.pushwoosh.internal.utils.h.e(context));
		map.put("hwid", com.pushwoosh.internal.utils.b.a(context));
		map.put("v", "4.10.7");
		// device_type is 9 when this boolean check is true and 3 otherwise.
		if (com.pushwoosh.internal.utils.b.a()) {
			map.put("device_type", 9);
		} else {
			map.put("device_type", 3);
		}
		String userId = com.pushwoosh.internal.utils.h.j(context);
		// A null or empty user id leaves the "userId" key out of the map altogether.
		if (!TextUtils.isEmpty(userId)) {
			map.put("userId", userId);
		}

		// The hook runs last, so a subclass can add keys and can also replace any shared key by
		// putting it again.
		buildParams(context, map);

		return map;
	}

	public abstract String getMethod();

	String rawResponse = "";
	private Exception exception = null;
	private RequestListener listener = null;

	public String getRawResponse() {
		return rawResponse;
	}

	/**
	 * A null response leaves rawResponse unchanged, so it keeps its earlier text or the initial
	 * empty string.
	 */
	public void parseResponse(JSONObject jsonResponse) throws JSONException {
		if (jsonResponse != null) {
			rawResponse = jsonResponse.toString();
		}
	}

	public void setException(Exception e) {
		this.exception = e;
	}

	public Exception getException() {
		return exception;
	}

	/**
	 * A recorded exception takes priority over success, and nothing happens when no listener is
	 * set.
	 */
	public void setProcessed() {
		if (listener != null) {
			if (getException() != null) {
				listener.a(getException());
			} else {
				listener.a(this);
			}
		}
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}
}

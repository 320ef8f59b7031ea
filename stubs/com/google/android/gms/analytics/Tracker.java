// Stand-in for Google Analytics' tracker: no hits leave the device here. It keeps the values it
// was set and the hits it was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final Map<String, String> values = new HashMap<String, String>();
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public void set(String key, String value) {
		values.put(key, value);
	}

	public void send(Map<String, String> hit) {
		hits.add(hit);
	}
}

// Stand-in for the Vungle SDK: no ad service and no video here. After init an ad becomes playable
// (told later, on the main looper); playAd() plays it to its end later, on the main looper.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final int VIDEO_MILLIS = 15000;
	private static VunglePub sInstance = null;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<EventListener> mListeners = new ArrayList<EventListener>();
	private boolean mPlayable = false;

	public static VunglePub getInstance() {
		if (sInstance == null) {
			sInstance = new VunglePub();
		}
		return sInstance;
	}

	public void init(Context context, String appId) {
		Log.d("VunglePub", "init " + appId);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mPlayable = true;
				for (EventListener listener : mListeners) {
					listener.onAdPlayableChanged(true);
				}
			}
		});
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners.clear();
		mListeners.addAll(Arrays.asList(listeners));
	}

	public void removeEventListeners(EventListener... listeners) {
		mListeners.removeAll(Arrays.asList(listeners));
	}

	public void playAd() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				for (EventListener listener : mListeners) {
					if (mPlayable) {
						listener.onAdStart();
						listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
						listener.onAdEnd(false);
					} else {
						listener.onAdUnavailable("no ad is playable");
					}
				}
			}
		});
	}
}

/*
 * Wraps the Vungle video-ad SDK for Lua code. A singleton initialises the SDK and attaches one
 * listener, which tracks whether an ad can play and calls back into Lua when an ad ends.
 * playVungle stores the Lua callback handle and starts the ad on the UI thread; onAdEnd later
 * calls that handle on the GL thread and releases it.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.util.Log;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class VungleAd {

	private static final int DOWNLOAD_IMG = 1941;
	/**
	 * Holds one Lua handle at a time, so a second playVungle before the first ad ends replaces it.
	 */
	public static int luaFunc;
	
	final String vungle_app_id = "YOUR_VUNGLE_APP_ID";
	
	public static final VunglePub vunglePub = VunglePub.getInstance();
	
	private static VungleAd sInstance = null;
	
	private static String TAG = VungleAd.class.getName();
	
	
	public static VungleAd getInstance() {
		if (VungleAd.sInstance == null) {
			VungleAd.sInstance = new VungleAd();
		}
		return VungleAd.sInstance;
	}
	
	/**
	 * Starts false and changes only when the SDK reports a playability change.
	 */
	public static boolean isPlayable = false;
	private final EventListener vungleListener = new EventListener() {
	    @Override
	    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
	    	Log.d(TAG, "isCompletedView: " + String.valueOf(isCompletedView) + ", watchedMillis: " + String.valueOf(watchedMillis) + ", videoDurationMillis: " + String.valueOf(videoDurationMillis));
	    }

	    @Override
	    public void onAdStart() {
	    	Log.d(TAG, "onAdStart");
	    }

	    @Override
	    public void onAdEnd(boolean wasCallToActionClicked) {
	    	Log.d(TAG, "onAdEnd");
	    	// Lua is called on the GL thread with "success" whether or not the call to action was
	    	// clicked, and the handle is released right after, so it cannot be called again.
	    	AppActivity.getInstance().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(VungleAd.luaFunc, "success");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
				}
	    	});
	    }

	    @Override
	    public void onAdPlayableChanged(boolean isAdPlayable) {
	    	Log.d(TAG, "onAdPlayableChanged: " + String.valueOf(isAdPlayable));
	    	isPlayable = isAdPlayable;
	    }

		@Override
		public void onAdUnavailable(String reason) {
			Log.d(TAG, "onAdUnavailable: " + reason);
		}
	};
	
	public void create(Context context) {
		Log.d(TAG, "init begin");
		vunglePub.init(context, vungle_app_id);
		Log.d(TAG, "init end");
		vunglePub.setEventListeners(vungleListener);
	}
	
	public void destroy() {
		// Removes the same listener instance that create attached.
		vunglePub.removeEventListeners(vungleListener);
	}

	public static void playVungle(final int callback) {
		AppActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vunglePub.playAd();
				// Set in the same UI-thread task as playAd, just after it.
				luaFunc = callback;
			}
		});
	}
	
	public static boolean isAdPlayable() { 
		Log.d(TAG, "isPlayable: " + String.valueOf(isPlayable));
		return isPlayable;
	}
}

/*
 * Hosts the game as a cocos2d-x activity. onCreate publishes the instance through getInstance and
 * starts the push and ad helpers, and later lifecycle callbacks are forwarded to them. Link and
 * notification strings reach named Lua global functions on the GL thread.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.melvirex.PushUtil;
import com.norvolio.ads.admob.AdmobAdsManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppActivity extends Cocos2dxActivity {
	
	/**
	 * Null until onCreate runs, so getInstance called earlier returns null.
	 */
	private static AppActivity sInstance = null;
	
	PushWoosh mPushWoosh = null;
	
	public static AppActivity getInstance() {
		return sInstance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		
		PushUtil.init(this);
		PushUtil.start();
		
		AdmobAdsManager.getInstance().onActivityCreate(this, 0);
		FacebookAd.getInstance().createAd(this, 0);
		VungleAd.getInstance().create(this);
		
		// Created only here; onResume, onPause and onNewIntent dereference it, so they rely on
		// onCreate having run first.
		mPushWoosh = new PushWoosh();
		mPushWoosh.init();
	}
	
	public ViewGroup getContentView() {
		return mFrameLayout;
	}
	
	// hand the link that opened the game to the Lua side
	public void getLinkData(Uri data) {
		if (data == null) {
			return;
		}
		callLuaGlobal("onLinkData", data.toString());
	}
	
	// hand a push notification's data to the Lua side
	public void parseNotificationData(String data) {
		if (data == null || data.isEmpty()) {
			return;
		}
		callLuaGlobal("onNotificationData", data);
	}
	
	private void callLuaGlobal(final String function, final String value) {
		// Queued to the GL thread so the bridge call runs there rather than on the caller's
		// thread; the bridge's return code is dropped.
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, value);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AdmobAdsManager.getInstance().onActivityResume(this);
		mPushWoosh.onResume();
	}
	
	@Override
	protected void onPause() {
		// Helpers are paused before super.onPause, the reverse of the resume order.
		AdmobAdsManager.getInstance().onActivityPause(this);
		mPushWoosh.onPause();
		super.onPause();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mPushWoosh.onNewIntent(intent);
	}
	
	@Override
	protected void onDestroy() {
		AdmobAdsManager.getInstance().onActivityDestroy(this);
		FacebookAd.getInstance().destroyInterstitial();
		VungleAd.getInstance().destroy();
		super.onDestroy();
	}
}

/*
 * Static entry points that forward banner and interstitial commands to the AdmobAdsManager
 * singleton, each posted to the activity's UI thread because Android views must be touched there.
 * The on... callbacks run the other way: the listeners post them onto the GL thread, and their
 * bodies are empty. Each command needs AdmobAdsManager.onActivityCreate to have run first, since
 * the manager's ad objects are null until then.
 */
package com.norvolio.ads.admob;

import android.util.Log;

import org.cocos2dx.lua.AppActivity;

public class AdmobAdsHelper {
	
    private static String TAG = AdmobAdsHelper.class.getName();
	
	public static void loadBannerAd(){
		Log.d(TAG, "loadBannerAd");
		AppActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdmobAdsManager.getInstance().loadBannerAd();
			}
		});
	}
	
	public static void showBannerAd(){
		  Log.d(TAG, "showBannerAd");
		  AppActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdmobAdsManager.getInstance().showBannerAdView();
			}
		});
	}
	
	public static void hideBannerAd(){
		Log.d(TAG, "hideBannerAd");
		AppActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdmobAdsManager.getInstance().hideBannerAdView();
			}
		});
	}
	
	public static void loadFullScreenAd(){
		Log.d(TAG, "loadFullScreenAd");
		AppActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdmobAdsManager.getInstance().loadFullScreenAd();
			}
		});		
	}
	
	public static void showFullScreenAdView(){
		Log.d(TAG, "showFullScreenAdView");
		AppActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdmobAdsManager.getInstance().showFullScreenAdView();
			}
		});		
	}
	
	/**
	 * Empty hooks that the ad listeners post to the GL thread.
	 */
	public static void onAdmobBannerAdLoadSuccess(){}
	public static void onAdmobBannerAdLoadFail(){}
	public static void onAdmobInterstitialAdLoadSuccess(){}
	public static void onAdmobInterstitialAdLoadFail(){}
	public static void onAdmobInterstitialAdClosed(){}
}

/*
 * Keeps one lazily created instance that owns a bottom banner, an interstitial and a NativeAdView,
 * all built by createAd from the same index into the placement-ID tables. createAd must run before
 * the static show and hide methods, which reach those fields through getInstance(). View changes
 * are posted to the UI thread. Results reach Lua on the GL thread as "success" or "failed", after
 * which the Lua callback handle is released. The instance also listens to its interstitial and
 * records when the last error happened, to throttle retries.
 */
package org.cocos2dx.lua;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class FacebookAd implements  InterstitialAdListener{
	private static String TAG = FacebookAd.class.getName();
	/**
	 * The entry at index i pairs with the same index in INTERSTITIAL_ID and in NativeAdView's
	 * table, so index must be 0 to 5.
	 */
	private static String [] BANNER_ID = {"FACEBOOK_PLACEMENT_ID_BANNER",
														"ADMOB_UNIT_ID_BANNER_1",
														"ADMOB_UNIT_ID_BANNER_2",
														"ADMOB_UNIT_ID_BANNER_3",
														"ADMOB_UNIT_ID_BANNER_4",
														"ADMOB_UNIT_ID_BANNER_5"};
	private static String [] INTERSTITIAL_ID = {"FACEBOOK_PLACEMENT_ID_INTERSTITIAL",
														"ADMOB_UNIT_ID_1",
														"ADMOB_UNIT_ID_2",
														"ADMOB_UNIT_ID_3",
														"ADMOB_UNIT_ID_4",
														"ADMOB_UNIT_ID_5"};	
	private static FacebookAd sInstance = null;
	private AdView mBannerAdView = null;
	private InterstitialAd interstitialAd = null;
	public RelativeLayout relativeLayout = null;
	private NativeAdView nativeAdView = null;
	/**
	 * Time of the last interstitial error in ms; starting at 0 lets the first retry in
	 * showInterstitial through at once.
	 */
	private long errorTime = 0;
	private boolean needShow = false;
	
	private FacebookAd() {
		
	}
	
	/**
	 * Creates the instance on first call with no locking.
	 */
	public static FacebookAd getInstance() {
		if (null == sInstance) {
			sInstance = new FacebookAd();
		}
		return sInstance;
	}
	
	public void createAd(final AppActivity activity , int index) {
		interstitialAd = new InterstitialAd(activity, INTERSTITIAL_ID[index]);
		interstitialAd.setAdListener(this);
		
		// Exceptions thrown by the load call are swallowed; onError records failures reported
		// later.
		try {
			interstitialAd.loadAd();
		} catch(Exception e) {
			
		}
		
		// The banner sits in a full-width layout pinned to the bottom of the activity's content
		// view. It starts GONE while it loads, so showBanner only has to make it visible.
		mBannerAdView = new AdView(activity, BANNER_ID[index], AdSize.BANNER_HEIGHT_50);
		relativeLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativeLayout.addView(mBannerAdView, layoutParams);
		activity.getContentView().addView(relativeLayout);
		mBannerAdView.setVisibility(View.GONE);
		mBannerAdView.loadAd();
		
		// The native view adds itself to the content view and stays invisible until showNative.
		nativeAdView = new NativeAdView( activity, index);
		nativeAdView.setVisible(View.INVISIBLE);
		
	}
	
	public void destroyBanner() {
		
		mBannerAdView.destroy();
	}

	public void destroyInterstitial() {
		if(interstitialAd != null) {
			interstitialAd.destroy();
		}
	}
	


	public static void showBanner() {
		AppActivity.getInstance().runOnUiThread ( new Runnable() {
			public void run() {
				getInstance().mBannerAdView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void showInterstitial(final int callback) {
		AppActivity.getInstance().runOnUiThread ( new Runnable() {
			public void run() {
				// The success callback is queued on the GL thread before show() is called, so Lua
				// hears of success before the ad is dismissed.
				if(getInstance().interstitialAd.isAdLoaded()) {
					AppActivity.getInstance().runOnGLThread(new Runnable() {
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "success");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
						}
					});
					
					getInstance().interstitialAd.show();
				} else {
					
					AppActivity.getInstance().runOnGLThread(new Runnable() {
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "failed");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
						}
					});
					// Example: an error at 1,000 ms blocks this branch until cur reaches 301,000
					// ms, since 1000*60*5 is 300,000.
					long cur = System.currentTimeMillis();
					// retry at most once every five minutes after an error
					if (cur - getInstance().errorTime >= 1000*60*5) {
						try {
							// A show() that returns false triggers a fresh loadAd; exceptions from
							// either call are ignored.
							if(getInstance().interstitialAd.show() == false) {
								getInstance().interstitialAd.loadAd();
							} 
						} catch(Exception e) {	
						}
					}
				}
			}
		});
		
	}
	
	public static void hideBanner() {
		AppActivity.getInstance().runOnUiThread ( new Runnable() {
			public void run() {
				getInstance().mBannerAdView.setVisibility(View.GONE);
			}
		});
	}
	
	public static void showNative(final int callback) {
		// isAdLoaded is read on the calling thread, before any UI work is posted.
		if (getInstance().nativeAdView.isAdLoaded()) {
			Log.d("", "showNative if");
			AppActivity.getInstance().runOnUiThread ( new Runnable() {
				public void run() {	
					// The callback is stored before the view appears, so its close button reports
					// to this call's Lua function.
					getInstance().nativeAdView.setCallback(callback);
					getInstance().nativeAdView.setVisible(View.VISIBLE);
					getInstance().nativeAdView.bringToFront();
				}
			});
		} else {
			// When nothing is loaded, a reload is requested and Lua is told "failed" at once
			// rather than after the reload.
			AppActivity.getInstance().runOnUiThread ( new Runnable() {
				public void run() {	
					getInstance().nativeAdView.reloadAd();
				}
			});
			Log.d("", "showNative else");
			AppActivity.getInstance().runOnGLThread(new Runnable() {
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "failed");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
				}
			});
		}
	}

	@Override
	public void onAdClicked(Ad ad) {
		
		Log.d(TAG, "interstitial onAdClicked");
		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		
		Log.d(TAG, "interstitial onAdLoaded");
		
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// The recorded time gates the retry in showInterstitial.
		errorTime = System.currentTimeMillis();
		Log.d(TAG, "interstitial onError");
		Log.d(TAG, error.getErrorMessage());
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		Log.d(TAG, "interstitial onInterstitialDismissed");
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		Log.d(TAG, "interstitial onInterstitialDisplayed");
	}
}

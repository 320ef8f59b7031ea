/*
 * Lazily created singleton that owns one banner view and one interstitial ad. onActivityCreate
 * must run first: it picks the ad unit ids by channelId, adds the hidden banner to the activity's
 * content view and starts its load, and creates the interstitial. The interstitial's listener
 * requests a new ad whenever one closes. The first interstitial load comes only from
 * loadFullScreenAd, or from a show call made before any ad is loaded.
 */
package com.norvolio.ads.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lua.AppActivity;

public class AdmobAdsManager {
	
	private static String TAG = AdmobAdsManager.class.getName();
	
	/**
	 * Indexed by channelId in onActivityCreate, so the id must lie in 0..5 or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	private static String[] BANNER_ID = {"YOUR_BANNER_AD_UNIT_ID",
										"YOUR_BANNER_AD_UNIT_ID",
										"YOUR_BANNER_AD_UNIT_ID",
										"YOUR_BANNER_AD_UNIT_ID",
										"YOUR_BANNER_AD_UNIT_ID",
										"YOUR_BANNER_AD_UNIT_ID"};
	
	private static String[] INTERSTITIAL_ID = {"YOUR_INTERSTITIAL_AD_UNIT_ID",
												"YOUR_INTERSTITIAL_AD_UNIT_ID",
												"YOUR_INTERSTITIAL_AD_UNIT_ID",
												"YOUR_INTERSTITIAL_AD_UNIT_ID",
												"YOUR_INTERSTITIAL_AD_UNIT_ID",
												"YOUR_INTERSTITIAL_AD_UNIT_ID"};
		
	private static AdmobAdsManager sInstance = null;
	
	private AdmobAdsManager(){
		
	} 
	
	/**
	 * Does no locking; the helper reaches it only from the UI thread.
	 */
	public static AdmobAdsManager getInstance(){
		if(sInstance == null){
			sInstance = new AdmobAdsManager();
		}
		
		return sInstance;
	}
	
	private AdmobBannerAdView mBannerAdView = null;
	private InterstitialAd mInterstitialAd = null;
	
	private boolean mIsInterstitialLoaded = false;
	
	public void onActivityCreate(AppActivity activity, int channelId){
		mBannerAdView = new AdmobBannerAdView(activity, BANNER_ID[channelId]);
		activity.getContentView().addView(mBannerAdView);
		// Hidden before the first load so the banner appears only after showBannerAdView.
		hideBannerAdView();
		loadBannerAd();
		
		mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(INTERSTITIAL_ID[channelId]);
		mInterstitialAd.setAdListener(new AdListener() {
	        public void onAdLoaded() {
	        }

	        public void onAdClosed() {
	        	loadFullScreenAd();
	        }
	    });

	
	}
	
	public void onActivityResume(AppActivity activity){
	}
	
	public void onActivityPause(AppActivity activity){
	}
	
	public void onActivityDestroy(AppActivity activity){
	}
	
	public void loadBannerAd(){
		
		mBannerAdView.loadAd();
	}
	
	public void showBannerAdView(){
		
		mBannerAdView.showAdView();
	}
	
	public void hideBannerAdView(){
		mBannerAdView.hideAdView();
	}
	
	public void  loadFullScreenAd(){
		
		// Skips the request while one is in flight or while a loaded ad is still unshown, so
		// repeated calls issue at most one request.
		if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()){ 
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
		
	}
	
	private boolean needShow =false;
	public void showFullScreenAdView(){
		
		try {
			if(mInterstitialAd.isLoaded()){
				mInterstitialAd.show();
				Log.d(TAG, "mInterstitialAd.isLoaded");
			}else{
				needShow =true;
				Log.d(TAG, "mInterstitialAd.is not Loaded");
				loadFullScreenAd();	
			}
		} catch (Exception e) {
			Log.d(TAG, "showFullScreenAdView", e);
		}
	
	}
	
}

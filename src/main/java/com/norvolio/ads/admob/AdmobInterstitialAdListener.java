/*
 * Adapts AdMob interstitial callbacks to CommonAdListener, posting close and load-failure events
 * to AdmobAdsHelper on the GL thread; a successful load is not forwarded.
 */
package com.norvolio.ads.admob;

import android.util.Log;

import com.norvolio.ads.CommonAdListener;
import com.google.android.gms.ads.AdListener;

import org.cocos2dx.lua.AppActivity;

public class AdmobInterstitialAdListener extends AdListener implements CommonAdListener{ 
	  
	private static String TAG = AdmobInterstitialAdListener.class.getName();
	
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AppActivity.getInstance().runOnGLThread(new Runnable() {
			@Override
				public void run() {
					AdmobAdsHelper.onAdmobInterstitialAdClosed();
				}
			});
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is only logged; onLoadFailed carries no detail to the helper.
        Log.d(TAG, "onAdFailedToLoad errorCode " + errorCode);
        super.onAdFailedToLoad(errorCode);
        onLoadFailed();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        onLoadSuccess();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

	/**
	 * Empty, so a loaded interstitial raises no helper hook.
	 */
	@Override
	public void onLoadSuccess() {	
	}

	@Override
	public void onLoadFailed() {
		AppActivity.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				AdmobAdsHelper.onAdmobInterstitialAdLoadFail();
			}
		});		
	}
}

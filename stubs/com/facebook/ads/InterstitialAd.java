// Stand-in for Facebook Audience Network interstitial: no ad service here. A load succeeds later,
// on the main looper; a loaded ad is displayed when shown. Each step is logged.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final String mPlacementId;
	private InterstitialAdListener mAdListener;
	private boolean mLoaded = false;

	public InterstitialAd(Context context, String placementId) {
		mPlacementId = placementId;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd() {
		Log.d("InterstitialAd", "load " + mPlacementId);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				mAdListener.onAdLoaded(InterstitialAd.this);
			}
		});
	}

	public boolean isAdLoaded() {
		return mLoaded;
	}

	public boolean show() {
		if (!mLoaded) {
			return false;
		}
		Log.d("InterstitialAd", "show " + mPlacementId);
		mLoaded = false;
		mAdListener.onInterstitialDisplayed(this);
		return true;
	}

	public void destroy() {
		mLoaded = false;
	}
}

// Stand-in for Google Mobile Ads (Admob) interstitial: no ad service here. A load succeeds later,
// on the main looper; a shown ad opens, then closes. Each step is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoading = false;
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public boolean isLoading() {
		return mLoading;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void loadAd(AdRequest adRequest) {
		Log.d("InterstitialAd", "load " + mAdUnitId);
		mLoading = true;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoading = false;
				mLoaded = true;
				Log.d("InterstitialAd", "loaded " + mAdUnitId);
				mAdListener.onAdLoaded();
			}
		});
	}

	public void show() {
		Log.d("InterstitialAd", "show " + mAdUnitId);
		mLoaded = false;
		mAdListener.onAdOpened();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Log.d("InterstitialAd", "closed " + mAdUnitId);
				mAdListener.onAdClosed();
			}
		});
	}
}

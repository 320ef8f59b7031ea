// Stand-in for Google Mobile Ads (Admob) banner view: no ad service here. A load succeeds later,
// on the main looper, and is logged; the view shows no creative.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdListener mAdListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		Log.d("AdView", "load " + mAdUnitId);
		post(new Runnable() {
			@Override
			public void run() {
				Log.d("AdView", "loaded " + mAdUnitId);
				mAdListener.onAdLoaded();
			}
		});
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}

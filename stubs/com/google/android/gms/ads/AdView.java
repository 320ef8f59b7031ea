// Stand-in for Google Mobile Ads (Admob) banner view: no ad service here. A load succeeds later,
// on the main looper, and is logged; the view shows a solid banner of one colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.ImageView;

public class AdView extends ImageView {
	private String mAdUnitId;
	private AdListener mAdListener;

	public AdView(Context context) {
		super(context);
		// its creative: a solid 320x50 dp banner
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable creative = new GradientDrawable();
		creative.setColor(0xFF00838F);
		creative.setSize((int) (320 * density), (int) (50 * density));
		setImageDrawable(creative);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * Always ends in onAdLoaded here, never onAdFailedToLoad, unlike Admob.
	 */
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

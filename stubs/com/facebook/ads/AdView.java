// Stand-in for Facebook Audience Network banner view: no ad service here; the view shows a solid
// banner of one colour. Its load and destroy are logged.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.ImageView;

public class AdView extends ImageView implements Ad {
	private final String mPlacementId;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		mPlacementId = placementId;
		// its creative: a solid 320x50 dp banner
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable creative = new GradientDrawable();
		creative.setColor(0xFF6A1B9A);
		creative.setSize((int) (320 * density), (int) (50 * density));
		setImageDrawable(creative);
	}

	/**
	 * Only logs here; the real view fetches an ad and tells its listener.
	 */
	public void loadAd() {
		Log.d("AdView", "load " + mPlacementId);
	}

	public void destroy() {
		Log.d("AdView", "destroy " + mPlacementId);
	}
}

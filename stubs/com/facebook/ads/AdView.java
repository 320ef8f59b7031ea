// Stand-in for Facebook Audience Network banner view: no ad service here; the view shows no creative.
// Its load and destroy are logged.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
	private final String mPlacementId;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		mPlacementId = placementId;
	}

	public void loadAd() {
		Log.d("AdView", "load " + mPlacementId);
	}

	public void destroy() {
		Log.d("AdView", "destroy " + mPlacementId);
	}
}

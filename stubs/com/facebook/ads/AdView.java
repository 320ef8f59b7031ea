// Stand-in for Facebook Audience Network banner view: no ad service here; the view shows no creative.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
	public AdView(Context context) {
		super(context);
	}

	public void destroy() {
	}
}

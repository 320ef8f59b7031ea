// Stand-in for Facebook Audience Network's AdChoices badge beside the native ad: a small solid
// square of one colour.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class AdChoicesView extends ImageView {
	/**
	 * Ignores the ad and the expandable flag, unlike the real badge.
	 */
	public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		GradientDrawable badge = new GradientDrawable();
		badge.setColor(0xFF546E7A);
		badge.setSize((int) (16 * density), (int) (16 * density));
		setImageDrawable(badge);
	}
}

// Stand-in for Facebook Audience Network native ad: no ad service here. A load succeeds later, on
// the main looper, and tells the listener set by then; the ad's texts name its placement, and its
// images are solid shapes of one colour each.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	public static class Image {
		private final int mColor;
		private final int mWidthDp;
		private final int mHeightDp;

		Image(int color, int widthDp, int heightDp) {
			mColor = color;
			mWidthDp = widthDp;
			mHeightDp = heightDp;
		}
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final String mPlacementId;
	private AdListener mAdListener;
	private boolean mLoaded = false;

	public NativeAd(Context context, String placementId) {
		mPlacementId = placementId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * Always succeeds here and never calls onError; the real load can fail.
	 */
	public void loadAd() {
		Log.d("NativeAd", "load " + mPlacementId);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				mAdListener.onAdLoaded(NativeAd.this);
			}
		});
	}

	public boolean isAdLoaded() {
		return mLoaded;
	}

	public String getAdTitle() {
		return "Title of " + mPlacementId;
	}

	public String getAdBody() {
		return "Body of " + mPlacementId;
	}

	public String getAdCallToAction() {
		return "Install";
	}

	public Image getAdCoverImage() {
		return new Image(0xFF3949AB, 191, 100);
	}

	public Image getAdIcon() {
		return new Image(0xFFEF6C00, 50, 50);
	}

	public static void downloadAndDisplayImage(Image image, ImageView imageView) {
		float density = imageView.getResources().getDisplayMetrics().density;
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(image.mColor);
		shape.setSize((int) (image.mWidthDp * density), (int) (image.mHeightDp * density));
		imageView.setImageDrawable(shape);
	}

	/**
	 * Empty here; the real method makes the view clickable.
	 */
	public void registerViewForInteraction(View view) {
	}
}

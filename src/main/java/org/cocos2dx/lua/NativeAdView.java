/*
 * A RelativeLayout that inflates the fb_native layout, adds itself to the activity's content view
 * and fills its title, body, images and call-to-action from a NativeAd when the load listener
 * fires. The close button hides the view and reports "success" to the Lua function last set with
 * setCallback. The refresh button and FacebookAd.showNative both call reloadAd, which swaps in a
 * new NativeAd for the same placement index. One listener serves every NativeAd this view creates
 * and ignores loads from any ad other than the current one.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmefen.games.bingo.holiday.free.slots.bash.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class NativeAdView extends RelativeLayout {
	private static String TAG = NativeAdView.class.getName();
	private AppActivity activity;
	private NativeAd nativeAd;
	private RelativeLayout adView;
	private TextView nativeAdTitle = null;
	private TextView nativeAdBody = null;
	private ImageView nativeAdMedia = null;
	private ImageView nativeAdIcon = null;
	private Button nativeAdCallToAction = null;
	private static String [] NATIVE_ID = {"FACEBOOK_PLACEMENT_ID_NATIVE",
									"ADMOB_UNIT_ID_1",
									"ADMOB_UNIT_ID_2",
									"ADMOB_UNIT_ID_3",
									"ADMOB_UNIT_ID_4",
									"ADMOB_UNIT_ID_5"};
	private AdChoicesView adChoicesView;
	private int ad_index = 0;
	private AdListener adListener = null;
	private long errorTime = 0;
	/**
	 * Static, so the latest setCallback value is shared by every instance and is the handle the
	 * close button calls and releases.
	 */
	public static int luaFunc;

	public NativeAdView(Context context, int index) {
		super(context);
		// The context must be an AppActivity, or this cast throws.
		activity = (AppActivity) context;
		ad_index = index;
		nativeAd = new NativeAd(context, NATIVE_ID[index]);
		adView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native, null);
		this.addView(adView);
		activity.getContentView().addView(this);
		nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		nativeAdMedia = (ImageView) adView.findViewById(R.id.native_ad_media);
		nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
		adListener = new AdListener() {
			  
			@Override
			public void onError(Ad ad, AdError error) {
				Log.d(TAG, "Native onError: " + error.getErrorMessage());
				// Blocks reloadAd for five minutes after the failure.
				errorTime = System.currentTimeMillis();
			}
		
			@Override
			public void onAdLoaded(Ad ad) {
				Log.d(TAG, "Native onAdLoaded");
				// After reloadAd replaces nativeAd, a late callback from an older ad is dropped
				// here.
				if (ad != nativeAd) {
					return;
				}
				// Set the Text.
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				nativeAdTitle.setText(nativeAd.getAdTitle());
				nativeAdBody.setText(nativeAd.getAdBody());

				// Download and display the cover image.
				NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
				NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdMedia);

				// Download and display the icon.
				NativeAd.Image adIcon = nativeAd.getAdIcon();
				NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

	        	 
				// num is 1 to 4, and each case gives the bottom area one of four background
				// colours.
				int num = new Random().nextInt(4) + 1;
				RelativeLayout adLayout = (RelativeLayout) adView.findViewById(R.id.native_ad);
				RelativeLayout adLayoutUnit = (RelativeLayout) adView.findViewById(com.facebook.R.id.bottom);
				
				// The AdChoicesView is created on the first load only and pinned to the top-right
				// of native_ad; later loads keep it.
				if (adChoicesView == null) {
					adChoicesView = new AdChoicesView(activity, nativeAd, true);
					adLayout.addView(adChoicesView);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); 
			        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); 
			        adChoicesView.setLayoutParams(params);
				}
				
				switch (num) {
				case 1:
					adLayoutUnit.setBackgroundColor(Color.parseColor ("#94e64b"));
					break;
				case 2:
					adLayoutUnit.setBackgroundColor(Color.parseColor ("#fc82f2"));
					break;
				case 3:
					adLayoutUnit.setBackgroundColor(Color.parseColor ("#fdbc2f"));
					break;
				case 4:
					adLayoutUnit.setBackgroundColor(Color.parseColor ("#2ffbfd"));
					break;
				default:
					adLayoutUnit.setBackgroundColor(Color.parseColor ("#fc82f2"));
				}

				// Registers adLayout with the current nativeAd so the SDK handles clicks on it.
				nativeAd.registerViewForInteraction(adLayout);
			}
		
			@Override
			public void onAdClicked(Ad ad) {
				Log.d(TAG, "Native onAdClicked");
			}
		};
		
		ImageButton btnClose = (ImageButton) adView.findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View view) { 
				// Hides this view, then reports to Lua on the GL thread and releases the handle;
				// showNative sets a fresh handle before each showing.
				NativeAdView.this.setVisibility(View.INVISIBLE);
				AppActivity.getInstance().runOnGLThread(new Runnable() {
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "success");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
					}
				});
			} 
		});
		
		ImageButton btnRefresh = (ImageButton) adView.findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View view) { 
				NativeAdView.this.reloadAd();
			} 
		});
		
		nativeAd.setAdListener(adListener);
		nativeAd.loadAd();
	}
	@Override 
	public boolean onTouchEvent(MotionEvent ev) { 
		// Consuming every touch keeps taps from passing through the ad layer to the views beneath
		// it.
		return true;
	}
	
	public void setVisible(int v) {
		this.setVisibility(v);
	}
	
	public void reloadAd() {
		// With no error yet errorTime is 0, so the reload goes ahead; otherwise the old nativeAd
		// stays in place until 300,000 ms have passed.
		long cur = System.currentTimeMillis();
		// reload at most once every five minutes after an error
		if (cur - errorTime >= 1000*60*5) {
			nativeAd = new NativeAd(activity, NATIVE_ID[ad_index]);
			nativeAd.loadAd();
			nativeAd.setAdListener(adListener);
		}
	}
	
	public void setCallback(int callback) {
		luaFunc = callback;
	}
	
	public boolean isAdLoaded() {
		// Reflects the current nativeAd, so it is false right after a reload until the new ad
		// loads.
		return nativeAd.isAdLoaded();
	}
	
}

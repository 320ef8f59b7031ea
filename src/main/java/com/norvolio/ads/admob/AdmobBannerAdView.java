/*
 * RelativeLayout that fills its parent and holds one AdMob banner of the standard BANNER size,
 * pinned to the bottom centre. The manager adds it to the activity's content view once and then
 * only toggles the inner view's visibility. Loading and the lifecycle methods pass straight
 * through to the AdView.
 */
package com.norvolio.ads.admob;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lua.AppActivity;

public class AdmobBannerAdView extends RelativeLayout{
	
	private static String TAG = AdmobBannerAdView.class.getName();	  
	  
	private AdView mBannerAdView = null;
	
	public AdmobBannerAdView(Context context , String adUnitId) {
		super(context);
		
		// MATCH_PARENT here, with WRAP_CONTENT on the AdView, lets the alignment rules place the
		// banner against the parent's bottom edge.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);  
		this.setLayoutParams(params);  
				
		mBannerAdView = new AdView(context);
		mBannerAdView.setAdSize(AdSize.BANNER);
		mBannerAdView.setAdUnitId(adUnitId);
		mBannerAdView.setAdListener(new AdmobBannerAdListener());
		
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.addView(mBannerAdView,layoutParams);
	}
	
	public void loadAd(){
		AdRequest adRequest = new AdRequest.Builder().build();
		mBannerAdView.loadAd(adRequest);
	}
	
	public void showAdView(){
		Log.d(TAG, "showAdView");
		mBannerAdView.setVisibility(View.VISIBLE);
		requestLayout();
	}
	
	public void hideAdView(){
		// GONE rather than INVISIBLE, so the hidden banner takes no layout space.
		mBannerAdView.setVisibility(View.GONE);
	}
	
	public void onActivityResume(AppActivity activity){
		mBannerAdView.resume();
	}
	
	public void onActivityPause(AppActivity activity){
		mBannerAdView.pause();
	}
	
	public void onActivityDestroy(AppActivity activity){
		mBannerAdView.destroy();
	}
	
}

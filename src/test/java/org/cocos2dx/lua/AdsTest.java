/*
 * Tests the ad helpers as the game's Lua code drives them: the AdMob banner and interstitial, the
 * Facebook interstitial, native and banner ads, and Vungle. Results are read from view visibility,
 * from the ad classes' logs and from Cocos2dxLuaJavaBridge.calls, where each callback shows as a
 * call marked success or failed followed by a release.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.norvolio.ads.admob.AdmobAdsHelper;
import com.talmefen.games.bingo.holiday.free.slots.bash.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void admobBannerLoadsShowsAndHides() {
		AppActivity activity = Game.start();
		// The AdMob banner is the first child of the content view's second child.
		View banner = ((ViewGroup) activity.getContentView().getChildAt(1)).getChildAt(0);
		AdmobAdsHelper.loadBannerAd();
		Game.idle();
		// Two loaded entries: one from the load made during start and one from this explicit load.
		assertEquals(2, Collections.frequency(Game.logs("AdView"), "loaded YOUR_BANNER_AD_UNIT_ID"));
		AdmobAdsHelper.showBannerAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		AdmobAdsHelper.hideBannerAd();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void admobInterstitialLoadsWhenMissingShowsWhenLoadedAndReloadsAfterClose() {
		Game.start();
		// Showing before anything is loaded starts a load. Once idle has delivered the loaded ad,
		// the next show displays it, and closing it starts another load.
		AdmobAdsHelper.showFullScreenAdView();
		Game.idle();
		AdmobAdsHelper.loadFullScreenAd();
		AdmobAdsHelper.showFullScreenAdView();
		Game.idle();
		String id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		// The expected five entries begin after the first InterstitialAd entry, which was written
		// before this test's first show.
		assertEquals(Arrays.asList("load " + id, "loaded " + id, "show " + id, "closed " + id, "load " + id),
				Game.logs("InterstitialAd").subList(1, 6));
	}

	@Test
	public void facebookInterstitialShowsWhenLoadedElseFailsAndReloadsButNotSoonAfterAnError() {
		Game.start();
		// Of callbacks 11 to 13, shown with the looper run between them, 11 and 13 succeed and 12
		// fails, with two shows and two loads in all.
		for (int callback = 11; callback <= 13; callback++) {
			FacebookAd.showInterstitial(callback);
			Game.idle();
		}
		// After the error no load follows, keeping the load count at two, so callback 14 finds
		// nothing to show and fails.
		FacebookAd.getInstance().onError(null, new AdError("No fill"));
		FacebookAd.showInterstitial(14);
		Game.idle();
		assertEquals(2, Collections.frequency(Game.logs("InterstitialAd"), "show FACEBOOK_PLACEMENT_ID_INTERSTITIAL"));
		assertEquals(2, Collections.frequency(Game.logs("InterstitialAd"), "load FACEBOOK_PLACEMENT_ID_INTERSTITIAL"));
		assertEquals(Arrays.asList("call 11 success", "release 11", "call 12 failed", "release 12",
				"call 13 success", "release 13", "call 14 failed", "release 14"), Cocos2dxLuaJavaBridge.calls);
	}

	@Test
	public void facebookNativeAdShowsClosesRefreshesAndFailsWhenNotLoaded() {
		AppActivity activity = Game.start();
		// With an ad loaded during start, showNative shows the native view, child 3 of the content
		// view, filled with the ad's title, body and call-to-action; the close button then makes
		// it INVISIBLE.
		FacebookAd.showNative(21);
		NativeAdView nativeAdView = (NativeAdView) activity.getContentView().getChildAt(3);
		assertEquals(View.VISIBLE, nativeAdView.getVisibility());
		assertEquals("Title of FACEBOOK_PLACEMENT_ID_NATIVE", ((TextView) nativeAdView.findViewById(R.id.native_ad_title)).getText().toString());
		assertEquals("Body of FACEBOOK_PLACEMENT_ID_NATIVE", ((TextView) nativeAdView.findViewById(R.id.native_ad_body)).getText().toString());
		assertEquals("Install", ((Button) nativeAdView.findViewById(R.id.native_ad_call_to_action)).getText().toString());
		nativeAdView.findViewById(R.id.btn_close).performClick();
		Game.idle();
		assertEquals(View.INVISIBLE, nativeAdView.getVisibility());

		nativeAdView.findViewById(R.id.btn_refresh).performClick();
		// showNative is called before the looper has run the load the refresh asked for, so
		// callback 22 finds no ad and fails.
		FacebookAd.showNative(22);
		Game.idle();
		assertEquals(3, Collections.frequency(Game.logs("NativeAd"), "load FACEBOOK_PLACEMENT_ID_NATIVE"));
		assertEquals(Arrays.asList("call 21 success", "release 21", "call 22 failed", "release 22"), Cocos2dxLuaJavaBridge.calls);
	}

	@Test
	public void facebookBannerShowsHidesAndIsDestroyed() throws Exception {
		AppActivity activity = Game.start();
		View banner = ((ViewGroup) activity.getContentView().getChildAt(2)).getChildAt(0);
		assertTrue(Game.logged("AdView", "load FACEBOOK_PLACEMENT_ID_BANNER"));
		assertEquals(View.GONE, banner.getVisibility());
		FacebookAd.showBanner();
		Game.idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Lua calls it on the GL thread
		Executors.newSingleThreadExecutor().submit(new Runnable() {
			public void run() {
				FacebookAd.hideBanner();
			}
		}).get();
		// The hide made from the other thread takes effect on the main looper, so the banner is
		// GONE only after idle.
		Game.idle();
		assertEquals(View.GONE, banner.getVisibility());
		FacebookAd.getInstance().destroyBanner();
		assertTrue(Game.logged("AdView", "destroy FACEBOOK_PLACEMENT_ID_BANNER"));
	}

	@Test
	public void vungleIsPlayableAndPlaysToItsEnd() {
		Game.start();
		// Vungle is playable right after start, and playing it reports success to callback 31 and
		// then releases it.
		assertTrue(VungleAd.isAdPlayable());
		VungleAd.playVungle(31);
		Game.idle();
		assertEquals(Arrays.asList("call 31 success", "release 31"), Cocos2dxLuaJavaBridge.calls);
	}
}

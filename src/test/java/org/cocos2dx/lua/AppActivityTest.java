/*
 * Checks everything one AppActivity start sets going: the static instance and context, the
 * PushService start, the ad views and their first loads, and Vungle. It also checks Pushwoosh
 * registration with its broadcast receiver, and that the analytics channel id stays empty while no
 * referrer has arrived.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.melvirex.PushService;
import com.norvolio.ads.admob.AdmobBannerAdView;

import org.CyleTix.GAHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startSetsGoingPushAdsVunglePushwooshAndAnalytics() {
		AppActivity activity = Game.start();
		assertSame(activity, AppActivity.getInstance());
		assertSame(activity, AppActivity.getContext());

		Intent service = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), service.getComponent().getClassName());

		ViewGroup screen = activity.getContentView();
		// The content view holds the AdMob banner at index 1, with its banner hidden until shown,
		// and the native ad view at index 3, invisible until an ad is shown.
		AdmobBannerAdView banner = (AdmobBannerAdView) screen.getChildAt(1);
		assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
		assertTrue(Game.logged("AdView", "loaded YOUR_BANNER_AD_UNIT_ID"));
		assertTrue(Game.logged("InterstitialAd", "load FACEBOOK_PLACEMENT_ID_INTERSTITIAL"));
		assertEquals(View.INVISIBLE, ((NativeAdView) screen.getChildAt(3)).getVisibility());
		assertTrue(VungleAd.isAdPlayable());

		assertTrue(Game.logged("Pushwoosh", "register"));
		// The receiver's action is the package name followed by the Pushwoosh register action.
		assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(
				new Intent(activity.getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION")));
		assertEquals("", GAHelper.getChannelId());
	}
}

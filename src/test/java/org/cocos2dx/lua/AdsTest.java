package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void facebookBannerShowsHidesAndIsDestroyed() {
		AppActivity activity = Game.start();
		View banner = ((ViewGroup) activity.getContentView().getChildAt(2)).getChildAt(0);
		assertTrue(Game.logged("AdView", "load FACEBOOK_PLACEMENT_ID_BANNER"));
		assertEquals(View.GONE, banner.getVisibility());
		FacebookAd.showBanner();
		Game.idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		FacebookAd.hideBanner();
		assertEquals(View.GONE, banner.getVisibility());
		FacebookAd.getInstance().destroyBanner();
		assertTrue(Game.logged("AdView", "destroy FACEBOOK_PLACEMENT_ID_BANNER"));
	}
}

/*
 * Tests CommonFunction, the static helpers the game calls for device and app facts and network
 * type. They also cover storage folders, opening the store, a Facebook page or a mail app,
 * vibration, install attribution and queuing a Lua callback. Each test starts the game first.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;

import java.io.File;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CommonFunctionTest {
	@Test
	public void deviceAndAppInfoComeFromManifestDeviceAndNetwork() {
		AppActivity activity = Game.start();
		// The id, model and manufacturer are set before the getters run, so the getters must read
		// them at call time.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		ShadowBuild.setModel("Pixel 9");
		ShadowBuild.setManufacturer("Google");
		assertEquals("a1b2c3", CommonFunction.getUDID());
		// The version name 1.0 and code 1 come from the package info, and getAppVersion and
		// getVersion give the same name.
		assertEquals("1.0", CommonFunction.getAppVersion());
		assertEquals("Bingo Holiday", CommonFunction.getAppName());
		assertEquals("Pixel 9", CommonFunction.getDeviceMode());
		assertEquals("Google", CommonFunction.getDeviceVendor());
		assertEquals("US", CommonFunction.getCountry());
		assertEquals("1.0", CommonFunction.getVersion(activity));
		assertEquals(1, CommonFunction.getVersionCode(activity));

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// isWifi checks the type of the active network: a connected WIFI network gives true, a
		// connected MOBILE one false.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(CommonFunction.isWifi());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(CommonFunction.isWifi());
	}

	@Test
	public void storageFoldersAreMadeAndNamed() {
		AppActivity activity = Game.start();
		String downloadDir = CommonFunction.getDownloadDir();
		// getDownloadDir also creates the CasinoLog folder, as the isDirectory check shows; the
		// expansion path ends in Android/data, the package name and a slash.
		assertTrue(downloadDir.endsWith("/CasinoLog"));
		assertTrue(new File(downloadDir).isDirectory());
		assertTrue(CommonFunction.getExpansionFileDir().endsWith("/Android/data/" + activity.getPackageName() + "/"));
	}

	@Test
	public void marketFacebookAndMailAreOpened() {
		AppActivity activity = Game.start();
		CommonFunction.openMarket();
		CommonFunction.RateNow();
		String market = "market://details?id=" + activity.getPackageName();
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());

		String page = "https://www.facebook.com/bingoholiday";
		CommonFunction.launchFacebook(page);
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity.getPackageManager()).addPackage("com.facebook.katana");
		CommonFunction.launchFacebook(page);
		assertEquals("fb://facewebmodal/f?href=" + page, shadowOf(activity).getNextStartedActivity().getDataString());

		CommonFunction.sendEmail("Help", "My coins are gone");
		// The looper is run before the mail intent is read; that intent is an ACTION_SENDTO with a
		// bare mailto: and the message as EXTRA_TEXT.
		Game.idle();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("My coins are gone", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void vibratorRunsAndStops() {
		AppActivity activity = Game.start();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		CommonFunction.vibrate(300);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		// A repeat index of -1 plays the pattern once; the shadow records the pattern and reports
		// vibrating until cancelVibrate.
		CommonFunction.vibrateWithPattern(new long[] {0, 100, 50, 100}, -1);
		assertArrayEquals(new long[] {0, 100, 50, 100}, shadowOf(vibrator).getPattern());
		assertTrue(shadowOf(vibrator).isVibrating());
		CommonFunction.cancelVibrate();
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void installSourceCampaignAndReferrerAreKept() {
		AppActivity activity = Game.start();
		CommonFunction.setInstallSource(activity, "google-play");
		CommonFunction.setInstallCampain(activity, "winter");
		CommonFunction.setInstallReferrer(activity, "utm_source=ads");
		// Each setter stores its value, and the matching getter returns it unchanged.
		assertEquals("google-play", CommonFunction.getInstallSource());
		assertEquals("winter", CommonFunction.getInstallCampain());
		assertEquals("utm_source=ads", CommonFunction.getInstallReferrer());
	}

	@Test
	public void queuedGLEventCallsLuaFunctionAndReleasesIt() {
		Game.start();
		CommonFunction.queueGLEvent(7);
		Game.idle();
		// Callback 7 is called with an empty string, hence the trailing space, and is then
		// released.
		assertEquals(Arrays.asList("call 7 ", "release 7"), Cocos2dxLuaJavaBridge.calls);
	}
}

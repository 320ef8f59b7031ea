package com.norvolio.ads;

/**
 * Load-result callbacks that the AdMob banner and interstitial listeners implement.
 */
public interface CommonAdListener {
	public void onLoadSuccess();
	public void onLoadFailed();
}

// Stand-in for Facebook Audience Network: why an ad failed to load.
package com.facebook.ads;

public class AdError {
	private final String mErrorMessage;

	public AdError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}

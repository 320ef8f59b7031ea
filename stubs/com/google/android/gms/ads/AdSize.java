// Stand-in for Google Mobile Ads (Admob): the banner size.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}

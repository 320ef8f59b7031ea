/*
 * Declares the splash screen layout and image resource IDs that an implementer supplies.
 */
package org.jaltevex;

public interface MainActivityUtility {
	int getSplashScreenLayout();
	int getSplashScreenImageID();
}

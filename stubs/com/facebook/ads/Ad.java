// Stand-in for Facebook Audience Network: an ad, as its listeners are handed it.
package com.facebook.ads;

public interface Ad {
}

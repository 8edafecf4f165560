// Stand-in for the ad SDK (an ad service, not rebuilt): banner sizes.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}

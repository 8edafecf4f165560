// Stand-in for the ad SDK (an ad service, not rebuilt): a plain view in the banner's place; loadAd logs under the tag Ads.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.i("Ads", "loadAd");
	}
}

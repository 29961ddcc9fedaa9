/*
 * Stand-in for the ad library's interstitial ad; no ad service is rebuilt. No ad server answers,
 * so it is never loaded and showing it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Keeps no listener; the library calls its listener on ad events.
	 */
	public void setAdListener(AdListener listener) {
	}

	/** Whether an ad is loaded: never. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows the loaded ad. */
	public void show() {
	}
}

/*
 * Stand-in for the ad library's interstitial ad; no ad service is rebuilt. No ad server answers,
 * so it is never loaded and showing it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class e_2 {
	public e_2(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	/** Loads an ad. */
	public void a(c_2 request) {
	}

	/** Sets the listener. */
	public void a(a_2 listener) {
	}

	/** Whether an ad is loaded: never. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad. */
	public void b() {
	}
}

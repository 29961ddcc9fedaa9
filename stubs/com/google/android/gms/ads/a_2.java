/*
 * Stand-in for the ad library's interstitial listener base; no ad service is rebuilt. Its
 * callbacks do nothing unless a subclass overrides them.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
	/** The interstitial was closed. */
	public void a() {
	}

	/** The interstitial was loaded. */
	public void c() {
	}
}

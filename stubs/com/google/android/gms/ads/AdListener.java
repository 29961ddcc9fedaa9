/*
 * Stand-in for the ad library's listener base; no ad service is rebuilt. Its callbacks a() and c()
 * are the two that GridAdListener overrides; with no ad server, nothing calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void c() {
	}
}

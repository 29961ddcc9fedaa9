/*
 * Stand-in for the ad library's request builder; no ad service is rebuilt. The request it builds
 * is the builder itself, since no ad server reads it.
 */
package com.google.android.gms.ads;

public class c_2 {
	/** Builds the request. */
	public c_2 a() {
		return this;
	}
}

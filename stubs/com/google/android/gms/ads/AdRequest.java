/*
 * Stand-in for the ad library's request and its builder; no ad service is rebuilt. The request
 * carries nothing, since no ad server reads it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

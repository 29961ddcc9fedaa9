/*
 * Stand-in for the ad library's banner view; no ad service is rebuilt. It is a plain, empty View
 * that layouts can hold, and its load, destroy, pause and resume calls do nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads a banner: no ad server answers, so nothing shows. */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Does nothing here, while the library's AdView destroys its ad.
	 */
	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}
}

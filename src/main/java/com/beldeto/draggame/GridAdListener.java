/*
 * AdListener for a GeneralGrid; both of its overridden callbacks have empty bodies.
 */
package com.beldeto.draggame;

import com.google.android.gms.ads.AdListener;

class GridAdListener extends AdListener {
	final GeneralGrid outer;

	GridAdListener(GeneralGrid g) {
		super();
		outer = g;
	}

	@Override
	public void a() {

	}

	@Override
	public void c() {
	}
}

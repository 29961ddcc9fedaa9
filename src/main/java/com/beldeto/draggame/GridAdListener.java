package com.beldeto.draggame;

import com.google.android.gms.ads.a_2;

/**
 * Both overrides are empty, so these callbacks do nothing.
 */
class GridAdListener extends a_2 {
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

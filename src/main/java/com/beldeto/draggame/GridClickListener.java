/*
 * Sends every click to GeneralGrid.imageClick with the clicked view, leaving all handling to the
 * grid.
 */
package com.beldeto.draggame;

import android.app.Activity;
import android.view.View;

class GridClickListener implements View.OnClickListener{

	final GeneralGrid outer;
	Activity activity;
	
	GridClickListener(GeneralGrid g,Activity a){
		this.outer = g;
		this.activity = a;
	}
	
		@Override
		public void onClick(final View view) {
			
			outer.imageClick(view);
		}
	}

package com.beldeto.draggame;

import android.widget.ImageView;

		/**
		 * Per-cell tag. As resetBoard sets it, view is the partner cell and partnerView the tagged
		 * cell. index selects the label and audio entries.
		 */
		final class DragTag {
			final MultiGame outerClass;
			ImageView view;
			ImageView partnerView;
			String label;
			int index;
			int sourcePosition;
			int targetPosition;
			int flag;
			int state;
			DragTag(MultiGame game,ImageView newView,ImageView newPartnerView,String newLabel, int newIndex){
				outerClass = game;
				view = newView;
				partnerView = newPartnerView;
				label = newLabel;
				sourcePosition = 0;
				targetPosition = 0;
				index = newIndex;
				flag = 0;
				state = 0;
			}
	}

package com.beldeto.draggame;

import android.widget.ImageView;

		/**
		 * Per-cell tag. partnerView is the partner cell and cellView the tagged cell. index selects
		 * the label and audio entries; touchX and touchY keep the raw screen point of the last touch.
		 */
		final class DragTag {
			final MultiGame outerClass;
			ImageView partnerView;
			ImageView cellView;
			String label;
			int index;
			int sourcePosition;
			int targetPosition;
			int touchX;
			int touchY;
			DragTag(MultiGame game,ImageView newPartnerView,ImageView newCellView,String newLabel, int newIndex){
				outerClass = game;
				partnerView = newPartnerView;
				cellView = newCellView;
				label = newLabel;
				sourcePosition = 0;
				targetPosition = 0;
				index = newIndex;
				touchX = 0;
				touchY = 0;
			}
	}

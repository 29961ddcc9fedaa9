package com.beldeto.draggame;

import android.widget.ImageView;

/**
 * Plain holder that pairs a view with its cell's row and column.
 */
final public class ImageCell {
	public int row;
	public int column;
	public ImageView view;
	public ImageCell(ImageView v,int r,int c){
		row = r;
		column = c;
		view = v;
	}
}

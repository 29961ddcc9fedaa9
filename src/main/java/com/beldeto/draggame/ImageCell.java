package com.beldeto.draggame;

import android.widget.ImageView;

/**
 * Plain holder that pairs a view with an index and a resource id.
 */
final public class ImageCell {
	public int index;
	public int resId;
	public ImageView view;
	public ImageCell(ImageView v,int i,int r){
		index = i;
		resId = r;
		view = v;
	}
}

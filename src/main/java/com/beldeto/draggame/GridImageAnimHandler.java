package com.beldeto.draggame;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.widget.ImageView;

final class GridImageAnimHandler extends Handler{
		private Object lock = new Object();
		ImageView view;
		Animation anim;
		
		GridImageAnimHandler(){
			super();
		}

		/**
		 * Each message restarts anim on view, so both must be set before any message arrives.
		 */
		@Override
		public void handleMessage(final Message msg) {
			synchronized (lock) {
				view.startAnimation(anim);
			}
		}
	}

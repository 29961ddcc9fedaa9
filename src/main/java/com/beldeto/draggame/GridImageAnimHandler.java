package com.beldeto.draggame;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.widget.ImageView;

final class GridImageAnimHandler extends Handler{
		private Object lock = new Object();
		ImageView direction;
		Animation anim;
		
		GridImageAnimHandler(){
			super();
		}

		/**
		 * Each message restarts anim on direction, so both must be set before any message arrives.
		 */
		@Override
		public void handleMessage(final Message msg) {
			synchronized (lock) {
				direction.startAnimation(anim);
			}
		}
	}

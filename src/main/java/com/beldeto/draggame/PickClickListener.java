/*
 * Click handler for right cells. It plays the answer sound at the clicked cell's DragTag index
 * through the game's pick player, and PickCompletionListener releases that player afterwards.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;
import android.view.View;

final class PickClickListener implements View.OnClickListener {
	final MultiGame outerClass;
	PickClickListener(MultiGame multiGame) {
		outerClass = multiGame;
	}
	
	@Override
	public final void onClick(View view) {
		 
		 DragTag tag = (DragTag) view.getTag();		 
		 outerClass.pick = MediaPlayer.create(outerClass.activity, MultiGame.answerAudioIds[tag.index]);
		 outerClass.pick.start();
		 outerClass.pick.setOnCompletionListener( 
				new PickCompletionListener(this));
	 }
}

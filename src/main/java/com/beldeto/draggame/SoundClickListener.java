/*
 * On each click of a card, plays that card's sound and replaces any earlier tap player.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;
import android.view.View;

final class SoundClickListener implements View.OnClickListener {
    final Game activity;

    SoundClickListener(Game a) {
        this.activity = a;
    }

    @Override
    public final void onClick(final View cardView) {
        final CardTag cTag = (CardTag) cardView.getTag();

        // The last player is stopped and released here, whether or not it still plays.
        if (null != activity.tapPlayer) {
            activity.tapPlayer.stop();
            activity.tapPlayer.release();
            activity.tapPlayer = null;
        }
        // clickSoundIds is indexed by CardTag.index, and the new player is kept in tapPlayer so
        // the next click can stop it.
        activity.tapPlayer = MediaPlayer.create(activity.activity, Game.clickSoundIds[cTag.index]);
        activity.tapPlayer.start();
    }
}

/*
 * Tag on a card view: label for drop matching, sound index and owning Game.
 */
package com.beldeto.draggame;

final class CardTag {
	String text;
	int index;
	final Game activity;

	CardTag(Game game,final String label, final int index) {
		this.activity = game;
		this.text = label;
		this.index = index;
	}
}

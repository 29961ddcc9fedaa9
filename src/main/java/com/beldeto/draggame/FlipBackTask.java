/*
 * Runs HideMatchedTask's steps with resolvePair turned into flipping a missed pair face down, so
 * both picks are still cleared afterwards.
 */
package com.beldeto.draggame;

/**
 * Flips a missed pair of cells back and then clears both picks, so a new pair can be taken.
 */
class FlipBackTask extends HideMatchedTask {

	FlipBackTask(GeneralGrid g, int first, int second, int firstColumn, int firstRow,
			int secondColumn, int secondRow) {
		super(g, first, second, firstColumn, firstRow, secondColumn, secondRow);
	}

	@Override
	void resolvePair(int first, int second) {
		outer.flipBackPair(first, second);
	}
}

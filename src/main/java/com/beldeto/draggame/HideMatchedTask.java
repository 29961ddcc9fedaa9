/*
 * A Runnable for one resolved pair. run first resolves the two cells through resolvePair, then
 * clears GeneralGrid's first and second picks in that order, so a new pair can start only after
 * the cells have changed. Subclasses change only resolvePair.
 */
package com.beldeto.draggame;

/**
 * Hides a matched pair of cells and then clears both picks, so a new pair can be taken.
 */
class HideMatchedTask implements Runnable {
	final GeneralGrid outer;
	private final int first;
	private final int second;

	/** The columns and rows name the same two cells as the cell indices first and second. */
	HideMatchedTask(GeneralGrid g, int first, int second, int firstColumn, int firstRow,
			int secondColumn, int secondRow) {
		outer = g;
		this.first = first;
		this.second = second;
	}

	/** Resolves the pair: here the matched cells are hidden. */
	void resolvePair(int first, int second) {
		outer.hideMatchedPair(first, second);
	}

	@Override
	public void run() {
		resolvePair(first, second);
		GeneralGrid.onResetFirstPick(outer);
		GeneralGrid.onResetSecondPick(outer);
	}
}

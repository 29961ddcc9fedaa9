/*
 * Holds the static state shared between screens, and six parallel 26-entry tables that the games
 * index by item: labelNames, the pictures, the capitals, the small letters, the letter sounds and
 * the word sounds. In every table index 0 is A and index 25 is Z. loadBitmap decodes a drawable
 * once at a reduced sample size and stores it in a size-limited cache, which initCache must create
 * first. bindImage only reuses what that cache holds. Without a cache, every load decodes again
 * and bindImage shows nothing.
 */
package com.beldeto.draggame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Settings that one screen sets and the next reads, and the card data: 26 items, each a label, a
 * picture, a capital and a small letter, the letter's sound and the picture's sound.
 */
final class GameConfig {
	/** The game picked on the main menu: 1 the drag game, 2 the lines game, else the memory grid. */
	static int gameMode;
	/** The card set picked on the card-set menu, 1 to 4. */
	static int gridType;
	/** Mirrors the "mute" preference. */
	static boolean muted;
	/** The memory grid's size, set from the "gamepref" preference. */
	static int gridRows = 5, gridColumns = 4;

	static final String[] labelNames = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	static final int[] pictureIds = {
			R.drawable.picture_a, R.drawable.picture_b, R.drawable.picture_c, R.drawable.picture_d,
			R.drawable.picture_e, R.drawable.picture_f, R.drawable.picture_g, R.drawable.picture_h,
			R.drawable.picture_i, R.drawable.picture_j, R.drawable.picture_k, R.drawable.picture_l,
			R.drawable.picture_m, R.drawable.picture_n, R.drawable.picture_o, R.drawable.picture_p,
			R.drawable.picture_q, R.drawable.picture_r, R.drawable.picture_s, R.drawable.picture_t,
			R.drawable.picture_u, R.drawable.picture_v, R.drawable.picture_w, R.drawable.picture_x,
			R.drawable.picture_y, R.drawable.picture_z };
	static final int[] leftPictureIds = {
			R.drawable.capital_a, R.drawable.capital_b, R.drawable.capital_c, R.drawable.capital_d,
			R.drawable.capital_e, R.drawable.capital_f, R.drawable.capital_g, R.drawable.capital_h,
			R.drawable.capital_i, R.drawable.capital_j, R.drawable.capital_k, R.drawable.capital_l,
			R.drawable.capital_m, R.drawable.capital_n, R.drawable.capital_o, R.drawable.capital_p,
			R.drawable.capital_q, R.drawable.capital_r, R.drawable.capital_s, R.drawable.capital_t,
			R.drawable.capital_u, R.drawable.capital_v, R.drawable.capital_w, R.drawable.capital_x,
			R.drawable.capital_y, R.drawable.capital_z };
	static final int[] rightPictureIds = {
			R.drawable.small_a, R.drawable.small_b, R.drawable.small_c, R.drawable.small_d,
			R.drawable.small_e, R.drawable.small_f, R.drawable.small_g, R.drawable.small_h,
			R.drawable.small_i, R.drawable.small_j, R.drawable.small_k, R.drawable.small_l,
			R.drawable.small_m, R.drawable.small_n, R.drawable.small_o, R.drawable.small_p,
			R.drawable.small_q, R.drawable.small_r, R.drawable.small_s, R.drawable.small_t,
			R.drawable.small_u, R.drawable.small_v, R.drawable.small_w, R.drawable.small_x,
			R.drawable.small_y, R.drawable.small_z };
	/**
	 * These are Integer arrays rather than int arrays because Game stores them in Integer[]
	 * fields.
	 */
	static final Integer[] questionSoundIds = {
			R.raw.letter_a, R.raw.letter_b, R.raw.letter_c, R.raw.letter_d,
			R.raw.letter_e, R.raw.letter_f, R.raw.letter_g, R.raw.letter_h,
			R.raw.letter_i, R.raw.letter_j, R.raw.letter_k, R.raw.letter_l,
			R.raw.letter_m, R.raw.letter_n, R.raw.letter_o, R.raw.letter_p,
			R.raw.letter_q, R.raw.letter_r, R.raw.letter_s, R.raw.letter_t,
			R.raw.letter_u, R.raw.letter_v, R.raw.letter_w, R.raw.letter_x,
			R.raw.letter_y, R.raw.letter_z };
	static final Integer[] answerSoundIds = {
			R.raw.word_a, R.raw.word_b, R.raw.word_c, R.raw.word_d,
			R.raw.word_e, R.raw.word_f, R.raw.word_g, R.raw.word_h,
			R.raw.word_i, R.raw.word_j, R.raw.word_k, R.raw.word_l,
			R.raw.word_m, R.raw.word_n, R.raw.word_o, R.raw.word_p,
			R.raw.word_q, R.raw.word_r, R.raw.word_s, R.raw.word_t,
			R.raw.word_u, R.raw.word_v, R.raw.word_w, R.raw.word_x,
			R.raw.word_y, R.raw.word_z };

	private static BitmapLruCache cache;

	/** Makes the bitmap cache, maxKilobytes in size. */
	static void initCache(int maxKilobytes) {
		// Replaces any earlier cache, so later loads start from an empty one.
		cache = new BitmapLruCache(maxKilobytes);
	}

	/** Decodes the drawable scaled down to about width x height, once, and keeps it in the cache. */
	static Bitmap loadBitmap(Resources res, int resId, int width, int height) {
		// A cache hit returns the same Bitmap instance every time, and the width and height are
		// then ignored; GameTest relies on this when it compares bitmaps with assertSame.
		Bitmap bitmap = cache == null ? null : cache.get(resId);
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only the bounds into outWidth and outHeight and allocates no
			// pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, options);
			options.inSampleSize = 1;
			// Doubles the sample size while the next halving still covers both requested sides. A
			// 1000 x 800 drawable asked for at 250 x 200 tries 2 (500 x 400) and 4 (250 x 200),
			// stops at 8 (125 < 250), and is decoded at 4. A request larger than the drawable
			// keeps 1.
			while (options.outWidth / (options.inSampleSize * 2) >= width
					&& options.outHeight / (options.inSampleSize * 2) >= height) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			// The second decode reads the pixels at the chosen sample size.
			bitmap = BitmapFactory.decodeResource(res, resId, options);
			if (cache != null) {
				cache.put(resId, bitmap);
			}
		}
		return bitmap;
	}

	/** Puts the card's bitmap, as loadBitmap keeps it, into the view. */
	static void bindImage(ImageView view, int resId) {
		// Never decodes: the view gets whatever the cache holds for resId, and with no cache it
		// gets a null bitmap, which clears it.
		view.setImageBitmap(cache == null ? null : cache.get(resId));
	}
}

package com.beldeto.draggame;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Entry sizes come from sizeOf() in kilobytes, so cacheSize must be in kilobytes as well.
 */
final class BitmapLruCache extends LruCache<Integer, Bitmap> {
    BitmapLruCache(final int cacheSize) {
        super(cacheSize);
    }

    // Entry size in kilobytes.
    @Override
    protected final int sizeOf(final Integer key, final Bitmap value) {
        // A 1,048,576-byte bitmap counts as 1024. Anything under 1 KB counts as 0.
        return value.getByteCount() / 1024;
    }
}

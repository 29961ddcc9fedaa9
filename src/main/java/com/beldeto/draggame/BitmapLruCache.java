package com.beldeto.draggame;

import android.graphics.Bitmap;

/**
 * Entry sizes come from c() in kilobytes, so cacheSize must be in kilobytes as well.
 */
final class BitmapLruCache extends android.support.v4.c.f {
    BitmapLruCache(final int cacheSize) {
        super(cacheSize);
    }

    // Entry size in kilobytes.
    @Override
    protected final int c(final Object value) {
        // A 1,048,576-byte bitmap counts as 1024. Anything under 1 KB counts as 0.
        return ((Bitmap) value).getByteCount() / 1024;
    }
}

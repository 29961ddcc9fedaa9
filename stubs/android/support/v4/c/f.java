/*
 * Stand-in for the support library's LRU cache: it hands on to android.util.LruCache, with c(Object)
 * as the size of an entry (1 unless a subclass says otherwise).
 */
package android.support.v4.c;

import android.util.LruCache;

public class f extends LruCache<Object, Object> {
	public f(int maxSize) {
		super(maxSize);
	}

	/** The size of an entry, in the units of maxSize. */
	protected int c(Object value) {
		return 1;
	}

	@Override
	protected final int sizeOf(Object key, Object value) {
		return c(value);
	}
}

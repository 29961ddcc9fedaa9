/*
 * Stand-in for the particle library's scale modifier (a renderer is not rebuilt): the emitter
 * keeps nothing of it.
 */
package com.plattysoft.leonids.modifiers;

public class ScaleModifier {
	/**
	 * All arguments are ignored; the library's modifier scales each particle over time.
	 */
	public ScaleModifier(float fromScale, float toScale, long duration) {
	}
}

/*
 * Stand-in for the particle library's scale modifier (a renderer is not rebuilt): the emitter
 * keeps nothing of it.
 */
package com.a.a.b;

public class d {
	public d(float fromScale, float toScale, long duration) {
	}
}

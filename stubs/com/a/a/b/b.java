/*
 * Stand-in for the particle library's fade-out modifier (a renderer is not rebuilt): the emitter
 * keeps nothing of it.
 */
package com.a.a.b;

public class b {
}

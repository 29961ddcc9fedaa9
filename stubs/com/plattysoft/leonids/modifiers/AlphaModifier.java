/*
 * Stand-in for the particle library's fade-out modifier (a renderer is not rebuilt): the emitter
 * keeps nothing of it.
 */
package com.plattysoft.leonids.modifiers;

/**
 * Changes no alpha, unlike the library's modifier, which fades particles.
 */
public class AlphaModifier {
}

package com.beldeto.draggame;

/**
 * The type of GeneralGrid's unused tracker field; it holds nothing.
 */
class GameTracker {
}

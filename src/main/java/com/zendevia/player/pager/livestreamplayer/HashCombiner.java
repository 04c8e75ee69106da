/*
 * Adds text's hash code to hash, multiplies by lastHash; int overflow wraps.
 */
package com.zendevia.player.pager.livestreamplayer;

public abstract class HashCombiner {
    public static int combineHash(String text, int hash, int lastHash) {
        return (text.hashCode() + hash) * lastHash;
    }
}

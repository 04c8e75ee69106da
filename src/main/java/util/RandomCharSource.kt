/*
 * Draws code points uniformly from a half-open range using one shared SecureRandom. until must
 * exceed from, otherwise nextInt throws.
 */
package util

import java.security.SecureRandom

/**
 * Random code points for generated keys.
 */
object RandomCharSource {
    private val random = SecureRandom()

    /** A code point from [from] (inclusive) to [until] (exclusive). */
    fun nextCodePoint(from: Int, until: Int): Int = from + random.nextInt(until - from)
}

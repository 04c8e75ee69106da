/*
 * Converts positions in both directions for the looping adapter and listeners. A null adapter
 * counts as zero pages. With one page or none, getRealPosition always gives 0, while
 * getLoopingPosition returns its input unchanged.
 */
package com.samsung.loopingviewpager.widget.util

import androidx.viewpager.widget.PagerAdapter

/*
 * Positions of a looping pager: with more than one real page, position 0 holds a copy of the last
 * page and position count + 1 a copy of the first, so real page i sits at position i + 1.
 */

/** The real page shown at a looping position (the copies give the page they copy). */
fun getRealPosition(adapter: PagerAdapter?, position: Int): Int {
    val count = adapter?.count ?: 0
    if (count <= 1) return 0
    // Adding count before the modulo keeps slot 0 from going negative. With 3 pages, slot 0 maps
    // to 2, slot 1 to 0, slot 3 to 2 and slot 4 to 0.
    return (position - 1 + count) % count
}

/** The looping position of a real page. */
fun getLoopingPosition(adapter: PagerAdapter?, position: Int): Int {
    val count = adapter?.count ?: 0
    // For example, with 3 pages, real page 2 sits at looping position 3.
    return if (count > 1) position + 1 else position
}

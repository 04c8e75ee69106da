/*
 * Passes every callback from the pager to a caller's listener, with positions turned into real
 * page indexes by getRealPosition. The adapter is fetched through a function on each call, so a
 * later change of adapter is picked up. Scroll state passes unchanged, and a selection passes only
 * when its real page differs from the last one reported.
 */
package com.samsung.loopingviewpager.widget

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.samsung.loopingviewpager.widget.util.getRealPosition

/**
 * Tells a caller's listener of page changes in real pages: a copy position reads as the page it
 * copies, and the page selected is not repeated when the pager jumps from a copy to its page.
 */
class PageListenerWrapper(
    private val listener: ViewPager.OnPageChangeListener,
    private val adapter: () -> PagerAdapter?
) : ViewPager.OnPageChangeListener {
    /**
     * -1 matches no real index, because getRealPosition returns 0 or more for non-negative
     * positions, so the first selection always passes.
     */
    private var lastSelected = -1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        listener.onPageScrolled(getRealPosition(adapter(), position), positionOffset, positionOffsetPixels)

    override fun onPageSelected(position: Int) {
        val real = getRealPosition(adapter(), position)
        // For example, with 3 pages, selecting copy slot 4 reports real page 0. The jump that
        // follows, to slot 1, also maps to 0 and is dropped.
        if (real != lastSelected) {
            lastSelected = real
            listener.onPageSelected(real)
        }
    }

    override fun onPageScrollStateChanged(state: Int) = listener.onPageScrollStateChanged(state)
}

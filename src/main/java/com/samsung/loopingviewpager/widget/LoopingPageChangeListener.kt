/*
 * Acts only on scroll state changes; the other two callbacks are empty. When scrolling stops, it
 * reads the raw position through getSuperCurrentItem. If that position is a copy slot, it sets the
 * current item again with smooth scrolling off, so the pager lands on the real slot without a
 * visible slide.
 */
package com.samsung.loopingviewpager.widget

import androidx.viewpager.widget.ViewPager

/**
 * Once the pager comes to rest on a copy position, jumps (without animation) to the real page it
 * copies, so the pages seem to go round.
 */
class LoopingPageChangeListener(private val pager: LoopingViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        // Jumping during a drag or settle would cut the animation short, so only the idle state is
        // handled.
        if (state != ViewPager.SCROLL_STATE_IDLE) return
        val count = pager.adapter?.count ?: 0
        val position = pager.getSuperCurrentItem()
        // Fewer than two pages means no copy slots exist, so there is nothing to jump from.
        if (count > 1 && (position == 0 || position == count + 1)) {
            pager.setCurrentItem(pager.currentItem, false)
        }
    }
}

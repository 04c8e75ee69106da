/*
 * Wraps a FragmentPagerAdapter in the looping adapter and changes only destroyItem. Leaving a copy
 * position destroys nothing, while leaving a real position destroys through the wrapped adapter as
 * usual.
 */
package com.samsung.loopingviewpager.widget

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A looping [FragmentPagerAdapter] whose fragments live in [fragmentManager]: a copy position and
 * the page it copies share one fragment (the adapter finds it by its tag), so a copy that leaves
 * the screen does not detach the fragment its real page still shows.
 */
class FragmentPagerLoopAdapter(adapter: FragmentPagerAdapter, val fragmentManager: FragmentManager) :
    PagerLoopAdapter(adapter) {

    /**
     * isCopy tests the looping position before PagerLoopAdapter maps it to a real page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (!isCopy(position)) super.destroyItem(container, position, item)
    }
}

/*
 * Wraps a FragmentStatePagerAdapter in the looping adapter and changes only destroyItem.
 * Destroying happens just for real positions, never for the two copy slots.
 */
package com.samsung.loopingviewpager.widget

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A looping [FragmentStatePagerAdapter] whose fragments live in [fragmentManager]: the adapter keeps
 * one fragment per real page, so a copy position reuses the fragment of the page it copies and
 * leaving it removes nothing.
 */
class FragmentStateLoopAdapter(adapter: FragmentStatePagerAdapter, val fragmentManager: FragmentManager) :
    PagerLoopAdapter(adapter) {

    /**
     * The position is still the looping one here; the superclass maps it to the real index.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (!isCopy(position)) super.destroyItem(container, position, item)
    }
}

/*
 * Wraps another PagerAdapter and forwards every call, mapping positions through getRealPosition so
 * the wrapped adapter sees only its own indexes. getCount adds the two copy slots when there are
 * at least two pages, and isCopy lets subclasses recognise those ends. Calls that carry no
 * position, such as saveState and restoreState, pass straight through.
 */
package com.samsung.loopingviewpager.widget

import android.os.Parcelable
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.samsung.loopingviewpager.widget.util.getRealPosition

/**
 * Shows the pages of [adapter] with a copy of the last page before the first and a copy of the
 * first after the last (one page alone gets no copies); every call goes to the real page.
 */
open class PagerLoopAdapter(protected val adapter: PagerAdapter) : PagerAdapter() {

    /**
     * For example, 3 pages give 5 positions, 1 page gives 1, and 0 pages give 0.
     */
    override fun getCount(): Int = if (adapter.count > 1) adapter.count + 2 else adapter.count

    /** The first and last positions are the copies. */
    protected fun isCopy(position: Int): Boolean = adapter.count > 1 && (position == 0 || position == count - 1)

    /**
     * Both ends ask the wrapped adapter for a page it already serves. With 3 pages, slot 0 maps to
     * (0-1+3)%3 = 2 and slot 4 maps to (4-1+3)%3 = 0.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter.instantiateItem(container, getRealPosition(adapter, position))

    /**
     * Subclasses override this to skip copy slots, so leaving a copy does not destroy the real
     * page's item.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
        adapter.destroyItem(container, getRealPosition(adapter, position), item)

    override fun isViewFromObject(view: android.view.View, item: Any): Boolean = adapter.isViewFromObject(view, item)

    override fun startUpdate(container: ViewGroup) = adapter.startUpdate(container)

    override fun finishUpdate(container: ViewGroup) = adapter.finishUpdate(container)

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) =
        adapter.setPrimaryItem(container, getRealPosition(adapter, position), item)

    override fun getItemPosition(item: Any): Int = adapter.getItemPosition(item)

    override fun getPageTitle(position: Int): CharSequence? = adapter.getPageTitle(getRealPosition(adapter, position))

    override fun getPageWidth(position: Int): Float = adapter.getPageWidth(getRealPosition(adapter, position))

    override fun saveState(): Parcelable? = adapter.saveState()

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = adapter.restoreState(state, loader)
}

package com.samsung.loopingviewpager.widget

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.samsung.loopingviewpager.widget.util.getLoopingPosition
import com.samsung.loopingviewpager.widget.util.getRealPosition
import java.lang.reflect.Field
import java.util.HashMap

/**
 * A view pager that implements looping.
 * Please note that specifying any page change listeners you should use [addOnPageChangeListener]
 * function instead of [.setOnPageChangeListener]. Using [.setOnPageChangeListener] won't work the way you might expect.
 *
 * @see .addOnPageChangeListener
 */
@SuppressLint("NewApi")
class LoopingViewPager : ViewPager {
    private val listenerWrappers: MutableMap<ViewPager.OnPageChangeListener?, PageListenerWrapper?> =
        HashMap()
    private var originalAdapter: PagerAdapter? = null
    private var loopingAdapter: PagerAdapter? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Internal listener registered through super so it is not wrapped and not removable by
        // callers.
        super.addOnPageChangeListener(LoopingPageChangeListener(this))
    }

    private fun findFragmentManager(pagerAdapter: PagerAdapter): FragmentManager {
        // Reads the private field of the fragment adapter base class reflectively.
        val fragmentManagerField: Field =
            (if (pagerAdapter is FragmentPagerAdapter) FragmentPagerAdapter::class.java
            else FragmentStatePagerAdapter::class.java).getDeclaredField(
                "mFragmentManager"
            )
        fragmentManagerField.setAccessible(true)
        return fragmentManagerField[pagerAdapter] as FragmentManager
    }

    private fun setAdapterInternal(
        wrapper: PagerAdapter,
        originAdapter: PagerAdapter
    ) {
        loopingAdapter = wrapper
        originalAdapter = originAdapter
        super.setAdapter(wrapper)
        // Forwards data changes in the user adapter to the wrapper so its page count stays in
        // step.
        originAdapter.registerDataSetObserver(
            AdapterChangeObserver(
                wrapper
            )
        )
        // Position 1 is the first real page, since position 0 holds the copy of the last one.
        super.setCurrentItem(1, false)
        // Repeated after the first layout pass so the pager stays on the first real page once the
        // pages exist; skipped when there is only one page.
        post(Runnable { this.changeActivePage(originAdapter) })
    }

    private fun changeActivePage(originAdapter: PagerAdapter) {
        if (originAdapter.getCount() > 1) {
            super.setCurrentItem(1, false)
        }
    }

    private fun wrapPosition(position: Int) {
        val size: Int =
            if (loopingAdapter != null) loopingAdapter!!.count else 0
        if (size <= 1) {
            return
        }
        val lastPos = size - 1
        // Example with three real pages, so five wrapped positions: landing on 0 jumps to 3, the
        // real last page, and landing on 4 jumps to 1, the real first page.
        if (position == 0) {
            super.setCurrentItem(lastPos - 1, false)
        } else if (position == lastPos) {
            super.setCurrentItem(1, false)
        }
    }

    /**
     * Adds a listener that will be called when the page changes.
     * @param listener Listener to be called when the page changes.
     */
    override fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        val wrapper =
            PageListenerWrapper(
                listener
            ) { originalAdapter }
        // Kept by the caller's listener so removeOnPageChangeListener can find the wrapper
        // instance actually registered.
        listenerWrappers[listener] = wrapper
        super.addOnPageChangeListener(wrapper)
    }

    /**
     * Callers see their own adapter, never the looping wrapper, and counts are in real pages.
     */
    override fun getAdapter(): PagerAdapter? {
        return originalAdapter
    }

    override fun getCurrentItem(): Int {
        return getRealPosition(
            originalAdapter,
            super.getCurrentItem()
        )
    }

    fun getSuperCurrentItem(): Int {
        return super.getCurrentItem()
    }

    /**
     * This function lets you set a adapter for ViewPager along with [FragmentManager].
     * When no [FragmentManager] is given, the one of the fragment adapter is used.
     *
     * @param adapter The [PagerAdapter] you would like this ViewPager to use.
     * @param fragmentManager [FragmentManager] that this ViewPager uses
     */
    fun setAdapterWithFragmentManager(
        adapter: PagerAdapter?,
        fragmentManager: FragmentManager?
    ) {
        if (adapter == null) {
            setAdapter(null)
            return
        }
        val wrapper: PagerAdapter = when (adapter) {
            is FragmentPagerAdapter -> {
                val fm = fragmentManager ?: findFragmentManager(
                    adapter
                )
                FragmentPagerLoopAdapter(
                    adapter,
                    fm
                )
            }
            is FragmentStatePagerAdapter -> {
                val fm = fragmentManager ?: findFragmentManager(
                    adapter
                )
                FragmentStateLoopAdapter(
                    adapter,
                    fm
                )
            }
            else -> PagerLoopAdapter(
                adapter
            )
        }
        setAdapterInternal(wrapper, adapter)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loopingAdapter != null) {
            super.setAdapter(loopingAdapter)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapter is detached here and set again on attach.
        super.setAdapter(null)
    }

    /**
     * Remove a previously installed [OnPageChangeListener] that was added with [addOnPageChangeListener].
     * @param listener Listener to remove from being called.
     */
    override fun removeOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        val wrapper = listenerWrappers.remove(listener)
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper)
        }
    }

    /**
     * Wraps the given adapter into a looping adapter.
     * For fragment adapters the [androidx.fragment.app.FragmentManager] is read from the adapter;
     * if your project uses multiple [androidx.fragment.app.FragmentManager]s
     * use this class's function [.setAdapterWithFragmentManager].
     *
     * @param adapter The [PagerAdapter] you would like this ViewPager to use.
     *
     * @see .setAdapterWithFragmentManager
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter == null) {
            originalAdapter = null
            loopingAdapter = null
            super.setAdapter(null)
            return
        }
        val wrapper: PagerAdapter = when (adapter) {
            is FragmentPagerAdapter -> {
                val fm = findFragmentManager(
                    adapter
                )
                FragmentPagerLoopAdapter(
                    adapter,
                    fm
                )
            }
            is FragmentStatePagerAdapter -> {
                val fm = findFragmentManager(
                    adapter
                )
                FragmentStateLoopAdapter(
                    adapter,
                    fm
                )
            }
            else -> PagerLoopAdapter(
                adapter
            )
        }
        setAdapterInternal(wrapper, adapter)
    }

    /**
     * Set the currently selected page.
     * @param position Item index to select
     */
    override fun setCurrentItem(position: Int) {
        super.setCurrentItem(getLoopingPosition(originalAdapter, position))
    }

    /**
     * Set the currently selected page.
     * @param item Item index to select
     * @param smoothScroll `True` to smoothly scroll to the new item, false to transition immediately
     */
    override fun setCurrentItem(
        item: Int,
        smoothScroll: Boolean
    ) {
        val count = if (adapter != null) adapter!!.count else 0
        // Asking for the first page while on the last one scrolls forward onto the trailing copy
        // instead of back across every page.
        if (item != 0 || currentItem != count - 1) {
            super.setCurrentItem(
                getLoopingPosition(originalAdapter, item),
                smoothScroll
            )
        } else {
            // from the last page go forward to the copy of the first page
            super.setCurrentItem(count + 1, smoothScroll)
        }
    }

    /**
     * Automatically notifies wrapped adapter of dataset changes
     */
    class AdapterChangeObserver(private val adapter: PagerAdapter) :
        DataSetObserver() {
        override fun onChanged() {
            adapter.notifyDataSetChanged()
        }

        override fun onInvalidated() {
            adapter.notifyDataSetChanged()
        }

    }
}

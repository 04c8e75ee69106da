/*
 * Decides which adapter positions of a RecyclerView count as seen and reports them to a listener
 * once the list has settled. Either init method stores the RecyclerView, readiness criteria and
 * listener, and registers this object as its scroll listener. Scroll-idle events and the schedule
 * methods hand a callback to impressionTimer with impressionMillis, and any other scroll state
 * cancels it. When the callback runs, notifyImpressions filters the visible positions through
 * readiness, on-screen and edge-row visibility checks. If some visible item is not ready, it asks
 * the timer to try again.
 */
package com.zendevia.uikit.util.impressions

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.getActivity

class RecyclerViewItemsImpressionsTracker(
    private val impressionVisibilityPercentage: Int,
    private val impressionMillis: Long,
    private val impressionTimer: ImpressionTimer
) : RecyclerView.OnScrollListener() {

    // Basically to listen for impressions
    interface ImpressionsListener {
        fun onImpressionReceived(impressionItems: Set<Int>)
    }

    private var recyclerView: RecyclerView? = null
    private var onImpressionListener: ImpressionsListener? = null
    /**
     * Set from the grid span count in initWithOutSchedule, or 1 for a plain linear list; it
     * defines how many positions make up the first and last visible rows.
     */
    private var columnCount: Int = 0
    private var ignoreIfLessThanHalfVisible = false

    /**
     * Every criterion must accept an item view before that view counts as ready; an empty set
     * makes every view ready.
     */
    private val itemReadyCriteria = mutableSetOf<ItemViewReadyCriterion>()

    private fun getOrientation(): Int {
        val manager = recyclerView?.layoutManager ?: false
        return when (manager) {
            is GridLayoutManager -> manager.orientation
            is LinearLayoutManager -> manager.orientation
            else -> LinearLayoutManager.VERTICAL
        }
    }

    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    private fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Takes the top of the window's visible display frame. It returns 0 when no activity is found,
     * and also when the window is null because the rect stays empty.
     */
    private fun getStatusBarHeight(): Int {
        val rect = Rect()
        val window = recyclerView?.let {
            val context = it.getActivity() ?: return 0
            context.window
        }

        window?.decorView?.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    /**
     * Gives the on-screen y of the view's vertical midpoint; a view whose top is at 1800 with
     * height 400 gives 2000.
     */
    private fun halfVisibleHeight(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] + view.height / 2
    }

    /**
     * Positions whose view is null are treated as ready, so an empty range never blocks reporting.
     */
    private fun hasItemsThatAreNotReady(layoutManager: LinearLayoutManager): Boolean {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val view = layoutManager.findViewByPosition(index)

            if (view?.let { itemIsNotReady(it) } == true) {
                return true
            }
        }

        return false
    }

    /**
     * With columnCount 3, start 10 and end 18, positions 10–12 and 15–18 count as edge rows. Only
     * those positions must pass the visibility percentage test.
     */
    private fun isItemInFirstOrLastRow(index: Int, start: Int, end: Int): Boolean {
        return index < start + columnCount || index >= end - columnCount
    }

    /**
     * The check runs along the scroll axis. With impressionVisibilityPercentage 50 and a 200 px
     * tall item in a vertical list, at least 100 px must be visible. If the view has no visible
     * rect at all, the result is false.
     */
    private fun isVisibleAboveThreshold(view: View): Boolean {
        val visiblePercentDecimal = impressionVisibilityPercentage.toDouble() / 100
        val rect = Rect()
        if (view.getGlobalVisibleRect(rect)) {
            return when (getOrientation()) {
                LinearLayoutManager.HORIZONTAL -> rect.width() >= (view.width * visiblePercentDecimal)
                LinearLayoutManager.VERTICAL -> rect.height() >= (view.height * visiblePercentDecimal)
                else -> false
            }
        }
        return false
    }

    /**
     * The screen rect is inset by the status bar height at both top and bottom. The view passes if
     * its visible rect overlaps that area at all.
     */
    private fun isVisibleOnScreen(view: View?): Boolean {
        if (view == null) {
            return false
        }
        if (!view.isShown) {
            return false
        }

        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }

        val ourScreenRect =
            Rect(0, getStatusBarHeight(), getScreenWidth(), getScreenHeight() - getStatusBarHeight())

        return rect.intersect(ourScreenRect)
    }

    private fun itemIsNotReady(itemView: View?): Boolean {
        if (itemView == null) {
            return false
        }

        return itemReadyCriteria.any { !it.isItemViewReady(itemView) }
    }

    /**
     * The fields are copied into locals so the null checks carry over to the calls below. Nothing
     * is reported while any visible item is not ready; instead the check is retried after
     * impressionMillis. This repeats until every visible item is ready.
     */
    private fun notifyImpressions() {
        val recyclerViewCopy = recyclerView
        val impressionsRecycleViewLayoutManager =
            recyclerViewCopy?.layoutManager as? LinearLayoutManager

        if (recyclerViewCopy == null || impressionsRecycleViewLayoutManager == null || !recyclerViewCopy.isAttachedToWindow) {
            return
        }

        val hasNotReadyItems = hasItemsThatAreNotReady(impressionsRecycleViewLayoutManager)
        val items = getViewPortItemsPositions()

        if (items.isNotEmpty() && !hasNotReadyItems) {
            onImpressionListener?.onImpressionReceived(items)
        }

        if (hasNotReadyItems) {
            tryReportImpressionsLater()
        }
    }

    private fun tryReportImpressionsLater() {
        impressionTimer.startRecord(impressionMillis) {
            notifyImpressions()
        }
    }

    fun cancelImpressionsCheck() {
        impressionTimer.cancelRecord()
    }

    /**
     * Unregisters from the RecyclerView and drops the references. Calling any schedule method
     * afterwards returns at once because recyclerView is null.
     */
    fun destroy() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
        onImpressionListener = null
        impressionTimer.cancelRecord()
    }

    /**
     * A position is kept only if it has a view, lies inside the adapter's item count, is ready and
     * is on screen. Positions in the first or last row must also pass isVisibleAboveThreshold. The
     * result is empty when there is no adapter or the layout manager is not a LinearLayoutManager.
     */
    fun getViewPortItemsPositions(): Set<Int> {
        val recyclerView = recyclerView
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return emptySet()

        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        val impressionItems = mutableSetOf<Int>()

        for (index in firstVisiblePos..lastVisiblePos) {
            val adapter = recyclerView.adapter ?: return emptySet()
            val view = layoutManager.findViewByPosition(index)

            val isVisible = view != null &&
                adapter.itemCount > index &&
                !itemIsNotReady(view) &&
                isVisibleOnScreen(view) &&
                (
                    !isItemInFirstOrLastRow(index, firstVisiblePos, lastVisiblePos) ||
                        isVisibleAboveThreshold(view)
                    )

            if (isVisible) {
                impressionItems.add(index)
            }
        }
        return impressionItems
    }

    /**
     * Same setup as initWithOutSchedule, followed by a check that retries until the list has
     * content.
     */
    fun init(
        recyclerView: RecyclerView,
        itemReadyCriteria: List<ItemViewReadyCriterion> = listOf(),
        ignoreIfLessThanHalfVisible: Boolean = false,
        impressionsListener: ImpressionsListener
    ) {
        this.initWithOutSchedule(
            recyclerView,
            itemReadyCriteria,
            ignoreIfLessThanHalfVisible,
            impressionsListener
        )
        this.scheduleImpressionsCheck()
    }

    fun initWithOutSchedule(
        recyclerView: RecyclerView,
        itemReadyCriteria: List<ItemViewReadyCriterion> = listOf(),
        ignoreIfLessThanHalfVisible: Boolean = false,
        impressionsListener: ImpressionsListener
    ) {
        recyclerView.addOnScrollListener(this)
        this.recyclerView = recyclerView
        // Any layout manager that is not a GridLayoutManager is treated as one column.
        this.columnCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // The criteria passed in replace the earlier ones rather than adding to them.
        this.itemReadyCriteria.clear()
        this.itemReadyCriteria.addAll(itemReadyCriteria)
        this.ignoreIfLessThanHalfVisible = ignoreIfLessThanHalfVisible
        onImpressionListener = impressionsListener
    }

    /**
     * Idle starts the wait before checking. Dragging or settling cancels it, so a check only runs
     * after the list has stayed still for impressionMillis.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            impressionTimer.startRecord(impressionMillis) {
                notifyImpressions()
            }
        } else {
            impressionTimer.cancelRecord()
        }
    }

    /**
     * The check reschedules itself until the adapter has items. When ignoreIfLessThanHalfVisible
     * is set, the RecyclerView's midpoint must also be within the screen height. For example, with
     * a screen height of 2000 and a midpoint at 2100, the check waits another impressionMillis.
     */
    fun scheduleImpressionsCheck() {
        val recyclerViewCopy = recyclerView ?: return
        impressionTimer.startRecord(impressionMillis) {
            val adapterIsNotEmpty = recyclerViewCopy.adapter?.let {
                it.itemCount > 0
            } ?: false

            val condition = if (ignoreIfLessThanHalfVisible) {
                halfVisibleHeight(recyclerViewCopy) <= getScreenHeight() && adapterIsNotEmpty
            } else {
                adapterIsNotEmpty
            }

            if (condition) {
                notifyImpressions()
            } else {
                scheduleImpressionsCheck()
            }
        }
    }

    /**
     * Makes the same test as scheduleImpressionsCheck, but if the test fails the attempt is
     * dropped instead of retried.
     */
    fun scheduleImpressionsCheckNoRepeat() {
        val recyclerViewCopy = recyclerView ?: return
        impressionTimer.startRecord(impressionMillis) {
            val adapterIsNotEmpty = recyclerViewCopy.adapter?.let {
                it.itemCount > 0
            } ?: false

            val condition = if (ignoreIfLessThanHalfVisible) {
                halfVisibleHeight(recyclerViewCopy) <= getScreenHeight() && adapterIsNotEmpty
            } else {
                adapterIsNotEmpty
            }

            if (condition) {
                notifyImpressions()
            }
        }
    }
}

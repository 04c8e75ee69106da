/*
 * A bottom navigation bar that draws a rounded indicator under the selected tab, swaps each tab's
 * icon between selected and plain drawables, and logs one click event per tab change. The view
 * registers itself as the base class's selection listener and keeps any externally set listener to
 * consult first. Only when that listener accepts and the tab was not already checked does it
 * animate the indicator, refresh the icons, log analytics and store the tab title in the shared
 * companion state. The indicator's geometry lives in a single RectF that animation frames write
 * and dispatchDraw reads, and positioning waits until the view is laid out.
 */
package com.samsung.ecomm.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import java.util.HashMap
import javax.inject.Inject
import kotlin.math.abs

class BottomNavigationViewWithIndicator constructor(
    context: Context, attrs: AttributeSet?
) :
    BottomNavigationView(context, attrs), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The caller's listener, held here because the public setter is overridden; null means every
     * selection is accepted.
     */
    private var navigationListener: BottomNavigationView.OnNavigationItemSelectedListener? = null
    private val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Written only by applyAnimationFrame and drawn in dispatchDraw; it starts empty, so its
     * centre is 0 until the first positioning.
     */
    private val indicatorRect = RectF()
    private var indicatorAnimator: ValueAnimator? = null
    private val tabBottomMargin: Float = resources.getDimension(R.dimen.bottom_margin_tab)
    private val defaultSize: Float = resources.getDimension(R.dimen.default_size)

    companion object {
        // Shared by all instances; holds the title of the tab selected last, is sent as
        // BN_SourcePage, and is then replaced by the new title.
        var sourcePage = "Home"
        var defaultSourcePage = "Home"

        /** The tab last selected (its title), which analytics report as where a page was opened from. */
        @JvmStatic
        fun getCurrentTabValue(): String = sourcePage

        @JvmStatic
        fun getPageSource(): String = sourcePage
    }

    init {
        indicatorPaint.color = ContextCompat.getColor(context, com.samsung.chatbot.R.color.black)

        // Calls the base setter directly, because the override below only stores the external
        // listener.
        super.setOnNavigationItemSelectedListener(this)
        // Fills mAnalytics; this must happen before any selection is handled, since the field is
        // lateinit.
        ECommApp.getAppComponent().inject(this)
    }


    @Inject
    lateinit var mAnalytics: BaseAnalyticsHelper

    private class IndicatorRefreshTask(
        private val view: View,
        private val indicator: BottomNavigationViewWithIndicator
    ) :
        Runnable {
        override fun run() {
            // Jumps to the checked tab with zero duration rather than animating.
            indicator.moveIndicatorTo(indicator.selectedItemId, animate = false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs the refresh just before the next draw, once layout is done and isLaidOut holds, so
        // moveIndicatorTo does not return early.
        OneShotPreDrawListener.add(
            this,
            IndicatorRefreshTask(
                this,
                this
            )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() moves a running animation to its final frame before its listeners are removed, so
        // the indicator is left at its target.
        cancelIndicatorAnimation(finish = true)
    }

    fun refreshMenuIcons(menuItem: MenuItem) {
        val menuSize: Int = menu.size()
        if (menuSize > 0) {
            // The range includes menuSize, but the break after index menuSize-1 ends the loop
            // before getItem goes past the last item. Only the matching item gets the selected
            // icon; every other item gets the plain one.
            for (i in 0..menuSize) {
                if (menu.getItem(i).itemId == menuItem.itemId) {
                    setMenuItemIcon(true, menuItem)
                } else {
                    setMenuItemIcon(false, menu.getItem(i))
                }
                if(i+1==menuSize){
                    break
                }
            }
        }
    }

    private fun setMenuItemIcon(isSelected: Boolean, menuItem: MenuItem) {
        if (isSelected) {
            // An id other than these five leaves the icon unchanged.
            when (menuItem.itemId) {
                R.id.newHomeFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_home_selected)
                }
                R.id.newOfferFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_offers_selected)
                }
                R.id.chatFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_chat_selected)
                }
                R.id.hum_menu_fragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_menu_selected)
                }
                R.id.profileOverViewFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_profile_selected)
                }                }
        } else {
            when (menuItem.itemId) {
                R.id.newHomeFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_home)
                }
                R.id.newOfferFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_offers)
                }
                R.id.chatFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_chat)
                }
                R.id.hum_menu_fragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_menu)
                }
                R.id.profileOverViewFragment -> {
                    menuItem.icon=resources.getDrawable(R.drawable.ic_bottom_profile)
                }
            }
        }

    }

    override fun setOnNavigationItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener?) {
        navigationListener = listener
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // a tap on the item that is already checked is not handled again
        var alreadySelected = false
        val menuSize: Int = menu.size()
        if (menuSize > 0) {
            // This uses the same bounded loop as refreshMenuIcons to find whether the tapped item
            // is already the checked one.
            for (i in 0..menuSize) {
                val menuItem = menu.getItem(i)
                if (menuItem.isChecked && menuItem.itemId == item.itemId) {
                    alreadySelected = true
                    break
                }
                if(i+1==menuSize){
                    break
                }
            }
        }

        // With no listener the call yields null, which is not false, so the selection counts as
        // accepted.
        val result = navigationListener?.onNavigationItemSelected(item) != false
        if (result && !alreadySelected) {
            moveIndicatorTo(item.itemId)
            refreshMenuIcons(item)
        } else {
            // Returning false makes the base view keep the previous item checked, and it also
            // skips logging and the sourcePage update.
            return false
        }

        val map: MutableMap<String, Any> = HashMap()
        map.put("BN_SourcePage", sourcePage)

        // Titles other than these five log nothing, but they still become sourcePage below.
        if (item.title == "Home") {
            mAnalytics.logEventWithParams("BN_ClickHome", map);
        } else if (item.title == "Offers") {
            mAnalytics.logEventWithParams("BN_ClickOffers", map);
        } else if (item.title == "Chat") {
            mAnalytics.logEventWithParams("BN_ClickChat", map);
        } else if (item.title == "My Page") {
            mAnalytics.logEventWithParams("BN_ClickMyPage", map);
        } else if (item.title == "Menu") {
            mAnalytics.logEventWithParams("BN_ClickHamburger", map);
        }

        // This is set after logging, so the event above carries the tab the user came from.
        sourcePage = item.title.toString();

        return true

    }

    @SuppressLint("RestrictedApi")
    fun moveIndicatorTo(viewId: Int, animate: Boolean = true) {
        if (!isLaidOut) {
            return
        }
        // Cancelling rather than ending leaves the rect at its mid-flight position, so the new
        // animation starts from where the indicator currently is.
        cancelIndicatorAnimation(finish = false)
        val menuView = findViewById<View>(viewId) ?: return
        val currentCenter = indicatorRect.centerX()
        // The width factor runs from the current width in defaultSize units, up to 15, and back
        // down to 1, so the indicator stretches while it travels. At factor 1 the rect is 2 ×
        // defaultSize wide.
        val animator = ValueAnimator.ofFloat(indicatorRect.width()/defaultSize, 15f, 1f).apply {
            addUpdateListener { animation ->
                applyAnimationFrame(currentCenter, menuView, animation)
            }
            interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
            val distance = abs(currentCenter - getViewCenterX(menuView))
            duration = if (animate) computeDuration(distance) else 0L
        }
        animator.start()
        indicatorAnimator = animator
    }

    // moves the indicator towards the target item while its width follows the animated factor
    @SuppressLint("RestrictedApi")
    private fun applyAnimationFrame(
        fromCenter: Float,
        menuView: View,
        animation: ValueAnimator
    ) {
        // The centre moves by animatedFraction, not by the width factor, so position follows
        // interpolated time while width follows the three keyframes.
        val estimatedCenter = lerp(animation.animatedFraction, fromCenter, getViewCenterX(menuView))
        val widthFactor = animation.animatedValue as Float
        // Half width equals defaultSize × factor; for example, factor 15 with defaultSize 10 gives
        // 150 on each side of the centre.
        val halfIndicatorWidth = defaultSize.times(2) * widthFactor / 2f
        val top = height.toFloat() - tabBottomMargin - defaultSize
        val bottom = height.toFloat() - tabBottomMargin
        // The fixed offsets of 40 and 10 make the rect defaultSize − 30 tall, with its bottom 10
        // px below the bottom-margin line.
        indicatorRect.set(
            estimatedCenter - halfIndicatorWidth,
            (top+40).toFloat(),
            estimatedCenter + halfIndicatorWidth,
            (bottom+10).toFloat()
        )
        invalidate()
    }

    private fun getViewCenterX(view: View) = view.left + view.width / 2f

    private fun computeDuration(distance: Float): Long {
        // For example, a distance of half the view width gives fraction 0.5 and a duration of 300
        // + 150 = 450 ms; a move of the full width or more is capped at 600 ms.
        val movementFraction = (distance / width).coerceIn(0f, 1f)
        val duration = 300f + (movementFraction * 300f)
        return duration.toLong()
    }

    private fun lerp(fraction: Float, start: Float, end: Float): Float {
        return (1 - fraction) * start + fraction * end
    }

    private fun cancelIndicatorAnimation(finish: Boolean) {
        indicatorAnimator?.let { animator ->
            if (finish) {
                animator.end()
            } else {
                animator.cancel()
            }
            // Removing listeners stops a cancelled animator from writing further frames into the
            // shared rect.
            animator.removeAllUpdateListeners()
        }
        indicatorAnimator = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (isLaidOut) {
            // Using half the height as the radius gives the rect fully rounded ends.
            val radius = indicatorRect.height() / 2f
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint)
        }
    }
}

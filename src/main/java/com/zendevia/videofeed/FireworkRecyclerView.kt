package com.zendevia.videofeed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.utility.getApplicationInfoCompat

/**
 * This class is very similar to standard RecyclerView... with only a few minor additions
 */
internal open class FireworkRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    /**
     * Read once at construction from the manifest meta-data; a missing key or missing meta-data
     * means disabled.
     */
    private var requestedLayoutEnable: Boolean = getRequestedLayoutEnable()

    private fun getRequestedLayoutEnable(): Boolean {
        return context.applicationContext.getApplicationInfoCompat(PackageManager.GET_META_DATA).metaData?.get(
            "Firework:RecyclerViewRequestLayoutEnable"
        ) as Boolean? ?: false
    }

    private var lastCenteredView: View? = null

    /**
     * Positive when the view's center is right of the recycler's center, e.g. view.x=300, width
     * 200, recycler width 400 gives 200.
     */
    private fun getXOffsetFromCenter(view: View) = ((view.x + view.width / 2) - (width / 2)).toInt()
    private fun getYOffsetFromCenter(view: View) = ((view.y + view.height / 2) - (height / 2)).toInt()

    /**
     * When enabled, a layout request also posts a layout pass that calls [RecyclerView.onLayout]
     * manually, which of course causes a lint error.
     */
    @SuppressLint("WrongCall")
    override fun requestLayout() {
        super.requestLayout()
        if (requestedLayoutEnable) {
            requestedLayoutEnable = false
            // The flag is cleared until the posted pass runs, so repeated requests within one
            // frame post only one extra layout.
            post {
                requestedLayoutEnable = true
                // Re-lays out at the current bounds, then forces onLayout so children are
                // positioned even if the framework would skip the pass.
                layout(left, top, right, bottom)
                onLayout(false, left, top, right, bottom)
            }
        }
    }

    fun smoothScrollToViewToCenter(view: View) {
        // Remembering the target stops repeated calls from restarting the scroll; the same view is
        // ignored until another is centered.
        if (lastCenteredView == view) return // If the view is already centered, or in the process of being centered, do nothing
        lastCenteredView = view
        val layoutManager = layoutManager
        // Without a layout manager, or with another type, nothing scrolls, though lastCenteredView
        // is still updated.
        if (layoutManager != null) {
            // GridLayoutManager is checked first because it extends LinearLayoutManager and
            // scrolls on both axes here.
            if (layoutManager is GridLayoutManager) {
                smoothScrollBy(
                    getXOffsetFromCenter(view),
                    getYOffsetFromCenter(view)
                )
            } else if (layoutManager is LinearLayoutManager) {
                if (layoutManager.orientation == androidx.recyclerview.widget.RecyclerView.HORIZONTAL) {
                    smoothScrollBy(
                        getXOffsetFromCenter(view),
                        0
                    )
                } else {
                    smoothScrollBy(
                        0,
                        getYOffsetFromCenter(view),
                    )
                }
            }
        }
    }
}

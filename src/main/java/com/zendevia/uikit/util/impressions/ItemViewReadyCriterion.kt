/*
 * A fun interface, so a lambda over the item's View can decide readiness.
 */
package com.zendevia.uikit.util.impressions

import android.view.View

/**
 * Tells whether a list item is ready to count for an impression (for example its thumbnail has
 * loaded).
 */
fun interface ItemViewReadyCriterion {
    fun isItemViewReady(itemView: View): Boolean
}

/*
 * Attached to each cell by FeedItemViewHolder.bind, it reports the cell and its bound position to
 * the holder whenever node info is built while the cell has accessibility focus, which may happen
 * more than once per focus. It also labels the click action so screen readers announce that the
 * item opens in full screen.
 */
package com.zendevia.videofeed.internal.adapters

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.zendevia.videofeed.R

internal class FullScreenAccessibilityDelegate(
    private val holder: FeedItemViewHolder,
    private val position: Int,
) : androidx.core.view.AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        if (info.isAccessibilityFocused) {
            holder.onAccessibilityFocused(v, position)
        }
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfo.ACTION_CLICK,
                holder.itemView.context.getString(R.string.fw_video_feed__talkback_opens_in_full_screen),
            ),
        )
    }
}

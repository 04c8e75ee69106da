/*
 * Sets offsets for each item from its adapter position and the layout manager type; other layout
 * managers get no offsets.
 */
package com.zendevia.videofeed.internal.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between neighbouring items (none before the first item or at the outer
 * edges); in a grid it is shared between the columns so every column keeps the same width.
 */
internal class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Skips views that no longer have an adapter position.
        if (position == RecyclerView.NO_POSITION) return
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val column = position % spanCount
                // This assumes one span per item. With 3 columns and 12 px, the columns get
                // left/right offsets of 0/8, 4/4 and 8/0, so each column loses 8 px.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Every row after the first gets the spacing above it.
                if (position >= spanCount) outRect.top = spacing
            }
            is LinearLayoutManager -> if (position > 0) {
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) outRect.left = spacing else outRect.top = spacing
            }
        }
    }
}

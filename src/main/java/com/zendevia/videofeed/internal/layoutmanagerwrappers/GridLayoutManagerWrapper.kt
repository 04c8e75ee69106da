package com.zendevia.videofeed.internal.layoutmanagerwrappers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The feed's grid layout with [spanCount] columns. */
internal class GridLayoutManagerWrapper(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)

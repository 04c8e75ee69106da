package com.zendevia.videofeed.internal.layoutmanagerwrappers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The feed's list layout in the given orientation, never reversed. */
internal class LinearLayoutManagerWrapper(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false)

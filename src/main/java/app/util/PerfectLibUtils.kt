/*
 * Compose helpers that size UI from measurements. One composable reports a child's laid-out width
 * to a content lambda after layout. The others read the current Activity window bounds in pixels,
 * convert them to dp with the display density, and treat widths below 600 dp as compact.
 */
package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.app.Activity
import androidx.window.layout.WindowMetricsCalculator

/**
 * Measures the width of [viewToMeasure] and passes it to [content].
 */
@Composable
fun MeasureUnconstrainedViewWidth(
    viewToMeasure: @Composable () -> Unit, content: @Composable (availableWidth: Dp) -> Unit
) {
    // Starts at 0.dp, so the first composition passes 0 to content; the real width arrives only
    // after a layout pass.
    var width by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // onGloballyPositioned runs after layout; writing the state schedules a recomposition that
    // calls content again with the measured pixel width converted to dp.
    Box(modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
        width = with(density) { layoutCoordinates.size.width.toDp() }
    }) {
        viewToMeasure()
    }
    content(width)
}

@Composable
fun getAvailableWidth() = getAvailableWindowSizeInDp().first

@Composable
fun getAvailableWindowSizeInDp(): Pair<Dp, Dp> {
    // The cast below throws ClassCastException unless this view's context is itself an Activity,
    // not a wrapper around one.
    val context = LocalView.current.context
    val windowInfoTracker = WindowMetricsCalculator.getOrCreate()
    // window 1.0.0 (the served version) measures an Activity only.
    val layoutInfo = windowInfoTracker.computeCurrentWindowMetrics(context as Activity)
    val bounds = layoutInfo.bounds
    val widthInPixels = bounds.width()
    val heightInPixels = bounds.height()
    val densityFactor = LocalContext.current.resources.displayMetrics.density
    // Pixels divided by density give dp: a 1080 px wide window at density 2.625 yields about 411
    // dp.
    return Pair(
        widthInPixels.toFloat().div(densityFactor).dp,
        heightInPixels.toFloat().div(densityFactor).dp
    )
}

/**
 * With the 600 dp threshold, the 411 dp example above counts as compact.
 */
@Composable
fun isCompact() = getAvailableWidth() < 600.dp

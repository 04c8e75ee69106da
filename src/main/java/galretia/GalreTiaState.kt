/*
 * Immutable snapshot of UI state: flags for guideline and progress, indicator width, the ring list
 * with its selected entry and position, and four display strings.
 */
package galretia

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvivel.perfectlib.RingPosition
import unnamed.VTORing

data class GalreTiaState(
    val showGuideline: Boolean = true,
    val showProgress: Boolean = false,
    val indicatorWidthDp: Dp = 4.dp,
    val rings: List<VTORing> = emptyList(),
    val ringPosition: RingPosition = RingPosition.FOREFINGER,
    val selectedRing: VTORing? = null,
    val guidelineText: String = "",
    val disclaimer: String = "",
    val color: String = "",
    val buyNow: String = ""
)

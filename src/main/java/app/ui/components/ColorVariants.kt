/*
 * Draws a horizontally scrolling row of circular colour swatches for either the watch case or the
 * band, chosen by useBandSlot. It reads the current selection from the view model's caseColor and
 * bandColor flows and writes a tapped colour back through selectCaseColor or selectBandColor. The
 * swatch whose name matches the current selection gets a highlighted outer ring.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.galretia.WatchVtoViewModel
import ui.vto.SizedBox
import app.util.isCompact
import app.util.getAvailableWidth
import unnamed.VTOColor
import app.util.ColorUtils

@Composable
fun ColorVariants(
    watchVTOViewModel: WatchVtoViewModel,
    colors: List<VTOColor>,
    useBandSlot: Boolean
)
{
    // Both flows are collected, so the row recomposes when either selection changes, though only
    // one of them is used.
    val caseColor: State<VTOColor?> = watchVTOViewModel.caseColor.collectAsState()
    val bandColor: State<VTOColor?> = watchVTOViewModel.bandColor.collectAsState()
    // The band selection is used only when useBandSlot is true; otherwise the case selection is
    // used.
    val currentColor:VTOColor? = if(!useBandSlot) caseColor.value else bandColor.value
    // The application context, not the activity context, is what gets passed to the view model's
    // select calls.
    val context = LocalContext.current.applicationContext
    val listState = rememberLazyListState()
    LazyRow(modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 36.dp),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        itemsIndexed(colors) {
            index, color ->
            Row (verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start){
                // Centre the swatches when the screen is wider than the row
                var paddingStart = 24.dp
                // Example: with 400.dp available, paddingStart is (400 - 312) / 2 = 44.dp; at
                // 312.dp or less it stays at 24.dp.
                var screenWidth = getAvailableWidth()
                var maxRowAvailableWidth = 312
                if (screenWidth >  maxRowAvailableWidth.dp) {
                    paddingStart = ((screenWidth - maxRowAvailableWidth.dp) / 2)
                }
                // Only the first item gets a leading spacer: the computed padding on compact
                // screens, a fixed 124 otherwise.
                if (index == 0) SizedBox(if(isCompact())paddingStart.value.toInt() else 124)
                // The outer 36dp ring marks the selection by comparing names, so two entries with
                // the same name would both be highlighted.
                Box(modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .aspectRatio(1f)
                    .border( width = 1.dp,
                        color = if(color.name == currentColor!!.name) Color(0xFF2189FF) else Color.Gray,
                        shape = CircleShape),
                    contentAlignment = Alignment.Center){
                    // The inner 30dp disc leaves a 3dp gap inside the ring on each side, and its
                    // own border is a darkened shade of its fill.
                    Box(modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .aspectRatio(1f)
                        .background(
                            ColorUtils.toColor(color.color),
                            CircleShape
                        )
                        .border(
                            1.dp,
                            ColorUtils.darken(
                                ColorUtils.toColor(color.color)
                            ),
                            CircleShape
                        )
                        .clickable(onClick = {
                            when (useBandSlot) {
                                // A tap updates only the slot this row edits.
                                true -> {
                                    watchVTOViewModel.selectBandColor(context, color)
                                }

                                else -> {
                                    watchVTOViewModel.selectCaseColor(context, color)
                                }
                            }
                        }))
                }
                // A matching trailing spacer after the last item mirrors the leading one, so the
                // row has the same inset at both ends.
                if (index == (colors.size - 1)) SizedBox(if(isCompact())paddingStart.value.toInt() else 124)
            }

        }
    }
}

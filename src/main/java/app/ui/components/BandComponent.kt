/*
 * Renders a horizontally scrolling row of circular band images, optionally followed by a color
 * selector, all driven by state flows on the shared view model. BandTab reads the band and band
 * color lists and picks one of two layouts depending on whether any colors exist. BandVariants
 * draws each band, marks the one equal to the view model's current band, and reports taps back
 * through selectBand.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.samsung.ecomm.perfect_lib.PerfectLib
import unnamed.VTOBand
import app.util.getAvailableWidth
import app.util.isCompact
import app.galretia.WatchVtoViewModel
import ui.vto.SizedBox

@Composable
fun BandTab(watchVTOViewModel: WatchVtoViewModel) {
    // collectAsState subscribes to the view model's flows, so BandTab recomposes whenever either
    // list changes.
    val bands = watchVTOViewModel.bands.collectAsState()
    // A null color list is treated as empty, which selects the band-only layout below.
    val bandColors = watchVTOViewModel.bandColors.collectAsState().value ?: emptyList()
    // With colors present, both pickers are stacked and centered with gaps of 12; with none, only
    // the band row is shown, aligned top-start with gaps of 24.
    val showTab = bandColors.isNotEmpty()
    if (showTab) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SizedBox(height = 12)
            BandVariants(
                watchVTOViewModel,
                bands = bands.value ?: emptyList(),
                showTab = bandColors.isNotEmpty()
            )
            SizedBox(height = 12)
            ColorVariants(
                watchVTOViewModel,
                bandColors,
                useBandSlot = true
            )
            SizedBox(height = 12)
        }
    } else {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SizedBox(height = 24)
            // showTab is always false in this branch, so BandVariants uses the taller 72dp items.
            BandVariants(
                watchVTOViewModel,
                bands = bands.value ?: emptyList(),
                showTab = bandColors.isNotEmpty()
            )
            SizedBox(height = 24)
        }
    }
}

@Composable
fun BandVariants(watchVTOViewModel: WatchVtoViewModel, bands: List<VTOBand>, showTab: Boolean) {
    // The current band is compared with each item using == to decide which circle gets the
    // selected border.
    val selectedBand = watchVTOViewModel.band.collectAsState()
    val context = LocalContext.current.applicationContext
    val primaryColor = PerfectLib.getColorOrDefault("primary_color")
    val deviceBorderColor = PerfectLib.getColorOrDefault("device_border_color")
    // Keeps the row's scroll position across recompositions.
    val listState = rememberLazyListState()

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(
                minHeight = if (showTab) {
                    48.dp
                } else {
                    72.dp
                }
            ),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Edge spacers are placed inside the first and last items rather than as row padding, so
        // they scroll with the content; with a single band, both spacers are added to that one
        // item.
        itemsIndexed(bands) { index, item ->
            val isSelected = item == selectedBand.value
            Row {
                // On wide screens the edge spacers center a 312dp wide content area
                val screenWidth = getAvailableWidth()
                val defaultPadding = 24.dp
                val contentWidth = 312
                // For a 412dp available width, the edge padding is (412 - 312) / 2 = 50dp; at
                // 312dp or less it falls back to 24dp.
                val edgePadding = if (screenWidth > contentWidth.dp) {
                    (screenWidth - contentWidth.dp) / 2
                } else {
                    defaultPadding
                }

                if (index == 0) {
                    // Compact layouts use the computed padding truncated to whole units (49.5dp
                    // becomes 49), while other layouts use a fixed 124.
                    SizedBox(width = if (isCompact()) edgePadding.value.toInt() else 124)
                }

                // Height is set first and aspectRatio(1f) then makes the width match it, giving a
                // circle of 72dp without colors or 48dp with them; when the band is selected, the
                // border thickens from 1dp to 2dp and switches to a fixed highlight color.
                Box(
                    modifier = Modifier
                        .height(
                            if (showTab.not()) {
                                72.dp
                            } else {
                                48.dp
                            }
                        )
                        .clip(CircleShape)
                        .aspectRatio(1f)
                        .background(primaryColor)
                        .border(
                            1.dp.takeIf { isSelected.not() } ?: 2.dp,
                            if (isSelected) Color(0xFF2189FF) else deviceBorderColor,
                            CircleShape
                        )
                        .clickable { watchVTOViewModel.selectBand(context, item) }
                ) {
                    // The image is inset by 8dp and cropped to a circle, so it sits inside the
                    // border instead of covering it.
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = "Band Image",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                // Mirrors the leading spacer so the last band can scroll to the same inset from
                // the right edge.
                if (index == bands.size - 1) {
                    SizedBox(width = if (isCompact()) edgePadding.value.toInt() else 124)
                }
            }
        }
    }
}

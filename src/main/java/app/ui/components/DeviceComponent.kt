/*
 * Shows a horizontally scrolling row of watch cards built from the library's watch list. Tapping a
 * card selects that watch in the view model and reports a "watch_clicked" event carrying its name
 * and effect guid. DeviceTab lays out the row and pads both ends, while Watch draws each card.
 * Each card observes the view model's selected watch, so its border and font weight follow the
 * current selection.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.samsung.ecomm.perfect_lib.PerfectLib
import com.samsung.ecomm.perfect_lib.VtoLogger
import app.galretia.WatchVtoViewModel
import app.util.getAvailableWidth
import app.util.isCompact
import unnamed.VTOWatch
import unnamed.LogLevel
import ui.vto.SizedBox

@Composable
internal fun DeviceTab(
    watchVTOViewModel: WatchVtoViewModel,
    onSendEvents: (event: String, data: HashMap<String, String>) -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // A null watch list is treated as empty, so the row renders no items instead of failing.
        val watches = PerfectLib.watches ?: emptyList()
        LazyRow(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            state = rememberLazyListState(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
        ) {
            itemsIndexed(watches) { index, watch ->
                Row {
                    // On wide screens the first and last items are padded so the row is centered
                    val spacerWidth = 24.dp
                    val itemWidth = 312.dp
                    val availableWidth = getAvailableWidth()
                    // Centres a single 312dp item when there is room. With 400dp available, the
                    // padding is (400 - 312) / 2 = 44dp. With 300dp available, it falls back to
                    // 24dp.
                    val startPadding = if (availableWidth > itemWidth) {
                        (availableWidth - itemWidth) / 2
                    } else spacerWidth
                    // The leading spacer goes only before the first item and the trailing one only
                    // after the last. A one-item list gets both, because index 0 is also size - 1.
                    if (index == 0) {
                        // SizedBox takes an Int, so the dp value is truncated; 44.5dp becomes 44.
                        // Non-compact layouts ignore the computed padding and use a fixed 124.
                        SizedBox(width = if (isCompact()) startPadding.value.toInt() else 124)
                    }
                    Column {
                        Watch(watchVTOViewModel, watch, onSendEvents)
                        SizedBox(height = 32)
                    }
                    if (index == watches.size - 1) {
                        SizedBox(width = if (isCompact()) startPadding.value.toInt() else 124)
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable card for a watch, with its image and name. The card's width depends on
 * whether the layout is compact.
 */
@Composable
fun Watch(
    watchVTOViewModel: WatchVtoViewModel,
    watch: VTOWatch,
    onSendEvents: (event: String, data: HashMap<String, String>) -> Unit
) {
    val compact = isCompact()
    // Collected as state, so this card recomposes and updates its highlight whenever the view
    // model's selection changes.
    val selectedWatch by watchVTOViewModel.watch.collectAsState()
    // The application context is passed both to selectWatch and to the logger.
    val context = LocalContext.current.applicationContext
    Card(
        modifier = Modifier
            .run {
                if (compact) {
                    width(148.dp)
                } else {
                    width(268.dp)
                }
            }
            .height(72.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable {
                // Selection happens before the guid check. If the guid is missing, the watch stays
                // selected, an error is logged and no event is sent.
                watchVTOViewModel.selectWatch(context, watch)
                val guid = watchVTOViewModel.effectGuidValue
                if (guid == null) {
                    VtoLogger.sendLog(context, LogLevel.ERROR, "Couldn't find intersecting guid")
                    return@clickable
                }
                // The name is read from the view model's current watch rather than the tapped
                // watch parameter. If that value is null, toString yields the text "null".
                val data = HashMap(
                    mapOf(
                        "name" to watchVTOViewModel.watch.value?.name.toString(),
                        "guid" to guid
                    )
                )
                onSendEvents("watch_clicked", data)
            }
            .then(
                if (selectedWatch == watch) {
                    // A selected card gets a thicker border in a fixed highlight colour. Matching
                    // relies on equality between the tapped watch and the stored one.
                    Modifier.border(2.dp, Color(0xFF2189FF), RoundedCornerShape(6.dp))
                } else {
                    // Unselected cards use a thinner border coloured from the themed
                    // "device_border_color" key.
                    Modifier.border(
                        1.dp,
                        PerfectLib.getColorOrDefault("device_border_color"),
                        RoundedCornerShape(6.dp)
                    )
                }
            ),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = PerfectLib.getColorOrDefault("primary_color")
        )
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image loads asynchronously from the watch's image field into a fixed 56dp
            // square.
            AsyncImage(
                model = watch.image,
                contentDescription = "Watch Image",
                modifier = Modifier.size(56.dp)
            )
            // The name is bold only while this watch is the selected one, matching the border
            // choice above.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = watch.name,
                color = PerfectLib.getColorOrDefault("secondary_color"),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = if (selectedWatch == watch) FontWeight.Bold else FontWeight.Normal,
                )
            )
        }
    }
}

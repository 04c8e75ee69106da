/*
 * Shows a horizontal row of ring colors taken from the view model's UI state and lets the user
 * pick one. RingColorsTab reads the ring list and the current selection, then draws one
 * ColorCircle per ring. A tap asks the view model, inside a coroutine, to select that ring by its
 * guid. It also broadcasts a "ring_clicked" event carrying the ring's name and guid. ColorCircle
 * only draws and forwards clicks, and holds no state.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import galretia.GalreTiaViewModel
import app.util.ColorUtils
import app.util.EventBroadcaster
import kotlinx.coroutines.launch

/**
 * Draws a 36dp ring around a 30dp filled circle, so a 3dp band on each side is left for the
 * selection border to show in.
 */
@Composable
fun ColorCircle(
    hex: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Outer ring is highlighted only for the selected color
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .aspectRatio(1.0f)
            .border(
                1.dp,
                if (isSelected) Color(0xFF2189FF) else Color.Transparent,
                CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Only this inner circle is clickable, so taps on the outer 3dp band do nothing. Its
        // border color comes from ColorUtils.outlineColor applied to the fill color.
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .aspectRatio(1.0f)
                .background(ColorUtils.toColor(hex), CircleShape)
                .border(1.dp, ColorUtils.outlineColor(ColorUtils.toColor(hex)), CircleShape)
                .clickable(onClick = onClick)
        )
    }
}

@Composable
fun RingColorsTab(
    context: Context,
    galreTiaViewModel: GalreTiaViewModel
) {
    // The scope is tied to this composable, so a selectRing call still running is cancelled if the
    // tab leaves composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
            ) {
                val rings = galreTiaViewModel.uiState.value.rings
                // Selection is matched by hex rather than guid, so every ring sharing the selected
                // ring's hex is highlighted. A null selectedRing highlights none.
                val selectedRing = galreTiaViewModel.uiState.value.selectedRing
                items(rings.size) { index ->
                    ColorCircle(
                        hex = rings[index].hex,
                        isSelected = selectedRing?.hex == rings[index].hex,
                        onClick = {
                            scope.launch {
                                // launch returns at once, so the broadcast below is sent without
                                // waiting for selectRing to finish.
                                galreTiaViewModel.selectRing(rings[index].guid)
                            }
                            EventBroadcaster.sendEventBroadcast(
                                context,
                                "ring_clicked",
                                HashMap(
                                    mapOf(
                                        "name" to rings[index].name,
                                        "guid" to rings[index].guid
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}

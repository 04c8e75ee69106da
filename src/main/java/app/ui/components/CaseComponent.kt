/*
 * Renders the case-selection tab. CaseTab collects the view model's case list and case colour list
 * as state, then hands them to a horizontally scrolling row of size cards and to ColorVariants.
 * Each card compares itself with the view model's selected case option to choose its border and
 * label weight. A click goes back to the view model through selectCaseOption, and the resulting
 * state change recomposes the row. All colours except the selected border come from PerfectLib
 * lookups by key.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.galretia.WatchVtoViewModel
import app.util.getAvailableWidth
import app.util.isCompact
import com.samsung.ecomm.perfect_lib.PerfectLib
import ui.vto.SizedBox
import unnamed.VTOCase

/**
 * Displays the case options and the secondary case colors.
 */
@Composable
fun CaseTab(
    watchVTOViewModel: WatchVtoViewModel,
){
    // Both values are read through collectAsState, so any emission recomposes the tab. A null
    // value is replaced by an empty list below, which leaves the row and colour strip with no
    // items.
    val caseOptions = watchVTOViewModel.cases.collectAsState()
    val secondaryCases = watchVTOViewModel.caseColors.collectAsState()

    // The three 16-unit spacers put fixed gaps above the size row, between the two rows, and below
    // the colour row.
    Column (
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            SizedBox(height = 16)
            OptionVariants(
                modifier = Modifier.fillMaxWidth(),
                watchVTOViewModel = watchVTOViewModel,
                options = caseOptions.value ?: emptyList()
            )
            SizedBox(height = 16)
            ColorVariants(watchVTOViewModel = watchVTOViewModel, colors = secondaryCases.value ?: emptyList(), useBandSlot = false)
            SizedBox(height = 16)
        }
    )
}

/**
 * Emits one Options card per case. The outer spacing is placed inside the first and last items
 * rather than as row padding, so it scrolls away with the list.
 */
@Composable
fun OptionVariants(modifier: Modifier, watchVTOViewModel: WatchVtoViewModel, options: List<VTOCase>){
    val selectedCaseOption = watchVTOViewModel.caseOption.collectAsState()
    val listState = rememberLazyListState()

    LazyRow(
        modifier = modifier.defaultMinSize(
            minHeight = 36.dp
        ),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        content = {
            itemsIndexed(items = options) { index, option ->
                Row {
                    // For example, a width of 400.dp gives (400 - 312) / 2 = 44.dp. A width of
                    // 300.dp falls back to 24.dp. Calling toInt drops any fraction, so 45.5
                    // becomes 45.
                    val availableWidth = getAvailableWidth()
                    // Centers the first and last items when there is room beyond 312.dp
                    val horizontalSpace = if(availableWidth > 312.dp) (availableWidth - 312.dp) / 2 else 24.dp

                    if(index == 0){
                        // horizontalSpace only matters when isCompact is true; otherwise a fixed
                        // 124 is used. A one-item list gets both spacers, because index 0 is also
                        // the last index.
                        SizedBox(width = if (isCompact()) horizontalSpace.value.toInt() else 124)
                    }
                    Options(
                        watchVTOViewModel,
                        option,
                        selected = option == selectedCaseOption.value
                    )
                    if(index == options.size - 1){
                        SizedBox(width = if (isCompact()) horizontalSpace.value.toInt() else 124)
                    }
                }
            }
        }
    )

}

/**
 * Draws one case size as a 36.dp-high card that is 148.dp wide in compact layouts and 268.dp
 * otherwise.
 */
@Composable
fun Options(watchVTOViewModel: WatchVtoViewModel, case: VTOCase, selected: Boolean = false){
    // The view model receives the application context rather than the composition's own context.
    val context = LocalContext.current.applicationContext
    // primary_color fills the card, secondary_color colours the label, and device_border_color is
    // the border of unselected cards.
    val primaryColor = PerfectLib.getColorOrDefault("primary_color")
    val secondaryColor = PerfectLib.getColorOrDefault("secondary_color")
    val defaultColor = PerfectLib.getColorOrDefault("device_border_color")
    // Background is drawn before the clip, and the border after it. A selected card gets a fixed
    // blue 2.dp border instead of the 1.dp default one.
    Card(
        modifier = Modifier
            .width(if (isCompact()) 148.dp else 268.dp)
            .height(36.dp)
            .background(color = primaryColor, shape = RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .border(
                width = if(selected) 2.dp else 1.dp,
                color = if(selected) Color(0xFF2189FF) else defaultColor,
                shape = RoundedCornerShape(6.dp)
            )
            .clickable {
                // A click selects the case; the view model updates caseOption and the colours and
                // bands that depend on it.
                watchVTOViewModel.selectCaseOption(context, case)
            }
    ) {
        // This Box fills the card with primaryColor again, so the label sits on that colour
        // instead of the Card's own container colour.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = primaryColor,
                    shape = RoundedCornerShape(6.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Shows the case's size string, in bold only for the selected card.
            Text(
                text = case.size,
                color = secondaryColor,
                fontWeight = if(selected) FontWeight.Bold else FontWeight.Normal,
                style = TextStyle(
                    fontSize = 12.sp
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}

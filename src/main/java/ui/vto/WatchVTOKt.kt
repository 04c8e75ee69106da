/*
 * Builds the watch virtual try-on screen in Compose: a camera preview at the bottom, a fading
 * guideline and reset control above it, and a bottom panel with tabs, a selection summary and a
 * buy button, plus a loading overlay on top. Nearly all displayed state is collected from
 * WatchVtoViewModel, while the selected tab index is kept locally. The tab underline is sized by a
 * loop: VTOTabView measures each label, only the selected tab's width is stored in the view model,
 * and Indicator reads it back. Events and log lines leave the screen as broadcasts restricted to
 * the app's own package on the com.perfect_lib.MESSAGE_PIPE action.
 */
package ui.vto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.renvivel.perfectlib.CameraView
import com.samsung.ecomm.perfect_lib.PerfectLib
import app.ui.components.BandTab
import app.ui.components.CaseTab
import app.ui.components.DeviceTab
import kotlinx.coroutines.delay
import unnamed.LogLevel
import util.Drawables
import app.util.MeasureUnconstrainedViewWidth
import app.util.isCompact
import app.util.getAvailableWidth
import app.galretia.WatchVtoViewModel

/**
 * Top-level screen; the activity is only used to finish it, from the back icon or after a buy
 * event is broadcast.
 */
@Composable
fun WatchVTO(
    activity: Activity,
    sdkCameraView: CameraView,
    watchVTOViewModel: WatchVtoViewModel,
    message: String?,
    isCallInActive: Boolean,
) {
    // The application context, not the composition's context, is captured for broadcasts and for
    // selectByGuid.
    val applicationContext = LocalContext.current.applicationContext

    // Wraps an event as an EVENT_MESSAGE intent, copying every parameter into a Bundle as a string
    // under EVENT_CONTENT; it is handed to DeviceTab as a function reference and also used by the
    // buy button.
    fun sendEvents(eventName: String, params: HashMap<String, String>) {
        val intent = Intent()
        intent.putExtra("MESSAGE_TYPE", "EVENT_MESSAGE")
        intent.putExtra("EVENT_NAME", eventName)
        val eventBundle = Bundle()
        for ((key, value) in params) {
            eventBundle.putString(key, value)
        }
        intent.putExtra("EVENT_CONTENT", eventBundle)
        // Setting the package limits delivery to receivers inside this same app.
        intent.setPackage(applicationContext.packageName)
        intent.action = "com.perfect_lib.MESSAGE_PIPE"
        applicationContext.sendBroadcast(intent)
    }

    // Index into tabs, kept with remember, so it survives recomposition but starts again at 0 when
    // the composable re-enters composition.
    var tabPosition by remember { mutableIntStateOf(0) }

    val showGuideline by watchVTOViewModel.visible.collectAsState()
    val showResetButton by watchVTOViewModel.guidMatch.collectAsState()
    val isLoading by watchVTOViewModel.loading.collectAsState()

    val buyNowText by watchVTOViewModel.buyNowText
    val deviceTabTitle by watchVTOViewModel.deviceText
    val bandTabTitle by watchVTOViewModel.bandText
    val optionTabTitle by watchVTOViewModel.caseText
    val guidelineMessage by watchVTOViewModel.wristText

    // The band tab is only offered when the library has bands to show
    val bands = PerfectLib.bands
    // Tab order matters: the when block below maps index 0 to DeviceTab, 1 to CaseTab and 2 to
    // BandTab, so Band is only reachable when PerfectLib.bands is non-empty.
    val tabs = if (!bands.isNullOrEmpty()) {
        listOf(
            TabItem(deviceTabTitle, TabType.Device),
            TabItem(optionTabTitle, TabType.Option),
            TabItem(bandTabTitle, TabType.Band)
        )
    } else {
        listOf(
            TabItem(deviceTabTitle, TabType.Device),
            TabItem(optionTabTitle, TabType.Option)
        )
    }

    val selectedDevice by watchVTOViewModel.watch.collectAsState()
    val selectedCase by watchVTOViewModel.caseOption.collectAsState()
    val selectedCaseColor by watchVTOViewModel.caseColor.collectAsState()
    val selectedBand by watchVTOViewModel.band.collectAsState()
    val selectedBandColor by watchVTOViewModel.bandColor.collectAsState()

    // Keyed on Unit, so it runs once per entry into composition; after three seconds the guideline
    // hides, and leaving the screen earlier cancels the delay.
    LaunchedEffect(Unit) {
        delay(3000L)
        watchVTOViewModel.setVisible(false)
    }
    // Summary line of the current selection, e.g. device "A", case "B", no colour, band title "C"
    // gives "A | B | C"; null parts are dropped, and the band colour name falls back to the band's
    // own colour name.
    val dimension = listOfNotNull(
        selectedDevice?.name,
        selectedCase?.size,
        selectedCaseColor?.name,
        selectedBand?.name,
        selectedBandColor?.name ?: selectedBand?.colorName
    ).joinToString(" | ")

    // Children of this Box stack in order, so the camera preview is drawn first and the loading
    // overlay last, on top of everything.
    Box(Modifier.fillMaxSize()) {
        // The camera preview is only placed while isCallInActive is true; otherwise the controls
        // sit over an empty background.
        if (isCallInActive) {
            VTOPreview(sdkCameraView)
        }

        // The back icon fades in only once the guideline is hidden, so the two never show
        // together.
        AnimatedVisibility(
            visible = !showGuideline,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Icon(
                painter = painterResource(Drawables.back),
                contentDescription = "Back",
                modifier = Modifier
                    .noRippleClickable { activity.finish() }
                    .padding(start = 24.dp, top = 24.dp)
                    .statusBarsPadding(),
                tint = Color.White
            )
        }

        AnimatedVisibility(
            visible = showGuideline,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
        }

        // The upper Box takes all height left over by the bottom panel through weight, which keeps
        // the reset button just above the panel.
        Column {
            Box(Modifier.weight(1f).fillMaxSize()) {
                // The pointer size is passed as null, so VTOGuideline sizes the pointer at 20% of
                // its frame.
                if (showGuideline) {
                    VTOGuideline(
                        guidelineMessage,
                        Modifier.align(Alignment.Center).statusBarsPadding(),
                        Drawables.handPointer,
                        null
                    )
                }

                Box(
                    Modifier
                        .padding(start = 24.dp, bottom = 24.dp)
                        .align(Alignment.BottomStart)
                ) {
                    // The Column receiver is named explicitly to call the ColumnScope overload of
                    // AnimatedVisibility from inside the inner Box's content.
                    this@Column.AnimatedVisibility(
                        visible = showResetButton,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Tapping the round reset button asks the view model to select by the
                        // message string, which may be null.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(Color(0x80FFFFFF), CircleShape)
                                .clickable { watchVTOViewModel.selectByGuid(applicationContext, message) }
                                .align(Alignment.BottomStart),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(Drawables.reset),
                                contentDescription = "Reset",
                                modifier = Modifier.size(22.dp),
                                tint = Color.Black
                            )
                        }
                    }
                }
            }

            // Colours are looked up from PerfectLib by key on every recomposition of this block.
            val bgColor = PerfectLib.getColor("bg_color")
            val dividerColor = PerfectLib.getColor("divider_color")
            val deviceDetailsColor = PerfectLib.getColor("device_details_color")
            Box(
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .background(bgColor)
                    .wrapContentHeight()
            ) {
                val bandList = watchVTOViewModel.bands.collectAsState().value
                // Only a loaded, empty list counts as empty; while the list is still null the band
                // tab stays enabled.
                val isBandListEmpty = bandList != null && bandList.isEmpty()
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The row is 312dp wide on compact screens and 564dp otherwise, and the
                    // default divider is replaced with nothing.
                    TabRow(
                        selectedTabIndex = tabPosition,
                        modifier = Modifier.width((if (isCompact()) 312 else 564).dp),
                        containerColor = Color.Transparent,
                        indicator = { tabPositions ->
                            Indicator(
                                tabPositions[tabPosition],
                                watchVTOViewModel.width.collectAsState().value
                            )
                        },
                        divider = {}
                    ) {
                        // Add Tabs with labels
                        tabs.forEachIndexed { index, tabItem ->
                            // The band tab is disabled while there are no bands to pick from
                            val enabled = !(tabItem.type == TabType.Band && isBandListEmpty)
                            // Enabled only affects the Band tab, which is greyed out when the
                            // loaded band list is empty.
                            VTOTabView(
                                tab = tabItem,
                                selected = tabPosition == index,
                                enabled = enabled,
                                onLabelMeasured = { width ->
                                    if (tabPosition == index) {
                                        watchVTOViewModel.setWidth(width)
                                    }
                                },
                                onClick = {
                                    if (enabled) {
                                        tabPosition = index
                                    }
                                }
                            )
                        }
                    }

                    HorizontalDivider(modifier = Modifier.height(1.dp), color = dividerColor)

                    // Any index outside 0 to 2 shows no content below the divider.
                    when (tabPosition) {
                        0 -> DeviceTab(watchVTOViewModel, ::sendEvents)
                        1 -> CaseTab(watchVTOViewModel)
                        2 -> BandTab(watchVTOViewModel)
                        else -> {}
                    }

                    // Caps the summary width at 312dp: 400dp available gives 312dp, and 280dp
                    // available stays 280dp.
                    var detailsWidth = getAvailableWidth()
                    if (detailsWidth >= 312.dp) {
                        detailsWidth = 312.dp
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The selection summary wraps to at most three lines and is then cut with
                        // an ellipsis.
                        Text(
                            text = dimension,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .then(
                                    if (isCompact()) {
                                        Modifier.width(detailsWidth)
                                    } else {
                                        Modifier.fillMaxWidth()
                                    }
                                ),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = TextStyle(
                                color = deviceDetailsColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        SizedBox(height = 12)

                        // Buy button
                        BuyNowButton(buyNowText) {
                            // Report the purchase and close the screen on the main thread
                            Handler(Looper.getMainLooper()).post {
                                // Without a guid nothing is sent, an ERROR log broadcast is made
                                // instead, and the screen stays open.
                                val guid = watchVTOViewModel.effectGuidValue
                                if (guid == null) {
                                    broadcastLog(applicationContext, LogLevel.ERROR, "Couldn't find intersecting guid")
                                    return@post
                                }
                                // When no watch is selected, calling toString on the null name
                                // puts the text "null" into the name parameter.
                                val params = mapOf(
                                    "name" to watchVTOViewModel.watch.value?.name.toString(),
                                    "guid" to guid
                                )
                                sendEvents("buy_now_clicked", HashMap(params))
                                // The activity is finished only after the buy event has been
                                // broadcast.
                                activity.finish()
                            }
                        }
                        SizedBox(height = 24)
                    }
                }
            }
        }

        // Added last so it covers the whole screen while the view model reports loading.
        AnimatedVisibility(
            visible = isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            FullScreenProgress()
        }
    }
}

/**
 * Hosts the caller's CameraView; the factory hands back that same instance rather than building a
 * new view.
 */
@Composable
fun VTOPreview(
    sdkCameraView: CameraView
) {

    AndroidView(
        factory = { sdkCameraView },
        modifier = Modifier.fillMaxSize().background(Color.Black)
    )
}

/**
 * A dim full-screen layer with a centred white spinner.
 */
@Composable
fun FullScreenProgress() {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000))
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = Color.White,
            strokeWidth = 4.dp,
            strokeCap = StrokeCap.Round
        )
    }
}

/**
 * One tab with a label whose weight follows selection and whose colour follows enabled, reporting
 * the label's width to the caller.
 */
@Composable
fun VTOTabView(
    tab: TabItem,
    selected: Boolean,
    enabled: Boolean,
    onLabelMeasured: (Dp) -> Unit,
    onClick: () -> Unit
) {
    val fontSize = 14.sp

    val labelFont = TextStyle(
        color = Color.Black,
        fontSize = fontSize
    )
    val labelColor = PerfectLib.getColor("primary_color")
    val labelSelectedColor = PerfectLib.getColor("secondary_color")
    val labelDisabledColor = PerfectLib.getColor("disabled_banner_text_color")
    // The label is kept as a composable lambda so it can be passed to
    // MeasureUnconstrainedViewWidth, which reports a width through the callback.
    val labelContent = @Composable {
        Text(
            text = tab.title,
            style = labelFont.copy(
                lineHeight = 18.6.sp,
                fontWeight = if (selected) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
                color = if (enabled) {
                    labelSelectedColor
                } else {
                    labelDisabledColor
                }
            )
        )
    }

    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .background(Color.Transparent)
            .height(47.dp),
        enabled = enabled,
        text = {
            MeasureUnconstrainedViewWidth(labelContent) { width ->
                onLabelMeasured(width)
            }
        },
        interactionSource = NoRippleInteractionSource()
    )
}

/**
 * The outer Box is moved and sized to the tab's slot, and the 2dp bar inside is centred at the
 * given width; for example, a 104dp tab with a 60dp label gets a 60dp bar with 22dp free on each
 * side.
 */
@Composable
fun Indicator(
    tabPosition: TabPosition,
    width: Dp
) {
    val textColor = PerfectLib.getColor("secondary_color")
    Box(Modifier.tabIndicatorOffset(tabPosition).fillMaxWidth()) {
        Box(
            Modifier
                .width(width)
                .height(2.dp)
                .background(textColor)
                .align(Alignment.Center)
        )
    }
}

/**
 * Uses composed so remember can be called per element; setting indication to null removes the
 * ripple while keeping the click.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick() }
    )
}

/**
 * Scales a Dp by a percentage, e.g. 400dp.percentOf(90f) gives 360dp and 328dp.percentOf(20f)
 * gives 65.6dp.
 */
fun Dp.percentOf(percentage: Float): Dp = Dp(value * (percentage / 100f))

/**
 * The button is 40dp tall and as wide as the available width, capped at 312dp: 280dp available
 * gives 280dp, and 500dp gives 312dp.
 */
@Composable
fun BuyNowButton(
    buttonText: String,
    onClick: () -> Unit,
) {
    val availableWidth = getAvailableWidth()
    val desiredMaxWidth = 312.dp
    val buttonWidth = if (availableWidth >= desiredMaxWidth) {
        desiredMaxWidth
    } else {
        availableWidth
    }
    val primaryColor = PerfectLib.getColor("primary_color")
    val secondaryColor = PerfectLib.getColor("secondary_color")

    Button(
        onClick = onClick,
        modifier = Modifier.height(40.dp).width(buttonWidth),
        colors = ButtonDefaults.buttonColors(
            containerColor = secondaryColor,
        ),
        content = {
            Text(
                text = buttonText,
                fontWeight = FontWeight.Bold,
                color = primaryColor
            )
        })
}

/**
 * Empty spacer whose integer sizes are treated as dp; an unset side stays 0dp.
 */
@Composable
fun SizedBox(
    width: Int = 0,
    height: Int = 0
) {
    Box(Modifier.width(width.dp).height(height.dp))
}

/**
 * Draws the message above a square corner frame with the pointer icon centred in it; sizes come
 * from the constraints this composable receives.
 */
@Composable
fun VTOGuideline(
    message: String,
    modifier: Modifier,
    pointerIcon: Int,
    pointerSize: Dp?,
) {
    BoxWithConstraints(modifier = modifier) {
        val boxWidth = maxWidth
        val boxHeight = maxHeight
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.wrapContentHeight(),
        ) {
            I_2Text(message)
            Box(contentAlignment = Alignment.Center) {
                // Frame size depends on the screen class and the space available
                val frameSize = if (isCompact() && boxWidth < 360.dp) {
                    boxWidth.percentOf(90f)
                } else if (isCompact()) {
                    328.dp
                } else {
                    minOf(min(boxWidth, boxHeight).percentOf(60f), 480.dp)
                }
                Image(
                    painter = painterResource(Drawables.cornerBorder),
                    contentDescription = "Corner Border Icon",
                    modifier = Modifier.size(frameSize).align(Alignment.Center),
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painter = painterResource(pointerIcon),
                    contentDescription = "Hand pointer",
                    modifier = Modifier
                        .size(pointerSize ?: frameSize.percentOf(20f))
                        .align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Guideline text in near-white, 16sp on compact screens and 18sp otherwise.
 */
@Composable
private fun I_2Text(message: String) {
    Text(
        text = message,
        color = Color(0xFFFCFCFC),
        fontSize = if (isCompact()) 16.sp else 18.sp
    )
}

/**
 * Uses the same action and package restriction as sendEvents, but marks the intent as LOG_MESSAGE
 * and sends the level as its enum name.
 */
private fun broadcastLog(
    context: Context,
    logLevel: LogLevel,
    content: String?
) {
    val intent = Intent()
    intent.putExtra("MESSAGE_TYPE", "LOG_MESSAGE")
    intent.putExtra("LOG_LEVEL", logLevel.toString())
    intent.putExtra("LOG_CONTENT", content)
    intent.setPackage(context.packageName)
    intent.action = "com.perfect_lib.MESSAGE_PIPE"
    context.sendBroadcast(intent)
}

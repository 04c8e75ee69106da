/*
 * Holds the state of a watch virtual try-on: the catalog options offered at each level, the chosen
 * watch, case, case color, band and band color, and the GUID of the effect on screen. Choices
 * cascade downward. selectWatch picks the first case, selectCaseOption filters bands and case
 * colors and picks the first case color, selectCaseColor picks the first band, and selectBand
 * picks the first band color. With applyEffect true, the cascade ends in resolveEffect, which
 * intersects the GUIDs of all chosen parts and applies a shared one through PerfectLibController,
 * or clears effects when none is shared. selectByGuid seeds the whole selection from one GUID with
 * resolving turned off, then applies that GUID directly.
 */
package app.galretia

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.ecomm.perfect_lib.PerfectLib
import com.samsung.ecomm.perfect_lib.PerfectLibController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.LogLevel
import unnamed.VTOBand
import unnamed.VTOCase
import unnamed.VTOColor
import unnamed.VTOWatch

class WatchVtoViewModel : ViewModel() {
    /**
     * Last GUID passed to selectByGuid; while it is null, the collector in init leaves guidMatch
     * false.
     */
    private var currentGuid: String? = null

    // Options
    private val mutableCases = MutableStateFlow<List<VTOCase>?>(null)
    val cases: StateFlow<List<VTOCase>?> = mutableCases
    private val mutableCaseColors = MutableStateFlow<List<VTOColor>?>(null)
    val caseColors: StateFlow<List<VTOColor>?> = mutableCaseColors
    private val mutableBands = MutableStateFlow<List<VTOBand>?>(null)
    val bands: StateFlow<List<VTOBand>?> = mutableBands
    private val mutableBandColors = MutableStateFlow<List<VTOColor>?>(null)
    val bandColors: StateFlow<List<VTOColor>?> = mutableBandColors

    // Selected
    private val mutableWatch = MutableStateFlow<VTOWatch?>(null)
    val watch: StateFlow<VTOWatch?> = mutableWatch
    private val mutableCaseOption = MutableStateFlow<VTOCase?>(null)
    val caseOption: StateFlow<VTOCase?> = mutableCaseOption
    private val mutableBand = MutableStateFlow<VTOBand?>(null)
    val band: StateFlow<VTOBand?> = mutableBand
    private val mutableCaseColor = MutableStateFlow<VTOColor?>(null)
    val caseColor: StateFlow<VTOColor?> = mutableCaseColor
    private val mutableBandColor = MutableStateFlow<VTOColor?>(null)
    val bandColor: StateFlow<VTOColor?> = mutableBandColor

    private val mutableVisible = MutableStateFlow(true)
    val visible: StateFlow<Boolean> = mutableVisible

    /**
     * Set by the init collector: true when the applied effect GUID differs from currentGuid, and
     * false when they are equal.
     */
    private val mutableGuidMatch = MutableStateFlow(false)
    val guidMatch: StateFlow<Boolean> = mutableGuidMatch

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    private val mutableEffectGuid = MutableStateFlow<String?>(null)
    val effectGuid: StateFlow<String?> = mutableEffectGuid
    val effectGuidValue get() = effectGuid.value

    /**
     * Compose state rather than flows; these English defaults stay until loadLabels finds texts in
     * PerfectLib.uiTexts.
     */
    val buyNowText = mutableStateOf("Buy Now")
    val bandText = mutableStateOf("Band")
    val caseText = mutableStateOf("Case")
    val deviceText = mutableStateOf("Device")
    val wristText = mutableStateOf("Show your wrist")

    private val mutableWidth = MutableStateFlow(Dp(43f))
    val width: StateFlow<Dp> = mutableWidth

    init {
        viewModelScope.launch {
            // A StateFlow first emits its current value and then only changed values. Reapplying
            // the same GUID emits nothing. With currentGuid "a", an effect of "b" sets guidMatch
            // true, and a later "a" sets it back to false.
            effectGuid.collect {
                if (currentGuid != null)
                    mutableGuidMatch.value = currentGuid != it
            }
        }
    }

    fun selectByGuid(context: Context, guid: String?) {
        // A null GUID returns at once and changes no state.
        guid ?: return
        currentGuid = guid

        try {
            // Each lookup takes the first entry whose GUID list holds the given GUID, and a null
            // catalog leaves that part unselected. The watch comes from PerfectLib.watches, while
            // band options come from PerfectLib.bands.
            val watch = PerfectLib.watches?.firstOrNull { it.guids.contains(guid) }
            val `case` = PerfectLib.cases?.firstOrNull { it.relatedGuids.contains(guid) }
            // Case colors and band colors share one catalog. An entry with no bandName counts as a
            // case color, and one with no caseSize counts as a band color.
            val caseColor = PerfectLib.colors?.firstOrNull { it.guids.contains(guid) && it.bandName == null }
            val band = PerfectLib.bands?.firstOrNull { it.relatedGuids.contains(guid) }
            val bandColor = PerfectLib.colors?.firstOrNull { it.guids.contains(guid) && it.caseSize == null }

            // The order is watch, case, case color, band, band color. Each select call refills and
            // reselects the levels below it, so the later explicit choices overwrite those
            // first-entry defaults. Passing false keeps resolveEffect from replacing the requested
            // GUID with an intersection.
            if (watch != null)
                selectWatch(context, watch, false)
            if (`case` != null)
                selectCaseOption(context, `case`, false)
            if (caseColor != null)
                selectCaseColor(context, caseColor, false)
            if (band != null)
                selectBand(context, band, false)
            if (bandColor != null)
                selectBandColor(context, bandColor, false)

            // Applies the requested GUID itself, not the intersection of the chosen parts, and
            // sets effectGuid equal to currentGuid.
            applyEffect(context, guid)
        } catch (e: Exception) {
            logMessage(context, LogLevel.ERROR, "Failed to select options based in given guid $guid, error: $e")
        }
    }

    fun logMessage(applicationContext: Context, logLevel: LogLevel, message: String?) {
        // Each log line goes out as a broadcast bound to this app's package with action
        // com.perfect_lib.MESSAGE_PIPE. The extras carry the message type, the level name and the
        // text.
        val logMsg = Intent().apply {
            putExtra("MESSAGE_TYPE", "LOG_MESSAGE")
            putExtra("LOG_LEVEL", logLevel.toString())
            putExtra("LOG_CONTENT", message)
            setPackage(applicationContext.packageName)
            action = "com.perfect_lib.MESSAGE_PIPE"
        }
        applicationContext.sendBroadcast(logMsg)
    }

    fun loadLabels() {
        // A null text map leaves the current labels unchanged. A missing key falls back to the
        // same English default.
        PerfectLib.uiTexts?.let { texts ->
            buyNowText.value = texts["vto_buy_now"] ?: "Buy Now"
            wristText.value = texts["show_your_wrist"] ?: "Show your wrist"

            deviceText.value = texts["vto_device"] ?: "Device"
            bandText.value = texts["vto_band"] ?: "Band"
            caseText.value = texts["vto_case"] ?: "Case"
        }
    }

    fun setVisible(isVisible: Boolean) {
        mutableVisible.value = isVisible
    }

    fun setWidth(widthDp: Dp) {
        mutableWidth.value = widthDp
    }

    fun selectBand(context: Context, band: VTOBand, applyEffect: Boolean = true) {
        mutableBand.value = band
        val bandType = band.name
        // Band colors must match both this band's name and the chosen watch. A watch must already
        // be selected, or the !! throws.
        mutableBandColors.value = PerfectLib.colors?.filter { it.bandName == bandType && it.watchName == watch.value!!.watchName }

        // Select first banding color
        mutableBandColors.value?.run {
            // selectBandColor already resolves the effect when asked, so the early return avoids a
            // second resolve. A band with no colors resolves here instead.
            if (isNotEmpty()) {
                selectBandColor(context, first(), applyEffect)
                return
            }
        }
        if (applyEffect)
            resolveEffect(context)
    }

    fun selectBandColor(context: Context, color: VTOColor, applyEffect: Boolean = true) {
        mutableBandColor.value = color

        if (applyEffect)
            resolveEffect(context)
    }

    fun selectCaseOption(context: Context, option: VTOCase, applyEffect: Boolean = true) {
        mutableCaseOption.value = option
        // The filters below read the watch through !!, so selectWatch must run first.
        val watch = watch.value

        // Get Bands Options
        val caseSize = option.size
        mutableBands.value = PerfectLib.bands?.filter { it.watchName == watch!!.watchName && it.caseSize == caseSize }

        // Get Case Colors
        mutableCaseColors.value = PerfectLib.colors?.filter { it.caseSize == option.size && it.watchName == watch!!.watchName }

        // Select first case color
        mutableCaseColors.value?.run {
            // If no case color matches, nothing below is reselected and no effect is resolved, so
            // the earlier band and band color stay chosen.
            if (isNotEmpty())
                selectCaseColor(context, first(), applyEffect)
        }
    }

    fun selectCaseColor(context: Context, color: VTOColor, applyEffect: Boolean = true) {
        mutableCaseColor.value = color

        // Select first banding option
        val bandOptions = mutableBands.value
        // The first band of the current case is chosen. With no bands, band and band color are
        // cleared, so their GUIDs drop out of resolveEffect's intersection.
        if (!bandOptions.isNullOrEmpty()) {
            selectBand(context, bandOptions.first(), applyEffect)
        } else {
            mutableBand.value = null
            mutableBandColor.value = null
        }

        // The effect is resolved again after the band cascade, using the final selection.
        if (applyEffect)
            resolveEffect(context)
    }

    fun selectWatch(context: Context, watch: VTOWatch, applyEffect: Boolean = true) {
        mutableWatch.value = watch
        // Only cases of this watch are offered. An empty or null list leaves the case choice
        // unchanged and resolves no effect.
        mutableCases.value = PerfectLib.cases?.filter { it.watchName == watch.watchName }
        mutableCases.value?.run {
            if (isNotEmpty())
                selectCaseOption(context, first(), applyEffect)
        }
    }

    fun resolveEffect(context: Context) {
        // An unchosen part gives an empty set, and that set is filtered out before intersecting
        // rather than emptying the result.
        val watchGuids = watch.value?.guids ?: emptyList()
        val bandGuids = band.value?.relatedGuids ?: emptyList()
        val bandColorGuids = bandColor.value?.guids ?: emptyList()
        val caseGuids = caseOption.value?.relatedGuids ?: emptyList()
        val caseColorGuids = caseColor.value?.guids ?: emptyList()
        val guids = listOf(
            watchGuids.toSet(),
            bandGuids.toSet(),
            bandColorGuids.toSet(),
            caseGuids.toSet(),
            caseColorGuids.toSet()
        )

        // Log
        val watchGuidsStr = watchGuids.joinToString(",")
        val caseGuidsStr = caseGuids.joinToString(",")
        val caseColorGuidsStr = caseColorGuids.joinToString(",")
        val bandGuidsStr = bandGuids.joinToString(",")
        val bandColorGuidsStr = bandColorGuids.joinToString(",")

        logMessage(
            context,
            LogLevel.INFO,
            """
                Intersecting GUIDs
                Watch
                $watchGuidsStr
                Case
                $caseGuidsStr
                Case Color
                $caseColorGuidsStr
                Band
                $bandGuidsStr
                Band Color
                $bandColorGuidsStr
                """.trimIndent()
        )

        // First GUID shared by every non-empty selection
        val effectGuid = (guids.filter { it.isNotEmpty() }.reduceOrNull { acc, set -> acc.intersect(set) } ?: emptySet()).firstOrNull()
        // For example, watch {a,b,c}, case {b,c}, band {c} and two empty sets leave three sets
        // that intersect to {c}, so c is applied. If every set is empty, or the intersection is
        // empty, effects are cleared. The pick follows the order of the first non-empty set, since
        // toSet and intersect keep insertion order.
        effectGuid?.let { applyEffect(context, it) } ?: clearEffects(context)
    }

    fun applyEffect(context: Context, guid: String) {
        // effectGuid changes before the async call, so it shows the requested GUID even if
        // applying fails. loading is true only while the await runs.
        mutableEffectGuid.value = guid
        viewModelScope.launch {
            try {
                mutableLoading.value = true
                PerfectLibController.applyWatchEffect(guid).await()
                mutableLoading.value = false
            } catch (e: Throwable) {
                mutableLoading.value = false
                logMessage(context, LogLevel.ERROR, "Failed to apply effect with GUID: $guid, error: $e")
            }
        }
    }

    fun clearEffects(context: Context) {
        // effectGuid becomes null at once. Clearing does not touch the loading flag.
        mutableEffectGuid.value = null
        viewModelScope.launch {
            try {
                PerfectLibController.clearAppliedEffects().await()
            } catch (e: Throwable) {
                logMessage(context, LogLevel.ERROR, "Failed to apply clear applied effects, error: $e")
            }
        }
    }
}

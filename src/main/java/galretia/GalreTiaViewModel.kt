/*
 * Keeps one GalreTiaState in a MutableStateFlow, exposed read-only as uiState, and changes it only
 * through copy-based updates. Plain setters write fields directly. Ring selection and finger
 * position are set optimistically, awaited on PerfectLibController and rolled back on any
 * throwable. Both awaited calls share one delayed progress indicator through progressJob.
 */
package galretia

import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvivel.perfectlib.RingPosition
import com.samsung.ecomm.perfect_lib.PerfectLibController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.VTORing

class GalreTiaViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(GalreTiaState())
    val uiState = _uiState.asStateFlow()

    fun hideGuideline() {
        _uiState.update { it.copy(showGuideline = false) }
    }

    fun showGuideline() {
        _uiState.update { it.copy(showGuideline = true) }
    }

    /**
     * Held so hideProgress can cancel a pending show before it fires.
     */
    private var progressJob: kotlinx.coroutines.Job? = null

    // Shows the progress indicator after a one-second delay.
    private fun showProgress() {
        // Example: a call ending at 400 ms cancels this job before the flag is set, while one
        // ending at 1500 ms shows the indicator from 1000 ms until it ends.
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            delay(1000)
            _uiState.update { it.copy(showProgress = true) }
        }
    }

    private fun hideProgress() {
        progressJob?.cancel()
        progressJob = null
        _uiState.update { it.copy(showProgress = false) }
    }

    /**
     * Runs in the caller's scope. A null or unknown guid returns before the controller call, and
     * only the unknown case still passes through finally.
     */
    suspend fun selectRing(guid: String?) {
        val prev = uiState.value.selectedRing
        if (guid == null) return
        try {
            val found = uiState.value.rings.find { it.guid == guid }
            if (found != null) {
                _uiState.update { it.copy(selectedRing = found) }
            } else {
                return
            }
            showProgress()
            PerfectLibController
                .applyRingEffect(guid, uiState.value.ringPosition)
                .await()
        } catch (e: Throwable) {
            e.printStackTrace()
            // Restores the selection captured before the try, undoing the optimistic update.
            _uiState.update { it.copy(selectedRing = prev) }
        } finally {
            hideProgress()
        }
    }

    fun setFingerPosition(ringPosition: RingPosition) {
        // Ignored until a ring is selected; the work then runs in viewModelScope, not the caller's
        // scope.
        if (_uiState.value.selectedRing == null) return
        viewModelScope.launch {
            val prev = uiState.value.ringPosition
            try {
                _uiState.update { it.copy(ringPosition = ringPosition) }
                showProgress()
                PerfectLibController
                    .setFingerPosition(ringPosition)
                    .await()
            } catch (e: Throwable) {
                e.printStackTrace()
                _uiState.update { it.copy(ringPosition = prev) }
            } finally {
                hideProgress()
            }
        }
    }

    fun setIndicatorWidth(dp: Dp) {
        _uiState.update { it.copy(indicatorWidthDp = dp) }
    }

    fun setRings(rings: List<VTORing>) {
        _uiState.update { it.copy(rings = rings) }
    }

    /**
     * showYourFingers is stored as guidelineText; the other three fill fields of the same name.
     */
    fun setTexts(showYourFingers: String, disclaimer: String, color: String, buyNow: String) {
        _uiState.update {
            it.copy(
                guidelineText = showYourFingers,
                disclaimer = disclaimer,
                color = color,
                buyNow = buyNow
            )
        }
    }
}

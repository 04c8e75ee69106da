/*
 * Holds CTA button state in a MutableStateFlow of CtaState and derives a CtaButtonState flow from
 * it for the UI. It also carries a one-shot action flow, start and visit flags, and read-only
 * aliases for its injected values. getCallToActionTypeTranslation reads the call-to-action of the
 * repository's current feed element.
 */
package com.zendevia.cta.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.feed.FeedRepository
import com.zendevia.utility.SingleEventFlow
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CtaViewModel(
    val feedRepository: FeedRepository,
    private val eventTracker: EventTracker,
    private val sdkHandlesCtaClick: Boolean,
    val analyticsReporter: HostAppAnalyticsReporter,
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val embedInstanceId: String,
    private val playId: String,
) : ViewModel() {
    val stateFlow = MutableStateFlow<CtaState>(CtaIdle)

    /**
     * Collection starts eagerly in viewModelScope and runs until the view model is cleared. The UI
     * sees CtaButtonState() until the first mapped state arrives, for example the mapping of the
     * initial CtaIdle.
     */
    val uiState: StateFlow<CtaButtonState> = stateFlow
        .map { it.toViewState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = CtaButtonState()
        )

    val singleEventFlow = SingleEventFlow<CtaAction>()
    /**
     * An AtomicBoolean, so the flag can be checked and set in one compareAndSet across threads.
     */
    val isStarted = AtomicBoolean(false)
    var isCtaVisited: Boolean = false
    /**
     * These getters expose private constructor values under other names: playId as trackingSource,
     * embedInstanceId as playerSource, and sdkHandlesCtaClick as shouldOpenUrl.
     */
    val dataTracker: EventTracker get() = eventTracker
    val trackingSource: String get() = playId
    val playerSource: String get() = embedInstanceId
    val feedParams: FeedResourceInfoProvider get() = feedResourceInfoProvider
    val shouldOpenUrl: Boolean get() = sdkHandlesCtaClick
    var isHandled: Boolean = false

    fun getCallToActionTypeTranslation(): String? {
        val currentFeedElement = feedRepository.getCurrentFeedElement(true)
        // A Video uses its own callToAction, and a Livestream uses its trailer's callToAction. Any
        // other element type, a null trailer or a null callToAction makes the result null.
        val cta = (currentFeedElement as? Video
            ?: (currentFeedElement as? Livestream)?.trailer)?.callToAction

        return cta?.typeTranslation
    }
}

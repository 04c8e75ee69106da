/*
 * Backs an option-menu sheet shown over the player. It builds a fixed initial UI state from the
 * feed element and the display flags passed in. It pauses the current player on creation and
 * resumes it in onCleared. UI events arrive through onUiEvent and are turned into calls on the
 * player orchestrator, subtitle helper and shared player view model, plus one-shot UI actions. Two
 * item lists keep the most recent menu contents between a menu-open event and a later selection
 * event.
 */
package com.zendevia.player.pager.optionmenu.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.FWLogger
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.share.ShareCurrentContentUseCase
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.utility.SingleEventFlow
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The show flags and feedElement are used only while building the initial state and during init.
 * The other dependencies are kept for event handling.
 */
internal class OptionMenuSheetViewModel(
    feedElement: FeedElement,
    showFireworkLogo: Boolean,
    showShareButton: Boolean,
    showCaption: Boolean,
    logoConfig: LogoConfig,
    private val playerSharedViewModel: PlayerSharedViewModel,
    private val brandUrl: String,
    private val shareCurrentContentUseCase: ShareCurrentContentUseCase,
    private val playerOrchestrator: PlayerOrchestrator,
    private val subtitleHelper: SubtitleHelper,
    private val pipObservable: PipObservable,
    showSubtitle: Boolean,
) : ViewModel() {

    /**
     * One-shot actions for the sheet (close, open URL, show a menu) are emitted with tryEmit, so
     * the handlers stay non-suspending.
     */
    private val _uiActionsFlow = SingleEventFlow<UiAction>()
    val uiActionsFlow: Flow<UiAction> = _uiActionsFlow

    /**
     * Holds the items from the last OnOptionMenuClicked. They are copied into this owned list
     * before being handed out in MenuSelection.
     */
    private val optionMenuItems = mutableListOf<OptionMenuSelectionItem>()
    /**
     * Subtitle items are mutated in place on each language or visibility change. The list given to
     * MenuSelection therefore shows the current highlight when reopened. A selection before any
     * OnSubtitleMenuClicked updates nothing.
     */
    private val subtitleSelectionsItems = mutableListOf<OptionMenuSelectionItem>()

    /**
     * Computed once from the constructor arguments. Nothing here reassigns it afterwards, so it
     * acts as a static state holder.
     */
    private val _uiStatesFlow = MutableStateFlow(
        UiState(
            caption = feedElement.caption,
            isCaptionVisible = showCaption,
            shareUrl = feedElement.shareUrl ?: "",
            isPoweredByVisible = showFireworkLogo,
            isShareButtonVisible = showShareButton,
            isSubtitleButtonVisible = showSubtitle && when (feedElement) {
                is Video -> feedElement.videoSubtitles.isNotEmpty()

                is Livestream -> {
                    // Example: an Agora livestream not in REPLAY shows the subtitle button even
                    // with zero subtitles, because live captions stand in. The same stream in
                    // REPLAY with no subtitles hides the button, as does a false showSubtitle.
                    val isAgora = feedElement is Streamable &&
                        feedElement.providerInfo.name == LivestreamProvider.AGORA &&
                        feedElement.status != LivestreamStatus.REPLAY
                    isAgora || feedElement.videoSubtitles.isNotEmpty()
                }

                is ShowroomLivestream -> {
                    // Same rule as the Livestream branch, applied to showroom livestreams.
                    val isAgora = feedElement is Streamable &&
                        feedElement.providerInfo.name == LivestreamProvider.AGORA &&
                        feedElement.status != LivestreamStatus.REPLAY
                    isAgora || feedElement.videoSubtitles.isNotEmpty()
                }
            },
            // We assume that if Agora is used, then should show Live Caption in subtitle selection
            isLiveCaption = feedElement is Streamable &&
                feedElement.providerInfo.name == LivestreamProvider.AGORA &&
                feedElement.status != LivestreamStatus.REPLAY,
            isLogoVisible = feedElement.logo != null && logoConfig.showLogo,
            logoUrl = feedElement.logo ?: "",
        )
    )
    /**
     * Read-only view of the initial state.
     */
    val uiStatesFlow: StateFlow<UiState> = _uiStatesFlow

    /**
     * Subtitle locales are stored before anything else, so the helper matches this element while
     * the sheet is open. Pausing here pairs with the resume in onCleared.
     */
    init {
        saveSubtitleList(feedElement)
        pauseCurrentPlayer()
        // Auto close it when PIP mode is enabled
        viewModelScope.launch {
            // Only true values emit Close. Leaving PiP does nothing. The collection ends when
            // viewModelScope is cancelled.
            pipObservable.isInPipModeStateFlow
                .collect { isInPipMode ->
                    if (isInPipMode) {
                        _uiActionsFlow.tryEmit(UiAction.Close)
                    }
                }
        }
    }

    /**
     * Live-caption state is tracked only by the helper. No player call is made.
     */
    private fun changeLiveCaptionVisibility(isLiveCaptionVisible: Boolean) {
        subtitleHelper.setCurrentLiveCaptionState(isLiveCaptionVisible)
    }

    /**
     * The player call is skipped when there is no current player, but the helper still records the
     * language.
     */
    private fun changeSubtitleLanguage(language: String) {
        playerOrchestrator.getCurrentPlayer()?.changeSubtitleLanguage(language)
        subtitleHelper.setCurrentSubtitleLanguage(language)
    }

    private fun changeSubtitleVisibility(isVisible: Boolean) {
        playerOrchestrator.getCurrentPlayer()?.changeSubtitleVisibility(isVisible)
    }

    private fun pauseCurrentPlayer() {
        playerOrchestrator.getCurrentPlayer()?.pause()
    }

    private fun playCurrentPlayer() {
        playerOrchestrator.getCurrentPlayer()?.resume()
    }

    /**
     * Only videos pass their own subtitle list. Both livestream types store an empty list.
     */
    private fun saveSubtitleList(feedElement: FeedElement) {
        when (feedElement) {
            is Video -> {
                subtitleHelper.setSubtitleLocales(feedElement.videoSubtitles)
            }

            is Livestream, is ShowroomLivestream -> subtitleHelper.setSubtitleLocales(emptyList())
        }
    }

    /**
     * Resumes the player paused in init before the ViewModel is torn down.
     */
    override fun onCleared() {
        playCurrentPlayer()
        super.onCleared()
    }

    /**
     * Single entry point for UI input. Each branch ends in at most one emitted action.
     */
    fun onUiEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            UiEvent.OnBrandingLogoClicked -> {
                _uiActionsFlow.tryEmit(UiAction.OpenUrl(brandUrl))
            }

            UiEvent.OnBackButtonClicked, UiEvent.OnEmptyAreaClicked -> {
                _uiActionsFlow.tryEmit(UiAction.Close)
            }

            UiEvent.OnShareButtonClicked -> {
                FWLogger.i("Clicked share button")
                viewModelScope.launch {
                    // The share runs in viewModelScope, so it is cancelled if the sheet's
                    // ViewModel is cleared first.
                    shareCurrentContentUseCase.invoke()
                }
            }

            is UiEvent.OnSubtitleLanguageChanged -> {
                // Order matters: language is applied, the highlight updated, subtitles made
                // visible and the shared view model notified before the sheet is asked to refresh
                // and close.
                changeSubtitleLanguage(uiEvent.language)
                // Change the value of the selected subtitle options to keep the highlight
                subtitleSelectionsItems.forEach { item ->
                    item.isSelected = item.language == uiEvent.language
                }
                changeSubtitleVisibility(true)

                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleOpened)
                _uiActionsFlow.tryEmit(UiAction.UpdateSubtitleAndClose)
            }

            is UiEvent.OnSubtitleVisibilityChanged -> {
                // Items whose language is null or empty become selected and every other item is
                // deselected, mirroring the language passed here.
                changeSubtitleLanguage("")
                subtitleSelectionsItems.forEach { item ->
                    item.isSelected = item.language.isNullOrEmpty()
                }
                changeSubtitleVisibility(uiEvent.isVisible)
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleClosed)
                _uiActionsFlow.tryEmit(UiAction.UpdateSubtitleAndClose)
            }

            is UiEvent.OnOptionMenuClicked -> {
                // Clearing first replaces rather than appends, so reopening the menu never
                // duplicates items.
                optionMenuItems.clear()
                optionMenuItems.addAll(uiEvent.optionMenuItems)
                _uiActionsFlow.tryEmit(UiAction.MenuSelection(optionMenuItems))
            }

            is UiEvent.OnSubtitleMenuClicked -> {
                // Replaces the tracked subtitle items with the new ones, which later selection
                // events will mutate.
                subtitleSelectionsItems.clear()
                subtitleSelectionsItems.addAll(uiEvent.subtitleItems)
                _uiActionsFlow.tryEmit(UiAction.MenuSelection(subtitleSelectionsItems))
            }

            is UiEvent.OnLiveCaptionOptionChanged -> {
                // The shared view model is told opened or closed to match the new live-caption
                // flag, then the sheet closes.
                changeLiveCaptionVisibility(uiEvent.isVisible)
                if (uiEvent.isVisible) {
                    playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleOpened)
                } else {
                    playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnSubtitleClosed)
                }
                _uiActionsFlow.tryEmit(UiAction.Close)
            }
        }
    }

    /**
     * Snapshot of what the sheet displays. Empty strings stand in for a missing share URL or logo.
     */
    data class UiState(
        val caption: String,
        val isCaptionVisible: Boolean,
        val shareUrl: String,
        val isPoweredByVisible: Boolean,
        val isShareButtonVisible: Boolean,
        val isSubtitleButtonVisible: Boolean,
        val isLiveCaption: Boolean,
        val isLogoVisible: Boolean,
        val logoUrl: String,
    )

    /**
     * Actions the sheet's view must carry out.
     */
    sealed interface UiAction {
        object Close : UiAction
        object UpdateSubtitleAndClose : UiAction
        data class MenuSelection(
            val items: MutableList<OptionMenuSelectionItem>
        ) : UiAction

        /**
         * Used by the branding-logo click with brandUrl, despite the field name.
         */
        data class OpenUrl(val shareUrl: String) : UiAction
    }

    /**
     * Inputs the view sends to onUiEvent. Each one maps to a branch there.
     */
    sealed interface UiEvent {
        object OnEmptyAreaClicked : UiEvent
        object OnBackButtonClicked : UiEvent
        object OnShareButtonClicked : UiEvent
        object OnBrandingLogoClicked : UiEvent
        data class OnOptionMenuClicked(val optionMenuItems: List<OptionMenuSelectionItem>) : UiEvent
        data class OnSubtitleMenuClicked(val subtitleItems: List<OptionMenuSelectionItem>) : UiEvent
        data class OnSubtitleLanguageChanged(val language: String) : UiEvent
        data class OnSubtitleVisibilityChanged(val isVisible: Boolean) : UiEvent
        data class OnLiveCaptionOptionChanged(val isVisible: Boolean) : UiEvent
    }
}

/*
 * Keeps the viewer-count widget's UI state in step with the repository. The state starts with the
 * locale, which is read once at construction. Two coroutines are started in init and run in
 * viewModelScope, so they stop when the ViewModel is cleared. Each copies one field from its own
 * repository flow into the state, so the count and the visibility flag change independently.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.domain.ViewerCountRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ViewerCountViewModel(
    localeProvider: LocaleProvider,
    private val viewerCountRepository: ViewerCountRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ViewerCountUiState(
            locale = localeProvider.getLocale(),
        )
    )
    /**
     * Delegates to the mutable flow, so readers observe the same state but cannot write to it.
     */
    internal val uiState: StateFlow<ViewerCountUiState> by ::_uiState

    init {
        viewModelScope.launch {
            // collectLatest with update performs an atomic copy, so the parallel visibility
            // collector cannot overwrite this field.
            viewerCountRepository.viewerCountFlow.collectLatest { viewerCount ->
                _uiState.update {
                    it.copy(viewerCount = viewerCount)
                }
            }
        }

        viewModelScope.launch {
            viewerCountRepository.viewerCountEnabledFlow.collectLatest { isViewerCountEnabled ->
                _uiState.update {
                    it.copy(isViewerCountVisible = isViewerCountEnabled)
                }
            }
        }
    }
}

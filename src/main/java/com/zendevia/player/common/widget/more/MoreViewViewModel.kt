/*
 * Holds the more button's UI state as a StateFlow built once from the given icon; nothing here
 * changes it afterwards.
 */
package com.zendevia.player.common.widget.more

import androidx.lifecycle.ViewModel
import com.zendevia.common.widget.WidgetImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class MoreViewViewModel(icon: WidgetImage?) : ViewModel() {

    private val _uiState = MutableStateFlow(MoreViewUiState(icon))

    val uiState: StateFlow<MoreViewUiState>
        get() = _uiState
}

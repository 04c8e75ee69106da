package com.zendevia.player.common.widget.playpause

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the play button shows: made by PlayButtonState.toPlayUiState, drawn by PlayButtonView.render.
 */
data class PlayButtonUiState(
    val isWidgetVisible: Boolean,
    val buttonAlpha: Float,
    val isButtonVisible: Boolean,
    @StringRes val contentDescriptionResource: Int,
    @DrawableRes val buttonDrawable: Int,
    val buttonTint: Int,
)

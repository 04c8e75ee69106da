/*
 * Three click events, close, fullscreen and pip, as singleton objects.
 */
package com.zendevia.player.common.widget.close

internal sealed interface CloseUiAction {
    object OnCloseClicked : CloseUiAction
    object OnFullscreenClicked : CloseUiAction
    object OnPipClicked : CloseUiAction
}

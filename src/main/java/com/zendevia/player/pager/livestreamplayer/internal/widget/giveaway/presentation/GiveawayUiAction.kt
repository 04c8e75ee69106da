/*
 * Defines the fixed set of one-off, parameterless commands the giveaway presentation layer can
 * emit: keyboard toggling, mini-view visibility, email clearing.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

internal sealed interface GiveawayUiAction {

    object InputTimeout : GiveawayUiAction
    object NotifyGiveawayAnswered : GiveawayUiAction
    object ShowKeyboard : GiveawayUiAction
    object HideKeyboard : GiveawayUiAction
    object ShowGiveawayMini : GiveawayUiAction
    object HideGiveawayMini : GiveawayUiAction
    object ClearEmail : GiveawayUiAction
}

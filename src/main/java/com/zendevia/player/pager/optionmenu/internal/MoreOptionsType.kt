/*
 * Four constants naming the option kind each OptionMenuSelectionItem carries.
 */
package com.zendevia.player.pager.optionmenu.internal

internal enum class MoreOptionsType {
    SHARE,
    OFF,
    LANGUAGE,
    LIVE_CAPTION_OPTION
}

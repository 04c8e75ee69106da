/*
 * Selects the page the options sheet shows.
 */
package com.zendevia.player.pager.optionmenu.internal

/** Which page of the options sheet is shown: the main menu or the subtitle language list. */
internal enum class OptionMenuScreenType {
    MENUS,
    SUBTITLE_DETAILS
}

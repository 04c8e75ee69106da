/*
 * Option kind plus mutable language and selection; equality covers all three.
 */
package com.zendevia.player.pager.optionmenu.internal

internal data class OptionMenuSelectionItem(
    val type: MoreOptionsType,
    var language: String = "",
    var isSelected: Boolean = false,
)

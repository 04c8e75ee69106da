package com.zendevia.common.widget

/** Colours and outline of the buttons of the player's action sheet; null keeps the SDK's look. */
data class ActionButton(
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val shape: Shape? = null,
    val dividingLineColor: Int? = null,
)

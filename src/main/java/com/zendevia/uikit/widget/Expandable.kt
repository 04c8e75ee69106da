/*
 * Implementers report their state through isExpanded and change it with or without animation.
 */
package com.zendevia.uikit.widget

/**
 * A view that shows or hides its content.
 */
interface Expandable {
    val isExpanded: Boolean

    fun collapse(animate: Boolean)

    fun expand(animate: Boolean)
}

/*
 * Flips an Expandable to the opposite state and animates by default.
 */
@file:JvmName("ExpandableKt")

package com.zendevia.uikit.widget

fun Expandable.toggle(animate: Boolean = true) {
    if (isExpanded) {
        collapse(animate)
    } else {
        expand(animate)
    }
}

/*
 * Two outlines only; ActionButton leaves its shape null to keep the SDK look.
 */
package com.zendevia.common.widget

/**
 * Outline of a call-to-action button.
 */
enum class Shape {
    SHAPE_OVAL,
    SHAPE_ROUND_RECTANGLE
}

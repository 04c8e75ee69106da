/*
 * Two values only, so every exhaustive when over ResizeMode needs both branches.
 */
package com.zendevia.common

/** How a video fills its view: FIT shows the whole frame, ZOOM crops it to fill the view. */
enum class ResizeMode {
    FIT,
    ZOOM
}

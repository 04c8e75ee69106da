/*
 * Two looks; option builders such as the livestream countdown default to LIGHT.
 */
package com.zendevia.common

/** Light or dark look of a widget. */
enum class Theme {
    LIGHT,
    DARK,
}

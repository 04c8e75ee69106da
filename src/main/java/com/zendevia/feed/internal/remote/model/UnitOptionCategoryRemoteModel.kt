/*
 * Two constants, and any option that is not a colour belongs under OTHER.
 */
package com.zendevia.feed.internal.remote.model

/** The kind of a product unit option: a colour, or anything else. */
internal enum class UnitOptionCategoryRemoteModel {
    COLOR,
    OTHER,
}

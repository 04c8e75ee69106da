/*
 * Single-constant enum, so a new badge needs a constant here before it can be read.
 */
package com.zendevia.feed.internal.remote.model

/** The badge of a video; a value this enum does not hold reads as null. */
internal enum class BadgeRemoteModel {
    AD,
}

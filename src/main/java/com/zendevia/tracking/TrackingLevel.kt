/*
 * The constants run from most tracking to none, in declaration order.
 */
package com.zendevia.tracking

/**
 * How much the SDK tracks: everything, only the events the environment config keeps, or nothing.
 */
enum class TrackingLevel {
    ALL,
    ESSENTIAL_ONLY,
    NONE
}

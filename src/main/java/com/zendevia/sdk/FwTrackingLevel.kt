/*
 * Three tracking levels, from the most collected to the least.
 */
package com.zendevia.sdk

/**
 * How much the SDK tracks: everything, only what the SDK needs to work, or nothing.
 */
enum class FwTrackingLevel {
    ALL,
    ESSENTIAL_ONLY,
    NONE
}

/*
 * The tiers are ordered from strongest to weakest device, and their ordinals follow that order.
 */
package app.util

/** Device performance tiers, from the media performance class. */
enum class UsageType {
    HIGH_END,
    MID_END,
    LOW_END
}

/*
 * Immutable holder of five on/off switches, exposed as read-only properties.
 */
package app.config

class FeatureFlags(
    val isInAppEnabled: Boolean,
    val isGeofenceEnabled: Boolean,
    val isPushAmpEnabled: Boolean,
    val isRttEnabled: Boolean,
    val isCardsEnabled: Boolean
)

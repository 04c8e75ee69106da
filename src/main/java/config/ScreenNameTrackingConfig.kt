/*
 * Settings for screen-name tracking: whether package filtering is on and which package names are
 * whitelisted. defaultConfig turns filtering off and uses DefaultSets.emptyNames. toString prints
 * the packages comma-separated.
 */
package config

import kotlinx.serialization.Serializable

@Serializable
public class ScreenNameTrackingConfig(
    public val isPackageFilteringEnabled: Boolean,
    public val whitelistedPackages: Set<String>
) {
    public companion object {
        public fun defaultConfig(): ScreenNameTrackingConfig {
            return ScreenNameTrackingConfig(
                isPackageFilteringEnabled = false,
                whitelistedPackages = DefaultSets.emptyNames
            )
        }
    }

    override fun toString(): String {
        return "(isPackageFilteringEnabled=$isPackageFilteringEnabled, whitelistedPackages=${
            whitelistedPackages.joinToString()
        })"
    }
}

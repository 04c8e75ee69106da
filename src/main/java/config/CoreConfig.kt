/*
 * Holds the switches for carrier and device-attribute tracking, the activities excluded from
 * tracking, and the screen-name tracking settings. The primary constructor is internal, so outside
 * callers use either the three-argument constructor or the companion factories. The three-argument
 * constructor fills in ScreenNameTrackingConfig.defaultConfig. During construction, the init block
 * turns the opted-out classes into class names and adds permissionActivityNames.
 */
package config

import app.serializers.TrackingOptOutConfigSerializer
import kotlinx.serialization.Serializable

/**
 * Config for tracking enable/disable settings for core components.
 */
@Serializable(TrackingOptOutConfigSerializer::class)
public class CoreConfig internal constructor(
    public val isCarrierTrackingEnabled: Boolean,
    public val isDeviceAttributeTrackingEnabled: Boolean,
    @Suppress("MemberVisibilityCanBePrivate")
    public val optOutActivities: Set<Class<*>>?,
    public val screenNameTrackingConfig: ScreenNameTrackingConfig
) {
    public constructor(
        isCarrierTrackingEnabled: Boolean,
        isDeviceAttributeTrackingEnabled: Boolean,
        optOutActivities: Set<Class<*>>?
    ) : this(
        isCarrierTrackingEnabled,
        isDeviceAttributeTrackingEnabled,
        optOutActivities,
        ScreenNameTrackingConfig.defaultConfig()
    )

    /**
     * Declared above init so that it already exists when init fills it. It is public and mutable,
     * so entries can also be added after construction.
     */
    public val optedOutActivityNames: MutableSet<String> = mutableSetOf()

    /**
     * A null optOutActivities adds nothing and leaves only permissionActivityNames. A name given
     * twice appears once, because the target is a set.
     */
    init {
        optOutActivities?.forEach { activityClass ->
            optedOutActivityNames.add(activityClass.name)
        }
        optedOutActivityNames.addAll(permissionActivityNames)
    }

    public companion object {
        public fun defaultConfig(): CoreConfig {
            return CoreConfig(
                true,
                true,
                DefaultSets.emptyClassesAlt,
                ScreenNameTrackingConfig.defaultConfig()
            )
        }

        /**
         * All tracking off, no opt-out classes.
         */
        public fun empty(): CoreConfig {
            return CoreConfig(false, false, DefaultSets.emptyClasses, ScreenNameTrackingConfig.defaultConfig())
        }
    }

    override fun toString(): String {
        return "(isCarrierTrackingEnabled=$isCarrierTrackingEnabled, isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, optedOutActivityNames=$optedOutActivityNames,screenNameTrackingConfig=$screenNameTrackingConfig)"
    }

}

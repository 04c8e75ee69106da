/*
 * Turns opt-out activity classes into a set of names, merges it with fixed SDK activity names, and
 * keeps a new-activity in-app flag alongside; a custom serializer handles serialization.
 */
package config

import app.serializers.InAppConfigSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InAppConfigSerializer::class)
class OptOutActivitiesConfig(
    val optOutActivities: Set<Class<*>>?,
    val isShowInAppInNewActivityEnabled: Boolean
) {
    internal val activityNames = mutableSetOf<String>()

    /**
     * A null class set adds nothing, so activityNames then holds only the SDK names; duplicate
     * names collapse into one entry of the set.
     */
    init {
        optOutActivities?.forEach {
            activityNames.add(it.name)
        }
        activityNames.addAll(SdkActivityNames.sdkActivityNames)
    }

    companion object {
        internal fun defaultConfig(): OptOutActivitiesConfig =
            OptOutActivitiesConfig(
                optOutActivities = DefaultSets.emptyClasses,
                isShowInAppInNewActivityEnabled = false
            )

        /**
         * No opt-out classes, new-activity display off.
         */
        fun empty(): OptOutActivitiesConfig = OptOutActivitiesConfig(DefaultSets.emptyClasses, false)
    }

    override fun toString(): String {
        return "(optOutActivities=$optOutActivities, activityNames=$activityNames)"
    }
}

package com.zendevia.sdk

/**
 * Enumerates the launch modes of the player activity.
 */
enum class FwPlayerActivityLaunchMode {

    /**
     * Player activity launch options offered to SDK callers.
     */
    SINGLE_INSTANCE,

    SINGLE_TASK,

    SINGLE_TASK_WITH_OWN_AFFINITY
}

/*
 * Enumerates the three launch modes a player can be started in.
 */
package com.zendevia.player.common

enum class PlayerLaunchMode {
    SINGLE_INSTANCE, SINGLE_TASK, SINGLE_TASK_WITH_OWN_AFFINITY
}

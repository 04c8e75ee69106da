package com.zendevia.common.player

/**
 * The player version to use.
 */
enum class PlayerVersion {
    V1,
    V2
}

package com.zendevia.common

/** How the video fills the player (fit inside, or full bleed). */
enum class PlayerMode { FIT_MODE, FULL_BLEED_MODE }

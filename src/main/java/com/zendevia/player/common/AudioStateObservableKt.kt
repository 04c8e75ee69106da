/*
 * Defines two string constants used as qualifier keys for audio settings.
 */
@file:JvmName("AudioStateObservableKt")

package com.zendevia.player.common

const val MUTE_ON_LAUNCH_QUALIFIER = "MUTE_ON_LAUNCH_QUALIFIER"
const val REMEMBER_USER_AUDIO_STATE_QUALIFIER = "REMEMBER_USER_AUDIO_STATE_QUALIFIER"

/*
 * Holds one embed instance's id and whether picture-in-picture is enabled for its active player.
 */
package com.zendevia.player.common.pip.model

data class PipPlayer(val embedInstanceId: String?, val isPipEnabledForActivePlayer: Boolean)

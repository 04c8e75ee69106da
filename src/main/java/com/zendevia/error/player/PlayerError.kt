/*
 * Player-level failures; the only case is a failed entry into picture-in-picture.
 */
package com.zendevia.error.player

import com.zendevia.error.FwError

sealed interface PlayerError : FwError {

    object FailedToEnterPip : PlayerError
}

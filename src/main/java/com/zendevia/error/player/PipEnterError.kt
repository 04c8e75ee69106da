/*
 * Each refusal reason is a singleton object, so a when over PipEnterError can list every case
 * without an else branch.
 */
package com.zendevia.error.player

import com.zendevia.error.FwError

/** Why a request to enter picture-in-picture was refused. */
sealed interface PipEnterError : FwError {

    object NotSupported : PipEnterError

    object DisabledByUser : PipEnterError

    object NoActivePlayer : PipEnterError

    object DisabledByClient : PipEnterError

    object NoPlayingPlayer : PipEnterError

    object SdkIsNotInitialized : PipEnterError
}

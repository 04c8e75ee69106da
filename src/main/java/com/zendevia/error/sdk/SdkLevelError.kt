/*
 * SDK-level errors; the only case is SdkNotInitialized.
 */
package com.zendevia.error.sdk

import com.zendevia.error.FwError

sealed interface SdkLevelError : FwError {

    /** A view was used before the SDK was initialised. */
    object SdkNotInitialized : SdkLevelError
}

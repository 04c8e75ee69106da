/*
 * Describes how starting a livestream ended: either a view to display, or an error for wrong state
 * or a failed engine.
 */
package com.zendevia.livestream

import android.view.View

interface LivestreamInitializationResult {
    data class Success(val livestreamView: View) : LivestreamInitializationResult

    interface Error : LivestreamInitializationResult {
        object WrongState : Error

        data class EngineFailed(val exception: Exception) : Error
    }
}

/*
 * Declared as a fun interface, so a lambda can serve as the listener.
 */
package com.zendevia.imageloader

/**
 * Told when a load starts and how it ends.
 */
fun interface FwImageLoaderListener {
    fun onAction(action: Action)

    enum class Action {
        ON_START,
        ON_SUCCESS,
        ON_ERROR
    }
}

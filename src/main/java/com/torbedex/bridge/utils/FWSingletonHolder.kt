/*
 * Lazily builds a single instance from the creator on the first getInstance call, using
 * double-checked locking, and returns that same instance on every later call.
 */
package com.torbedex.bridge.utils

internal open class FWSingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                val created = creator!!(arg)
                instance = created
                // Drops the creator so that what it captured can be collected. Arguments passed on
                // later calls are ignored.
                creator = null
                created
            }
        }
    }
}

/*
 * A process-wide flag that only moves one way: once set, nothing here clears it.
 */
package com.zendevia.common

/** Whether TorbeDex.init has completed; the views check it before they load anything. */
object SdkStateHolder {
    /**
     * It is volatile so that a set made on one thread is seen by views checking on another.
     */
    @Volatile
    private var initialized = false

    fun isSdkInitialized(): Boolean = initialized

    fun sdkInitialized() {
        initialized = true
    }
}

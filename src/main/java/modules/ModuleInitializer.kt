/*
 * Gives a module one entry point, initialize, which receives the app Context it sets itself up
 * with.
 */
package modules

import android.content.Context

/**
 * An SDK module the core calls back through core.lifecycle.ListenerRegistry.
 */
interface ModuleInitializer {
    fun initialize(context: Context)
}

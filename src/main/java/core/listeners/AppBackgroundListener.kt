/*
 * Bridges the registry's ModuleInitializer call to onAppBackground, so a module added through
 * ListenerRegistry.addListener only has to implement that one method.
 */
package core.listeners

import android.content.Context
import modules.ModuleInitializer

/** A module told when the app goes to the background (ListenerRegistry calls its modules then). */
interface AppBackgroundListener : ModuleInitializer {
    fun onAppBackground(context: Context)

    override fun initialize(context: Context) = onAppBackground(context)
}

/*
 * Registers itself once as an app background listener and forwards each background callback to the
 * card controller of every SDK instance in SdkInstanceManager's map. initialiseModule checks the
 * flag, takes a lock on a private object and checks again, so concurrent callers add the listener
 * only once.
 */
package cards

import android.content.Context
import core.internal.SdkInstanceManager
import core.lifecycle.ListenerRegistry
import core.listeners.AppBackgroundListener
import logger.Logger2

internal object CardModuleManager : AppBackgroundListener {
  private val lock = Any()

  /**
   * Set to true once the listener is registered, after which the guards in initialiseModule
   * return early.
   */
  var isInitialised = false

  override fun onAppBackground(context: Context) {
    Logger2.log { "CardsCore_2.3.0_CardModuleManager onAppBackground() : " }
    SdkInstanceManager.instanceMap.forEach {
      CardControllerRegistry.getCardController(it.value).onAppBackground(context)
    }
  }

  fun initialiseModule() {
    if (isInitialised) return
    synchronized(lock) {
      if (isInitialised) return
      Logger2.log {
        "CardsCore_2.3.0_CardModuleManager initialiseModule() : Initialising Cards module"
      }

      ListenerRegistry.addListener(this)
      isInitialised = true
    }
  }
}

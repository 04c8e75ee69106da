/*
 * Keeps a process-wide registry of SDK instances keyed by app id, holding at most five, plus a
 * reference to the instance flagged as default. Registration runs under a private lock, while
 * lookups read the map without it. Registering a new default removes the previous default's map
 * entry and replaces the reference.
 */
package core.internal

import logger.Logger2
import core.SdkInstance
object SdkInstanceManager {
    private val instances: MutableMap<String, SdkInstance> = mutableMapOf()
    var defaultInstance: SdkInstance? = null
        private set
    internal val instanceMap: Map<String, SdkInstance>
        get() = instances
    private val lock = Any()

    fun addInstanceIfPossible(sdkInstance: SdkInstance): Boolean {
        synchronized(lock) {
            Logger2.log {
                "Core_SdkInstanceManager addInstanceIfPossible() Current Instance Count: ${instances.size}"
            }
            Logger2.log {
                "Core_SdkInstanceManager addInstanceIfPossible() Is default instance initialised? ${defaultInstance != null}"
            }
            Logger2.log {
                "Core_SdkInstanceManager addInstanceIfPossible() Is incoming instance default? ${sdkInstance.initConfig.isDefaultInstance}"
            }

            if (hasCapacity().not()) {
                Logger2.log {
                    "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached."
                }
                return false
            }

            // If the old and new defaults share an app id, the put below restores the entry that
            // this removal deletes.
            if (sdkInstance.initConfig.isDefaultInstance) {
                defaultInstance?.run {
                    instances.remove(initConfig.appId)
                }
                defaultInstance = sdkInstance
            }
            // A second instance with an existing app id replaces the first. The capacity check
            // runs before this, so with five entries even a replacement returns false.
            instances[sdkInstance.initConfig.appId] = sdkInstance

            return true
        }
    }

    internal fun hasCapacity() = instances.size < 5

    fun getInstance(appId: String): SdkInstance? {
        return instances[appId]
    }

    /**
     * A null id selects the default. An unregistered non-null id yields null, never the default.
     */
    fun getInstanceOrDefault(appId: String?): SdkInstance? {
        return if (appId != null) {
            getInstance(appId)
        } else {
            defaultInstance
        }
    }

}

/*
 * Keeps one SdkInstanceComponents per SDK instance id, creating it on the first request for that
 * id and returning the stored one after that.
 */
package app.richpush

import core.SdkInstance

object ComponentCache {
    private val componentsByInstance = LinkedHashMap<String, SdkInstanceComponents>()

    fun getComponent(sdkInstance: SdkInstance): SdkInstanceComponents {
        var component = componentsByInstance[sdkInstance.getInstanceMeta().getInstanceId()]

        if (component == null) {
            // The map is read again under the lock so two threads that both miss the entry do not
            // each create a component; the second thread finds the first one's.
            synchronized(SdkInstanceComponents::class.java) {
                component = componentsByInstance[sdkInstance.getInstanceMeta().getInstanceId()]
                if (component == null) {
                    component = SdkInstanceComponents(sdkInstance)
                }
                val comp = component!!
                componentsByInstance[sdkInstance.getInstanceMeta().getInstanceId()] = comp
            }
        }

        return component!!
    }
}

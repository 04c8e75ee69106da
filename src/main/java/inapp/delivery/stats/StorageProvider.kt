/*
 * Caches one InAppRepository per instance id, locked on the map so that concurrent callers share a
 * single repository.
 */
package inapp.delivery.stats

import android.content.Context
import app.inapp.cache.InAppRepository
import core.SdkInstance

/** The in-app module's repository of each instance, one per instance id. */
internal object StorageProvider {
    private val repositories = mutableMapOf<String, InAppRepository>()

    fun getInAppRepository(context: Context, sdkInstance: SdkInstance): InAppRepository = synchronized(repositories) {
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            // Built on the application context, so the long-lived cached repository does not keep
            // the caller's context.
            InAppRepository(context.applicationContext, sdkInstance)
        }
    }
}

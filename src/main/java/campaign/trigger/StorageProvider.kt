/*
 * Hands the trigger evaluation its per-instance objects. It keeps one CampaignCache per instance
 * id, and one CampaignHandler per instance id and module; both are created on first request and
 * kept for the life of the process. Each getLocalStorage call instead builds a new LocalStorage
 * over the instance's database storage.
 */
package campaign.trigger

import android.content.Context
import core.SdkInstance
import trigger.local.LocalRepositoryImpl

/**
 * The trigger evaluation's stores of an instance: one in-memory cache per instance, and the
 * stored paths in the instance's database.
 */
internal object StorageProvider {
    private val caches = mutableMapOf<String, CampaignCache>()
    private val handlers = mutableMapOf<String, CampaignHandler>()

    /**
     * Locking on the map itself makes getOrPut atomic, so two threads asking for one instance get
     * the same cache rather than two.
     */
    fun getCampaignRepository(sdkInstance: SdkInstance): CampaignCache = synchronized(caches) {
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { CampaignCache() }
    }

    fun getLocalStorage(context: Context, sdkInstance: SdkInstance): LocalStorage = LocalStorage(
        sdkInstance,
        LocalRepositoryImpl(
            context.applicationContext,
            core.migration.StorageProvider.getStorage(context, sdkInstance),
            sdkInstance
        )
    )

    /** One campaign handler per instance and module. */
    fun getCampaignHandler(context: Context, sdkInstance: SdkInstance, module: evaluator.Module): CampaignHandler =
        synchronized(handlers) {
            handlers.getOrPut(sdkInstance.instanceMeta.instanceId + "_" + module) {
                CampaignHandler(context.applicationContext, sdkInstance, module)
            }
        }
}

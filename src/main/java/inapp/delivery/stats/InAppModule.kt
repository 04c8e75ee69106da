/*
 * Gives each SDK instance its in-app repository and one stats controller, both looked up by
 * instance id, so repeated calls for the same instance share the same objects. StatsController
 * sends stats two ways: sendStats has its logger upload what it recorded, and sendPendingStats
 * uploads stored batches only while a network is connected.
 */
package inapp.delivery.stats

import android.content.Context
import app.inapp.cache.InAppRepository
import core.SdkInstance

/** The in-app module's objects of an instance: its repository and its delivery stats. */
internal object InAppModule {
    private val statsControllers = mutableMapOf<String, StatsController>()

    fun getRepository(context: Context, sdkInstance: SdkInstance): InAppRepository =
        StorageProvider.getInAppRepository(context, sdkInstance)

    /**
     * The lock on the map makes two threads asking for a new instance id get one controller, not
     * two.
     */
    fun getStatsController(sdkInstance: SdkInstance): StatsController = synchronized(statsControllers) {
        statsControllers.getOrPut(sdkInstance.instanceMeta.instanceId) { StatsController(sdkInstance) }
    }
}

/** Sends an instance's delivery stats: those recorded since the last send, and the stored ones. */
internal class StatsController(private val sdkInstance: SdkInstance) {
    val deliveryLogger = DeliveryStatsLogger(sdkInstance)

    /** Uploads the batches stored earlier, when the network is there. */
    fun sendPendingStats(context: Context) {
        if (!NetworkUtils.isNetworkAvailable(context, sdkInstance)) return
        StorageProvider.getInAppRepository(context, sdkInstance).uploadPending()
    }

    /** Stores the stats recorded since the last send and uploads them. */
    fun sendStats(context: Context) {
        deliveryLogger.uploadStats(context)
    }
}

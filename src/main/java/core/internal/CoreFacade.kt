/*
 * Caches one LogBatcher and one CoreRepository per instance id. Each map is guarded by its own
 * lock, so concurrent first calls still create only one object. Each object gets the application
 * context, so the cache keeps no activity alive.
 */
package core.internal

import android.content.Context
import core.SdkInstance
import logger.LogBatcher

/**
 * Hands the SDK modules the core objects of an instance, one of each per instance id.
 */
internal object CoreFacade {
    private val logBatchers = mutableMapOf<String, LogBatcher>()
    private val repositories = mutableMapOf<String, CoreRepository>()

    fun getLogBatcher(context: Context, sdkInstance: SdkInstance): LogBatcher = synchronized(logBatchers) {
        logBatchers.getOrPut(sdkInstance.instanceMeta.instanceId) {
            LogBatcher(context.applicationContext, sdkInstance)
        }
    }

    fun getRepository(context: Context, sdkInstance: SdkInstance): CoreRepository = synchronized(repositories) {
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            CoreRepository(context.applicationContext, sdkInstance)
        }
    }
}

/*
 * Registers the core service bindings on a DiModule when invoked, each with singleProvide and the
 * empty qualifier. Only the HTTP client takes a constructor value, the base URL; the storage,
 * cache and environment bindings hold the module and resolve their dependencies from it.
 */
package com.zendevia.sdk

import com.zendevia.bus.FwBus
import com.zendevia.bus.FwReadOnlyBus
import com.zendevia.di.module.DiModule
import com.zendevia.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.storage.CacheWindowManager
import com.zendevia.storage.KeyValueStorage
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper
import com.zendevia.utility.UniqueIdProvider

/** Provides core DI bindings: Gson, KeyValueStorage, CacheWindowManager, EnvironmentInfoProvider, UniqueIdProvider, TimeHelper, SessionManager, FwBus, FwReadOnlyBus, and HttpClient. */
internal class CoreModuleConfigurer(
    private val baseUrl: String,
) : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(Gson::class.java, "", GsonBinding)
        // KeyValueStorage and EnvironmentInfoProvider resolve Context, which is not registered
        // here and comes from BasicModuleConfigurer, so both configurers must be applied to the
        // same module.
        module.singleProvide(KeyValueStorage::class.java, "", KeyValueStorageBinding(module))
        // CacheWindowManagerBinding in turn resolves the KeyValueStorage registered just above.
        module.singleProvide(CacheWindowManager::class.java, "", CacheWindowManagerBinding(module))
        module.singleProvide(EnvironmentInfoProvider::class.java, "", EnvironmentInfoBinding(module))
        module.singleProvide(UniqueIdProvider::class.java, "", UniqueIdBinding)
        module.singleProvide(TimeHelper::class.java, "", TimeHelperBinding)
        module.singleProvide(SessionManager::class.java, "", SessionManagerBinding)
        module.singleProvide(FwBus::class.java, "", FwBusBinding)
        module.singleProvide(FwReadOnlyBus::class.java, "", FwReadOnlyBusBinding)
        module.singleProvide(HttpClient::class.java, "", HttpClientBinding(baseUrl))
    }
}

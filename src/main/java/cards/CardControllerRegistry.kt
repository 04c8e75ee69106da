/*
 * Keeps one CardCache, one CardController and one CardRepository per SDK instance, keyed by the
 * instance id. Each one is created lazily on the first request for that id, and later requests get
 * the same object back. Each getter first reads its map without a lock. On a miss it takes a lock
 * on the class object and checks the map again before creating and storing, so callers that race
 * on the first request share a single object. The repository combines local storage with a remote
 * repository, and both are built on the application context.
 */
package cards

import android.content.Context
import core.migration.StorageProvider
import core.SdkInstance
import core.utils.CoreUtils
import local.LocalRepositoryImpl
import local.LocalStorageHelper
import remote.RemoteRepositoryImpl
import repository.CardCache
import cards.storage.CardRepository

/**
 * CardControllerRegistry is responsible for providing the cache, controller and repository instances per SDK instance.
 */
internal object CardControllerRegistry {
  private val storesByAppId = mutableMapOf<String, CardCache>()
  private val handlersByAppId = mutableMapOf<String, CardController>()
  private val managersByAppId = mutableMapOf<String, CardRepository>()

  fun getStorage(sdkInstance: SdkInstance): CardCache =
    storesByAppId[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardControllerRegistry::class.java) {
      (storesByAppId[sdkInstance.instanceMeta.instanceId] ?: CardCache())
        .also { storesByAppId[sdkInstance.instanceMeta.instanceId] = it }
    }

  fun getCardController(sdkInstance: SdkInstance): CardController {
    return handlersByAppId[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardControllerRegistry::class.java) {
      (handlersByAppId[sdkInstance.instanceMeta.instanceId] ?: CardController(sdkInstance))
        .also { handlersByAppId[sdkInstance.instanceMeta.instanceId] = it }
    }
  }

  /**
   * Builds a new repository on every call, passing the application context from
   * CoreUtils.getAppContext to both the storage provider and the remote repository; callers should
   * go through getCardManager so the cached instance is reused.
   */
  private fun createCardManager(context: Context, sdkInstance: SdkInstance): CardRepository {
    val appContext = CoreUtils.getAppContext(context)
    return CardRepository(
      LocalRepositoryImpl(
        LocalStorageHelper(sdkInstance, StorageProvider.getStorage(appContext, sdkInstance)), sdkInstance
      ), RemoteRepositoryImpl(appContext, sdkInstance), sdkInstance
    )
  }

  /**
   * The context is used only the first time an instance id is seen; later calls return the cached
   * repository whatever context they pass in.
   */
  fun getCardManager(context: Context, sdkInstance: SdkInstance): CardRepository {
    return managersByAppId[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardControllerRegistry::class.java) {
      (managersByAppId[sdkInstance.instanceMeta.instanceId] ?: createCardManager(context, sdkInstance))
        .also { managersByAppId[sdkInstance.instanceMeta.instanceId] = it }
    }
  }
}

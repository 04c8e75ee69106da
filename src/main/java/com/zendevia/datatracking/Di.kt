/*
 * Registers the data-tracking service's bindings with the DI framework, in two modules. The global
 * module holds app-wide singletons: the logger, the event sender, the visitor enricher, the
 * purchase tracker, the VAST parser and the commerce repositories. It also holds a factory for
 * remote config fetchers. The scoped module is a getter, so each read builds it again; it binds
 * per-scope repositories, an ordered enricher list, a qualified filter list and the EventTracker
 * that consumes them. Its enricher factory pulls the visitor enricher from GlobalDiScope, so the
 * global module must be loaded before that factory runs.
 */
package com.zendevia.datatracking

import com.zendevia.core.vastparser.XmlVastParser
import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.datatracking.internal.commerce.CommerceEnvironment
import com.zendevia.datatracking.internal.commerce.CommerceTrackingConfigProvider
import com.zendevia.datatracking.internal.commerce.engagement.EngagementEventFilter
import com.zendevia.datatracking.internal.commerce.engagement.KeyValueLastEngagementEventRepository
import com.zendevia.datatracking.internal.commerce.trafficsource.StorageTrafficSourceRepository
import com.zendevia.datatracking.internal.commerce.trafficsource.TrafficSourceClock
import com.zendevia.datatracking.internal.commerce.trafficsource.TrafficSourceStorage
import com.zendevia.datatracking.internal.config.local.InMemoryConfigStore
import com.zendevia.datatracking.internal.config.remote.RemoteConfigFetcher
import com.zendevia.datatracking.internal.config.repo.VastTrackingRepository
import com.zendevia.datatracking.internal.enricher.general.HashEnricher
import com.zendevia.datatracking.internal.enricher.general.PresentationEnricher
import com.zendevia.datatracking.internal.enricher.general.RequestMetadataEnricher
import com.zendevia.datatracking.internal.enricher.general.VisitorEnricher
import com.zendevia.datatracking.internal.enricher.purchase.PurchaseRequestEnricher
import com.zendevia.datatracking.internal.filters.DuplicateEventFilter
import com.zendevia.datatracking.internal.filters.ProgressThrottleFilter
import com.zendevia.datatracking.internal.log.DataTrackingLogger
import com.zendevia.datatracking.internal.purchase.InternalPurchaseTracker
import com.zendevia.datatracking.internal.sender.EventSender
import com.zendevia.datatracking.internal.tracker.EventTrackerImpl
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule

/**
 * Names the scoped filter list; the EventTracker binding resolves its filters with this same key,
 * so renaming one side alone breaks that lookup.
 */
const val EVENT_FILTER_QUALIFIER = "EVENT_FILTER_QUALIFIER"
/**
 * The enricher factory resolves a Boolean under this key and passes it to HashEnricher as
 * hashEnabled.
 */
const val CHECKSUM_REQUIRED_QUALIFIER = "CHECKSUM_REQUIRED_QUALIFIER"
const val NABOO_BASE_URL_QUALIFIER = "NABOO_BASE_URL_QUALIFIER"
const val PIXEL_BASE_URL_QUALIFIER = "PIXEL_BASE_URL_QUALIFIER"
const val AUTO_PLAY_QUALIFIER = "AUTO_PLAY_QUALIFIER"

internal val dataTrackingServiceModule = module {
    singleProvide { DataTrackingLogger() }
    // The tracking filter (tracking level and remote block list) is the TrackingFilter of
    // com.zendevia.tracking.filter.
    singleProvide {
        // A single sender is shared by InternalPurchaseTracker and EventTrackerImpl, so purchase
        // and tracking events go out through the same instance.
        EventSender(
            httpClient = provide(),
            logger = provide(),
            authenticator = provide(),
            trackingFilter = provide()
        )
    }
    singleProvide {
        // The client and device ids come from plain string qualifiers, not from the constants
        // above; the scoped modules reuse these same strings.
        VisitorEnricher(
            clientId = provide("CLIENT_ID_QUALIFIER"),
            deviceId = provide("DEVICE_ID_QUALIFIER"),
            environmentInfoProvider = provide(),
            productInfoProvider = provide(),
            sessionManager = provide(),
            timeHelper = provide(),
            authenticator = provide(),
        )
    }
    // Bound under the PurchaseTracker interface, so callers that ask for PurchaseTracker get this
    // one internal instance.
    singleProvide<PurchaseTracker> {
        InternalPurchaseTracker(
            eventSender = provide(),
            coreRootFieldsEnricher = provide()
        )
    }

    // A factory binding, so each resolution creates a new fetcher rather than reusing one.
    factoryProvide {
        RemoteConfigFetcher(
            authenticator = provide(),
            httpClient = provide(),
            logger = provide(),
        )
    }
    // Created once through newInstance and then handed to every VastTrackingRepository built in
    // any scope.
    singleProvide { XmlVastParser.newInstance() }
    singleProvide<CommerceEnvironment> { CommerceTrackingConfigProvider(environmentSettingsRepository = provide()) }
    // Bound to the repository interface; EventTrackerImpl and PurchaseRequestEnricher both resolve
    // that interface and so share this instance.
    singleProvide<LastEngagementEventRepository> { KeyValueLastEngagementEventRepository(keyValueStorage = provide()) }
    singleProvide { TrafficSourceClock(timeHelper = provide()) }
    singleProvide {
        TrafficSourceStorage(keyValueStorage = provide(), gson = provide(), logger = provide())
    }
    singleProvide { EngagementEventFilter(matcher = provide()) }
    // PurchaseRequestEnricher in the scoped module resolves this interface, so it depends on this
    // global binding.
    singleProvide<TrafficSourceRepository> {
        StorageTrafficSourceRepository(
            commerceSettingsRepository = provide(),
            trafficSourceStorage = provide(),
            timeHelper = provide(),
            asteriskNotationFilterMatcher = provide(),
            trafficSourceListBuilder = provide(),
            logger = provide(),
        )
    }
}

/**
 * A getter rather than a stored module, so every scope that reads it gets its own freshly built
 * module.
 */
internal val dataTrackingServiceScopedModule: DiModule
    get() = module {
        singleProvide {
            FeedResourceInfoProvider(
                feedResource = provideOrNull()
            )
        }
        // A factory binding, so each resolution gets a separate store instead of a shared one.
        factoryProvide { InMemoryConfigStore() }
        // Also a factory; the device-id qualifier is passed in as guestId.
        factoryProvide<EventTrackingRepository> {
            VastTrackingRepository(
                configDownloadManager = provide(),
                xmlVastParser = provide(),
                productInfoProvider = provide(),
                environmentInfoProvider = provide(),
                embedInstanceId = provide("embedInstanceId"),
                feedResourceInfoProvider = provideOrNull(),
                clientId = provide("CLIENT_ID_QUALIFIER"),
                presentation = provide(),
                sessionManager = provide(),
                configCache = provide(),
                guestId = provide("DEVICE_ID_QUALIFIER"),
            )
        }
        factoryProvide {
            // This flag decides whether the HashEnricher in the list hashes.
            val checksumRequired: Boolean = provide(CHECKSUM_REQUIRED_QUALIFIER)
            val hashEnricher = HashEnricher(hashEnabled = checksumRequired)
            val presentationEnricher = PresentationEnricher(
                feedResourceInfoProvider = provideOrNull(),
                presentation = provide(),
                embedInstanceId = provide("embedInstanceId"),
                livestreamDataProxy = provideOrNull(),
            )
            // The visitor enricher is a singleton of the global scope, shared by all scoped modules
            val visitorEnricher: VisitorEnricher =
                GlobalDiScope.provide(createKey("", VisitorEnricher::class.java), ParametersHolder())
                    ?: error("No value found for type " + VisitorEnricher::class.java)
            val purchaseRequestEnricher = PurchaseRequestEnricher(
                lastEngagementEventRepository = provide(),
                commerceSettingsRepository = provide(),
                timeHelper = provide(),
                trafficSourceRepository = provide(),
            )
            // EventTrackerImpl receives its enrichers in the order of this list: presentation,
            // visitor, hash, purchase, then request metadata.
            listOf(
                presentationEnricher,
                visitorEnricher,
                hashEnricher,
                purchaseRequestEnricher,
                RequestMetadataEnricher(
                    clientId = provide("CLIENT_ID_QUALIFIER"),
                    feedResourceInfoProvider = provideOrNull(),
                    embedInstanceId = provide("embedInstanceId"),
                    environmentInfoProvider = provide(),
                    productInfoProvider = provide(),
                )
            )
        }

        // A singleton within the scope, so every lookup under this qualifier gets the same
        // throttle and duplicate filter instances, in that order.
        singleProvide(EVENT_FILTER_QUALIFIER) {
            listOf(
                ProgressThrottleFilter(),
                DuplicateEventFilter(eventFilterDataStore = provide())
            )
        }

        singleProvide<EventTracker> {
            // Builds the tracker from the factory enricher list, the qualified filter list and the
            // global sender and repositories.
            EventTrackerImpl(
                eventTrackingRepository = provide(),
                enrichers = provide(),
                eventSender = provide(),
                filters = provide(EVENT_FILTER_QUALIFIER),
                lastEngagementEventRepository = provide(),
                engagementEventFilter = provide(),
                commerceSettingsRepository = provide(),
                timeHelper = provide(),
                feedResourceInfoProvider = provideOrNull()
            )
        }
    }

/*
 * Assembles a ShareCurrentContentUseCase from eleven dependencies, all resolved from the module.
 * Most are keyed by type with an empty qualifier. The embed instance id and the share URL callback
 * use the named qualifiers "embedInstanceId" and "SHARE_URL_CALLBACK". The callback is declared
 * nullable, and the use case receives it as it comes back.
 */
package com.zendevia.player.pager.optionmenu

import callback.ShareUrlCallback
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.error.FwErrorReporter
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.ShareContentHelper
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.common.share.ShareCurrentContentUseCase
import com.zendevia.player.common.share.ShareResourceProvider

/**
 * The lambda's own ParametersHolder argument is never read, and each lookup passes a new, empty
 * one. The result therefore depends only on what the module holds, not on what the caller passes.
 * The constructor arguments are positional, so adding or reordering a dependency means keeping
 * this list in step with ShareCurrentContentUseCase's parameters.
 */
internal val ShareCurrentContentUseCaseFactory: DiModule.(ParametersHolder) -> ShareCurrentContentUseCase = {
    val eventTracker: EventTracker = provide(createKey("", EventTracker::class.java), ParametersHolder())
    val hostAnalytics: HostAppAnalyticsReporter =
        provide(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder())
    val shareResourceProvider: ShareResourceProvider =
        provide(createKey("", ShareResourceProvider::class.java), ParametersHolder())
    val playerLogger: PlayerLogger = provide(createKey("", PlayerLogger::class.java), ParametersHolder())
    val feedRepository: FeedRepository = provide(createKey("", FeedRepository::class.java), ParametersHolder())
    val shareContentHelper: ShareContentHelper =
        provide(createKey("", ShareContentHelper::class.java), ParametersHolder())
    val errorReporter: FwErrorReporter = provide(createKey("", FwErrorReporter::class.java), ParametersHolder())
    val feedResourceInfoProvider: FeedResourceInfoProvider =
        provide(createKey("", FeedResourceInfoProvider::class.java), ParametersHolder())
    val embedInstanceId: String = provide(createKey("embedInstanceId", String::class.java), ParametersHolder())
    val shareUrlCallback: ShareUrlCallback? =
        provide(createKey("SHARE_URL_CALLBACK", ShareUrlCallback::class.java), ParametersHolder())
    val autoPlayStatusObservable: AutoPlayStatusObservable =
        provide(createKey("", AutoPlayStatusObservable::class.java), ParametersHolder())

    ShareCurrentContentUseCase(
        eventTracker,
        hostAnalytics,
        shareResourceProvider,
        playerLogger,
        feedRepository,
        shareContentHelper,
        errorReporter,
        feedResourceInfoProvider,
        embedInstanceId,
        shareUrlCallback,
        autoPlayStatusObservable
    )
}

/*
 * Shares the feed element the player is currently showing. invoke reads that element from the feed
 * repository, records a share click with data tracking and then with the host app, and only then
 * checks the element's share URL. An optional host callback may rewrite the URL. A final non-empty
 * URL goes to the share helper, and each failure path reports an error and returns a matching
 * Result.
 */
package com.zendevia.player.common.share

import android.content.ActivityNotFoundException
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.share.ShareButtonAnalyticsEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.FWLogger
import com.zendevia.common.feed.FeedElement
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.sharecontent.ShareContentError
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.ShareContentHelper
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance is bound to one embedInstanceId, which goes into every VideoInfo it builds; when
 * shareUrlCustomCallback is null, the element's own URL is shared unchanged.
 */
internal class ShareCurrentContentUseCase(
    private val eventTracker: EventTracker,
    private val analyticsReporter: HostAppAnalyticsReporter,
    private val resourceProvider: ShareResourceProvider,
    private val logger: PlayerLogger,
    private val feedRepository: FeedRepository,
    private val shareHelper: ShareContentHelper,
    private val errorReporter: FwErrorReporter,
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val embedInstanceId: String,
    private val shareUrlCustomCallback: (suspend (String, VideoInfo?) -> String?)? = null,
    private val autoPlayStatusObservable: AutoPlayStatusObservable
) {
    /**
     * Outcomes of invoke are Success or one of three Error singletons, so callers can match them
     * exhaustively with when.
     */
    sealed class Result {
        object Success : Result()
        sealed class Error : Result() {
            object EmptyShareUrl : Error()
            object NoCurrentFeedElement : Error()
            object ActivityNotFound : Error()
        }
    }

    suspend operator fun invoke(): Result {
        FWLogger.i("ShareCurrentContentUseCase invoked")
        val feedElement = feedRepository.getCurrentFeedElement()
        // With no current element, no click is tracked and only a SharingFailed error is reported.
        if (feedElement == null) {
            errorReporter.report(ShareContentError.SharingFailed())
            return Result.Error.NoCurrentFeedElement
        }

        // Both reports run before the URL check, so a click is recorded even when sharing then
        // fails for an empty URL.
        reportShareEventToDataTracking(feedElement = feedElement)
        reportShareEventToHostApp(feedElement = feedElement)
        val shareUrlOrNull = feedElement.shareUrl
        // isNullOrEmpty smart-casts shareUrlOrNull to a non-null String, so the Elvis fallback
        // after the callback is never null.
        if (shareUrlOrNull.isNullOrEmpty()) {
            FWLogger.i("Can not share the content, shareUrl is null")
            errorReporter.report(ShareContentError.EmptyShareUrl())
            return Result.Error.EmptyShareUrl
        }

        // The callback's VideoInfo carries the auto-play status, which the host-app analytics
        // event built below does not include.
        FWLogger.i("ShareCurrentContentUseCase before callback url is $shareUrlOrNull")
        // The host app may replace the share URL; a null answer keeps the original one
        val finalUrlOrNull = shareUrlCustomCallback?.invoke(
            shareUrlOrNull,
            feedElement.toVideoInfo(
                embedInstanceId = embedInstanceId,
                feedType = feedResourceInfoProvider.feedType,
                channelId = feedResourceInfoProvider.channelId,
                playlistId = feedResourceInfoProvider.playlistId,
                autoPlay = autoPlayStatusObservable.getAutoPlayStatus()
            )
        ) ?: shareUrlOrNull
        FWLogger.i("ShareCurrentContentUseCase after callback url is $finalUrlOrNull")
        // A second check is needed because the callback may return an empty string, which the
        // Elvis fallback keeps; a URL mapped to "" ends here as EmptyShareUrl.
        if (finalUrlOrNull.isEmpty()) {
            FWLogger.i("Can not share the content, shareUrl is null")
            errorReporter.report(ShareContentError.EmptyShareUrl())
            return Result.Error.EmptyShareUrl
        }

        // Only ActivityNotFoundException, meaning no app can take the share intent, becomes a
        // Result; any other exception from the share helper reaches the caller.
        return try {
            openShareChooser(shareUrl = finalUrlOrNull)
            Result.Success
        } catch (exception: ActivityNotFoundException) {
            errorReporter.report(ShareContentError.SharingFailed())
            FWLogger.e("Cannot share the content, activity not found!")
            Result.Error.ActivityNotFound
        }
    }

    private fun openShareChooser(shareUrl: String) {
        shareHelper.share(
            ShareContentHelper.ShareContentModel(
                title = resourceProvider.shareTitle,
                content = shareUrl,
                desc = resourceProvider.shareDescription
            )
        )
    }

    private fun reportShareEventToDataTracking(feedElement: FeedElement) {
        eventTracker.track(TrackingEvent.VisitorEvent.ShareButtonClicked(
            playable = feedElement.toPlayable(),
            variant = feedElement.variant
        ))
    }

    private suspend fun reportShareEventToHostApp(feedElement: FeedElement) {
        // The host-app reporter is called on the main dispatcher, and invoke suspends until it
        // returns before checking the URL.
        withContext(Dispatchers.Main) {
            analyticsReporter.report(
                ShareButtonAnalyticsEvent(
                    videoInfo = feedElement.toVideoInfo(
                        embedInstanceId = embedInstanceId,
                        feedType = feedResourceInfoProvider.feedType,
                        channelId = feedResourceInfoProvider.channelId,
                        playlistId = feedResourceInfoProvider.playlistId
                    )
                )
            )
        }
    }

}

/*
 * Delays each video-finished analytics event by 100 ms on a background coroutine before passing it
 * to the host reporter. A second finish for the same video within that window cancels the pending
 * one, so only one event is sent. Finishes for different videos each get their own report.
 */
package com.zendevia.player.common.analytics

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.player.VideoFinishedEvent
import kotlinx.coroutines.*

internal class VideoFinishedReporter(
    private val analyticsReporter: HostAppAnalyticsReporter,
) {
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("VideoCompletedReporter"))
    private var reportCompletedVideoJob: Job? = null
    // Id of the most recent finish seen; report compares against it to decide whether the pending
    // job belongs to the same video.
    private var lastCompletedVideoId: String? = null

    companion object {
        private const val VIDEO_FINISHED_DEBOUNCE_INTERVAL = 100L
    }

    fun report(event: VideoFinishedEvent) {
        val videoInfo = event.videoInfo
        // A repeated finish for the same video replaces the pending report (debounce).
        if (videoInfo.id == lastCompletedVideoId) {
            reportCompletedVideoJob?.cancel()
        }
        lastCompletedVideoId = videoInfo.id
        // A later call with the same id cancels this stored job. If the 100 ms have already
        // passed, the event has gone out and a repeat sends a second report.
        reportCompletedVideoJob = uiScope.launch {
            delay(VIDEO_FINISHED_DEBOUNCE_INTERVAL)
            analyticsReporter.report(VideoFinishedEvent(videoInfo))
        }
    }
}

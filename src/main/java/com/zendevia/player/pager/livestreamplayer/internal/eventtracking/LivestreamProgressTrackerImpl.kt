/*
 * Sends a livestream play's progress pixels at their configured time offsets. startTracking
 * fetches the event configuration for the streamable, queues its progress events and records the
 * start time. A single-thread scheduler then runs checkEventsQueue every second, comparing elapsed
 * time with the offset of the event at the head of the queue. A leading three-second engaged-view
 * event is held apart as impressionEvent and checked on its own. stopTracking clears the queue and
 * the impression, shuts the scheduler down and lets tracking start again.
 */
package com.zendevia.player.pager.livestreamplayer.internal.eventtracking

import android.annotation.SuppressLint

import com.zendevia.common.feed.Streamable
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.core.vastparser.vast.VastProgressEvent
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.EventTrackingRepository
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.uikit.toPlayable

import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class LivestreamProgressTrackerImpl(
    private val eventTrackingRepository: EventTrackingRepository,
    private val eventTracker: EventTracker,
    private val playId: String,
) : LivestreamProgressTracker {

    /**
     * Progress events in configuration order; the head is the next one due, and each is removed
     * once sent.
     */
    private val progressEventsQueue: Queue<VastProgressEvent> = LinkedList()
    private var impressionEvent: VastProgressEvent? = null
    private var scheduledExecutorService: ScheduledExecutorService? = null
    private var streamable: Streamable? = null
    /**
     * Clock reading taken after the configuration is fetched; all offsets are measured from it.
     */
    private var startTime: Long = 0

    private val timeHelper = TimeHelper()

    @Volatile
    private var isStarted = false

    private fun checkEventsQueue() {
        val passed = timeHelper.currentTime() - startTime

        // track progress events
        val offsetTime = progressEventsQueue.peek()?.toMillis() ?: 0
        // At most one progress event is sent per tick, and only once elapsed time strictly exceeds
        // its offset. An event at 00:00:03 (3000 ms) goes out on the first tick past 3000 ms.
        if (passed > offsetTime) {
            progressEventsQueue.poll()?.run {
                eventTracker.track(
                    TrackingEvent.VisitorEvent.Livestream.LivestreamProgress(pixelUrl = url, playId = playId)
                )
            }
        }

        // track impression
        impressionEvent?.run {
            // The impression uses >= instead, and is cleared after sending so it fires once.
            if (passed >= toMillis()) {
                eventTracker.track(TrackingEvent.VisitorEvent.Livestream.LivestreamProgress(pixelUrl = url, playId = playId))
                impressionEvent = null
            }
        }
    }

    private fun fillInProgressEventsQueue(vastModel: VastModel?) {
        progressEventsQueue.clear()
        val events = vastModel?.progressEvents ?: emptyList()

        if (events.isEmpty()) return

        progressEventsQueue.addAll(events)

        val firstEvent = events.first()
        if (firstEvent.offset == "00:00:03" && firstEvent.url.contains("/engaged_view/")) {
            // impression 00:00:03 should be pushed separated from progress queue
            impressionEvent = progressEventsQueue.poll()
        }
    }

    private suspend fun init(streamable: Streamable) {
        scheduledExecutorService = Executors.newScheduledThreadPool(1)
        this.streamable = streamable
        val playable = streamable.toPlayable()
        val vastModel = eventTrackingRepository.getConfigModels(
            playable = playable,
            playId = playId
        )
        fillInProgressEventsQueue(vastModel)
        startTime = timeHelper.currentTime()
    }

    private fun VastProgressEvent.toMillis(): Long {
        // Parsing HH:mm:ss in UTC gives epoch milliseconds equal to the offset, so 00:01:30
        // becomes 90000; a null parse result counts as 0.
        return OFFSET_FORMAT.parse(offset)?.time ?: 0
    }

    override suspend fun startTracking(streamable: Streamable) {
        // Repeated calls while tracking is running are ignored.
        if (isStarted) {
            return
        }
        init(streamable)
        // With no queued progress events, no checks are scheduled and isStarted stays false, so a
        // later call fetches the configuration again.
        if (progressEventsQueue.isEmpty()) {
            return
        }
        // Checks the events queue every second
        scheduledExecutorService?.scheduleWithFixedDelay(
            { checkEventsQueue() },
            0,
            INTERVAL_SECONDS,
            TimeUnit.SECONDS
        )
        isStarted = true
    }

    override fun stopTracking() {
        progressEventsQueue.clear()
        scheduledExecutorService?.shutdown()
        scheduledExecutorService = null
        impressionEvent = null
        isStarted = false
    }

    companion object {
        private const val INTERVAL_SECONDS = 1L
        private const val DEFAULT_TIME_ZONE = "UTC"

        /**
         * Offsets are parsed in UTC, independent of the device TimeZone
         */
        @SuppressLint("ConstantLocale")
        private val OFFSET_FORMAT = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        }
    }
}

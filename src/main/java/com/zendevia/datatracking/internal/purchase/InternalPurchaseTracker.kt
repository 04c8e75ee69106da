package com.zendevia.datatracking.internal.purchase

import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.general.VisitorEnricher
import com.zendevia.datatracking.internal.sender.EventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The purpose of this class is forwarding the event requests to [EventSender]
 * The event is
 * 1. Initialized with identifier
 * 2. Enriched with the core root fields by [VisitorEnricher]
 * @see [EventSender]
 */
internal class InternalPurchaseTracker(
    private val eventSender: EventSender,
    private val coreRootFieldsEnricher: VisitorEnricher,
) : PurchaseTracker {
    override suspend fun trackPurchase(
        orderId: String,
        value: Double?,
        currencyCode: String?,
        countryCode: String?,
        additionalInfo: Map<String, String>,
    ) {
        val event = TrackingEvent.VisitorEvent.TrackPurchaseEvent(
            orderId = orderId,
            value = value,
            currencyCode = currencyCode,
            countryCode = countryCode,
            additionalInfo = additionalInfo,
        )
        // No VAST model: a purchase is not tied to any playback.
        event.initialize(null)
        // Core fields are added on the caller's context before the send, so the event leaves fully
        // enriched.
        coreRootFieldsEnricher.enrich(event)
        // Sending moves to the IO dispatcher so network or disk work does not block the caller's
        // thread.
        withContext(Dispatchers.IO) {
            eventSender.sendEvents(event)
        }
    }
}

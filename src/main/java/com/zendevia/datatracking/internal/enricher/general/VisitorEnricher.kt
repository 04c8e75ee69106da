/*
 * Stamps visitor, device, product and session identity onto every pixel request of an event.
 * Static values are gathered once into baseParams at construction and copied onto each request.
 * The session id and both timestamps are then overwritten with current values from the session
 * manager and time helper.
 */
package com.zendevia.datatracking.internal.enricher.general

import com.zendevia.authentication.Authenticator
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.datatracking.internal.enricher.EventEnricher
import com.zendevia.datatracking.internal.request.PixelRequestScope
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper

internal class VisitorEnricher(
    clientId: String,
    deviceId: String,
    environmentInfoProvider: EnvironmentInfoProvider,
    productInfoProvider: ProductInfoProvider,
    private val sessionManager: SessionManager,
    private val timeHelper: TimeHelper,
    authenticator: Authenticator,
) : EventEnricher {
    private val baseParams: HashMap<String, String>
    /**
     * visitor_id, device_id and guest_id all carry this same device id.
     */
    private val visitorId = deviceId

    /**
     * Values are read once at construction; session id and both timestamps are refreshed on each
     * enrich call.
     */
    init {
        val isoTimestamp = timeHelper.getNowTimeISOLocal()
        baseParams = hashMapOf(
            "os_name" to environmentInfoProvider.OS,
            "os_version" to environmentInfoProvider.osVersion,
            "platform" to environmentInfoProvider.platform,
            "product" to productInfoProvider.getProductName(),
            "product_version" to productInfoProvider.getProductVersion(),
            "session_id" to sessionManager.session,
            "device_id" to deviceId,
            "client_event_time" to isoTimestamp,
            "client_upload_time" to isoTimestamp,
            "oauth_app_uid" to clientId,
            "guest_id" to deviceId,
        )
    }

    override suspend fun enrich(event: TrackingEvent) {
        event.requests.forEach { request ->
            if (request is PixelRequestScope) {
                request.parameters["visitor_id"] = visitorId
                // This must follow visitor_id and come before the overrides below. putAll replaces
                // existing keys, so running it last would restore the session id and timestamps
                // captured at construction.
                request.parameters.putAll(baseParams)
                // Read once per request, so both time fields of one request match, while different
                // requests of the same event may get different times.
                val isoTimestamp = timeHelper.getNowTimeISOLocal()
                request.parameters["session_id"] = sessionManager.session
                request.parameters["client_event_time"] = isoTimestamp
                request.parameters["client_upload_time"] = isoTimestamp
            }
        }
    }
}

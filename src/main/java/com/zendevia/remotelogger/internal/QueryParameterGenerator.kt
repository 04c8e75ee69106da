/*
 * Collects device, app, product, session and time fields into a flat string map used as query
 * parameters for a diagnostics event. Environment and product values are captured once in the
 * constructor, while the session and timestamps are read on each call. buildEventParameters also
 * mutates the JSON it is given, adding four empty fields, and then serialises it into
 * event_properties.
 */
package com.zendevia.remotelogger.internal

import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper

import org.json.JSONObject

import java.util.HashMap

internal class QueryParameterGenerator(
    clientId: String,
    deviceId: String,
    environmentInfoProvider: EnvironmentInfoProvider,
    productInfoProvider: ProductInfoProvider,
    sessionManager: SessionManager,
    timeHelper: TimeHelper
) {
    private val deviceId = deviceId
    /**
     * A missing host app version becomes an empty string, so the map never holds null for it.
     */
    private val appVersion = environmentInfoProvider.hostAppVersionName ?: ""
    private val countryCode = environmentInfoProvider.countryCode
    private val language = environmentInfoProvider.language
    private val clientId = clientId
    private val os = environmentInfoProvider.OS
    private val osVersion = environmentInfoProvider.osVersion
    private val platform = environmentInfoProvider.platform
    private val productName = productInfoProvider.productName
    private val productVersion = productInfoProvider.productVersion
    private val trackVersion = productInfoProvider.productTrackVersion
    /**
     * The session manager and time helper are kept instead of values so that each event reads
     * current ones.
     */
    private val sessionManager = sessionManager
    private val timeHelper = timeHelper

    internal fun buildEventParameters(
        eventProperties: JSONObject
    ): HashMap<String, String> {
        // The session and both timestamps are read afresh each time an event is built.
        val sessionId = sessionManager.session
        val displayedAt = timeHelper.getNowTimeISO()
        val displayedAtLocal = timeHelper.getNowTimeISOLocal()

        // These put calls overwrite any caller-supplied keys of the same names with empty strings.
        // They must run before the toString call below, or the added fields would not be sent.
        eventProperties.put("module", "")
        eventProperties.put("file_name", "")
        eventProperties.put("method_name", "")
        eventProperties.put("line_number", "")

        // The map has twenty entries. displayedAt is reused for engaged_at, and displayedAtLocal
        // for engaged_at_local and both client times. deviceId fills both device_id and
        // visitor_id.
        return hashMapOf(
            "app_version" to appVersion,
            "country" to countryCode,
            "locale" to language,
            "oauth_app_uid" to clientId,
            "os" to os,
            "os_version" to osVersion,
            "platform" to platform,
            "product" to productName,
            "product_version" to productVersion,
            "track_version" to trackVersion,
            "session_id" to sessionId,
            "displayed_at" to displayedAt,
            "displayed_at_local" to displayedAtLocal,
            "engaged_at" to displayedAt,
            "engaged_at_local" to displayedAtLocal,
            "device_id" to deviceId,
            "client_event_time" to displayedAtLocal,
            "client_upload_time" to displayedAtLocal,
            "event_properties" to eventProperties.toString(),
            "visitor_id" to deviceId
        )
    }
}

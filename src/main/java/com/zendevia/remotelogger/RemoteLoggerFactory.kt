/*
 * Builds the remote log appender as a LogUploader. It passes in the tracking filter, pixel base
 * URL, authenticator and HTTP client, plus a QueryParameterGenerator made from the client ID,
 * device ID, environment, product, session and time sources. A new LogEventBuilder serves as its
 * logger. Each call creates new instances, and nothing is shared or cached between calls.
 */
package com.zendevia.remotelogger

import com.zendevia.authentication.Authenticator
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.logger.LogAppender
import com.zendevia.network.http.HttpClient
import com.zendevia.remotelogger.internal.LogUploader
import com.zendevia.remotelogger.internal.QueryParameterGenerator
import com.zendevia.remotelogger.internal.log.LogEventBuilder
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper

object RemoteLoggerFactory {

    fun createRemoteLogAppender(
        trackingFilter: TrackingFilter,
        pixelBaseUrl: String,
        authenticator: Authenticator,
        httpClient: HttpClient,
        clientId: String,
        deviceId: String,
        environmentInfoProvider: EnvironmentInfoProvider,
        productInfoProvider: ProductInfoProvider,
        sessionManager: SessionManager,
        timeHelper: TimeHelper
    ): LogAppender {
        // Callers get only the LogAppender type, so they can attach it wherever a LogAppender is
        // expected.
        return LogUploader(
            trackingFilter = trackingFilter,
            queryParametersGenerator = QueryParameterGenerator(
                clientId = clientId,
                deviceId = deviceId,
                environmentInfoProvider = environmentInfoProvider,
                productInfoProvider = productInfoProvider,
                sessionManager = sessionManager,
                timeHelper = timeHelper
            ),
            pixelBaseUrl = pixelBaseUrl,
            authenticator = authenticator,
            httpClient = httpClient,
            logger = LogEventBuilder()
        )
    }
}

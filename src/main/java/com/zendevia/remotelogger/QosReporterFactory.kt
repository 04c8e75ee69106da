/*
 * Builds a QosReporter backed by PixelQosReporter. It passes in the tracking filter, pixel base
 * URL, authenticator and HTTP client, plus a QueryParameterGenerator made from the client ID,
 * device ID, environment, product, session and time sources. A new QosLogEventBuilder serves as
 * its logger. Each call creates new generator and builder instances, and nothing is cached between
 * calls.
 */
package com.zendevia.remotelogger

import com.zendevia.authentication.Authenticator
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.network.http.HttpClient
import com.zendevia.remotelogger.internal.QueryParameterGenerator
import com.zendevia.remotelogger.internal.qos.PixelQosReporter
import com.zendevia.remotelogger.internal.qos.log.QosLogEventBuilder
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper

/**
 * A singleton with no fields, so create can be called many times with different arguments.
 */
object QosReporterFactory {

    fun create(
        trackingFilter: TrackingFilter,
        pixelBaseUrl: String,
        authenticator: Authenticator,
        httpClient: HttpClient,
        clientId: String,
        deviceId: String,
        environmentInfoProvider: EnvironmentInfoProvider,
        productInfoProvider: ProductInfoProvider,
        sessionManager: SessionManager,
        timeHelper: TimeHelper,
    ): QosReporter {
        return PixelQosReporter(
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
            logger = QosLogEventBuilder()
        )
    }
}

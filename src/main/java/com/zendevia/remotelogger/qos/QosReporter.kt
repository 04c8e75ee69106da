/*
 * Single-method sink; callers build a QosLog and hand it to report.
 */
package com.zendevia.remotelogger.qos

/**
 * Sends QoS measurements to the pixel host.
 */
interface QosReporter {
    fun report(qosLog: QosLog)
}

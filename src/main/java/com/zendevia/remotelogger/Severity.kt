/*
 * Three severities in rising order, each carrying its own lowercase wire string.
 */
package com.zendevia.remotelogger

/**
 * Severity sent with a remote log or QoS event; [value] is the text the pixel host receives.
 */
enum class Severity(val value: String) {
    INFO("info"),
    WARNING("warning"),
    CRITICAL("critical")
}

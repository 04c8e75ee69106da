/*
 * Livestream lifecycle states; because names are sent, renaming a constant changes the reported
 * data.
 */
package com.zendevia.remotelogger.qos

/**
 * Livestream state reported with a QoS event; the constant name is what is sent.
 */
enum class QosLivestreamStatus {
    IDLE,
    ACTIVE,
    PAUSED,
    COMPLETED,
    REPLAY
}

/*
 * Turns a push Bundle into one log line of key=value pairs joined with commas, built inside the
 * lambda handed to Logger2.log.
 */
package core

import android.os.Bundle
import logger.Logger2

/** Push payload helpers of the core. */
object PayloadHelper {
    /** Logs every key and value of a push payload (verbose). */
    fun logPayload(payload: Bundle) {
        Logger2.log {
            "Core_PayloadHelper logPayload() : " + payload.keySet().joinToString { "$it=${payload.get(it)}" }
        }
    }
}

/*
 * Frequency limits: maximum count, minimum delay and a flag to ignore global delay.
 */
package campaign

internal data class FrequencyCapping(
    val ignoreGlobalDelay: Boolean,
    val maxCount: Long,
    val minimumDelay: Long
)

/*
 * Pairs a campaign's priority with its frequency capping limits.
 */
package campaign

internal data class DeliveryControl(
    val priority: Long,
    val frequencyCapping: FrequencyCapping
)

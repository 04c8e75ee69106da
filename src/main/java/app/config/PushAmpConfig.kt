/*
 * Read-only bundle of two Long timing values and a set of whitelisted strings.
 */
package app.config

class PushAmpConfig(
    val campaignExpiryTime: Long,
    val pushAmpSyncInterval: Long,
    val whiteListedOems: Set<String>
)

/*
 * Read-only bundle of SDK tuning values: Long timings, Int counts, one Boolean and string sets
 * naming events, user attributes and regex strings; nothing here validates them or supplies
 * defaults.
 */
package app.config

class SdkConfig(
    val dataSyncRetryInterval: Long,
    val periodicFlushTime: Long,
    val eventBatchCount: Int,
    val blackListedEvents: Set<String>,
    val flushEvents: Set<String>,
    val userAttributeCacheTime: Long,
    val gdprEvents: Set<String>,
    val blockUniqueIdRegex: Set<String>,
    val blackListedUserAttributes: Set<String>,
    val isPeriodicFlushEnabled: Boolean,
    val whitelistedEvents: Set<String>,
    val backgroundModeDataSyncInterval: Long,
    val maxReportAddBatchRetry: Int
)

/*
 * Each value names a drop reason. DependencyProvider adds a stage prefix to its name to make stats
 * keys.
 */
package enums

/** Why an in-app campaign was not shown, at the stage that dropped it. */
enum class StatusCode {
    GLOBAL_DELAY,
    EXPIRY,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    PERSISTENT,
    MAX_COUNT,
    CAMPAIGN_DELAY,
    ORIENTATION_NOT_SUPPORTED,
    IMAGE_DOWNLOAD_FAILURE,
    HTML_DOWNLOAD_FAILURE,
    PRIORITY
}
